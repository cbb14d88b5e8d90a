/*
 * Shared base for server-list view models. It keeps the list's observable states in public fields,
 * turns up and down votes into local changes or vote requests, and sends queued votes as one
 * batch. Subclasses supply the vote requests and the per-id vote marks (isUpVoted, markUpVoted,
 * clearVote and the rest). upVote and downVote read those marks before changing them, so each
 * branch acts on the state that held before the vote. Votes cast during a check that is not sent
 * at once go into pendingVotes, which syncVotes later empties.
 */
package com.obreza.tester.ui.activity.MainActivity.fragments.ixlist;

import android.app.Application;
import android.os.Handler;
import android.os.Parcelable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import retrofit2.Call;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.App.DebugLog;
import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.DataBase.dao.BaseDao;
import com.obreza.tester.model.BaseModel;
import com.obreza.tester.model.SingleBaseModel;
import com.obreza.tester.model.Status;
import com.obreza.tester.model.UpDownModel;
import com.obreza.tester.network.ApiService;
import com.obreza.tester.network.OnRequest;
import com.obreza.tester.network.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * SingleModel is the reply type of a vote request; its getProxy() carries the server's vote count
 * that upVote and downVote compare against.
 */
public abstract class TestViewModel<SingleModel extends SingleBaseModel<Model>, Model extends BaseModel, Dao extends BaseDao<Model>> extends AndroidViewModel {
    /**
     * Identifies one test run; newRunId gives values from 10 to 1000.
     */
    public int runId;
    public int progress;
    public Parcelable listState;

    /**
     * Created with no Looper argument, so it posts to the thread that built the view model;
     * downVote uses it for the delayed loading update.
     */
    Handler handler = new Handler();
    /**
     * Written only by downVote's request callback, 500 ms after the response arrives.
     */
    boolean loading = false;
    int workingCount;

    public final ArrayList<Model> items = new ArrayList<>();
    public final q<ArrayList<Model>> itemsLiveData = new q<>();
    public final q<ArrayList<Model>> pageLiveData = new q<>();
    public final q<ArrayList<Model>> reloadedLiveData = new q<>();
    public final q<Boolean> loadingState = new q<>();
    public final q<Boolean> refreshingState = new q<>();
    public final q<Boolean> footerState = new q<>();
    public final q<Boolean> requestErrorState = new q<>();
    public final q<Boolean> unauthorizedState = new q<>();
    public final q<Boolean> serverErrorState = new q<>();
    public final q<Boolean> testRunningState = new q<>();
    public final q<Boolean> listShownState = new q<>();
    public final q<Boolean> helpTextShownState = new q<>();
    public final q<Boolean> lovedModeState = new q<>();
    public final q<OneShotEvent<Integer>> warningEvents = new q<>();
    public final q<OneShotEvent<Integer>> snackbarEvents = new q<>();
    public final q<Boolean> noInternetState = new q<>();
    public final q<OneShotEvent<Integer>> itemChangedEvents = new q<>();
    public final q<Parcelable> listStateLiveData = new q<>();
    public final q<Integer> workingCountLiveData = new q<>();
    ArrayList<Model> testItems;
    public final q<OneShotEvent<Integer>> progressEvents = new q<>();
    public final q<Boolean> testIdleState = new q<>();
    int testedCount = 0;
    // Votes queued during a test of all servers, sent later by syncVotes()
    ArrayList<UpDownModel> pendingVotes = new ArrayList<>();
    public Dao dao;
    public ApiService apiService;
    public AppPreferences preferences;
    /**
     * Package-private, so only subclasses in this package can call it; dao is not set here.
     */
    TestViewModel(Application application, ApiService apiService, AppPreferences preferences) {
        super(application);
        this.apiService = apiService;
        this.preferences = preferences;
    }

    /**
     * nextInt(991) yields 0 to 990, and adding 10 gives 10 to 1000 inclusive; for example, a draw
     * of 0 gives 10 and a draw of 990 gives 1000.
     */
    static int newRunId() {
        Random rand = new Random();
        return rand.nextInt((1000 - 10) + 1) + 10;
    }

