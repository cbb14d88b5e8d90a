// Stand-in for the I/O library's buffer: bytes written in and read out; hands on to Okio's Buffer.
package b;

import okio.Buffer;
import okio.ByteString;

public final class c_2 {
    final Buffer raw = new Buffer();

    /** Removes and returns everything in the buffer. */
    public ByteString m() {
        return raw.readByteString();
    }
}
