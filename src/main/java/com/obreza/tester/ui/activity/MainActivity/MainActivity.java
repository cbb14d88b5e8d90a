/*
 * Runs the main screen: a drawer, a toolbar, a type spinner, a floating button and a view pager
 * that holds one IxTestFragment, all driven by MainActivityViewModel. onCreate creates the
 * ViewModel, passes a handler for each of many of its fields, and those handlers show dialogs,
 * snackbars and ads, toggle night mode, or reload the fragment's list through its presenter. A
 * remote-config fetch starts from viewModel.expiryTime, and applyConfig copies non-empty values
 * into Keys and may trigger the update or ad paths. Server tests run as SocketPingTask instances,
 * and every AlertDialog pushed on dialogStack is dismissed in onDestroy.
 */
package com.obreza.tester.ui.activity.MainActivity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.App.DebugLog;
import com.obreza.tester.App.Keys;
import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.App.SocketPingTask;
import com.obreza.tester.R;
import com.obreza.tester.adapter.TabPagerAdapter;
import com.obreza.tester.adapter.TypeSpinnerAdapter;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.model.ix.SingleIxModel;
import com.obreza.tester.model.ix.Type;
import com.obreza.tester.model.ix.TypeList;
import com.obreza.tester.network.RequestHandler;
import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;
import com.obreza.tester.ui.activity.MainActivity.fragments.callback.TestViewCallback;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.IxListPresenter;
import com.obreza.tester.ui.activity.MainActivity.viewmodel.ProxyCheckListener;
import com.obreza.tester.ui.activity.MainActivity.viewmodel.MainActivityViewModel;
import com.obreza.tester.ui.widgets.AddIXServerDialog;
import com.obreza.tester.ui.widgets.BaseDialog;
import com.obreza.tester.ui.widgets.CustomViewPager;
import com.obreza.tester.ui.widgets.DialogListener;
import com.obreza.tester.ui.widgets.HowTo;
import com.obreza.tester.ui.widgets.RateUs;
import com.obreza.tester.ui.widgets.TesDone;
import com.obreza.tester.util.DialogHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.e.dr;
import com.google.android.gms.internal.e.dt;
import com.google.android.gms.internal.e.du;
import com.google.android.gms.internal.e.dv;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.i;
import com.google.firebase.remoteconfig.j;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Stack;

