// Stand-in for the injection library's map builder: a(size), then a(key, value) per entry, then a().
package a.b;

import java.util.LinkedHashMap;
import java.util.Map;

public final class d_2<K, V> {
    private final Map<K, V> map;

    private d_2(int size) {
        map = new LinkedHashMap<>(size);
    }

    public static <K, V> d_2<K, V> a(int size) {
        return new d_2<>(size);
    }

    public d_2<K, V> a(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> a() {
        return map;
    }
}
