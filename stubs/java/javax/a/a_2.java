// Stand-in for the injection library's provider interface: hands out an instance on each b().
package javax.a;

public interface a_2<T> {
    T b();
}
