// Stand-in for the HTTP library's interceptor: sees each request and the response it gets.
package okhttp3;

import java.io.IOException;

public interface u {
    ac a(a_2 chain) throws IOException;

    /** The rest of the request's way. */
    interface a_2 {
        /** The request as it stands. */
        aa a();

        /** Sends the request on and returns its response. */
        ac a(aa request) throws IOException;
    }
}
