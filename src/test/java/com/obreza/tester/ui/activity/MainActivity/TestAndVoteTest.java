/*
 * Exercises testing and voting on the server list against the stub ApiServer on port 47800. Most
 * tests launch, wait for six recycler rows, then either run the whole list from the test layout's
 * progress circle or act on single rows; row(i) is only valid once all six rows are laid out.
 * Results are read both from the row views and from the server through api() and serverVotes().
 * The expected vote lists are the starting counts 12, 7, 3, 0, 5, -2 shifted by the votes each
 * test casts. silence() and the silent socket make connections to port 47814 hang, and release()
 * closes both after every test.
 */
package com.obreza.tester.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obreza.tester.AppTestSupport;
import com.obreza.tester.R;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;
import com.obreza.tester.ui.widgets.Circle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TestAndVoteTest extends AppTestSupport {
    /**
     * Client sockets opened by silence(); they stay queued in the listener's backlog until
     * release() closes them.
     */
    private final List<Socket> held = new ArrayList<>();
    /**
     * Listener on port 47814 that never accepts; null unless a test created one.
     */
    private ServerSocket silent;

    @After
    public void release() throws IOException {
        for (Socket socket : held) {
            socket.close();
        }
        if (silent != null) {
            silent.close();
        }
    }

    @Test
    public void testAllEndsInDoneDialogWithRowStatesAndNotification() {
        startTestAll();
        waitFor("100%", () -> progressText().equals("100%"));
        // The done dialog and notification come through delayed posts after 100%, so the clock is
        // moved on 200 ms first.
        advance(200);

        // The first three rows answer and the last three do not, so 3 of 6 work; rows 0 to 2 show
        // success and rows 3 to 5 show error.
        assertEquals("Working servers: 3", fragment().working.getText().toString());
        DialogFragment done = (DialogFragment) activity().getFragmentManager().findFragmentByTag("TESTDONEDIALOG");
        assertEquals("6", text(done.getDialog().findViewById(R.id.totalcount)));
        assertEquals("3", text(done.getDialog().findViewById(R.id.workingcount)));
        assertEquals("3", text(done.getDialog().findViewById(R.id.notworkingcount)));
        for (int i = 0; i < 6; i++) {
            assertEquals(i < 3, row(i).findViewById(R.id.success).getVisibility() == View.VISIBLE);
            assertEquals(i >= 3, row(i).findViewById(R.id.error).getVisibility() == View.VISIBLE);
        }
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("50", notification.getChannelId());
        assertEquals("3 of 6 servers are working", notification.extras.getString(Notification.EXTRA_TEXT));
        // Each working row gains one vote and each failing row loses one, so 12, 7, 3, 0, 5, -2
        // becomes 13, 8, 4, -1, 4, -3.
        waitFor("votes synced", () -> serverVotes().equals(Arrays.asList(13, 8, 4, -1, 4, -3)));
    }

    @Test
    public void votesQueuedWhileTheServerIsDownGoOutWithTheNextRun() throws IOException {
        launch();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        // With the stub stopped every ping fails, so the run reports 0 working servers and its
        // votes cannot be sent yet.
        server.stop();
        fragment().showtest.performClick();
        progressCircle().performClick();
        waitFor("100%", () -> progressText().equals("100%"));
        assertEquals("Working servers: 0", fragment().working.getText().toString());

        // Restarting the stub on the same port lets the second run send the votes from both runs.
        server = new ApiServer();
        server.start(47800);
        progressCircle().performClick();
        waitFor("second run", () -> fragment().working.getText().toString().equals("Working servers: 3"));
        // First run -1 each; second run: answering servers are only re-marked, down-voted ones -2.
        waitFor("votes synced", () -> serverVotes().equals(Arrays.asList(11, 6, 2, -3, 2, -5)));
    }

    @Test
    public void holdingACircleTestsThatServerAndMarksItsRow() {
        launch();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        View circle = row(2).findViewById(R.id.progress);
        Circle curve = row(2).findViewById(R.id.curve);
        // Pressing the circle starts it turning; the loop runs main-looper tasks one at a time, at
        // most 20, until the curve's angle leaves 0, so the release lands mid-turn.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Released while the circle turns.
        for (int frame = 0; frame < 20 && curve.getAngle() == 0; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 0, 0));
        // A release mid-turn leaves the row showing the check mark.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.check).getVisibility());
        // A hold that is never released lets the row's test finish: row 2 answers and shows
        // success, row 3 does not and shows error.
        hold(row(2));
        waitFor("answering row marked", () -> row(2).findViewById(R.id.success).getVisibility() == View.VISIBLE);
        hold(row(3));
        waitFor("closed row marked", () -> row(3).findViewById(R.id.error).getVisibility() == View.VISIBLE);
        waitFor("row counts", () -> votes(2).equals("4") && votes(3).equals("-1"));
        // Only rows 2 and 3 change on the server: 3 becomes 4 and 0 becomes -1.
        assertEquals(Arrays.asList(12, 7, 4, -1, 5, -2), serverVotes());
    }

    @Test
    public void likesAndDislikesVoteOnTheServerWithUp2AndDown2WhenRepeated() {
        launch();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        // The first like adds 1 (12 to 13) and a repeated like adds 2 (13 to 15); the dislikes
        // take row 3 from 0 to -1, then to -3.
        tap(0, R.id.like, "13");
        tap(0, R.id.like, "15");
        tap(3, R.id.dislike, "-1");
        tap(3, R.id.dislike, "-3");
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.success).getVisibility());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.error).getVisibility());
        assertEquals(Arrays.asList(15, 7, 3, -3, 5, -2), serverVotes());
    }

    @Test
    public void aLikeTheServerCountsNoHigherClearsTheRowsVote() {
        launch();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        // Votes down2 directly on the server before the row is liked, so the first like shows 11
        // and sets the check, and the next like shows 12.
        api("voteix/down2/1");
        tap(0, R.id.like, "11");
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.check).getVisibility());
        tap(0, R.id.like, "12");
    }

    @Test
    public void testAllClosesItsConnections() throws IOException {
        // A listener with room for 50 queued connections that never accepts: the run's connection
        // to port 47814 stays open until the app itself ends it.
        silent = new ServerSocket(47814, 50, InetAddress.getByName("127.0.0.1"));
        startTestAll();
        waitFor("100%", () -> progressText().equals("100%"));
        assertTrue(closedByApp(silent));
    }

    @Test
    public void stopCancelsTheRunningPingsAndSendsTheVotes() throws IOException {
        // With port 47814 silenced, one ping hangs until it times out, so the run stalls at 83% (5
        // of 6 done) and the stop click catches it mid-run.
        silence(47814);
        startTestAll();
        waitFor("83%", () -> progressText().equals("83%"));
        fragment().stop.performClick();

        // Stop resets the counter and progress text, hides the stop button, cancels row 3's
        // pending ping and posts no done notification.
        waitFor("reset", () -> fragment().working.getText().toString().equals("Working servers: 0"));
        assertEquals("Tap to start", progressText());
        assertEquals(View.GONE, fragment().stop.getVisibility());
        assertTrue(((SingleIx) fragment().models.get(3)).getPing().isCancelled());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        // The five finished rows still send their votes: rows 0 to 2 gain one, rows 4 and 5 lose
        // one, and the cancelled row 3 stays at 0.
        waitFor("votes synced", () -> serverVotes().equals(Arrays.asList(13, 8, 4, 0, 4, -3)));
    }

    @Test
    public void backDuringARunShowsTheListThenAsksAndClosingStopsTheTest() throws IOException {
        silence(47814);
        startTestAll();
        waitFor("83%", () -> progressText().equals("83%"));
        // The first back only returns from the test layout to the list; the second back brings up
        // the dialog on top of dialogStack.
        activity().onBackPressed();
        assertEquals(View.VISIBLE, fragment().listlayout.getVisibility());
        activity().onBackPressed();

        android.app.AlertDialog ask = activity().dialogStack.peek();
        assertTrue(ask.isShowing());
        assertEquals("Close app", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Choosing Close app finishes the activity and also stops the run, leaving progress at 0
        // and row 3's ping cancelled.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertTrue(activity().isFinishing());
        assertEquals(0, fragment().viewModel.progress);
        assertTrue(((SingleIx) fragment().models.get(3)).getPing().isCancelled());
    }

    private IxTestFragment fragment() {
        return activity().ixTestFragment;
    }

    /**
     * Uses the child index, not the adapter position; this matches rows only because tests first
     * wait for all six children.
     */
    private View row(int index) {
        return fragment().recyclerView.getChildAt(index);
    }

    private View progressCircle() {
        return fragment().testlayout.findViewById(R.id.progress);
    }

    private String progressText() {
        return fragment().txtProgress.getText().toString();
    }

    private String votes(int index) {
        return text(row(index).findViewById(R.id.vote));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Launches, waits for the six rows, switches to the test layout and taps the progress circle,
     * which starts testing every server.
     */
    private void startTestAll() {
        launch();
        waitFor("rows", () -> fragment().recyclerView.getChildCount() == 6);
        fragment().showtest.performClick();
        assertTrue(fragment().testlayout.isShown());
        progressCircle().performClick();
    }

    /**
     * Clicks like or dislike on a row, then polls until the row's count text reaches the expected
     * value, because the count comes back from the server asynchronously.
     */
    private void tap(int index, int button, String votes) {
        row(index).findViewById(button).performClick();
        waitFor("row " + index + " at " + votes, () -> votes(index).equals(votes));
    }

    /**
     * Presses the row's circle without releasing it and runs 150 ms of main-looper time, so the
     * hold can start that row's test.
     */
    private void hold(View row) {
        row.findViewById(R.id.progress).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        advance(150);
    }

    /** Moves the main looper's clock on, for animations and delayed posts. */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Fills the backlog of a listener on the port, so that pings to it wait for their timeout. */
    private void silence(int port) throws IOException {
        // With a backlog of 1 and no accept, connections soon stop completing; a connect that
        // times out after 300 ms is the expected way out of the loop, and ten successful connects
        // end in an AssertionError instead.
        silent = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
        try {
            for (int i = 0; i < 10; i++) {
                // Each socket is recorded before connecting, so even the one whose connect timed
                // out is closed in release().
                Socket socket = new Socket();
                held.add(socket);
                socket.connect(silent.getLocalSocketAddress(), 300);
            }
            throw new AssertionError("backlog never filled");
        } catch (SocketTimeoutException full) {
            // From here on the port takes no new connections.
        }
    }

    private JsonObject api(String path) {
        try {
            // Calls the stub's API with the test Authorization header, using POST for voteix paths
            // and GET for the rest, and parses the reply as a JSON object; an IOException becomes
            // an AssertionError so that waitFor lambdas can call this method.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:47800/api/" + path).openConnection();
            connection.setRequestProperty("Authorization", "test");
            connection.setRequestMethod(path.startsWith("voteix") ? "POST" : "GET");
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private List<Integer> serverVotes() {
        List<Integer> votes = new ArrayList<>();
        // Collects the votes field of every entry in the ixallbd/-1 listing, in the order the
        // listing returns them, which is the order the expected lists are written in.
        for (JsonElement ix : api("ixallbd/-1").getAsJsonArray("ix")) {
            votes.add(ix.getAsJsonObject().get("votes").getAsInt());
        }
        return votes;
    }
}
