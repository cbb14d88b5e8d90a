// Stand-in for the lifecycle library's mutable live data: a(value) posts to the main thread,
// b(value) sets at once.
package androidx.lifecycle;

public class q<T> extends LiveData<T> {
    public void a(T value) {
        postValue(value);
    }

    public void b(T value) {
        setValue(value);
    }
}
