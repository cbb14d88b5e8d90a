package com.obreza.tester.ui.activity.MainActivity.fragments.ixlist;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.App.DebugLog;
import com.obreza.tester.App.IxSocketPingTask;
import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.model.BaseModel;
import com.obreza.tester.model.Status;
import com.obreza.tester.model.ix.Ix;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.model.ix.SingleIxModel;
import com.obreza.tester.network.ApiService;
import com.obreza.tester.network.OnRequest;
import com.obreza.tester.network.RequestHandler;

import retrofit2.Call;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads IX servers for one type and pings each one's host. Vote flags live in preferences and
 * favourites in the IxDao table.
 */
public class IxListPresenter extends TestViewModel implements IxSocketPingTask.IxPingListener {
    public int typeId;
    
    /**
     * typeId must be set before refreshItems(), because getTypeArg() reads it. Fetching starts as
     * soon as the presenter is built.
     */
    public IxListPresenter(Application app, ApiService apiService, AppPreferences appExecutors, IxDao ixDao) {
        super(app, apiService, appExecutors);
        this.dao = ixDao;
        this.typeId = appExecutors.getIxType();
        refreshItems();
    }
    
    
    private void updateLove(SingleIx item) {
        item.setLove(((IxDao) dao).hasNonLocalId(item.getId()));
    }
    
    
    private void removeFromDb(SingleIx ix) {
        ((IxDao) dao).delete(ix);
    }
    
    /**
     * Deleting by URL before the insert keeps at most one cached row per URL, so saving the same
     * server twice replaces it.
     */
    private void saveToDb(SingleIx ix) {
        ((IxDao) dao).deleteByUrl(ix.getUrl());
        ((IxDao) dao).insert(ix);
    }
    
    /**
     * Only rows already cached are updated. A server that was never saved is not inserted here.
     */
    private void updateCachedIx(SingleIx ix) {
        if (((IxDao) dao).existsByUrl(ix.getUrl())) {
            ((IxDao) dao).update(ix);
        }
        
    }
    
    private void updateCachedVote(SingleIx ix) {
        if (((IxDao) dao).existsByUrl(ix.getUrl())) {
            ((IxDao) dao).update(ix);
        }
        
    }
    
    private void updateCachedStatus(SingleIx ix) {
        if (((IxDao) dao).existsByUrl(ix.getUrl())) {
            ((IxDao) dao).update(ix);
        }
    }
    
    private String getTypeArg() {
        String typeStr;
        if (typeId == -1) {
            typeStr = -1 + "";
        } else {
            typeStr = typeId + "";
        }
        return typeStr;
    }
    
    /**
     * Appends the fetched page to items and publishes only when it is not empty. An empty response
     * leaves the current list unchanged.
     */
    @Override
    public void refreshItems() {
        loadingState.a(true);
        loading = false;
        Call<Ix> serverList = apiService.getix(getTypeArg());
        new RequestHandler(serverList, new OnRequest() {
            @Override
            public void onRequestComplete(Object response) {
                Ix ixList = (Ix) response;
                for (SingleIx item : ixList.getIx()) {
                    // Runs off the calling thread because it queries the database.
                    AsyncTask.execute(() -> updateLove(item));
                    // The up-vote flag is checked first, so an id marked both ways shows as
                    // Success. Up-voted means Success, down-voted means Error, neither means
                    // Normal.
                    if (appExecutors.isIxUpdated(item.getId())) {
                        setIxStatus(item, Status.Success);
                    } else if (appExecutors.isIxDownloaded(item.getId())) {
                        setIxStatus(item, Status.Error);
                    } else {
                        setIxStatus(item, Status.Normal);
                    }
                }
                if (ixList.getIx().size() > 0) {
                    items.addAll(ixList.getIx());
                    itemsLiveData.b(items);
                }
            }
            
            @Override
            public void onServerError() {
                completeState.a(true);
            }
            
            @Override
            public void onClientError() {
                completeState.a(true);
            }
            
            @Override
            public void onNoInternetError() {
                networkErrorState.a(true);
            }
            
            @Override
            public void onUnAuthorized() {
                networkState.a(true);
            }
            
            @Override
            public void onRequestError(String error) {
                progressState.a(true);
            }
            
            @Override
            public void onRequestResponded(boolean loadingFinished) {
                loadingState.a(false);
                // loading stays false until 500 ms after the response arrives.
                handler.postDelayed(() -> setLoading(loadingFinished), 500);
            }
            
            private void setLoading(boolean finished) {
                loading = finished;
                
            }
            
        });
        
    }
    
