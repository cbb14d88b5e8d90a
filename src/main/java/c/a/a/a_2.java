/*
 * Looks up an adapter from the held f instance for the requested type. It wraps the pair in b_2
 * for the one-argument method, or in c_2 for the two-argument one.
 */
package c.a.a;

import c.e;

import com.google.a.f;
import com.google.a.t;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ab;
import okhttp3.ad;

/**
 * A converter factory that uses Gson for JSON.
 */
public final class a_2 extends e.a_2 {

    private final f a;

    public a_2(f gson) {
        this.a = gson;
    }

    @Override
    public final e<?, ab> a(Type type) {
        t adapter = a.a(com.google.a.c.a_2.a(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public final e<ad, ?> a(Type type, Annotation[] annotations) {
        t adapter = a.a(com.google.a.c.a_2.a(type));
        return new c_2<>(a, adapter);
    }
}
