// Stand-in for the injection library's factory: a provider that a component builds from.
package a.b;

public interface b_2<T> extends javax.a.a_2<T> {
}