    /**
     * Unlike refreshItems(), this replaces items wholesale and publishes even when the response is
     * empty.
     */
    @Override
    public void loadItems() {
        emptyState.a(true);
        completeState.a(false);
        loading = false;
        Call<Ix> serverList = apiService.getix(getTypeArg());
        new RequestHandler(serverList, new OnRequest() {
            @Override
            public void onRequestComplete(Object response) {
                Ix ixList = (Ix) response;
                for (SingleIx item : ixList.getIx()) {
                    AsyncTask.execute(() -> updateLove(item));
                    if (appExecutors.isIxUpdated(item.getId())) {
                        setIxStatus(item, Status.Success);
                    } else if (appExecutors.isIxDownloaded(item.getId())) {
                        setIxStatus(item, Status.Error);
                    } else {
                        setIxStatus(item, Status.Normal);
                    }
                }
                items.clear();
                items.addAll(ixList.getIx());
                downVotedLiveData.b(items);
            }
            
            @Override
            public void onServerError() {
                completeState.a(true);
            }
            
            @Override
            public void onClientError() {
                completeState.a(true);
            }
            
            @Override
            public void onNoInternetError() {
                networkErrorState.a(true);
            }
            
            @Override
            public void onUnAuthorized() {
                networkState.a(true);
            }
            
            @Override
            public void onRequestError(String error) {
                progressState.a(true);
            }
            
            @Override
            public void onRequestResponded(boolean loadingFinished) {
                emptyState.a(false);
                handler.postDelayed(() -> setLoading(loadingFinished), 500);
            }
            
            private void setLoading(boolean finished) {
                loading = finished;
                
            }
            
        });
        
    }
    
    
    /**
     * Keys are a prefix plus the id, e.g. id 12 gives "upix12" and "downix12". Writing both keeps
     * at most one of the two set.
     */
    @Override
    protected void markUpVoted(Integer itemId) {
        int id = itemId;
        appExecutors.editor.putBoolean("upix".concat(String.valueOf(id)), true);
        appExecutors.editor.putBoolean("downix".concat(String.valueOf(id)), false);
        appExecutors.editor.commit();
    }
    
    @Override
    protected void markDownVoted(Integer itemId) {
        int id = itemId;
        appExecutors.editor.putBoolean("downix".concat(String.valueOf(id)), true);
        appExecutors.editor.putBoolean("upix".concat(String.valueOf(id)), false);
        appExecutors.editor.commit();
    }
    
    /**
     * Removing both keys makes isUpVoted and isDownVoted read false for this id.
     */
    @Override
    protected void clearVote(Integer itemId) {
        int id = itemId;
        appExecutors.editor.remove("downix".concat(String.valueOf(id)));
        appExecutors.editor.remove("upix".concat(String.valueOf(id)));
        appExecutors.editor.commit();
    }
    
    @Override
    protected boolean isUpVoted(Integer itemId) {
        return appExecutors.isIxUpdated(itemId);
    }
    
    @Override
    protected boolean isDownVoted(Integer itemId) {
        return appExecutors.isIxDownloaded(itemId);
    }
    
    @Override
    public LiveData<List<SingleIx>> getItemsLiveData() {
        return ((IxDao) dao).getAll();
    }
    
    @Override
    protected Call<SingleIxModel> createRequest(String itemId) {
        return apiService.voteix(itemId);
    }
    
    @Override
    protected Call createVoteSyncRequest(ArrayList itemIds) {
        return apiService.voteixlist(itemIds);
    }
    
    @Override
    public void onVoteUpdated(BaseModel model, int votes, Status status, boolean removeFromList) {
        SingleIx item = (SingleIx) model;
        item.setstatus(status);
        if (removeFromList) {
            for (SingleIx singleIx : (ArrayList<SingleIx>) items) {
                if (singleIx.getId().equals(item.getId())) {
                    singleIx.setstatus(item.getstatus());
                    singleIx.setVotes(votes);
                }
            }
        }
        
        AsyncTask.execute(() -> updateCachedVote(item));
    }
    
    @Override
    public void setItemStatus(BaseModel item, Status status) {
        setIxStatus((SingleIx) item, status);
    }
    
