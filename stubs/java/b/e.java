// Stand-in for the I/O library's buffered source: bytes that can be read as a stream.
package b;

import java.io.InputStream;

public interface e {
    InputStream d();
}
