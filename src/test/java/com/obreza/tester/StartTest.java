/*
 * Launches MainActivity with no stub server and checks the first screen. The action bar and
 * toolbar are present, All types is selected once the bundled types fill the spinner to four
 * entries, the first pager tab is titled Ix Servers, and the list and the add button are visible.
 */
package com.obreza.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.obreza.tester.ui.activity.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Override
    protected boolean serverUp() {
        return false;
    }

    @Test
    public void appStartsOnTheServerPageWithBundledTypes() {
        launch();
        // Waits for the count to reach four before the selection is read, because the spinner is
        // filled after launch.
        waitFor("bundled types", () -> ((Spinner) activity().findViewById(R.id.types)).getCount() == 4);
        MainActivity activity = activity();

        assertNotNull(activity.getActionBar());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertEquals("All types", ((Spinner) activity.findViewById(R.id.types)).getSelectedItem());
        assertEquals("Ix Servers", activity.pagerAdapter.titles.get(0));
        assertTrue(activity.findViewById(R.id.listlayout).isShown());
        assertTrue(activity.findViewById(R.id.fab).isShown());
    }
}
