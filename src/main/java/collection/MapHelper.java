package collection;

import java.util.HashMap;

public class MapHelper {

    public static HashMap<String, Object> of(String key, Object value) {
        return MapBuilder.of(key, value);
    }
}
