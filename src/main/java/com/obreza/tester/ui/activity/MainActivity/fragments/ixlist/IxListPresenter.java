/*
 * Presents the server list for the type chosen in preferences and runs connectivity tests over a
 * chosen set of servers. refreshItems and loadItems fetch the list through ApiService and
 * RequestHandler, give each item its loved flag and a status taken from the stored vote markers,
 * and publish the list. Vote and love changes are written to preferences and, on background
 * threads, to IxDao. beginTest stores the servers to test, resetTest cancels earlier pings and
 * starts a new runId, and startPing launches IxSocketPingTask instances whose outcomes come back
 * through onResult, which counts progress and votes each server up or down.
 */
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

public class IxListPresenter extends TestViewModel implements IxSocketPingTask.IxPingListener {
    /**
     * Read from preferences only in the constructor; getTypeArg sends it to getix as a string, so
     * 3 becomes "3".
     */
    public int typeId;
    
    /**
     * dao and typeId are assigned before refreshItems because the request built there reads them,
     * so constructing the presenter starts a network fetch at once.
     */
    public IxListPresenter(Application app, ApiService apiService, AppPreferences preferences, IxDao ixDao) {
        super(app, apiService, preferences);
        this.dao = ixDao;
        this.typeId = preferences.getIxType();
        refreshItems();
    }
    
    
    /**
     * Called through AsyncTask.execute so the DAO lookup runs off the calling thread; the item is
     * marked loved when hasNonLocalId returns true for its id and unloved otherwise.
     */
    private void updateLove(SingleIx item) {
        item.setLove(((IxDao) dao).hasNonLocalId(item.getId()));
    }
    
    
    private void removeFromDb(SingleIx ix) {
        ((IxDao) dao).delete(ix);
    }
    
    /**
     * Deleting by URL first means saving a server whose URL is already stored replaces that row
     * instead of adding a second one.
     */
    private void saveToDb(SingleIx ix) {
        ((IxDao) dao).deleteByUrl(ix.getUrl());
        ((IxDao) dao).insert(ix);
    }
    
