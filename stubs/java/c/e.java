// Stand-in for the API client library's converter: turns a value into another form, e.g. an
// object into a request body, or a response body into an object.
package c;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ab;
import okhttp3.ad;

public interface e<F, T> {
    T a(F value) throws IOException;

    /** Makes converters for the types it knows; null for the others. */
    abstract class a_2 {
        /** A converter from values of the type to request bodies, or null. */
        public e<?, ab> a(Type type) {
            return null;
        }

        /** A converter from response bodies to values of the type, or null. */
        public e<ad, ?> a(Type type, Annotation[] annotations) {
            return null;
        }
    }
}