    @Override
    protected void onOfflineItem(BaseModel data) {
        SingleIx item = (SingleIx) data;
        AsyncTask.execute(() -> updateCachedIx(item));
    }
    
    /**
     * Cancels pings that are still pending or running and resets the progress counters for a new
     * run. currentPage gets a new value so results from cancelled tasks fail the check in
     * onResult.
     */
    @Override
    public void setSwipeEnabled(boolean reset) {
        for (SingleIx item1 : (ArrayList<SingleIx>) loadedItems) {
            if (item1.getPing() != null) {
                
                if (item1.getPing().getStatus().equals(AsyncTask.Status.RUNNING) ||
                        item1.getPing().getStatus().equals(AsyncTask.Status.PENDING)) {
                    new StringBuilder("canceling: ").append(item1.getUrl());
                    DebugLog.logDebugMessage();
                    item1.getPing().cancel(true);
                }
            }
            
        }
        currentPage = randomDelay();
        pendingOffset = 0;
        totalPages = 0;
        if (reset) {
            position = 0;
            scrollEvents.a(new OneShotEvent<>(position));
        }
        votesLiveData.a(0);
        refreshing.a(true);
    }
    
    @Override
    public void onVoteChanged(BaseModel object, boolean love, boolean markInList) {
        SingleIx item = (SingleIx) object;
        if (love) {
            item.setLove(true);
            AsyncTask.execute(() -> saveToDb(item));
        } else {
            item.setLove(false);
            AsyncTask.execute(() -> removeFromDb(item));
        }
        // Stops at the first entry with the same id, while updateVoteStatus updates every match.
        if (markInList) {
            for (SingleIx singleIx : (ArrayList<SingleIx>) items) {
                if (singleIx.getId().equals(item.getId())) {
                    singleIx.setLove(love);
                    break;
                }
            }
        }
    }
    
    public void setIxStatus(SingleIx item, Status status) {
        item.setstatus(status);
        AsyncTask.execute(() -> updateCachedStatus(item));
    }
    
    /**
     * Results tagged with a pageCount other than currentPage belong to an earlier run and are
     * ignored.
     */
    @Override
    public void onResult(Boolean rst, SingleIx ix, int pageCount) {
        if (pageCount == currentPage) {
            if (rst) {
                // The first success for a server that has a download URL starts a second ping to
                // that host and returns without counting. The item is counted once, when that
                // second ping reports back.
                if (!ix.getDownloadUrl().isEmpty() && !ix.isCheckdone()) {
                    ix.setCheckdone(true);
                    try {
                        startPing(new URL(ix.getDownloadUrl()), ix);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        onResult(false, ix, pageCount);
                    }
                    return;
                }
                ix.setCheckdone(true);
                // pendingOffset counts finished servers and totalPages counts successful ones.
                // Progress is a percentage: 3 done out of 8 loaded gives 3 / 8 * 100 = 37.5, cast
                // to 37.
                pendingOffset++;
                position = (int) (pendingOffset * 1.0 / loadedItems.size() * 100);
                scrollEvents.a(new OneShotEvent<>(position));
                totalPages++;
                votesLiveData.a(totalPages);
                upVote(ix, true, false, loadedItems.indexOf(ix), false);
                
            } else {
                pendingOffset++;
                position = (int) (pendingOffset * 1.0 / loadedItems.size() * 100);
                scrollEvents.a(new OneShotEvent<>(position));
                downVote(ix, true, false, loadedItems.indexOf(ix), false);
                
            }
            
        }
        
    }
    
    /**
     * URL.getPort() returns -1 when no port is written. Schemes ending in "s" then default to 443
     * and others to 80, e.g. https to 443 and http to 80.
     */
    public void startPing(URL url, SingleIx item) {
        IxSocketPingTask task = new IxSocketPingTask(this, item, currentPage);
        int port = url.getPort();
        if (port == -1) {
            if (url.getProtocol().endsWith("s")) {
                port = 443;
            } else {
                port = 80;
            }
        }
        // The thread pool lets several pings run at once. The task is stored on the item so
        // setSwipeEnabled can cancel it.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url.getHost(), String.valueOf(port)});
        item.setPing(task);
    }
    
    @Override
    public void onItemsLoaded(ArrayList val) {
        // Must be assigned before setSwipeEnabled, which walks loadedItems and uses its size for
        // progress.
        loadedItems = val;
        setSwipeEnabled(true);
        refreshing.a(false);
    }
    
}
