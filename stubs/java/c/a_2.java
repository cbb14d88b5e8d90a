// Stand-in for the API client library's built-in converters, which pass HTTP bodies through as
// they are. No method of the app's API takes or returns a raw body, so it offers no converter and
// every type goes on to the next factory.
package c;

public final class a_2 extends e.a_2 {
}
