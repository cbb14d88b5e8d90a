/*
 * Exercises MainActivity's drawer, options menu and dialog fragments, and the server list's row
 * and refresh controls. It runs against the stub server, a server that fails every request, or no
 * server at all, for methods starting with withoutServer. Dialogs are found by their fragment
 * tags, menu entries by their displayed titles, and list rows are the RecyclerView children of
 * ixTestFragment, which launchWithRows waits for. Values in the proxy preferences such as rate,
 * testdone, nightmode and typeidix are seeded or read back to check stored state. touch builds a
 * synthetic gesture that serves both for pull-to-refresh and for flipping the night-mode switch.
 */
package com.obreza.tester.ui.activity.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obreza.tester.AppTestSupport;
import com.obreza.tester.R;
import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.IxListPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;

import stubserver.ApiServer;

/** The drawer, menus and dialogs of MainActivity, and the list's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest extends AppTestSupport {
    /**
     * The server URL that the first row shows.
     */
    private static final String URL1 = "http://127.0.0.1:47811";
    @Rule
    public TestName name = new TestName();
    /**
     * A server on the stub's port that answers 500 to everything; when started, it is stopped
     * after each test.
     */
    private HttpServer failing;

    @Override
    protected boolean serverUp() {
        // Only the withoutServer tests start with no stub; they may start the failing server or a
        // stub themselves.
        return !name.getMethodName().startsWith("withoutServer");
    }

    @After
    public void stopFailingServer() {
        if (failing != null) {
            failing.stop(0);
        }
    }

    private void startFailingServer() throws Exception {
        // Binds the same port 47800 as the stub, so it is used only while no stub is running; the
        // backlog is 10.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 47800), 10);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    private static SharedPreferences prefs() {
        // The same proxy preferences file that the other tests use.
        return RuntimeEnvironment.getApplication().getSharedPreferences("proxy", 0);
    }

    private static Intent nextStarted() {
        // Takes the next recorded startActivity intent off the queue, so each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String str(int id) {
        return activity().getString(id);
    }

    private DrawerLayout drawer() {
        return activity().findViewById(R.id.drawer_layout);
    }

    private void openDrawer() {
        ViewGroup toolbar = activity().findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar rather than looking one up by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawer().b());
    }

    private void tapDrawer(int title) {
        openDrawer();
        ArrayList<View> found = new ArrayList<>();
        // Finds the menu entry by its displayed title; the click goes to the text's parent, which
        // is the entry's row.
        activity().navigationView.findViewsWithText(found, str(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idleFor(100);
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity().getFragmentManager().findFragmentByTag(tag);
    }

    private void tapInDialog(String tag, int id) {
        // Fails with an exception when the tagged fragment is absent or its dialog has not been
        // built.
        dialog(tag).getDialog().findViewById(id).performClick();
        idleFor(100);
    }

    private boolean snackbarShows(int text) {
        // Searches for the text anywhere under the content view, where the snackbar is placed.
        return texts(activity().findViewById(android.R.id.content)).contains(str(text));
    }

    private IxTestFragment fragment() {
        return activity().ixTestFragment;
    }

    private View row(int index) {
        // getChildAt counts laid-out children, so index 0 is the first visible row.
        return fragment().recyclerView.getChildAt(index);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private void launchWithRows(int rows) {
        launch();
        // Counting RecyclerView children equals counting items only while every row fits on the
        // screen.
        waitFor(rows + " rows", () -> fragment().recyclerView.getChildCount() == rows);
    }

    private static void touch(View view, int x, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Moves run every 40 px below toY, and each event time is offset by its y; for example 10
        // to 400 gives moves at 50, 90 up to 370, then an up at 400.
        for (int y = fromY + 40; y < toY; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // When fromY equals toY, no move is sent, so the gesture is a plain down and up.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private void pullDown() {
        // A 390 px drag down from near the top of the refresh layout.
        touch(fragment().swipeRefreshLayout, 50, 10, 400);
    }

    @Test
    public void drawerSwitchesPanelsAndOpensAddServer() {
        launch();
        tapDrawer(R.string.menu_testall);
        assertFalse(drawer().b());
        // menu_testall shows the test panel and hides the list in the same fragment.
        assertEquals(View.VISIBLE, fragment().testlayout.getVisibility());
        assertEquals(View.GONE, fragment().listlayout.getVisibility());
        tapDrawer(R.string.menu_ixlist);
        assertEquals(View.VISIBLE, fragment().listlayout.getVisibility());
        tapDrawer(R.string.menu_addserver);
        // menu_addserver opens the dialog that has the IXSERVERDIALOG tag.
        assertTrue(dialog("IXSERVERDIALOG").getDialog().isShowing());
    }

    @Test
    public void shareAndPrivacyLeaveTheApp() {
        launch();
        tapDrawer(R.string.menu_share);
        // The started intent is a chooser, and the ACTION_SEND intent it wraps is read from
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(str(R.string.share), share.getStringExtra(Intent.EXTRA_TEXT));
        tapDrawer(R.string.menu_privacy);
        assertEquals(str(R.string.privacypolicy), nextStarted().getDataString());
    }

    @Test
    public void howItWorksFromDrawerAndOptionsMenu() {
        launch();
        tapDrawer(R.string.menu_howitworks);
        assertTrue(texts(dialog("HOWITWROKSDIALOG").getDialog().getWindow().getDecorView()).contains(str(R.string.howtobdix)));
        // Back must not dismiss the how-it-works dialog; only its close button removes the
        // fragment.
        dialog("HOWITWROKSDIALOG").getDialog().onBackPressed();
        assertTrue(dialog("HOWITWROKSDIALOG").getDialog().isShowing());
        tapInDialog("HOWITWROKSDIALOG", R.id.close);
        assertNull(dialog("HOWITWROKSDIALOG"));
        // The options menu's howto item opens the same dialog again.
        shadowOf(activity()).clickMenuItem(R.id.howto);
        idleFor(100);
        assertTrue(dialog("HOWITWROKSDIALOG").getDialog().isShowing());
    }

    @Test
    public void rateUsLaterNowAndAlreadyRated() {
        launch();
        tapDrawer(R.string.menu_rateus);
        // later shows a snackbar and leaves rate unset; now opens the store page and sets rate.
        tapInDialog("RATEUSDIALOG", R.id.later);
        assertTrue(snackbarShows(R.string.laterate));
        assertFalse(prefs().getBoolean("rate", false));
        tapDrawer(R.string.menu_rateus);
        tapInDialog("RATEUSDIALOG", R.id.now);
        assertEquals("market://details?id=com.obreza.tester", nextStarted().getDataString());
        assertTrue(prefs().getBoolean("rate", false));
        // rate is removed so that the alreadyrated branch can be seen setting it again.
        prefs().edit().remove("rate").commit();
        tapDrawer(R.string.menu_rateus);
        tapInDialog("RATEUSDIALOG", R.id.alreadyrated);
        assertTrue(snackbarShows(R.string.ratedalready));
        assertTrue(prefs().getBoolean("rate", false));
    }

    @Test
    public void nightModeSwitchRecreatesInDayModeWithTheSavedFragment() {
        launch();
        IxListPresenter presenter = fragment().presenter;
        openDrawer();
        // Expected checked at the start; touching it switches the app to day mode, stores
        // nightmode as false and recreates the activity.
        assertTrue(activity().nightModeSwitch.isChecked());
        // A tap at (5,5) through touch, so the switch receives a real down and up instead of a
        // setChecked call.
        touch(activity().nightModeSwitch, 5, 5, 5);
        waitFor("day mode", () -> (activity().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO);
        assertFalse(prefs().getBoolean("nightmode", true));
        assertFalse(activity().nightModeSwitch.isChecked());
        // The same presenter instance after recreation shows that the fragment was kept rather
        // than built anew.
        assertSame(presenter, fragment().presenter);
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
    }

    @Test
    public void testDoneButtons() {
        launch();
        // showTestDone is called directly, without running a test.
        activity().showTestDone(6, 4);
        idleFor(100);
        // showhelp replaces the test-done dialog with the how-it-works dialog.
        tapInDialog("TESTDONEDIALOG", R.id.showhelp);
        assertTrue(dialog("HOWITWROKSDIALOG").getDialog().isShowing());
        assertNull(dialog("TESTDONEDIALOG"));
        // showtest switches to the test panel first, so that backtolist has a panel to leave.
        activity().findViewById(R.id.showtest).performClick();
        activity().showTestDone(6, 4);
        idleFor(100);
        tapInDialog("TESTDONEDIALOG", R.id.backtolist);
        assertEquals(View.VISIBLE, fragment().listlayout.getVisibility());
    }

    @Test
    public void closingTestDoneOffersRatingAtCountTwoAndSevenUntilRated() {
        launch();
        // Stored counts 1, 2, 6 and 11 become 2, 3, 7 and 12 on close, and only the new counts 2
        // and 7 bring up the rate dialog.
        int[] counts = {1, 2, 6, 11};
        boolean[] offered = {true, false, true, false};
        for (int i = 0; i < counts.length; i++) {
            prefs().edit().putInt("testdone", counts[i]).commit();
            activity().showTestDone(6, 4);
            idleFor(100);
            tapInDialog("TESTDONEDIALOG", R.id.close);
            assertEquals(counts[i] + 1, prefs().getInt("testdone", 0));
            assertEquals(offered[i], dialog("RATEUSDIALOG") != null);
            if (offered[i]) {
                // The first offer is answered with later and the second with alreadyrated.
                tapInDialog("RATEUSDIALOG", i == 0 ? R.id.later : R.id.alreadyrated);
            }
        }
    }

    @Test
    public void backClosesTheDrawerThenBringsTheListBackThenLeaves() {
        launch();
        openDrawer();
        // The first back only closes the open drawer.
        activity().onBackPressed();
        assertFalse(drawer().b());
        assertFalse(activity().isFinishing());
        activity().findViewById(R.id.showtest).performClick();
        // The second back, while the test panel is shown, returns to the list; only the third one
        // finishes the activity.
        activity().onBackPressed();
        assertEquals(View.VISIBLE, fragment().listlayout.getVisibility());
        assertFalse(activity().isFinishing());
        activity().onBackPressed();
        assertTrue(activity().isFinishing());
    }

    @Test
    public void choosingATypeStoresItAndReloadsTheList() {
        launchWithRows(6);
        // No type name is stored until a type is picked.
        assertFalse(prefs().contains("typenameix"));
        ((Spinner) activity().findViewById(R.id.types)).setSelection(2);
        // Picking the type stores both typeidix and typenameix and reloads the list down to the
        // two Movie servers.
        waitFor("movie rows", () -> fragment().recyclerView.getChildCount() == 2);
        assertEquals(2, prefs().getInt("typeidix", 0));
        assertEquals("Movie", prefs().getString("typenameix", ""));
        assertEquals("Movie", text(1, R.id.type));
    }

    @Test
    public void rowCopiesSharesAndOpensItsLinks() {
        launchWithRows(6);
        row(0).findViewById(R.id.copy).performClick();
        idleFor(50);
        ClipboardManager clipboard = (ClipboardManager) activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // copy puts the server URL on the clipboard and shows the copyix toast.
        assertEquals(URL1, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(str(R.string.copyix), ShadowToast.getTextOfLatestToast());
        row(0).findViewById(R.id.share).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The shared text is the shareix string formatted with the row's URL.
        assertEquals(activity().getString(R.string.shareix, URL1), share.getStringExtra(Intent.EXTRA_TEXT));
        row(0).findViewById(R.id.server).performClick();
        assertEquals(URL1, nextStarted().getDataString());
        row(0).findViewById(R.id.download).performClick();
        // download opens the row's download URL; a row without one hides the button, as the second
        // row does.
        assertEquals("http://127.0.0.1:47812/downloads", nextStarted().getDataString());
        assertEquals(View.GONE, row(1).findViewById(R.id.download).getVisibility());
    }

    @Test
    public void workingBoxShowsOnlyServersThatAnswered() {
        // Setting upix1 and upix3 marks servers 1 and 3 as having answered, so the working filter
        // leaves two rows, the second of them 47813.
        prefs().edit().putBoolean("upix1", true).putBoolean("upix3", true).commit();
        launchWithRows(6);
        activity().findViewById(R.id.checkworking).performClick();
        waitFor("working rows", () -> fragment().recyclerView.getChildCount() == 2);
        assertEquals("http://127.0.0.1:47813", text(1, R.id.server));
        activity().findViewById(R.id.checkworking).performClick();
        waitFor("all rows", () -> fragment().recyclerView.getChildCount() == 6);
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        launchWithRows(6);
        // Votes up server 1 directly on the stub, so the first row's count is expected to become
        // 13 after the pull.
        HttpURLConnection vote = (HttpURLConnection) new URL("http://127.0.0.1:47800/api/voteix/up1/1").openConnection();
        vote.setRequestMethod("POST");
        vote.setRequestProperty("Authorization", "test");
        assertEquals(200, vote.getResponseCode());
        pullDown();
        waitFor("new vote count", () -> "13".equals(text(0, R.id.vote)));
        // The refreshing indicator must be cleared once the reload is done.
        assertFalse(fragment().swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullWhileTestingSaysStopToReload() {
        launchWithRows(6);
        activity().findViewById(R.id.showtest).performClick();
        // Clicking progress on the test panel starts a test; after switching back to the list, a
        // pull must not reload.
        fragment().testlayout.findViewById(R.id.progress).performClick();
        activity().findViewById(R.id.showlist).performClick();
        pullDown();
        // Instead, the pull brings the test panel back and stops the indicator at once, and the
        // toast appears after an idle.
        assertEquals(View.VISIBLE, fragment().testlayout.getVisibility());
        assertFalse(fragment().swipeRefreshLayout.isRefreshing());
        idleFor(50);
        assertEquals(str(R.string.stoptoreload), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutServerTheErrorPanelRetries() throws Exception {
        launch();
        waitFor("error panel", () -> activity().findViewById(R.id.neterror).isShown());
        // The stub starts only once the error panel is up; assigning it to server lets stopServer
        // stop it after the test.
        server = new ApiServer();
        server.start(47800);
        activity().findViewById(R.id.retry).performClick();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        assertFalse(activity().findViewById(R.id.neterror).isShown());
    }

    @Test
    public void withoutServerServerErrorsShowTheDialogWithRetryAndUpdate() throws Exception {
        // The failing server takes port 47800 before launch, so the first load gets 500 answers.
        startFailingServer();
        launch();
        waitFor("error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The 500 answers show the somethingwentwrong alert instead of the error panel.
        assertEquals(str(R.string.somethingwentwrong), shadowOf(dialog).getTitle());
        // The failing server is swapped for the stub before the neutral retry button is pressed,
        // and the retry must load six rows and dismiss the alert.
        failing.stop(0);
        server = new ApiServer();
        server.start(47800);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        assertFalse(dialog.isShowing());
        // After swapping back to the failing server, a pull shows the same dialog instance again.
        server.stop();
        startFailingServer();
        pullDown();
        waitFor("error dialog again", dialog::isShowing);
        // The positive button opens the store page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(50);
        assertEquals("market://details?id=com.obreza.tester", nextStarted().getDataString());
    }
}
