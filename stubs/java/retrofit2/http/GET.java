// Stand-in for the API client library's @GET: the method sends an HTTP GET to the relative URL given.
package retrofit2.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value();
}
