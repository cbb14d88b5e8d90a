// Stand-in for the collection library's array map; the framework's ArrayMap does the work.
package androidx.b;

public class a_2<K, V> extends android.util.ArrayMap<K, V> {
}