    /**
     * action is a path such as "up1/" or "down2/" followed by the item id, as built in upVote and
     * downVote.
     */
    protected abstract Call<SingleModel> createVoteRequest(String action);

    protected abstract void refreshCached(Model item);

    public abstract void updateVoteStatus(Model item, int votes, Status status, boolean fromLovedList);

    public abstract void setItemStatus(Model item, Status status);

    public abstract void setLoveItem(Model item, boolean love, boolean markInList);

    /**
     * Offline items are set to Success locally with no request. A check that is not sent at once
     * (a test of all servers) queues the change in pendingVotes and applies it to the count
     * locally. Otherwise a request is sent and the server's count settles the final state.
     */
    public final void upVote(final Model item, final boolean fromCheck, final boolean sendNow, final int position, final boolean fromLovedList) {
        // An offline item never reaches the server: it is marked locally, written back through
        // refreshCached, and its row is refreshed.
        if (item.isOffline()) {
            item.setstatus(Status.Success);
            refreshCached(item);
            itemChangedEvents.a(new OneShotEvent<Integer>(position));
            return;
        }

        // Both marks are read before markUpVoted below, so the branches see whether the item was
        // already voted.
        boolean isDownVoted = isDownVoted(item.getId());
        boolean isUpVoted = isUpVoted(item.getId());
        final Call<SingleModel> apiCall;
        // Check not sent now: the item is marked up-voted at once and any count change is queued
        // for syncVotes.
        if (fromCheck && !sendNow) {
            setItemStatus(item, Status.Success);
            markUpVoted(item.getId());
            // A previously down-voted item only gets its status; nothing is queued and the count
            // stays.
            if (isDownVoted) {
                setItemStatus(item, Status.Success);
                return;
            }
            else{
                // An item already marked up-voted queues a delta of 2 and adds 2 to its local
                // count, otherwise 1; for example, 5 votes with no mark gives (id, 1) in the queue
                // and 6 votes.
                if(isUpVoted) {
                    pendingVotes.add(new UpDownModel(item.getId(), 2));
                    item.setVotes(item.getVotes() + 2);

                }else {
                    pendingVotes.add(new UpDownModel(item.getId(), 1));
                    item.setVotes(item.getVotes() + 1);
                }
                itemChangedEvents.b(new OneShotEvent<Integer>(position));
                return;
            }

        }else  if(fromCheck){
            setItemStatus(item, Status.Success);
            markUpVoted(item.getId());
            itemChangedEvents.a(new OneShotEvent<Integer>(position));
            if(isDownVoted){
                setItemStatus(item, Status.Success);
                itemChangedEvents.a(new OneShotEvent<Integer>(position));
                return;
            }
            else {
                if(isUpVoted) {
                    apiCall = createVoteRequest("up2/" + item.getId());

                }else {
                    apiCall = createVoteRequest("up1/" + item.getId());
                }
            }

        }

        else {
            // Not from a check: down-voted sends "down1/", up-voted sends "up2/", neither sends
            // "up1/".
            if (isDownVoted) {
                apiCall = createVoteRequest("down1/" + item.getId());
            } else if (isUpVoted) {
                apiCall = createVoteRequest("up2/" + item.getId());
            } else {
                apiCall = createVoteRequest("up1/" + item.getId());
            }
        }
        // Only a non-null response changes state; the error callbacks just log or raise
        // noInternetState.
        new RequestHandler(apiCall, new OnRequest() {
            @Override
            public void onRequestResponded(boolean isResponded) {
            }

            @Override
            public void onUnAuthorized() {

            }

            @Override
            public void onServerError() {

            }

            @Override
            public void onRequestComplete(Object o) {
                // The reply is cast to the subclass's response type; a null reply leaves the item
                // unchanged.
                SingleModel response = (SingleModel) o;

                if(response != null) {

                    // A server count above the local count means the up vote counted; for example,
                    // local 5 and server 6 gives Success, while server 5 clears the mark and gives
                    // Normal.
                    if (item.getVotes() < response.getProxy().getVotes()) {
                        markUpVoted(item.getId());
                        updateVoteStatus(item, response.getProxy().getVotes(), Status.Success, fromLovedList);
                    } else {
                        clearVote(item.getId());
                        updateVoteStatus(item, response.getProxy().getVotes(), Status.Normal, fromLovedList);
                    }
                    // Overwritten only after the comparison above, which needs the local count
                    // from before the request.
                    item.setVotes(response.getProxy().getVotes());
                    itemChangedEvents.a(new OneShotEvent<Integer>(position));
                }

            }

            @Override
            public void onClientError() {
                DebugLog.logDebugMessage();
            }

            @Override
            public void onRequestError(String message) {
                DebugLog.logDebugMessage();
            }

            @Override
            public void onNoInternetError() {
                noInternetState.a(true);
            }

        });
    }

