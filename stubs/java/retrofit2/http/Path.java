// Stand-in for the API client library's @Path: the argument fills the {name} part of the URL,
// encoded as one path segment.
package retrofit2.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    String value();
}
