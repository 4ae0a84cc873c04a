package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Turns loosely typed JSON data (a parsed JSONObject, a JSON string or a map) into an entity.
 */
public class EntityParser {

    public static <T> T parse(Object data, Class<T> type) {
        if (data == null) {
            return null;
        }
        if (data instanceof JSONObject) {
            return ((JSONObject) data).toJavaObject(type);
        }
        if (data instanceof String) {
            return JSON.parseObject((String) data, type);
        }
        return JSON.parseObject(JSON.toJSONString(data), type);
    }
}
