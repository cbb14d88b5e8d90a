// Stand-in for the JSON library's reader: a Gson JsonReader that also tells the next token as a b_2.
package com.google.a.d;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class a_2 extends JsonReader {
    public a_2(Reader in) {
        super(in);
    }

    /** The kind of the next token, without reading it. */
    public b_2 f() throws IOException {
        return b_2.valueOf(peek().name());
    }
}
