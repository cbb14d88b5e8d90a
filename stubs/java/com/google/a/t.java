// Stand-in for the JSON library's type adapter: reads and writes values of one type; it is a
// Gson TypeAdapter, so Gson can use it too.
package com.google.a;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public abstract class t<T> extends TypeAdapter<T> {
    /** Reads one value. */
    public T a(com.google.a.d.a_2 in) throws IOException {
        return read(in);
    }

    /** Writes one value. */
    public void a(com.google.a.d.c_2 out, T value) throws IOException {
        write(out, value);
    }
}