    /**
     * Only a row already stored under the same URL is updated; a server that was never saved is
     * not inserted here.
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
    
    /**
     * setIxStatus calls this for every fetched item, so each fetch also refreshes the status of
     * any matching stored row.
     */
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
     * Appends the fetched servers to items instead of replacing them, and publishes only when the
     * response holds at least one; loadItems is the variant that clears first. loading stays false
     * while the request is in flight.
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
                // The up-vote marker is checked first, so an id with both markers set shows
                // Success; markUpVoted and markDownVoted each write false to the opposite marker.
                for (SingleIx item : ixList.getIx()) {
                    // The loved lookup is queued on a background thread while the status below is
                    // set directly on this thread.
                    AsyncTask.execute(() -> updateLove(item));
                    if (preferences.isIxUpVoted(item.getId())) {
                        setIxStatus(item, Status.Success);
                    } else if (preferences.isIxDownVoted(item.getId())) {
                        setIxStatus(item, Status.Error);
                    } else {
                        setIxStatus(item, Status.Normal);
                    }
                }
                // An empty response leaves items and itemsLiveData untouched.
                if (ixList.getIx().size() > 0) {
                    items.addAll(ixList.getIx());
                    itemsLiveData.b(items);
                }
            }
            
            @Override
            public void onServerError() {
                serverErrorState.a(true);
            }
            
            // Client errors go to serverErrorState as well, so the UI receives the same signal for
            // both kinds of error.
            @Override
            public void onClientError() {
                serverErrorState.a(true);
            }
            
            @Override
            public void onNoInternetError() {
                noInternetState.a(true);
            }
            
            @Override
            public void onUnAuthorized() {
                unauthorizedState.a(true);
            }
            
            @Override
            public void onRequestError(String error) {
                requestErrorState.a(true);
            }
            
            @Override
            public void onRequestResponded(boolean loadingFinished) {
                loadingState.a(false);
                // loading takes the loadingFinished value only 500 ms after the response; until
                // then it keeps the false set when the request began.
                handler.postDelayed(() -> setLoading(loadingFinished), 500);
            }
            
            private void setLoading(boolean finished) {
                loading = finished;
                
            }
            
        });
        
    }
    
    /**
     * Unlike refreshItems, clears items before adding the fetched servers and publishes to
     * reloadedLiveData even when the response is empty, so an empty reply empties the list; it
     * also passes false to serverErrorState before sending the request.
     */
    @Override
    public void loadItems() {
        refreshingState.a(true);
        serverErrorState.a(false);
        loading = false;
        Call<Ix> serverList = apiService.getix(getTypeArg());
        new RequestHandler(serverList, new OnRequest() {
            @Override
            public void onRequestComplete(Object response) {
                Ix ixList = (Ix) response;
                for (SingleIx item : ixList.getIx()) {
                    AsyncTask.execute(() -> updateLove(item));
                    if (preferences.isIxUpVoted(item.getId())) {
                        setIxStatus(item, Status.Success);
                    } else if (preferences.isIxDownVoted(item.getId())) {
                        setIxStatus(item, Status.Error);
                    } else {
                        setIxStatus(item, Status.Normal);
                    }
                }
                items.clear();
                items.addAll(ixList.getIx());
                reloadedLiveData.b(items);
            }
            
            @Override
            public void onServerError() {
                serverErrorState.a(true);
            }
            
            @Override
            public void onClientError() {
                serverErrorState.a(true);
            }
            
            @Override
            public void onNoInternetError() {
                noInternetState.a(true);
            }
            
            @Override
            public void onUnAuthorized() {
                unauthorizedState.a(true);
            }
            
            @Override
            public void onRequestError(String error) {
                requestErrorState.a(true);
            }
            
            @Override
            public void onRequestResponded(boolean loadingFinished) {
                refreshingState.a(false);
                handler.postDelayed(() -> setLoading(loadingFinished), 500);
            }
            
            private void setLoading(boolean finished) {
                loading = finished;
                
            }
            
        });
        
    }
    
    
    /**
     * The marker key is "upix" followed by the id, so id 42 gives "upix42"; the matching "downix"
     * key is set to false in the same commit.
     */
    @Override
    protected void markUpVoted(Integer itemId) {
        int id = itemId;
        preferences.editor.putBoolean("upix".concat(String.valueOf(id)), true);
        preferences.editor.putBoolean("downix".concat(String.valueOf(id)), false);
        preferences.editor.commit();
    }
    
    @Override
    protected void markDownVoted(Integer itemId) {
        int id = itemId;
        preferences.editor.putBoolean("downix".concat(String.valueOf(id)), true);
        preferences.editor.putBoolean("upix".concat(String.valueOf(id)), false);
        preferences.editor.commit();
    }
    
    /**
     * Removes both keys instead of writing false, which leaves no stored vote at all for the id.
     */
    @Override
    protected void clearVote(Integer itemId) {
        int id = itemId;
        preferences.editor.remove("downix".concat(String.valueOf(id)));
        preferences.editor.remove("upix".concat(String.valueOf(id)));
        preferences.editor.commit();
    }
    
    @Override
    protected boolean isUpVoted(Integer itemId) {
        return preferences.isIxUpVoted(itemId);
    }
    
    @Override
    protected boolean isDownVoted(Integer itemId) {
        return preferences.isIxDownVoted(itemId);
    }
    
    @Override
    public LiveData<List<SingleIx>> getLovedItems() {
        return ((IxDao) dao).getAll();
    }
    
    @Override
    protected Call<SingleIxModel> createVoteRequest(String action) {
        return apiService.voteix(action);
    }
    
    @Override
    protected Call createVoteSyncRequest(ArrayList votes) {
        return apiService.voteixlist(votes);
    }
    
    /**
     * The model's own status is always set; when the change comes from the loved list, whose
     * objects are separate from those in items, every entry in items with the same id also gets
     * the status and the vote count. The stored row is then updated in the background.
     */
    @Override
    public void updateVoteStatus(BaseModel model, int votes, Status status, boolean fromLovedList) {
        SingleIx item = (SingleIx) model;
        item.setstatus(status);
        if (fromLovedList) {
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
    protected void refreshCached(BaseModel data) {
        SingleIx item = (SingleIx) data;
        AsyncTask.execute(() -> updateCachedIx(item));
    }
    
    /**
     * Cancels pings that are still pending or running and resets the progress counters for a new
     * run. runId gets a new value so results from cancelled tasks fail the check in onResult.
     */
    @Override
    public void resetTest(boolean resetProgress) {
        // Only tasks still PENDING or RUNNING are cancelled; finished tasks stay attached to their
        // items.
        for (SingleIx item : (ArrayList<SingleIx>) testItems) {
            if (item.getPing() != null) {
                
                if (item.getPing().getStatus().equals(AsyncTask.Status.RUNNING) ||
                        item.getPing().getStatus().equals(AsyncTask.Status.PENDING)) {
                    new StringBuilder("canceling: ").append(item.getUrl());
                    DebugLog.logDebugMessage();
                    item.getPing().cancel(true);
                }
            }
            
        }
        runId = newRunId();
        testedCount = 0;
        workingCount = 0;
        // With resetProgress false the percentage is kept while the counters restart from zero.
        if (resetProgress) {
            progress = 0;
            progressEvents.a(new OneShotEvent<>(progress));
        }
        workingCountLiveData.a(0);
        testIdleState.a(true);
    }
    
    /**
     * The database row is written or deleted in the background; with markInList, the first entry
     * in items with the same id gets the same flag so the list matches.
     */
    @Override
    public void setLoveItem(BaseModel object, boolean love, boolean markInList) {
        SingleIx item = (SingleIx) object;
        if (love) {
            item.setLove(true);
            AsyncTask.execute(() -> saveToDb(item));
        } else {
            item.setLove(false);
            AsyncTask.execute(() -> removeFromDb(item));
        }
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
     * Results tagged with a run id other than runId belong to an earlier run and are ignored.
     */
    @Override
    public void onResult(Boolean working, SingleIx ix, int resultRunId) {
        if (resultRunId == runId) {
            if (working) {
                // A working server with a non-empty download URL is checked twice: the first
                // success sets checkdone and pings the download host, and that ping's result
                // returns here, now skipping this branch, to be counted. A server therefore counts
                // as working only when both pings report working.
                if (!ix.getDownloadUrl().isEmpty() && !ix.isCheckdone()) {
                    ix.setCheckdone(true);
                    try {
                        startPing(new URL(ix.getDownloadUrl()), ix);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        onResult(false, ix, resultRunId);
                    }
                    return;
                }
                ix.setCheckdone(true);
                // testedCount counts finished servers and workingCount counts successful ones.
                // Progress is a percentage: 3 done out of 8 loaded gives 3 / 8 * 100 = 37.5, cast
                // to 37.
                testedCount++;
                progress = (int) (testedCount * 1.0 / testItems.size() * 100);
                progressEvents.a(new OneShotEvent<>(progress));
                workingCount++;
                workingCountLiveData.a(workingCount);
                upVote(ix, true, false, testItems.indexOf(ix), false);
                
            } else {
                // A failed server adds to testedCount and progress but leaves workingCount
                // unchanged before it is down-voted.
                testedCount++;
                progress = (int) (testedCount * 1.0 / testItems.size() * 100);
                progressEvents.a(new OneShotEvent<>(progress));
                downVote(ix, true, false, testItems.indexOf(ix), false);
                
            }
            
        }
        
    }
    
    public void startPing(URL url, SingleIx item) {
        // The task carries the current runId, which onResult compares so that results from a run
        // reset since then are dropped.
        IxSocketPingTask task = new IxSocketPingTask(this, item, runId);
        int port = url.getPort();
        if (port == -1) {
            if (url.getProtocol().endsWith("s")) {
                port = 443;
            } else {
                port = 80;
            }
        }
        // The thread pool lets several pings run at once. The task is stored on the item so
        // resetTest can cancel it.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url.getHost(), String.valueOf(port)});
        item.setPing(task);
    }
    
    @Override
    public void beginTest(ArrayList models) {
        // Must be assigned before resetTest, which walks testItems and uses its size for
        // progress.
        testItems = models;
        resetTest(true);
        // Must follow resetTest, which passes true to testIdleState, so that the last value passed
        // is false.
        testIdleState.a(false);
    }
    
}
