/*
 * Turns a response body into one value by running the adapter over a character reader built from
 * that body. It fails if any JSON remains after that value, and it closes the body on every path,
 * including parse failures.
 */
package c.a.a;

import c.e;

import com.google.a.f;
import com.google.a.l;
import com.google.a.t;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ad;
import okhttp3.v;

final class c_2<T> implements e {
    private final f a;
    private final t<T> b;

    c_2(f gson, t<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }


    private T a(ad value) throws IOException {
        // Reuse the body's cached reader, decoding with the content type's charset or UTF-8.
        Reader reader = value.b_4;
        if (reader == null) {
            v contentType;
            reader = new ad.a_2(value.c(), (contentType = value.a()) != null ? contentType.a(okhttp3.internal.c_2.e) : okhttp3.internal.c_2.e);
            value.b_4 = reader;
        }
        com.google.a.d.a_2 jsonReader = a.a(reader);
        try {
            T result = b.a(jsonReader);
            // After one complete value, any further token makes the read fail. For example, a body
            // of {"a":1} 2 yields the object and then meets a number instead of the end of the
            // document.
            if (jsonReader.f() != com.google.a.d.b_2.END_DOCUMENT) {
                throw new l("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }

    @Override
    public final Object a(Object value) throws IOException {
        return a((ad)value);
    }
}
