// Stand-in for the JSON library's writer: a Gson JsonWriter; close() ends the document and closes
// the writer under it.
package com.google.a.d;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public final class c_2 extends JsonWriter {
    public c_2(Writer out) {
        super(out);
    }
}
