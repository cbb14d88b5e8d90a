/*
 * Writes one value as JSON through the adapter into an in-memory buffer, encoding text as UTF-8.
 * It then passes the buffered bytes, with the fixed media type "application/json; charset=UTF-8",
 * to ab.a. Each call uses a fresh buffer and writer, so calls share no state beyond the two
 * fields.
 */
package c.a.a;

import b.c_2;
import b.c_2$1;

import c.e;

import com.google.a.f;
import com.google.a.t;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.ab;
import okhttp3.v;

final class b_2<T> implements e {
    private static final v a = v.b("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");

    private final f c;
    private final t<T> d;

    b_2(f gson, t<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public final Object a(Object value) throws IOException {
        c_2 buffer = new c_2();
        OutputStreamWriter writer = new OutputStreamWriter(new c_2$1(buffer), b);
        com.google.a.d.c_2 jsonWriter = c.a(writer);
        d.a(jsonWriter, (T) value);
        jsonWriter.close();
        return ab.a(a, buffer.m());
    }
}
