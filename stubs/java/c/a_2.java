// Stand-in for the API client library's built-in converters: request and response bodies that
// are already HTTP bodies pass through as they are.
package c;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ab;
import okhttp3.ad;

public final class a_2 extends e.a_2 {
    @Override
    public e<?, ab> a(Type type) {
        if (type == ab.class) {
            return (e<ab, ab>) value -> value;
        }
        return null;
    }

    @Override
    public e<ad, ?> a(Type type, Annotation[] annotations) {
        if (type == ad.class) {
            // The caller gets the open body and closes it.
            return (e<ad, ad>) value -> value;
        }
        return null;
    }
}
