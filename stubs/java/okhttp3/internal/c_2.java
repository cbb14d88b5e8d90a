// Stand-in for the HTTP library's shared constants: the UTF-8 charset.
package okhttp3.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class c_2 {
    public static final Charset e = StandardCharsets.UTF_8;
}
