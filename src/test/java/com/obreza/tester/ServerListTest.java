/*
 * Checks the server list and the type spinner as loaded from the stub server, and the fallback
 * when the server is down, for methods starting with serverDown. Rows are read as the flat list of
 * visible texts under listView, so each server shows up as a run of texts beginning with its URL,
 * for example 47811 followed by Bangladesh, Server and 12. Type names are read straight from the
 * spinner's adapter items.
 */
package com.obreza.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest extends AppTestSupport {
    @Rule
    public TestName name = new TestName();

    @Override
    protected boolean serverUp() {
        return !name.getMethodName().startsWith("serverDown");
    }

    @Test
    public void typesAndServersComeFromTheServer() {
        launch();
        // Waits for the row with port 47817, so the list has loaded before its texts are read.
        waitFor("server rows", () -> rows().contains("http://127.0.0.1:47817"));
        List<String> rows = rows();
        // The row is located by its URL rather than by a fixed index, so other texts in the list
        // don't shift the check.
        int first = rows.indexOf("http://127.0.0.1:47811");
        assertEquals(Arrays.asList("http://127.0.0.1:47811", "Bangladesh", "Server", "12"),
                rows.subList(first, first + 4));
        assertEquals(6, rows.stream().filter(text -> text.startsWith("http://")).count());
        // All types comes first, followed by the four types the server returns.
        assertEquals(Arrays.asList("All types", "Server", "Movie", "TV", "Software"), typeNames());
    }

    @Test
    public void storedTypeAsksForItsServersOnly() {
        // Storing typeidix 3 before launch makes the first request ask for type 3 only, whose
        // servers are 47813 and 47817.
        RuntimeEnvironment.getApplication().getSharedPreferences("proxy", Context.MODE_PRIVATE)
                .edit().putInt("typeidix", 3).commit();
        launch();
        waitFor("TV rows", () -> rows().contains("http://127.0.0.1:47817"));
        assertEquals(Arrays.asList("http://127.0.0.1:47813", "http://127.0.0.1:47817"),
                Arrays.asList(rows().stream().filter(text -> text.startsWith("http://")).toArray()));
    }

    @Test
    public void serverDownShowsNetworkErrorAndBundledTypes() {
        launch();
        waitFor("network error", () -> activity().findViewById(R.id.neterror).isShown());
        assertTrue(texts(activity().findViewById(R.id.neterror)).contains("No internet connection"));
        assertFalse(rows().stream().anyMatch(text -> text.startsWith("http://")));
        // The spinner then falls back to the bundled types: All types plus three entries.
        waitFor("bundled types", () -> typeNames().size() == 4);
        assertEquals(Arrays.asList("All types", "Server", "Movie", "TV"), typeNames());
    }

    private List<String> rows() {
        return texts(activity().findViewById(R.id.listView));
    }

    private List<String> typeNames() {
        Spinner spinner = activity().findViewById(R.id.types);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // The adapter items are plain strings, which is why the cast holds.
            names.add((String) spinner.getItemAtPosition(i));
        }
        return names;
    }
}
