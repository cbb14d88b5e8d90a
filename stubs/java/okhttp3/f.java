// Stand-in for the HTTP library's call callback.
package okhttp3;

import java.io.IOException;

public interface f {
    /** The request failed: no connection, timeout, or the call was cancelled. */
    void a(IOException e);

    /** A response arrived (any status code); the callback must close its body. */
    void a(ac response) throws IOException;
}
