/*
 * An abstract fragment that shows a list of models beside a test panel, runs a test over those
 * models and reports its progress in a notification. View creation inflates and binds the layout,
 * attaches the subclass's adapter to the RecyclerView and builds the notification, and the view
 * model is created once the view exists. State holders on the view model feed the private handler
 * methods through bindViewModel, and those handlers update the views and the shared models and
 * lovedModels lists. User actions go back to the view model or to the host's TestViewCallback. The
 * host's listener must be set before view creation and is cleared in d().
 */
package com.obreza.tester.ui.activity.MainActivity.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.h.s;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.DataBase.dao.BaseDao;
import com.obreza.tester.R;
import com.obreza.tester.adapter.FilterableListAdapter;
import com.obreza.tester.model.BaseModel;
import com.obreza.tester.model.SingleBaseModel;
import com.obreza.tester.ui.activity.MainActivity.fragments.callback.ResultCallback;
import com.obreza.tester.ui.activity.MainActivity.fragments.callback.TestViewCallback;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.TestViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic base that ties the view model to one model type, its single-item wrapper and its DAO,
 * and takes the adapter type A over the same Model. Subclasses supply the view model, the adapter,
 * the fragment setup and the notification channel and texts.
 */
public abstract class BaseFragment<ViewModel extends TestViewModel<SingleModel, Model, DAO>, Model extends BaseModel,
        SingleModel extends SingleBaseModel<Model>, DAO extends BaseDao<Model>, A extends FilterableListAdapter<Model>> extends a.a.a.b_2
        implements ResultCallback {
    /**
     * The list the adapter shows outside loved mode. setModels and appendModels clear and refill
     * it in place rather than replacing it, so the reference passed to adapter.setItems is the one
     * that changes. Its size drives the counts, the empty-state spinner and the network error
     * panel.
     */
    public ArrayList<Model> models;
    /**
     * Shown by the adapter while loved mode is on. setLovedModels refills it in place.
     */
    public ArrayList<Model> lovedModels;
    @BindView
    public TextView checkcount;
    @BindView
    public CheckBox checkloved;
    @BindView
    public RelativeLayout listlayout;
    @BindView
    public ProgressBar progressBar;
    @BindView
    public ProgressBar progressView;
    @BindView
    public RecyclerView recyclerView;
    @BindView
    public ImageView showlist;
    @BindView
    public Button showtest;
    @BindView
    public Group social;
    @BindView
    public ImageView stop;
    @BindView
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView
    public ConstraintLayout testlayout;
    @BindView
    public TextView txtProgress;
    @BindView
    public TextView working;
    public ViewModelProvider.Factory viewModelFactory;
    public ViewModel viewModel;
    /**
     * The host context cast in a(Context) and set to null in d(). Every handler that calls it must
     * run between those two points.
     */
    TestViewCallback listener;
    /**
     * Built once during view creation. onProgressUpdated then switches its icon, text and progress
     * between the in-progress and done states before each post.
     */
    public NotificationCompat.Builder notificationBuilder;
    @BindView
    View empty;
    @BindView
    TextView errdetails;
    @BindView
    TextView errtitle;
    @BindView
    ImageView facebook;
    @BindView
    TextView followtext;
    @BindView
    ConstraintLayout neterr;
    @BindView
    ImageView progressimg;
    @BindView
    Button retry;
    @BindView
    AppCompatImageView checkhelp;
    @BindView
    TextView checkhelptext;
    @BindView
    CheckBox checkworking;
    @BindView
    ImageView web;
    @BindView
    ImageView youtube;
    private NotificationManagerCompat notificationManager;
    /**
     * Mirrors testRunningState through setTestRunning. onRefresh reads it to decide whether a
     * swipe may reload.
     */
    private boolean testRunning;
    private A adapter;
    private View footerView;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * Progress updates and the delayed done notification are posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Passed as the maximum with each in-progress value. A value of 100 matches the completion
     * check in onProgressUpdated.
     */
    private int progressMax = 100;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        adapter = createAdapter();
        // Inflated with no parent and kept for reuse. onLoadingFooterChanged adds this same view
        // to the adapter's footers, and removeFooter takes it out again.
        footerView = ((LayoutInflater) n().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress,
                null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager();
        linearLayoutManager.a(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setItems(models);
        recyclerView.setAdapter(adapter);
        s.x(recyclerView);
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void a(RecyclerView recyclerView, int dy) {
                // Hide the activity's controls while the list is scrolling
                if (dy > 0 || dy < 0)
                    BaseFragment.this.listener.setControlsVisible(false);
            }

            @Override
            public void b(RecyclerView recyclerView, int newState) {
                // Once scrolling settles back to idle the controls return, so together with the
                // other callback they stay hidden only while the list moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    BaseFragment.this.listener.setControlsVisible(true);
                super.b(recyclerView, newState);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        setupFragment();
        showtest.setOnClickListener(this::onShowTestClick);
        showlist.setOnClickListener(this::onShowListClick);
        progressimg.setOnClickListener(this::onProgressImageClick);
        stop.setOnClickListener(this::onStopClick);
        checkworking.setOnCheckedChangeListener(this::onWorkingCheckedChanged);
        checkloved.setOnCheckedChangeListener(this::onLovedCheckedChanged);
        // The extras proxy=false and ix=true are set on that intent before it is wrapped, so
        // tapping the notification relaunches with those flags.
        Intent notificationIntent = n().getIntent();
        notificationIntent.putExtra("proxy", false);
        notificationIntent.putExtra("ix", true);
        // The request code is the current time cast to int, which keeps only the low 32 bits. With
        // FLAG_UPDATE_CURRENT, a matching pending intent gets its extras replaced rather than a
        // new one being made.
        PendingIntent pendingIntent = PendingIntent.getActivity(l(), (int) System.currentTimeMillis(),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager = NotificationManagerCompat.from(l());
        notificationBuilder = new NotificationCompat.Builder(l(), getChannelId());

        // Both branches set the same title, text and icon. Only Lollipop and above also set the
        // builder's color field from the white resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.a(getNotificationTitle())
                    .b(getNotificationText())
                    .a(R.drawable.testnoti);
            notificationBuilder.C = m().getResources().getColor(R.color.white);
        } else {
            notificationBuilder.a(getNotificationTitle())
                    .b(getNotificationText())
                    .a(R.drawable.testnoti);
        }
        notificationBuilder.f = pendingIntent;
        notificationBuilder.l = Notification.PRIORITY_DEFAULT;

        // From O on, notifications need a channel. This one uses getChannelId, the same id the
        // builder was created with, and high importance, lights and vibration. The builder's color
        // is overwritten with the same green as the channel's light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getChannelId(),
                    "ixtest", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.parseColor("#32CD32"));
            notificationBuilder.a();
            notificationBuilder.b(Notification.FLAG_ONLY_ALERT_ONCE);
            notificationBuilder.C = Color.parseColor("#32CD32");
            notificationChannel.enableVibration(true);
            // Values are milliseconds that alternate between waiting and vibrating, starting with
            // a wait of 100.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            assert notificationManager != null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.b.createNotificationChannel(notificationChannel);
            }
        }
        web.setOnClickListener(this::onWebClick);
        youtube.setOnClickListener(this::onYoutubeClick);
        facebook.setOnClickListener(this::onFacebookClick);
        checkhelptext.setText(listener.getCheckHelpText());
        checkhelp.setOnClickListener(this::onCheckHelpClick);
        return rootView;
    }

    /**
     * Casts the host context to TestViewCallback. A host that does not implement it fails here
     * with a ClassCastException carrying the context's text, rather than failing later on first
     * use.
     */
    @Override
    public final void a(Context context) {
        super.a(context);
        try {
            listener = (TestViewCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    /**
     * createViewModel must return a non-null view model before updateCounts runs, because
     * updateCounts reads viewModel.progress and the working count.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewModel = createViewModel();
        updateCounts();
    }

    /**
     * The item arrives as Object and is cast to Model. The loved checkbox state goes with it, so
     * the view model knows whether loved-only mode is showing.
     */
    @Override
    public final void onLoveChanged(Object item, boolean love) {
        viewModel.setLoveItem((Model) item, love, checkloved.isChecked());
    }

    /**
     * The last argument is true only for a vote that did not come from a check while loved mode is
     * on. For example, fromCheck=false with loved checked gives true, and fromCheck=true gives
     * false whatever the checkbox says.
     */
    @Override
    public final void onDownVote(Object item, boolean fromCheck, int position) {
        listener.onVote();
        viewModel.downVote((Model) item, fromCheck, true, position, !fromCheck && checkloved.isChecked());
    }

    @Override
    public final boolean a(MenuItem item) {
        return super.a(item);
    }

    /**
     * Posts the warning to the view model. It reaches the user through warningEvents,
     * onWarningEvent and listener.showWarning.
     */
    @Override
    public final void onOffline() {
        viewModel.postWarning(R.string.interneterrdetails);
    }

    @Override
    public final void onCopied() {
        viewModel.postWarning(R.string.copyix);
    }

    /**
     * Same rule for the last argument as in onDownVote: it is true only for a vote that did not
     * come from a check while loved mode is on.
     */
    @Override
    public final void onUpVote(Object item, boolean fromCheck, int position) {
        listener.onVote();
        viewModel.upVote((Model) item, fromCheck, true, position, !fromCheck && checkloved.isChecked());
    }

    @Override
    public final void onShare(String url) {
        listener.shareServer(url);
    }

    /**
     * While a test runs, a swipe does not reload. It returns to the test layout, stops the spinner
     * and posts the stoptoreload message. With the list hidden it only stops the spinner.
     */
    private void onRefresh() {
        if (!testRunning) {
            if (listlayout.getVisibility() == View.VISIBLE) {
                // A non-empty list is reloaded whole; an empty one fetches the list again.
                if (models.size() > 0) viewModel.loadItems();
                else viewModel.refreshItems();
            } else stopRefreshing();
        } else {
            setListControlsVisible(false);
            showTestLayout();
            stopRefreshing();
            viewModel.postWarning(R.string.stoptoreload);
        }
    }

    /**
     * After this point listener is null, so no handler that calls the host may run.
     */
    @Override
    public final void d() {
        super.d();
        listener = null;
    }

    public abstract ViewModel createViewModel();

    @Override
    public final void s() {
        super.s();
    }

    @Override
    public final void t() {
        super.t();
    }

    /**
     * When hiding, the text slides down by its own height while fading to 0 alpha over 300 ms.
     * Visibility changes only in onAnimationEnd, so the view stays laid out during the slide and
     * becomes GONE only afterwards.
     */
    private void animateHelpText(boolean show) {
        checkhelptext.animate()
                .translationY(show ? 0 : checkhelptext.getHeight())
                .alpha(show ? 1.0f : 0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        checkhelptext.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    protected abstract void setupFragment();

    protected abstract A createAdapter();

    private void setTestRunning(Boolean running) {
        this.testRunning = running;
    }

    /**
     * The scroll position is saved before filtering, unless loved mode is on, in which case
     * onLovedModeChanged has already saved the full list's position. For the same reason it is
     * restored on uncheck only outside loved mode. The strings working and all are passed to the
     * adapter's filter.
     */
    private void onWorkingCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            if (!checkloved.isChecked()) {
                viewModel.listState = recyclerView.getLayoutManager().e();
            }
            adapter.getFilter().filter("working");
        } else {
            adapter.getFilter().filter("all");
            if (!checkloved.isChecked()) {
                viewModel.restoreListState();
            }
        }
    }

    /**
     * Only records the new value. The actual switch of lists happens in onLovedModeChanged once
     * the view model state is observed.
     */
    private void onLovedCheckedChanged(CompoundButton compoundButton, boolean checked) {
        viewModel.lovedModeState.b(checked);
    }

    /**
     * The full-screen spinner appears only while the list is empty. When loading ends, both that
     * spinner and the swipe spinner stop.
     */
    private void onLoadingChanged(Boolean aBoolean) {
        if (aBoolean) {
            if (models.size() == 0) progressView.setVisibility(View.VISIBLE);
        } else {
            stopRefreshing();
            progressView.setVisibility(View.GONE);
        }
    }

    private void onRefreshingChanged(Boolean aBoolean) {
        if (aBoolean) swipeRefreshLayout.setRefreshing(true);
        else stopRefreshing();
    }

    /**
     * The contains check keeps repeated true values from adding the footer twice. After the add,
     * visible, header and footer counts minus one is the last position: with 20 visible rows, no
     * headers and one footer, that gives 20, the footer's index.
     */
    private void onLoadingFooterChanged(Boolean aBoolean) {
        if (aBoolean) {
            // Append the loading footer once and announce the inserted row
            if (!adapter.footerViews.contains(footerView)) {
                adapter.footerViews.add(footerView);
                adapter.a.a(adapter.visibleItems.size() + adapter.headerViews.size() + adapter.footerViews.size() - 1, 1);
            }
        } else removeFooter();
    }

    /**
     * A request error and a lost connection share one panel; see showNetworkError for how an empty
     * or filled list is treated.
     */
    private void onRequestErrorChanged(Boolean aBoolean) {
        if (aBoolean) showNetworkError();
        else hideNetworkError();
    }

    private void onNoInternetChanged(Boolean aBoolean) {
        if (aBoolean) showNetworkError();
        else hideNetworkError();
    }

    /**
     * Unauthorized and server errors both go to the host's error dialog rather than the
     * in-fragment panel.
     */
    private void onUnauthorizedChanged(Boolean aBoolean) {
        if (aBoolean) listener.showErrorDialog();
        else listener.hideErrorDialog();
    }

    private void onServerErrorChanged(Boolean aBoolean) {
        if (aBoolean) listener.showErrorDialog();
        else listener.hideErrorDialog();
    }

    /**
     * When idle, the stop button is hidden and the test background comes back. While a test runs,
     * stop is shown and the success background is used.
     */
    private void onTestIdleChanged(Boolean aBoolean) {
        if (aBoolean) resetProgressButton();
        else {
            stop.setVisibility(View.VISIBLE);
            progressimg.setBackgroundResource(R.drawable.oval_progress_success);
        }
    }

    /**
     * Content that comes back null is skipped, so nothing is updated for it.
     */
    private void onItemChangedEvent(OneShotEvent<Integer> integerOneShotEvent) {
        Integer index = integerOneShotEvent.getContent();
        if (index != null) adapter.a.a(index);
    }

    /**
     * The Integer is a string resource id, resolved to text before it is handed to the host.
     */
    private void onWarningEvent(OneShotEvent<Integer> integerOneShotEvent) {
        Integer stringId = integerOneShotEvent.getContent();
        if (stringId != null) listener.showWarning(a(stringId));
    }

    private void onMessageEvent(OneShotEvent<Integer> integerOneShotEvent) {
        Integer stringId = integerOneShotEvent.getContent();
        if (stringId != null) listener.showMessage(a(stringId));
    }

    /**
     * The update is posted to the handler instead of running inline, so it happens on a later turn
     * of that handler's looper.
     */
    private void onProgressEvent(OneShotEvent<Integer> integerOneShotEvent) {
        Integer progress = integerOneShotEvent.getContent();
        if (progress != null) handler.post(() -> onProgressUpdated(progress));
    }

    /**
     * Turning loved mode on saves the scroll position only when the working filter is off. It then
     * unchecks working, which fires onWorkingCheckedChanged with false: that handler applies the
     * all filter and, with loved already checked, skips its own restore. Turning loved mode off
     * puts models back and restores the position saved earlier.
     */
    private void onLovedModeChanged(Boolean aBoolean) {
        if (aBoolean) {
            if (!checkworking.isChecked()) {
                viewModel.listState = recyclerView.getLayoutManager().e();
            }
            checkworking.setChecked(false);
            adapter.setItems(lovedModels);
            adapter.a.a();
        } else {
            adapter.setItems(models);
            adapter.a.a();
            viewModel.restoreListState();
        }
    }

    /**
     * Asks for the help text to be shown when it is currently GONE and hidden otherwise.
     * animateHelpText does the change once the state is observed.
     */
    private void onCheckHelpClick(View view) {
        viewModel.helpTextShownState.b(checkhelptext.getVisibility() == View.GONE);
    }

    private void onShowListClick(View view) {
        showListPanel();
    }

    private void onShowTestClick(View view) {
        showTestPanel();
    }

    private void onProgressClick(View view) {
        startTest();
    }

    private void onStopClick(View view) {
        onStopTest();
    }

    private void onResultClick(View view) {
        startTest();
    }

    /**
     * Clearing the progress image's click listener stops repeated taps from starting another run.
     * onStopTest or completion sets a new one. The whole models list is handed to the view model.
     */
    public void startTest() {
        social.setVisibility(View.VISIBLE);
        progressimg.setOnClickListener(null);
        viewModel.beginTest(models);
    }

    private void onStartTestClick(View view) {
        startTest();
    }

    private void onProgressImageClick(View view) {
        // startTest runs first, so the listener is already cleared when the test starts.
        startTest();
        viewModel.setTestRunning(true);
    }

    private void onFacebookClick(View view) {
        listener.openFacebook();
    }

    private void onWebClick(View view) {
        listener.openWebsite();
    }

    private void onYoutubeClick(View view) {
        listener.openYoutube();
    }

    /**
     * Shows the value on the bar and as percentage text. At 100 it builds the done notification:
     * the done icon and text, five one-second vibrations, and a success-colored light at 3000 ms
     * on and 3000 ms off. It posts that 100 ms later through notifyProgress. A later tap on the
     * progress image then runs startTest again through onResultClick. Setting testIdleState to
     * true leads to resetProgressButton.
     */
    private void onProgressUpdated(int progress) {
        progressBar.setProgress(progress);
        txtProgress.setText(a(R.string.percentage, progress));
        // Only exactly 100 counts as completion; any other value, including one above 100, reposts
        // the in-progress notification. syncVotes runs first so that getWorkingCount reads the
        // synced count.
        if (progress == 100) {
            viewModel.syncVotes();
            listener.showTestDone(models.size(), viewModel.getWorkingCount());
            viewModel.setTestRunning(false);
            notificationBuilder.b(a(R.string.ixtestdone, viewModel.getWorkingCount(), models.size())).a(R.drawable.donenoti);
            // These fields are written on the builder's notification directly, after the builder
            // calls above, rather than through builder setters.
            notificationBuilder.N.vibrate = new long[]{1000, 1000, 1000, 1000, 1000};
            notificationBuilder.N.ledARGB = m().getResources().getColor(R.color.success_dark);
            notificationBuilder.N.ledOnMS = 3000;
            notificationBuilder.N.ledOffMS = 3000;
            // Lights flag is set only when both on and off durations are non-zero
            notificationBuilder.N.flags = (notificationBuilder.N.flags & ~Notification.FLAG_SHOW_LIGHTS) |
                    ((notificationBuilder.N.ledOnMS != 0 && notificationBuilder.N.ledOffMS != 0) ? Notification.FLAG_SHOW_LIGHTS : 0);
            notificationBuilder.a(0, 0);
            handler.postDelayed(this::notifyProgress, 100);
            progressimg.setOnClickListener(this::onResultClick);
            viewModel.testIdleState.a(true);
        } else {
            // Below 100 the in-progress icon and text are reapplied with progressMax as the
            // maximum, and the notification is posted right away rather than through the handler.
            notificationBuilder
                    .a(R.drawable.testnoti)
                    .b(a(R.string.ixtestinprogress))
                    .a(progressMax, progress);
            notificationManager.a(notificationBuilder.c());
        }
    }

    /**
     * True shows the list and hides the test layout. False does the reverse through
     * showTestLayout.
     */
    private void onListShownChanged(Boolean aBoolean) {
        if (aBoolean) {
            testlayout.setVisibility(View.GONE);
            listlayout.setVisibility(View.VISIBLE);
        } else showTestLayout();
    }

    /**
     * Hides the error panel before refreshing, so that a new error can show it again.
     */
    private void onErrorClick(View view) {
        neterr.setVisibility(View.GONE);
        viewModel.refreshItems();
    }

    /**
     * Replaces the contents in place, refreshes the adapter and counts, and then asks the view
     * model to reset its states.
     */
    private void setModels(ArrayList<Model> list) {
        models.clear();
        models.addAll(list);
        adapter.a.a();
        updateCounts();
        viewModel.resetStates();
    }

    /**
     * The adapter is refreshed here only when loved mode is on and the RecyclerView has no
     * children. In every other case the list is refilled without an adapter call in this method.
     */
    private void setLovedModels(List<Model> list) {
        lovedModels.clear();
        lovedModels.addAll(list);
        if (recyclerView.getChildCount() == 0 && checkloved.isChecked())
            adapter.a.a();
    }

    /**
     * The range starts at the old size. For example, with 20 models and 10 new ones the list
     * reaches 30, and the range is start 20, count 10.
     */
    private void appendModels(ArrayList<Model> list) {
        models.addAll(list);
        adapter.a.a(models.size() - list.size(), list.size());
        updateCounts();
        viewModel.resetStates();
    }

    /**
     * The working_server resource is used as a format string and filled with the count the view
     * model observes.
     */
    private void showWorkingCount(Integer votes) {
        working.setText(String.format(a(R.string.working_server), votes));
    }

    /**
     * With no models the full error panel covers the list. With items present, only a warning is
     * posted, so the loaded rows stay visible. In both cases the swipe spinner and the loading
     * footer are removed first.
     */
    private void showNetworkError() {
        retry.setText(a(R.string.retry));
        errtitle.setText(a(R.string.interneterrtitle));
        errdetails.setText(a(R.string.interneterrdetails));
        retry.setOnClickListener(this::onErrorClick);
        stopRefreshing();
        removeFooter();
        if (models.size() == 0) neterr.setVisibility(View.VISIBLE);
        else viewModel.postWarning(R.string.interneterrdetails);
    }

    private void hideNetworkError() {
        neterr.setVisibility(View.GONE);
    }

    private void removeFooter() {
        adapter.removeFooterView(footerView);
    }

    private void restoreScrollState(Parcelable parcelable) {
        recyclerView.getLayoutManager().a(parcelable);
    }

    /**
     * Nothing in this class calls it. It dereferences viewModel, so it can only run after
     * createViewModel has assigned it. Both itemsLiveData and pageLiveData append, while
     * reloadedLiveData replaces the whole list and getLovedItems holds the loved ones.
     */
    final void bindViewModel() {
        viewModel.loadingState.a(BaseFragment.this, this::onLoadingChanged);
        viewModel.refreshingState.a(BaseFragment.this, this::onRefreshingChanged);
        viewModel.footerState.a(BaseFragment.this, this::onLoadingFooterChanged);
        viewModel.requestErrorState.a(BaseFragment.this, this::onRequestErrorChanged);
        viewModel.serverErrorState.a(BaseFragment.this, this::onServerErrorChanged);
        viewModel.unauthorizedState.a(BaseFragment.this, this::onUnauthorizedChanged);
        viewModel.noInternetState.a(BaseFragment.this, this::onNoInternetChanged);
        viewModel.itemChangedEvents.a(BaseFragment.this, this::onItemChangedEvent);
        viewModel.progressEvents.a(BaseFragment.this, this::onProgressEvent);
        viewModel.workingCountLiveData.a(BaseFragment.this, this::showWorkingCount);
        viewModel.testIdleState.a(BaseFragment.this, this::onTestIdleChanged);
        viewModel.listShownState.a(BaseFragment.this, this::onListShownChanged);
        viewModel.testRunningState.a(BaseFragment.this, this::setTestRunning);
        viewModel.listStateLiveData.a(BaseFragment.this, parcelable -> restoreScrollState(parcelable));
        viewModel.itemsLiveData.a(BaseFragment.this, this::appendModels);
        viewModel.pageLiveData.a(BaseFragment.this, this::appendModels);
        viewModel.reloadedLiveData.a(BaseFragment.this, this::setModels);
        viewModel.lovedModeState.a(BaseFragment.this, this::onLovedModeChanged);
        viewModel.getLovedItems().a(BaseFragment.this, this::setLovedModels);
        viewModel.helpTextShownState.a(BaseFragment.this, this::animateHelpText);
        viewModel.warningEvents.a(BaseFragment.this, this::onWarningEvent);
        viewModel.snackbarEvents.a(BaseFragment.this, this::onMessageEvent);
    }

    /**
     * The layout swap itself happens in onListShownChanged once setListShown is observed. Only the
     * host's paging, controls and app bar change here.
     */
    public final void showTestPanel() {
        viewModel.setListShown(false);
        setListControlsVisible(false);
    }

    public final void showListPanel() {
        viewModel.setListShown(true);
        setListControlsVisible(true);
    }

    /**
     * Paging, the host's controls and the app bar are switched together, so all three show or hide
     * as one.
     */
    private void setListControlsVisible(boolean visible) {
        listener.setPagingEnabled(visible);
        listener.setControlsVisible(visible);
        listener.setAppBarExpanded(visible);
    }

    private void showTestLayout() {
        testlayout.setVisibility(View.VISIBLE);
        listlayout.setVisibility(View.GONE);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * progress is reset to 0 so that updateCounts shows the start text. progressimg ends with
     * onStartTestClick because the later assignment wins.
     */
    public final void onStopTest() {
        // Syncs votes first so counts stay current before the test state is reset, then clears the
        // progress shown on the bar and text.
        viewModel.syncVotes();
        viewModel.setTestRunning(false);
        progressimg.setOnClickListener(this::onProgressClick);
        viewModel.resetTest(false);
        viewModel.progress = 0;
        progressBar.setProgress(0);
        txtProgress.setText(a(R.string.starttest));
        viewModel.setTestRunning(false);
        progressimg.setOnClickListener(this::onStartTestClick);
        resetProgressButton();
        // Cancels the notification with a null tag and id 30 through the manager's field.
        notificationManager.b.cancel(null, 30);
        // Older platforms also need the side channel task queued
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            notificationManager.a(new NotificationManagerCompat.a_2(notificationManager.a.getPackageName()));
        }
    }

    private void resetProgressButton() {
        stop.setVisibility(View.GONE);
        progressimg.setBackgroundResource(R.drawable.oval_progress_test);
    }

    /**
     * Refreshes both count labels, the working count and the progress text from the current state.
     * The test button is enabled only when models has at least one item; for example, 0 models
     * leaves it disabled.
     */
    private void updateCounts() {
        checkcount.setText(a(R.string.checkinix, models.size()));
        showtest.setText(a(R.string.testallservers, models.size()));
        working.setText(a(R.string.working_server, viewModel.getWorkingCount()));

        // progress is shown as a percentage; 0 shows the start prompt instead.
        if (viewModel.progress != 0) {
            txtProgress.setText(a(R.string.percentage, viewModel.progress));
        } else {
            txtProgress.setText(a(R.string.starttest));
        }

        if (models.size() > 0) showtest.setEnabled(true);
        else showtest.setEnabled(false);
    }

    /**
     * Posts whatever the builder holds at that moment, so changes made before the 100 ms delay
     * runs out are included.
     */
    private void notifyProgress() {
        notificationManager.a(notificationBuilder.c());
    }

    /**
     * Used both when the builder is created and when the O channel is created, so each call should
     * return the same id for the two to match.
     */
    public abstract String getChannelId();

    /**
     * Read once during view creation for the notification title.
     */
    public abstract String getNotificationTitle();

    /**
     * Read once during view creation. Later progress updates replace this text with the
     * in-progress and done strings.
     */
    public abstract String getNotificationText();
}
