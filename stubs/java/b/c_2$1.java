// Stand-in for the I/O library's buffer output stream: each byte written goes into the buffer.
package b;

import java.io.OutputStream;

public final class c_2$1 extends OutputStream {
    private final c_2 buffer;

    public c_2$1(c_2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.raw.writeByte(b);
    }
}
