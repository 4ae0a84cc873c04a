/*
 * Builds HashMaps in the same way as MapBuilder; the one-pair form delegates to it, so each call
 * returns a new map.
 */
package collection;

import java.util.HashMap;

public class MapHelper {

    public static HashMap<String, Object> of(String key, Object value) {
        return MapBuilder.of(key, value);
    }

    public static HashMap<String, Object> of(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = of(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