    /**
     * Wraps the string resource id in a OneShotEvent for warningEvents.
     */
    public final void postWarning(Integer stringId) {
        warningEvents.a(new OneShotEvent<Integer>(stringId));
    }

    public abstract void beginTest(ArrayList<Model> models);

    public final void setTestRunning(boolean running) {
        testRunningState.b(running);
    }

    protected abstract Call<String> createVoteSyncRequest(ArrayList<UpDownModel> votes);

    /**
     * Mirrors upVote with Error status and negative deltas: offline items are marked locally,
     * queued check votes change the count by -1 or -2, and the other cases send a request.
     */
    public final void downVote(final Model item, final boolean fromCheck, final boolean sendNow, final int position, final boolean fromLovedList) {

        // Offline items get Error locally and no request is sent.
        if(item.isOffline()){
            item.setstatus(Status.Error);
            refreshCached(item);
            itemChangedEvents.a(new OneShotEvent<Integer>(position));
            return;
        }
        boolean isDownVoted = isDownVoted(item.getId());
        boolean isUpVoted = isUpVoted(item.getId());

        final Call<SingleModel> apiCall;
        if (fromCheck && !sendNow) {
            setItemStatus(item, Status.Error);
            markDownVoted(item.getId());
            // A previously up-voted item only gets its status; nothing is queued and the count
            // stays.
            if (isUpVoted) {
                setItemStatus(item, Status.Error);
                return;
            }else{
                // An item already marked down-voted queues -2 and subtracts 2, otherwise -1; for
                // example, 5 votes with no mark gives (id, -1) in the queue and 4 votes.
                if(isDownVoted) {
                    pendingVotes.add(new UpDownModel(item.getId(), -2));
                    item.setVotes(item.getVotes() - 2);

                }else {
                    pendingVotes.add(new UpDownModel(item.getId(), -1));
                    item.setVotes(item.getVotes() - 1);
                }
                itemChangedEvents.b(new OneShotEvent<Integer>(position));
                return;
            }

        }else if(fromCheck){
            setItemStatus(item, Status.Error);
            markDownVoted(item.getId());
            itemChangedEvents.a(new OneShotEvent<Integer>(position));
            if(isUpVoted){
                setItemStatus(item, Status.Error);
                itemChangedEvents.a(new OneShotEvent<Integer>(position));
                return;
            }
            else {
                if(isDownVoted) {
                    apiCall = createVoteRequest("down2/" + item.getId());

                }else {
                    apiCall = createVoteRequest("down1/" + item.getId());
                }
            }

        }

        else {
            // Not from a check: up-voted sends "up1/", down-voted sends "down2/", neither sends
            // "down1/".
            if (isUpVoted) {
                apiCall = createVoteRequest("up1/" + item.getId());
            } else if (isDownVoted) {
                apiCall = createVoteRequest("down2/" + item.getId());
            } else {
                apiCall = createVoteRequest("down1/" + item.getId());

            }
        }

        // Unlike upVote's handler, this one also updates the loading flag once the request
        // responds.
        new RequestHandler(apiCall, new OnRequest() {
            private void setLoading(boolean loading) {
                TestViewModel.this.loading = loading;
            }

            @Override
            public void onUnAuthorized() {

            }

            @Override
            public void onServerError() {

            }

            @Override
            public void onRequestComplete(Object o) {
                SingleModel response = (SingleModel) o;
                if(response != null) {

                    // A server count below the local count means the down vote counted; for
                    // example, local 5 and server 4 gives Error, while server 5 clears the mark
                    // and gives Normal.
                    if (item.getVotes() > response.getProxy().getVotes()) {
                        markDownVoted(item.getId());
                        updateVoteStatus(item, response.getProxy().getVotes(), Status.Error, fromLovedList);
                    } else {
                        clearVote(item.getId());
                        updateVoteStatus(item, response.getProxy().getVotes(), Status.Normal, fromLovedList);
                    }
                    item.setVotes(response.getProxy().getVotes());
                    itemChangedEvents.a(new OneShotEvent<Integer>(position));
                }

            }

            @Override
            public void onClientError() {

            }

            @Override
            public void onRequestError(String message) {

            }

            @Override
            public void onNoInternetError() {
                noInternetState.a(true);
            }

            @Override
            public void onRequestResponded(boolean isRepondes) {
                // The flag changes 500 ms after the response, on the handler's thread, with the
                // value the callback received.
                handler.postDelayed(() -> setLoading(isRepondes), 500);
            }
        });
    }

