/*
 * Builds a new mutable HashMap holding exactly the one given key and value.
 */
package helper;

import java.util.HashMap;

public class MapUtils {

    public static <K, V> HashMap<K, V> newHashMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
