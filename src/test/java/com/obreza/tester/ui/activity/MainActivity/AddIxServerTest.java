/*
 * Drives MainActivity's add-server dialog against the stub server. The tests cover URL validation,
 * a plain reachability test, contributing a new server, saving one to the user's list, and the
 * help panel. The dialog field is set by awaitDialog once addIxDialog is showing, so every test
 * opens the dialog before it touches any field. Each tap idles for 400 ms because the checks post
 * their results asynchronously, and result messages are read from the top of the activity's
 * dialogStack. In these tests 47811 and 47812 answer, while 47814 is reported as not working.
 */
package com.obreza.tester.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obreza.tester.AppTestSupport;
import com.obreza.tester.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddIxServerTest extends AppTestSupport {
    private Dialog dialog;

    private void openWithFab() {
        launch();
        activity().fab.performClick();
        awaitDialog();
    }

    private void awaitDialog() {
        // The DialogFragment's dialog is created after the fragment and shown later still, so all
        // three conditions guard against reading it too early.
        waitFor("add dialog", () -> activity().addIxDialog != null && activity().addIxDialog.getDialog() != null
                && activity().addIxDialog.getDialog().isShowing());
        dialog = activity().addIxDialog.getDialog();
    }

    private EditText field(int id, String text) {
        EditText field = dialog.findViewById(id);
        // Clears any error left by an earlier tap, so the next assertion sees only the new check.
        field.setError(null);
        field.setText(text);
        return field;
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
        // The 400 ms idle lets the validation, and any request the click starts, post their
        // results.
        idleFor(400);
    }

    private void tickContribute() {
        tap(R.id.contribute);
        // Waits until the types spinner is shown, which is when the contribution fields can be
        // used.
        waitFor("contribution panel", () -> dialog.findViewById(R.id.types).isShown());
        idleFor(200);
    }

    private List<String> awaitMessage(String title) {
        // Waits until a showing dialog on top of dialogStack contains the title, then returns all
        // of its texts in tree order.
        waitFor(title, () -> !activity().dialogStack.isEmpty() && activity().dialogStack.peek().isShowing()
                && texts(activity().dialogStack.peek().getWindow().getDecorView()).contains(title));
        return texts(activity().dialogStack.peek().getWindow().getDecorView());
    }

    private void awaitSnackbar(String text) {
        waitFor(text, () -> texts(activity().findViewById(android.R.id.content)).contains(text));
    }

    private String fetchServers() throws Exception {
        // Reads the stub's full server list directly over HTTP, with an Authorization header, to
        // see what a contribution stored.
        HttpURLConnection connection =
                (HttpURLConnection) new URL("http://127.0.0.1:47800/api/ixallbd/-1").openConnection();
        connection.setRequestProperty("Authorization", "Bearer test");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static TextView find(View view, CharSequence text) {
        // A depth-first search that returns the first TextView whose text equals the given one, or
        // null.
        if (view instanceof TextView && text.equals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void urlChecksMarkTheFieldsAndAskForAType() {
        launch();
        // With defaultTypes emptied, no type can be picked, so the last step stops at the type
        // check.
        activity().defaultTypes.clear();
        CharSequence title = activity().navigationView.getMenu().findItem(R.id.ixtest).getTitle();
        ((View) find(activity().navigationView, title).getParent()).performClick();
        awaitDialog();

        // An empty URL is rejected before anything else.
        tap(R.id.add);
        assertEquals("Enter a valid URL", String.valueOf(((EditText) dialog.findViewById(R.id.url)).getError()));

        tickContribute();
        // Ticking contribute relabels the add button.
        assertEquals("Test and contribute", ((TextView) dialog.findViewById(R.id.add)).getText().toString());
        EditText url = field(R.id.url, "not a url");
        tap(R.id.add);
        assertEquals("Enter a valid URL", String.valueOf(url.getError()));

        // An address without a scheme passes the URL check, but with contribute ticked an empty
        // download URL is rejected.
        field(R.id.url, "127.0.0.1:47811");
        EditText downurl = field(R.id.downurl, "");
        tap(R.id.add);
        assertEquals("Enter a valid URL", String.valueOf(downurl.getError()));

        field(R.id.downurl, "127.0.0.1:47812/downloads");
        tap(R.id.add);
        assertEquals("Please Select server type", ShadowToast.getTextOfLatestToast());
        // When validation fails, no result dialog is pushed.
        assertTrue(activity().dialogStack.isEmpty());
    }

    @Test
    public void testOnlySaysWhetherTheServerAnswers() throws Exception {
        openWithFab();
        field(R.id.url, "127.0.0.1:47811");
        tap(R.id.add);
        // With contribute unticked, the result holds only a title, a description and Close, with
        // no Contribute button.
        assertEquals(List.of("Server is working", activity().getString(R.string.serverisworkingdes), "Close"),
                awaitMessage("Server is working"));
        activity().dialogStack.peek().dismiss();

        field(R.id.url, "127.0.0.1:47814");
        tap(R.id.add);
        assertEquals(List.of("Server is not working", activity().getString(R.string.servernotworkingdes), "Close"),
                awaitMessage("Server is not working"));
        activity().dialogStack.peek().dismiss();

        // A bare socket on port 47818 accepts the connection and never answers; this still counts
        // as working, and closedByApp then checks that the app closes the connection.
        try (ServerSocket listener = new ServerSocket(47818, 50, InetAddress.getByName("127.0.0.1"))) {
            field(R.id.url, "127.0.0.1:47818");
            tap(R.id.add);
            awaitMessage("Server is working");
            assertTrue(closedByApp(listener));
        }
    }

    @Test
    public void contributeSendsTheServerOnceThenCountsItAsDuplicate() throws Exception {
        openWithFab();
        tickContribute();
        field(R.id.url, "127.0.0.1:47811/new");
        field(R.id.downurl, "127.0.0.1:47812/new");
        tap(R.id.add);
        // With contribute ticked, the success message offers a Contribute button.
        assertTrue(awaitMessage("Server is working").contains("Contribute"));

        // While the contribution is pending, the URL field and the add button must be disabled and
        // the loading view shown; these checks run while the test holds the stub server's monitor.
        synchronized (server) {
            activity().dialogStack.peek().getButton(Dialog.BUTTON_POSITIVE).performClick();
            idleFor(200);
            assertFalse(dialog.findViewById(R.id.url).isEnabled());
            assertFalse(dialog.findViewById(R.id.add).isEnabled());
            assertTrue(dialog.findViewById(R.id.loading).isShown());
        }
        assertTrue(awaitMessage("Thank you!").contains(activity().getString(R.string.thanksdes)));
        assertTrue(dialog.findViewById(R.id.url).isEnabled());
        assertFalse(dialog.findViewById(R.id.loading).isShown());
        assertTrue(fetchServers().contains("\"url\":\"http://127.0.0.1:47811/new\",\"download_url\":\"http://127.0.0.1:47812/new\",\"type_id\":1"));
        activity().dialogStack.peek().dismiss();

        // Sending the same URLs again must produce the duplicate thanks text.
        tap(R.id.add);
        awaitMessage("Server is working");
        activity().dialogStack.peek().getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(awaitMessage("Thank you!").contains(activity().getString(R.string.thanksdesduplicate)));
    }

    @Test
    public void heartSavesTheServerOnce() {
        openWithFab();
        tickContribute();
        field(R.id.url, "127.0.0.1:47811");
        field(R.id.downurl, "127.0.0.1:47812");
        tap(R.id.love);
        awaitSnackbar("Server saved to your list.");
        // A second tap with the same URL must report the server as already in the list instead of
        // saving it again.
        tap(R.id.love);
        awaitSnackbar("This server is already in your list.");
    }

    @Test
    public void helpShowsTheContributionTextAndCloseDismisses() {
        openWithFab();
        // contributehelp shows the contribution text inside the same dialog.
        tap(R.id.contributehelp);
        waitFor("help text", () -> texts(dialog.getWindow().getDecorView())
                .contains(activity().getString(R.string.countributiontext)));
        tap(R.id.close);
        // close dismisses the dialog itself, not only the help text.
        assertFalse(dialog.isShowing());
    }
}
