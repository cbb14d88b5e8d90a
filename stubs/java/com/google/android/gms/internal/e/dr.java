// Stand-in for remote config's value set: string values by key, with the time the set was made
// (for fetched values, the fetch time).
package com.google.android.gms.internal.e;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public final class dr {
    /** The values by key; two sets with the same values are equal. */
    public final Map<String, String> b = new HashMap<>();
    final long fetchTimeMillis = System.currentTimeMillis();

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private final dr values = new dr();

        public Builder a(Map<String, String> newValues) {
            values.b.putAll(newValues);
            return this;
        }

        /** Builds the set. Callers catch JSONException, so it is declared; a map always builds. */
        public dr a() throws JSONException {
            return values;
        }
    }
}
