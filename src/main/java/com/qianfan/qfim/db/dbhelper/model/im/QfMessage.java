package com.qianfan.qfim.db.dbhelper.model.im;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QfMessage implements Serializable {

    private String from;
    private int chat_type;
    private Map<String, Object> ext = new HashMap<>();

    public QfMessage() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public boolean containsKey(String key) {
        return ext.containsKey(key);
    }

    public String getStringExt(String key) {
        Object value = ext.get(key);
        return value == null ? null : value.toString();
    }

    public int getIntExt(String key) {
        Object value = ext.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public JSONObject getJsonObjectExt(String key) throws JSONException {
        Object value = ext.get(key);
        if (value == null) {
            return null;
        }
        return new JSONObject(value instanceof String ? (String) value : JSON.toJSONString(value));
    }
}