    protected abstract void markUpVoted(Integer id);

    public final void setListShown(boolean shown) {
        listShownState.b(shown);
    }

    /**
     * Passes false to the four error flags: no internet, request error, server error and
     * unauthorized.
     */
    public final void resetStates() {
        DebugLog.logDebugMessage();
        noInternetState.a(false);
        requestErrorState.a(false);
        serverErrorState.a(false);
        unauthorizedState.a(false);
    }

    public abstract void resetTest(boolean resetProgress);

    protected abstract boolean isDownVoted(Integer id);

    /**
     * Hands the saved listState to listStateLiveData; this is null if no state was ever saved.
     */
    public final void restoreListState() {
        listStateLiveData.a(listState);
    }

    protected abstract boolean isUpVoted(Integer id);

    public abstract LiveData<List<Model>> getLovedItems();

    /**
     * Called when the server's count shows that a sent vote did not take effect.
     */
    protected abstract void clearVote(Integer id);

    public abstract void refreshItems();

    protected abstract void markDownVoted(Integer id);

    public abstract void loadItems();

    public final int getWorkingCount() {
        // Returns 0 when workingCountLiveData.b() yields null, so a null Integer is never unboxed.
        if (workingCountLiveData.b() == null) return 0;
        return workingCountLiveData.b();
    }

    /**
     * All queued votes go out in one request. The sent votes leave the queue only when a response
     * completes, so after any failure they stay queued for the next sync.
     */
    public final void syncVotes() {
        // The copy fixes which votes this request carries; votes queued while it is in flight are
        // not in sent. An empty queue still sends a request with an empty list.
        ArrayList<UpDownModel> sent = new ArrayList<>(pendingVotes);
        Call<String> apiCall = createVoteSyncRequest(sent);
        new RequestHandler(apiCall, new OnRequest() {
            @Override
            public void onUnAuthorized() {

            }

            @Override
            public void onServerError() {

            }

            @Override
            public void onRequestComplete(Object response) {
                // Runs on any completed response without checking its content, and removes queued
                // votes equal to the sent ones under UpDownModel's equals.
                pendingVotes.removeAll(sent);
            }

            @Override
            public void onClientError() {

            }

            @Override
            public void onRequestError(String message) {

            }

            @Override
            public void onNoInternetError() {

            }

            @Override
            public void onRequestResponded(boolean isRepondes) {

            }
        });
    }
}
