// Stand-in for the logging library: planted trees receive every message; a_3 writes to Logcat.
package d.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final List<b_2> trees = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    public static void a(b_2 tree) {
        trees.add(tree);
    }

    public static void a(String message) {
        for (b_2 tree : trees) {
            tree.a(message);
        }
    }

    /** A destination for log messages. */
    public abstract static class b_2 {
        protected abstract void a(String message);
    }

    /** Writes debug messages to Logcat. */
    public static class a_3 extends b_2 {
        @Override
        protected void a(String message) {
            Log.d("tester", message);
        }
    }
}
