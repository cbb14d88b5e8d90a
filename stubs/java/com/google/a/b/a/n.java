// Stand-in for the JSON library's adapter factories: one that offers an adapter for exactly one class.
package com.google.a.b.a;

import com.google.a.t;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class n {
    private n() {
    }

    public static <T> TypeAdapterFactory a(Class<T> type, t<? super T> adapter) {
        return new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <X> TypeAdapter<X> create(Gson gson, TypeToken<X> token) {
                return token.getRawType() == type ? (TypeAdapter<X>) adapter : null;
            }
        };
    }
}
