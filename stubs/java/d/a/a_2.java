// Stand-in for the logging library: planted trees receive every message; a_3 writes to Logcat.
package d.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final List<a_3> trees = new CopyOnWriteArrayList<>();

    public static void a(a_3 tree) {
        trees.add(tree);
    }

    public static void a(String message) {
        for (a_3 tree : trees) {
            tree.a(message);
        }
    }

    /** The debug tree: writes messages to Logcat. */
    public static class a_3 {
        void a(String message) {
            Log.d("tester", message);
        }
    }
}
