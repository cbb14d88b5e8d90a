// Stand-in for the collection library's array map: a map (a hash map here).
package androidx.b;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
}
