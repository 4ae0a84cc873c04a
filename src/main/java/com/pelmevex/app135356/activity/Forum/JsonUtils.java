/*
 * Builds a fastjson JSONObject holding exactly one key and value pair.
 */
package com.pelmevex.app135356.activity.Forum;

import com.alibaba.fastjson.JSONObject;

public final class JsonUtils {
    public static JSONObject buildJson(String key, String value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }
}
