/*
 * Checks how remote config values fetched at launch reach the screen. The stub server serves the
 * config keys, and methods named serverDown run with no server at all. Each test writes its proxy
 * preference flags with commit before launch, so they are already stored when the activity starts.
 * The tests then wait on a preference flag, a dialog or the banner's child count rather than
 * relying only on fixed delays.
 */
package com.obreza.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obreza.tester.App.Keys;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends AppTestSupport {
    @Rule
    public TestName name = new TestName();

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void preferences() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("proxy", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean serverUp() {
        // The TestName rule is already in effect when startServer calls this method, so the
        // method's name chooses the mode.
        return !name.getMethodName().startsWith("serverDown");
    }

    @Test
    public void fetchedConfigIsAppliedAndShown() {
        // Config values are set on the stub before launch, so the first fetch returns them.
        server.setConfig("updateapp", "true");
        server.setConfig("howtobdix", "Served how-to");
        server.setConfig("appid", "served-app");
        // appid is static state that outlives the test, so it is saved here and restored in the
        // finally block.
        String appId = Keys.getappid();
        try {
            launch();
            waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.updateapptitle)));
            // The served appid has to replace the value in Keys once the fetched config is
            // applied.
            assertEquals("served-app", Keys.getappid());

            shadowOf(activity()).clickMenuItem(R.id.howto);
            // The how-to dialog must show the served text rather than the string resource, which
            // shows that fetched values feed it.
            waitFor("served how-to", () -> howToTexts().contains("Served how-to"));

            // The positive button opens the store page for the app's package; the negative button
            // finishes the activity.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("market://details?id=com.obreza.tester",
                    shadowOf(app).getNextStartedActivity().getDataString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertTrue(activity().isFinishing());
        } finally {
            Keys.setappid(appId);
        }
    }

    @Test
    public void serverDownFetchFailsAndDefaultsStay() {
        prefs.edit().putBoolean("forceupdateui", true).commit();
        launch();
        // The app clears forceupdateui once it has handled the fetch, including a failed one, and
        // that change is the sign this test waits on.
        waitFor("fetch error handled", () -> !prefs.getBoolean("forceupdateui", true));
        // A short extra idle lets any late dialog or banner change appear before the absence
        // checks run.
        idleFor(300);
        // Because the fetch failed, howtobdix keeps its default, which equals the bundled string
        // resource.
        assertEquals(app.getString(R.string.howtobdix), FirebaseRemoteConfig.a().getString("howtobdix"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // One banner child and GONE visibility: unlike the successful case, nothing was added to
        // the banner.
        assertEquals(1, banner().getChildCount());
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void forceUpdatePostsPurchasedOnce() {
        prefs.edit().putBoolean("forceupdateui", true).commit();
        launch();
        // A second banner child is the sign that the ads were reloaded after the successful fetch.
        waitFor("ads reloaded after the fetch", () -> banner().getChildCount() == 2);
        assertFalse(prefs.getBoolean("forceupdateui", true));

        server.setConfig("howtobdix", "Second fetch");
        // recreate triggers a second fetch with a changed value, while forceupdateui is already
        // false.
        controller.recreate();
        waitFor("second fetch", () -> "Second fetch".equals(FirebaseRemoteConfig.a().getString("howtobdix")));
        idleFor(300);
        // Still two children after the second fetch means the reload happened only once for the
        // forceupdateui flag.
        assertEquals(2, banner().getChildCount());
        assertEquals(View.GONE, banner().getVisibility());
    }

    private ViewGroup banner() {
        return activity().findViewById(R.id.banner);
    }

    private List<String> howToTexts() {
        DialogFragment howTo = (DialogFragment) activity().getFragmentManager().findFragmentByTag("HOWITWROKSDIALOG");
        // Returns an empty list until the fragment exists and its dialog has been built, so
        // waitFor can poll this before the menu click takes effect.
        if (howTo == null || howTo.getDialog() == null) {
            return Collections.emptyList();
        }
        return texts(howTo.getDialog().getWindow().getDecorView());
    }
}
