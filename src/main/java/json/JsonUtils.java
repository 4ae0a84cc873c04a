/*
 * Turns loosely typed JSON data into the given class by way of EntityParser.parse.
 */
package json;

public class JsonUtils {

    public static <T> T fromJson(Object data, Class<T> type) {
        return EntityParser.parse(data, type);
    }
}
