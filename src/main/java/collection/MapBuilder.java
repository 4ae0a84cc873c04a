/*
 * Builds a new mutable HashMap from one or two key-value pairs; in the two-pair form, an equal
 * second key overwrites the first value.
 */
package collection;

import java.util.HashMap;

public class MapBuilder {

    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, Object> of(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = of(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
