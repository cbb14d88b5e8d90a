// Stand-in for the JSON library's type token: names a full type, generics included.
package com.google.a.c;

import java.lang.reflect.Type;

public final class a_2<T> {
    /** The type named. */
    public final Type b;

    private a_2(Type type) {
        this.b = type;
    }

    public static a_2<?> a(Type type) {
        return new a_2<>(type);
    }
}
