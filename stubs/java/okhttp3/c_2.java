// Stand-in for the HTTP library's response cache: keeps responses in a directory (10 MiB at most).
package okhttp3;

import java.io.File;

public final class c_2 {
    final Cache raw;

    public c_2(File directory) {
        // The size is fixed here, whereas OkHttp's Cache takes its maximum size from the caller.
        this.raw = new Cache(directory, 10L * 1024 * 1024);
    }
}
