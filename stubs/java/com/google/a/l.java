// Stand-in for the JSON library's I/O exception: the JSON could not be read as expected.
package com.google.a;

import com.google.gson.JsonParseException;

public final class l extends JsonParseException {
    public l(String message) {
        super(message);
    }
}
