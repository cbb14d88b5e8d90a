// Stand-in for the Android injection library's injector: a(instance) fills the instance's fields.
package a.a;

public interface b_2<T> {
    void a(Object instance);

    /** Builds an injector once seeded with the instance it is for. */
    abstract class a_2<T> {
        public abstract void a(Object instance);

        public abstract b_2<T> a();
    }
}
