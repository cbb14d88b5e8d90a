// Stand-in for the HTTP library's call: one request, run in the background.
package okhttp3;

public interface e {
    /** Runs the request on a background thread and reports to the callback there. */
    void a(f callback);

    /** Makes calls. */
    interface a_2 {
        e a(aa request);
    }
}