public class MainActivity extends a.a.a.a_2
    implements TestViewCallback,
    BaseDialog.DialogListener,
    DialogListener,
    NavigationView.OnNavigationItemSelectedListener {

  /**
   * Used as the ViewModel factory when set; when it is null, onCreate falls back to the
   * application's AndroidViewModelFactory.
   */
  public ViewModelProvider.Factory viewModelFactory;
  public TabPagerAdapter pagerAdapter;
  /**
   * Backing list of typeAdapter. Spinner positions index straight into it, and onTypesLoaded only
   * appends, so every emission adds to what is already there.
   */
  public ArrayList<Type> types;
  /**
   * Filled by onDefaultTypesLoaded and passed to each new AddIXServerDialog.
   */
  public ArrayList<Type> defaultTypes;
  @BindView(R.id.appbar)
  AppBarLayout appBar;
  @BindView(R.id.nav_view)
  NavigationView navigationView;
  @BindView(R.id.viewpager)
  CustomViewPager viewPager;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.fab)
  FloatingActionButton fab;
  @BindView(R.id.types)
  AppCompatSpinner typespinner;
  TypeSpinnerAdapter typeAdapter;
  @BindView(R.id.banner)
  RelativeLayout banner;
  SwitchCompat nightModeSwitch;
  /**
   * False until the spinner's first onItemSelected call, which is swallowed and flips it to true.
   */
  boolean spinnerReady;
  /**
   * Holds the dialogs created here so onDestroy can dismiss all of them, whether or not they are
   * still open.
   */
  Stack<AlertDialog> dialogStack;
  /**
   * Either restored from the saved state under "ixfragment" or freshly created in onCreate. Many
   * handlers dereference it without a null check.
   */
  IxTestFragment ixTestFragment;
  AddIXServerDialog addIxDialog;
  HowTo howToDialog;
  private MainActivityViewModel viewModel;
  /**
   * Last index from viewModel.selectedTypePosition. It is applied to the spinner only when types
   * arrive, and it starts at 0.
   */
  private int typeSpinnerPosition;
  /**
   * Created with the activity. It only delays showInterstitial.
   */
  private Handler handler = new Handler();
  /**
   * Built once by showErrorDialog and reused by both showErrorDialog and hideErrorDialog.
   */
  private AlertDialog errorDialog;
  /**
   * Assigned by initAds, so methods that read it assume initAds has already run.
   */
  private InterstitialAd interstitialAd;
  private RateUs rateUsDialog;

  /**
   * A new dialog is built on each call from defaultTypes and the "countributiontext" config
   * string. It is kept in addIxDialog so onLoadingChanged can lock or unlock its inputs.
   */
  private void showIxDialog() {
    addIxDialog =
        AddIXServerDialog.newInstance(
            defaultTypes, viewModel.lookupConfig("countributiontext"));
    addIxDialog.show(getFragmentManager(), "IXSERVERDIALOG");
  }

  /**
   * Creates the RateUs dialog once and reuses the same instance on later calls.
   */
  private void showRateUsDialog() {
    if (rateUsDialog == null) {
      rateUsDialog = RateUs.newInstance();
    }

    rateUsDialog.show(getFragmentManager(), "RATEUSDIALOG");
  }

  /**
   * Reached only through scheduleInterstitial, 500 ms after the trigger.
   */
  private void showInterstitial() {
    if (interstitialAd.a.a()) {
      DebugLog.logDebugMessage();
      interstitialAd.a.d();
    }
  }

  /**
   * Takes an icon resource id, a title and a message. The single close button's handler does
   * nothing itself, and the dialog is pushed so onDestroy can dismiss it.
   */
  private void showMessageDialog(int id, String title, String mssg) {
    AlertDialog newMssgDialog = new AlertDialog.Builder(this)
        .a(id)
        .a(title)
        .b(mssg)
        .a(
            getString(R.string.close),
            (d, which) -> onDismissClick(d, which))
        .c();
    dialogStack.push(newMssgDialog);
  }

  // Fetches the remote config and applies it once the fetch has completed
  private void fetchRemoteConfig(long duration) {
    FirebaseRemoteConfig remoteConfig = viewModel.remoteConfig;
    dt fetchHandler = remoteConfig.g;
    boolean developerMode = remoteConfig.i.b.getBoolean("is_developer_mode_enabled", false);
    com.google.android.gms.d.h fetchTask =
        fetchHandler.c.b().b(fetchHandler.a, new du(fetchHandler, developerMode, duration));
    fetchTask.a(remoteConfig.c, new i(remoteConfig));
    // The success path goes to onConfigFetched and the failure path to onConfigError, so
    // applyConfig runs after the fetch either way.
    fetchTask.a(j.a)
        .a(this, task -> onConfigFetched(task))
        .a(e -> onConfigError(e));
  }

  /**
   * Runs from the show listener set in onUpdateAppRequired. It replaces the positive and negative
   * button handlers so they open the store link or finish the activity, and it hides the neutral
   * button.
   */
  private void setupErrorDialog(DialogInterface d) {
    AlertDialog dialog = (AlertDialog) d;
    Button bUpdate = dialog.a(AlertDialog.BUTTON_POSITIVE);
    bUpdate.setOnClickListener(v -> onAppUrlClick(v));
    Button bExit = dialog.a(AlertDialog.BUTTON_NEGATIVE);
    bExit.setOnClickListener(v -> onCloseClick(v));
    Button bCancel = dialog.a(AlertDialog.BUTTON_NEUTRAL);
    bCancel.setVisibility(View.GONE);
  }

  /**
   * Called from the close button of the "test is running" dialog.
   */
  private void onExitConfirmed(DialogInterface d, int which) {
    if (ixTestFragment != null) {
      // A progress strictly between 0 and 100 means a test is in progress. The test is stopped
      // before the activity goes back.
      if ((ixTestFragment.viewModel.progress > 0) && (ixTestFragment.viewModel.progress < 100)) {
        ixTestFragment.onStopTest();
      }
    }
    d.dismiss();
    // Calls the superclass directly, so the checks in this class's onBackPressed are skipped and
    // the default back behaviour runs.
    super.onBackPressed();
  }

  /**
   * Builds a message dialog from push-style extras. "postID" is used as the URL for the action
   * button, and "buttontitle" is that button's label.
   */
  private void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    String title = intent.getStringExtra("title");
    String mssg = intent.getStringExtra("message");
    String url = intent.getStringExtra("postID");
    String btn = intent.getStringExtra("buttontitle");

    // A missing title means the intent carries no message, so no dialog is built. For example, a
    // plain launcher intent stops here.
    if (title == null) {
      return;
    }

    AlertDialog dialog = new AlertDialog.Builder(this)
        .a(R.mipmap.logo)
        .a(title)
        .b(mssg)
        .a(
            btn,
            (d, which) -> onOpenUrlClick(url, d, which))
        .b(
            getString(R.string.close),
            (d, which) -> onCloseDialogClick(d, which))
        .c();
    dialogStack.push(dialog);
  }

  /**
   * Finishes the activity rather than only closing the dialog.
   */
  private void onCloseClick(View v) {
    finish();
  }

  private void onNightModeToggled(CompoundButton buttonView,
                                  boolean isChecked) {

    // Only user touches pass this check. Calls to setChecked from applyNightMode are ignored, so
    // the switch and the ViewModel do not feed back into each other.
    if (buttonView.isPressed()) {

      if (isChecked) {
        viewModel.setNightMode(true);
      } else {
        viewModel.setNightMode(false);
      }
    }
  }

  private void onShowAdEvent(OneShotEvent<Boolean> event) {
    Boolean show = event.getContent();

    // A null or false content is ignored, so only a TRUE event schedules the ad.
    if (show != null && show) {
      scheduleInterstitial();
    }
  }

  /**
   * The contribute button sends this ix to the server through contributeIx.
   */
  private void showWorkingDialog(SingleIx ix) {
    String title = viewModel.lookupConfig("serverisworking");
    String mssg = viewModel.lookupConfig("serverisworkingdescontribute");
    AlertDialog newMssgDialog = new AlertDialog.Builder(this)
        .a(R.drawable.happy)
        .a(title)
        .b(mssg)
        .a(
            getString(R.string.contribute),
            (d, which) -> contributeIx(ix, d, which))
        .c();

    if (newMssgDialog.isShowing()) {
      dialogStack.push(newMssgDialog);
    }
  }

  private void onTypesLoaded(TypeList types) {
    // notifyDataSetChanged must come before setSelection so that the stored position refers to an
    // item the adapter already knows about.
    this.types.addAll(types.getTypes());
    typeAdapter.notifyDataSetChanged();
    typespinner.setSelection(typeSpinnerPosition);
  }

  /**
   * When task.b() is true, any changed values are activated, the update-UI flag is cleared, and
   * applyConfig runs with hasUpdate true. Otherwise applyConfig runs with false, and the
   * force-update step in applyConfig is skipped.
   */
  private void onConfigFetched(com.google.android.gms.d.h task) {

    if (task.b()) {
      FirebaseRemoteConfig remoteConfig = viewModel.remoteConfig;
      dr fetchedConfig = remoteConfig.d.a();

      if (fetchedConfig != null) {
        dr activatedConfig = remoteConfig.e.a();

        // Activate the fetched values when they differ from the active ones
        if (activatedConfig == null || !fetchedConfig.b.equals(activatedConfig.b)) {
          remoteConfig.e.a(fetchedConfig)
              .a(remoteConfig.c, new com.google.firebase.remoteconfig.h(remoteConfig));
        }
      }
      viewModel.settings.setUpdateUi(false);
      applyConfig(viewModel.remoteConfig, true);
    } else {

      if (viewModel.settings.isUpdateUi()) {
        viewModel.settings.setUpdateUi(true);
      }

      if (viewModel.settings.isForceUpdateUi()) {
        viewModel.settings.setForceUpdateUi(true);
      }
      applyConfig(viewModel.remoteConfig, false);
    }
  }

  private void applyConfig(FirebaseRemoteConfig remoteConfig,
                           boolean hasUpdate) {

    // Reads the "updateapp" flag from the active values, falling back to the defaults
    dv getHandler = remoteConfig.h;
    String activeValue = dv.a(getHandler.d, "updateapp", "Boolean");
    // updateApp starts true. An active value matching dv.b keeps it true, a value matching dv.c
    // makes it false, and any other value falls through to the default. A missing default also
    // gives false.
    boolean updateApp = true;
    check:
    {
      if (activeValue != null) {
        if (dv.b.matcher(activeValue).matches()) {
          break check;
        }
        if (dv.c.matcher(activeValue).matches()) {
          updateApp = false;
          break check;
        }
      }
      String defaultValue = dv.a(getHandler.e, "updateapp", "Boolean");
      if (defaultValue != null) {
        if (!dv.b.matcher(defaultValue).matches()) {
          dv.c.matcher(defaultValue).matches();
          updateApp = false;
        }
      } else {
        updateApp = false;
      }
    }

    // The handler registered for trialExpired in onCreate is onUpdateAppRequired, so this shows
    // the update dialog.
    if (updateApp) {
      viewModel.trialExpired.a(Boolean.TRUE);
    }

    // Each key in Keys is overwritten only when the config holds a non-empty string. An empty
    // value keeps whatever Keys already had.
    if (!remoteConfig.getString("baseurl").isEmpty()) {
      Keys.setBaseUrl(remoteConfig.getString("baseurl"));
    }

    if (!remoteConfig.getString("appid").isEmpty()) {
      Keys.setappid(remoteConfig.getString("appid"));
    }

    if (!remoteConfig.getString("devid").isEmpty()) {
      Keys.setdevid(remoteConfig.getString("devid"));
    }

    if (!remoteConfig.getString("recentbanner").isEmpty()) {
      Keys.setrecentBanner(remoteConfig.getString("recentbanner"));
    }

    if (!remoteConfig.getString("interstitial").isEmpty()) {
      Keys.setinterstitial(remoteConfig.getString("interstitial"));
    }

    // With a fresh fetch and the force flag set, purchased receives TRUE, which calls
    // onPurchasedChanged to re-run initAds and reload the list. The flag is then cleared so this
    // happens once per set flag.
    if (hasUpdate) {

      if (viewModel.settings.isForceUpdateUi()) {
        viewModel.purchased.a(Boolean.TRUE);
      }
      viewModel.settings.setForceUpdateUi(false);
    }
  }

  private void onAppBarExpandedChanged(Boolean expanded) {
    appBar.a(expanded, true, true);
  }

  /**
   * Clears the force flag first, so the later applyConfig call with hasUpdate false cannot act on
   * it.
   */
  private void onConfigError(Exception e) {

    if (viewModel.settings.isForceUpdateUi()) {
      viewModel.settings.setForceUpdateUi(false);
    }
    applyConfig(viewModel.remoteConfig, false);
  }

  /**
   * Stores the index only. The spinner moves to it on the next onTypesLoaded.
   */
  private void setTypeSpinnerPosition(Integer index) {
    typeSpinnerPosition = index;
  }

  /**
   * Setting loading to TRUE makes onLoadingChanged lock the add dialog's inputs. The storeix call
   * is handed to RequestHandler together with a ProxyCheckListener built on the ViewModel, and the
   * dialog is dismissed at once without waiting for the reply.
   */
  private void contributeIx(Object ix, DialogInterface d,
                            int which) {
    viewModel.loading.a(Boolean.TRUE);
    retrofit2.Call<SingleIxModel> call = viewModel.apiService.storeix((SingleIx) ix);
    new RequestHandler(call, new ProxyCheckListener(viewModel));
    d.dismiss();
  }

  private void onOpenUrlClick(String url, DialogInterface d,
                              int which) {
    // A null or empty URL skips the browser, but the dialog still closes.
    if (url != null && !url.isEmpty()) {
      viewModel.linkLauncher.openInBrowser(url);
    }
    d.dismiss();
  }

  private static void onContinueClick(DialogInterface d, int which) {
    d.dismiss();
  }

  private void onAppUrlClick(View view) {
    viewModel.linkLauncher.openPlayStoreLink(viewModel.lookupConfig("appurl"));
  }

  /**
   * The event content is a string resource id, which is resolved here and shown as a snackbar.
   */
  private void onMessageEvent(OneShotEvent<Integer> event) {
    Integer id = event.getContent();

    if (id != null) {
      showMessage(getString(id));
    }
  }

  private void onDefaultTypesLoaded(TypeList datas) {
    defaultTypes.addAll(datas.getTypes());
  }

  private void onPagingChanged(Boolean isEnabled) {
    viewPager.setPagingEnabled(isEnabled);
  }

  /**
   * The handler deliberately does nothing.
   */
  private static void onDismissClick(DialogInterface d, int which) {
    // do nothing
  }

  private void onFabClick(View view) {
    showIxDialog();
  }

  /**
   * Uses the "thanksdesduplicate" text, whereas onThanksEvent uses "thanksdes".
   */
  private void onDuplicateThanksEvent(OneShotEvent<Boolean> event) {
    Boolean show = event.getContent();

    if (show != null && show) {
      String title = viewModel.lookupConfig("thanks");
      String mssg = viewModel.lookupConfig("thanksdesduplicate");

      showMessageDialog(R.drawable.happy, title, mssg);
    }
  }

  /**
   * The Boolean argument is not read. Each emission shows the working dialog.
   */
  private void onServerWorking(Boolean isWorking) {

    String title = viewModel.lookupConfig("serverisworking");
    String mssg = viewModel.lookupConfig("serverisworkingdes");

    showMessageDialog(R.drawable.happy, title, mssg);
  }

  private void onUpdateAppClick(DialogInterface d, int which) {
    viewModel.linkLauncher.openPlayStoreLink(viewModel.lookupConfig("appurl"));
  }

  private void onThanksEvent(OneShotEvent<Boolean> event) {
    Boolean show = event.getContent();

    if (show != null && show) {
      String title = viewModel.lookupConfig("thanks");
      String mssg = viewModel.lookupConfig("thanksdes");

      showMessageDialog(R.drawable.happy, title, mssg);
    }
  }

  /**
   * The Boolean argument is not read. Each emission shows the error-icon dialog.
   */
  private void onServerNotWorking(Boolean failed) {

    String title = viewModel.lookupConfig("servernotworking");
    String mssg = viewModel.lookupConfig("servernotworkingdes");

    showMessageDialog(R.drawable.error, title, mssg);
  }

  /**
   * Reloads the fragment's list through its presenter, so ixTestFragment must exist when Retry is
   * pressed.
   */
  private void onRetryClick(DialogInterface d, int which) {
    ixTestFragment.presenter.loadItems();
    d.dismiss();
  }

  /**
   * Driven by viewModel.controlsVisible, which setControlsVisible sets.
   */
  private void onFabVisibilityChanged(Boolean visible) {

    if (visible) {
      DebugLog.logDebugMessage();
      fab.a(null, true);
    } else {
      DebugLog.logDebugMessage();
      fab.b(null, true);
    }
  }

  private static void onCloseDialogClick(DialogInterface d, int which) {
    d.dismiss();
  }

  /**
   * The switch is updated first. Because the switch only reacts to presses, this does not call
   * setNightMode again.
   */
  private void applyNightMode(Boolean isSet) {

    if (isSet) {
      nightModeSwitch.setChecked(true);
      int i = getResources().getConfiguration().uiMode
          & Configuration.UI_MODE_NIGHT_MASK;

      // recreate() is called only when the current mode differs from the wanted one. Without this
      // check, every recreation would recreate again.
      if (i == Configuration.UI_MODE_NIGHT_NO) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        recreate();
      }
    } else {
      nightModeSwitch.setChecked(false);
      int i = getResources().getConfiguration().uiMode
          & Configuration.UI_MODE_NIGHT_MASK;

      if (i == Configuration.UI_MODE_NIGHT_YES) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        recreate();
      }
    }
  }

  private void onLoadingChanged(Boolean isLoading) {

    // The dialog's views are touched only while the dialog is attached. Emissions before it is
    // shown, or after it closes, are ignored.
    if (addIxDialog != null && addIxDialog.isAdded()) {

      if (isLoading) {
        addIxDialog.country.setEnabled(false);
        addIxDialog.add.setEnabled(false);
        addIxDialog.url.setEnabled(false);
        addIxDialog.content.setEnabled(false);
        // The content is dimmed to 40% opacity while a request runs and restored to full opacity
        // afterwards.
        addIxDialog.content.setAlpha(.4f);
        addIxDialog.loading.setVisibility(View.VISIBLE);
      } else {
        addIxDialog.country.setEnabled(true);
        addIxDialog.add.setEnabled(true);
        addIxDialog.content.setEnabled(true);
        addIxDialog.url.setEnabled(true);
        addIxDialog.content.setAlpha(1f);
        addIxDialog.loading.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Ads are set up again with the current config, and the fragment's list reloads if the fragment
   * exists.
   */
  private void onPurchasedChanged(Boolean purchased) {
    initAds();

    if (ixTestFragment != null) {
      ixTestFragment.presenter.loadItems();
    }
  }

  /**
   * The title, message and both button labels come from config keys, and the dialog is pushed so
   * onDestroy can dismiss it.
   */
  private void onUpdateAppRequired(Boolean changed) {
    AlertDialog.Builder builder =
        DialogHelper.createErrorDialog(
            this,
            viewModel.lookupConfig("updateapptitle"),
            viewModel.lookupConfig("updateappcontent"),
            viewModel.lookupConfig("updateappbtn"),
            viewModel.lookupConfig("updateappbtnngtv"));
    builder.a();
    AlertDialog dialog = builder.b();
    dialog.setOnShowListener(d -> setupErrorDialog(d));
    dialog.show();
    dialogStack.push(dialog);
  }

  /**
   * Reads the app id from Keys, which applyConfig may have just replaced, and the ad unit ids from
   * config. Each call creates a new banner AdView and a new interstitial.
   */
  private void initAds() {
    MobileAds.initialize(getApplicationContext(), Keys.getappid());
    AdView adView = new AdView(this);
    adView.setAdSize(AdSize.g);
    adView.setAdUnitId(viewModel.lookupConfig("recentbanner"));
    banner.addView(adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    adView.setAdListener(
        new AdListener() {
          @Override
          public void a() {
            banner.setVisibility(View.VISIBLE);
          }

          // A failed banner load hides the container, so no empty space is left on screen.
          @Override
          public void onAdFailedToLoad(int errorcode) {
            banner.setVisibility(View.GONE);
          }

          @Override
          public void b() {
          }

          @Override
          public void c() {
          }

          @Override
          public void d() {
          }

          @Override
          public void e() {
          }
        });

    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(viewModel.lookupConfig("interstitial"));
    // The overridden f() calls loadInterstitial, so another ad request follows.
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void f() {
        loadInterstitial();
      }
    });
    loadInterstitial();
  }

  // Requests a new interstitial unless one is already loaded or loading
  private void loadInterstitial() {

    // Called from initAds, from the interstitial listener and from onVote, and guarded so these
    // callers do not stack requests.
    if (!interstitialAd.a.a() && !interstitialAd.a.b()) {
      DebugLog.logDebugMessage();
      AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
      interstitialAd.loadAd(adRequestBuilder.build());
    }
  }

  /**
   * Delays the ad by 500 ms on the activity's handler.
   */
  private void scheduleInterstitial() {
    handler.postDelayed(() -> showInterstitial(), 500);
  }

  /**
   * Also called again on each page change so the button keeps opening the add-server dialog.
   */
  private void bindFabClick() {

    this.fab.setOnClickListener(v -> onFabClick(v));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.o();
    setContentView(R.layout.activity_main);
    // Views are bound right after setContentView, and every later step in this method uses the
    // bound fields.
    ButterKnife.bind(this);

    f().a(toolbar);
    // Created before handleIntent runs, because handleIntent pushes onto it.
    dialogStack = new Stack<>();

    // With no saved state a new fragment is created. Otherwise the fragment saved by
    // onSaveInstanceState is looked up under the same "ixfragment" key.
    this.ixTestFragment =
        savedInstanceState == null
            ? new IxTestFragment()
            : (IxTestFragment) g()
                .a(savedInstanceState, "ixfragment");

    pagerAdapter.fragments.add(ixTestFragment);
    pagerAdapter.titles.add("Ix Servers");
    viewPager.setAdapter(pagerAdapter);

    bindFabClick();

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle =
        new ActionBarDrawerToggle(this, drawer, toolbar);
    drawer.a(toggle);

    toggle.b(toggle.b.b() ? 1.0F : 0.0F);
    if (toggle.d) {
      androidx.appcompat.b.a.d_2 mArrowDrawable = toggle.c;
      int contentDescRes = toggle.b.b() ? toggle.f : toggle.e;
      if (!toggle.h && !toggle.a.c()) {
        Log.w(
            "ActionBarDrawerToggle",
            "DrawerToggle may not show up because NavigationIcon"
                + " is not visible. You may need to call"
                + " actionbar.setDisplayHomeAsUpEnabled(true);");
        toggle.h = true;
      }

      toggle.a.a(mArrowDrawable, contentDescRes);
    }

    // The night-mode switch is the action view of the drawer's nightmode item.
    Menu menu = navigationView.getMenu();
    MenuItem item = menu.findItem(R.id.nightmode);
    nightModeSwitch = (SwitchCompat)
        item.getActionView();

    nightModeSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> onNightModeToggled(buttonView, isChecked));
    navigationView.setNavigationItemSelectedListener(this);

    FirebaseMessaging.getInstance().a("bdix_force_updateui");
    FirebaseMessaging.getInstance().a("bdix_updateui");
    FirebaseMessaging.getInstance().a("bdix_alluser");
    handleIntent(getIntent());

    // The ViewModel is created here, before the handlers and initAds, because both read it.
    Application application = x.a(this);
    ViewModelProvider.Factory providerFactory =
        viewModelFactory == null
            ? ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            : viewModelFactory;
    viewModel =
        new ViewModelProvider(b(), providerFactory)
            .get(MainActivityViewModel.class);

    androidx.viewpager.widget.ViewPager.e pageListener =
        new androidx.viewpager.widget.ViewPager.e() {
          @Override
          public void a(int position) {

            // Page 0 hides the type spinner and page 1 shows it. Both re-apply
            // viewModel.controlsShown through setControlsVisible; other positions do nothing.
            switch (position) {
              case 0:
                bindFabClick();
                setControlsVisible(viewModel.controlsShown);
                typespinner.setVisibility(View.GONE);
                break;
              case 1:
                bindFabClick();
                setControlsVisible(viewModel.controlsShown);
                typespinner.setVisibility(View.VISIBLE);
                break;
              default:
                break;
            }
          }
        };
    // The listener list is created on first use before the page listener is added.
    if (viewPager.d == null) {
      viewPager.d = new ArrayList<>();
    }
    viewPager.d.add(pageListener);

    // Every handler below is registered with this activity as owner.
    viewModel.expiryTime.a(this, duration -> fetchRemoteConfig(duration));
    viewModel.trialExpired.a(this, changed -> onUpdateAppRequired(changed));
    viewModel.purchased.a(this, purchased -> onPurchasedChanged(purchased));
    viewModel.types.a(this, types -> onTypesLoaded(types));
    viewModel.defaultTypes.a(this, types -> onDefaultTypesLoaded(types));
    viewModel.selectedTypePosition.a(this, position -> setTypeSpinnerPosition(position));
    viewModel.appBarExpanded.a(this, expanded -> onAppBarExpandedChanged(expanded));
    viewModel.pagingEnabled.a(this, isEnabled -> onPagingChanged(isEnabled));
    viewModel.contributedEvent.a(this, event -> onThanksEvent(event));
    viewModel.duplicateEvent.a(this, event -> onDuplicateThanksEvent(event));
    viewModel.loading.a(this, isLoading -> onLoadingChanged(isLoading));
    viewModel.nightModeLive.a(this, isSet -> applyNightMode(isSet));
    viewModel.controlsVisible.a(this, visible -> onFabVisibilityChanged(visible));
    viewModel.singleIxFailed.a(this, failed -> onServerNotWorking(failed));
    viewModel.singleIxWorking.a(this, isWorking -> onServerWorking(isWorking));
    viewModel.contributableIx.a(this, ix -> showWorkingDialog(ix));
    viewModel.insertMessage.a(this, event -> onMessageEvent(event));
    viewModel.showAdEvent.a(this, event -> onShowAdEvent(event));

    initAds();

    typeAdapter = new TypeSpinnerAdapter(this, types);
    typespinner.setAdapter(typeAdapter);
    // Set up after the adapter so positions match the types list.
    typespinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parentView,
              View selectedItemView,
              int position, long id) {
            // The first selection event is skipped
            if (!spinnerReady) {
              spinnerReady = true;

              return;
            }
            // Example: choosing position 2 stores types.get(2)'s id as "typeidix" and its name as
            // "typenameix", each with its own commit, then reloads the list for that type.
            int typeId = types.get(position).getId();
            String typeName = types.get(position).getName();
            IxListPresenter presenter = ixTestFragment.presenter;
            presenter.typeId = typeId;
            AppPreferences preferences = presenter.preferences;
            preferences.editor.putInt("typeidix", typeId);
            preferences.editor.commit();
            preferences.editor.putString("typenameix", typeName);
            preferences.editor.commit();
            presenter.loadItems();
            StringBuilder builder = new StringBuilder();
            builder.append("item pos: ")
                .append(position)
                .append(" item id: ")
                .append(id);
            DebugLog.logDebugMessage();
          }

          @Override
          public void onNothingSelected(AdapterView<?> parentView) {
          }
        });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);

    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Pops until the stack is empty, dismissing each dialog so none outlives the activity.
    while (!dialogStack.empty()) {
      StringBuilder builder = new StringBuilder();
      builder.append("destroying ").append(dialogStack.peek());
      DebugLog.logDebugMessage();
      dialogStack.pop().dismiss();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
    // When the "ix" extra is true and the test panel is hidden, the activity moves to page 0 and
    // shows the test panel. Without the extra, only the message dialog from handleIntent is shown.
    boolean external = intent.getBooleanExtra("ix", false);

    if (external && (ixTestFragment != null)
        && ixTestFragment.testlayout.getVisibility()
        != View.VISIBLE) {
      viewPager.setCurrentItem(0);
      ixTestFragment.showTestPanel();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.howto) {
      onHelpRequested();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.b()) {
      drawer.a();

      return;
    }

    // On the list panel, a test in progress (progress strictly between 0 and 100) triggers a
    // confirmation dialog instead of leaving. Otherwise the default back behaviour runs.
    if (this.ixTestFragment.listlayout.getVisibility() == View.VISIBLE) {

      if ((ixTestFragment.viewModel.progress > 0)
          && (ixTestFragment.viewModel.progress < 100)) {
        AlertDialog dialog =
            new AlertDialog.Builder(this)

                .a(R.drawable.test)
                .a(getString(R.string.testisrunning))
                .b(getString(R.string.testisrunningdes))
                .a(
                    getString(R.string.continuetest),
                    (d, which) -> onContinueClick(d, which))
                .b(
                    getString(R.string.closeapp),
                    (d, which) -> onExitConfirmed(d, which))
                .c();
        dialogStack.push(dialog);

        return;
      }

      super.onBackPressed();

      return;
    }
    // Away from the list panel, back expands the app bar and returns to the list instead of
    // leaving.
    viewModel.setAppBarExpanded(true);
    ixTestFragment.showListPanel();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Since bottom minus top equals height, this is minus the app bar's top offset. It is 0 while
    // the bar sits fully at its top, so the value stored through setAppBarExpanded reflects that
    // position.
    int heightDiff = appBar.getHeight() - appBar.getBottom();

    if (heightDiff == 0) {
      setAppBarExpanded(true);
    } else {
      setAppBarExpanded(false);
    }
    if (this.ixTestFragment.p()) {
      g().a(outState, "ixfragment", ixTestFragment);
    }
  }

  @Override
  public void openYoutube() {
    viewModel.linkLauncher.openInBrowser(viewModel.lookupConfig("youtubetut"));
  }

  @Override
  public void openFacebook() {
    viewModel.linkLauncher.openInBrowser(viewModel.lookupConfig("facebookpage"));
  }

  @Override
  public String getHelpText() {
    return String.format(viewModel.lookupConfig("howtobdix"));
  }

  @Override
  public void showTestDone(int total, int working) {
    scheduleInterstitial();
    TesDone tesDone = TesDone.newInstance(total, working);
    tesDone.show(getFragmentManager(), "TESTDONEDIALOG");
  }

  @Override
  public void testIx(Object item) {
    SingleIx ix = (SingleIx) item;
    try {
      URL url = new URL(ix.getUrl());
      SocketPingTask task = new SocketPingTask(viewModel, ix);
      int port = url.getPort();

      // Use the protocol's default port when the URL has none
      if (port == -1) {
        if (url.getProtocol().equals("https")) {
          port = 443;
        } else {
          port = 80;
        }
      }
      // Host and port are passed as strings in that order. setLoading is reached only after
      // the task has started; a malformed URL starts no test and is reported as not working.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
          new String[]{url.getHost(), String.valueOf(port)});
      viewModel.setLoading(true);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      viewModel.onResult(false, ix);
    }
  }

  @Override
  public void showWarning(String text) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show();
  }

  @Override
  public void setAppBarExpanded(boolean expanded) {
    DebugLog.logDebugMessage();
    viewModel.setAppBarExpanded(expanded);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    if (id == R.id.ixlist) {
      this.viewPager.setCurrentItem(0);

      if (ixTestFragment != null) {
        ixTestFragment.showListPanel();
      }
    } else if (id == R.id.ixtestall) {
      if (ixTestFragment != null) {
        ixTestFragment.showTestPanel();
      }
    } else if (id == R.id.ixtest) {
      showIxDialog();
    } else if (id == R.id.nav_share) {
      Intent shareintent = new Intent(Intent.ACTION_SEND);
      shareintent.setType("text/plain");
      shareintent.putExtra(Intent.EXTRA_TEXT,
          String.format(viewModel.lookupConfig("share")));
      startActivity(Intent.createChooser(shareintent,
          "Share this App via"));
    } else if (id == R.id.privacy) {

      viewModel.linkLauncher.openInBrowser(viewModel.remoteConfig.getString("privacypolicy"));
    } else if (id == R.id.howitwork) {
      onHelpRequested();
    } else if (id == R.id.rateus) {
      showRateUsDialog();
    }

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.a();

    return true;
  }

  @Override
  public void saveIx(Object ix) {
    viewModel.insertInBackground(ix);
  }

  @Override
  public void showMessage(String text) {
    View view = findViewById(android.R.id.content);
    Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
    snackbar.b();
  }

  @Override
  public void setPagingEnabled(boolean enabled) {
    viewModel.pagingEnabled.b(enabled);
  }

  @Override
  public void shareServer(String url) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT,
        String.format(viewModel.lookupConfig("shareix"), url));
    startActivity(Intent.createChooser(shareIntent,
        "Share this server via"));
  }

  @Override
  public void setControlsVisible(boolean visible) {
    viewModel.controlsVisible.b(visible);
    // The value is kept in viewModel.controlsShown so the page listener can re-apply it.
    viewModel.controlsShown = visible;
  }

  /**
   * Increments the stored "testdone" count and then reads it back. Example: a count going from 6
   * to 7 gives 7 % 5 = 2, so the rate prompt shows unless "rate" is set. Counts 2, 7 and 12 prompt
   * in the same way.
   */
  @Override
  public void onDialogDetached() {
    AppPreferences settings = viewModel.settings;
    settings.editor.putInt("testdone", settings.getTestDone() + 1);
    settings.editor.commit();
    int val = settings.getTestDone();
    boolean done = (val % 5) == 2;
    boolean rated = settings.preferences.getBoolean("rate", false);

    if (done && !rated) {
      showRateUsDialog();
    }
  }

  /**
   * Marks the app as rated before opening the store page.
   */
  @Override
  public void onRateNow() {
    viewModel.settings.markRated();
    viewModel.linkLauncher.openPlayStoreLink(viewModel.lookupConfig("appurl"));
  }

  /**
   * Shows the config's "laterate" text and leaves the rated state unchanged, so later counts can
   * prompt again.
   */
  @Override
  public void onRateLater() {
    showMessage(viewModel.remoteConfig.getString("laterate"));
  }

  @Override
  public void onAlreadyRated() {
    viewModel.settings.markRated();
    String alreadyRated = viewModel.remoteConfig.getString("alreadyrated");
    Snackbar.make(findViewById(android.R.id.content), alreadyRated, Snackbar.LENGTH_LONG).b();
  }

  @Override
  public void onHelpRequested() {
    howToDialog = HowTo.newInstance();
    howToDialog.show(getFragmentManager(), "HOWITWROKSDIALOG");
  }

  /**
   * Moves to page 1 and shows the list panel, but only when the fragment exists.
   */
  @Override
  public void onBackToList() {

    if (ixTestFragment != null) {
      viewPager.setCurrentItem(1);
      ixTestFragment.showListPanel();
    }
  }

  /**
   * Built and pushed on the first call only. Later calls just re-show the same dialog. Retry
   * reloads the list and Update opens the store page.
   */
  @Override
  public void showErrorDialog() {

    if (errorDialog == null) {
      errorDialog = new AlertDialog.Builder(this)
          .a(R.drawable.netoff)
          .a(getString(R.string.somethingwentwrong))
          .b(getString(R.string.clienterror))
          .c(
              getString(R.string.retry),
              (d, which) -> onRetryClick(d, which))
          .a(
              getString(R.string.updateapp),
              (d, which) -> onUpdateAppClick(d, which))
          .a()
          .b();

      dialogStack.push(errorDialog);
    }

    if (!errorDialog.isShowing()) {
      errorDialog.show();
    }
  }

  /**
   * Nothing happens when the dialog was never built or is already hidden.
   */
  @Override
  public void hideErrorDialog() {

    if ((errorDialog != null) && errorDialog.isShowing()) {
      errorDialog.dismiss();
    }
  }

  @Override
  public void onVote() {
    loadInterstitial();
    // Show an ad on the third test and on every "adlimit"-th test
    if (viewModel.testCount == 3
        || (viewModel.testCount != 0
        && (viewModel.testCount
        % Integer.parseInt(viewModel.remoteConfig.getString("adlimit")) == 0))) {

      OneShotEvent<Boolean> event =
          new OneShotEvent(Boolean.TRUE);
      viewModel.showAdEvent.a(event);
    }

    // Counted after the check, so the very first vote is checked against 0.
    viewModel.testCount++;
  }

  @Override
  public String getCheckHelpText() {
    return String.format(viewModel.lookupConfig("testhelp"));
  }

  @Override
  public void openWebsite() {
    viewModel.linkLauncher.openInBrowser(viewModel.lookupConfig("trickbdtut"));
  }
}
