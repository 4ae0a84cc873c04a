/*
 * An IM message whose stored state is its plain fields plus a free-form ext map, with content held
 * as a string. getContentObject turns that string into the typed object for the message type and
 * caches it, setType and setContent drop the cache, and setContentObject writes string and cache
 * together. The ext getters coerce stored values to strings, ints or JSON objects, and equality
 * goes by id whenever an id is present.
 */
package com.qianfan.qfim.db.dbhelper.model.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One IM message. type: 0 system, 1 text, 2 image, 3 voice, 4 video, 5 location, -1 recalled; direct: 0 received,
 * 1 sent; send_status: 1 sending, 2 sent, 3 failed; status 1 once the receiver read it. content is the text of a
 * text message and the JSON of the content object of the other types.
 */
public class QfMessage implements Serializable {

    private String id;
    private String from;
    private String to;
    private int chat_type;
    private int type;
    private int direct;
    private long send_time;
    private int send_status;
    private int status;
    private String content;
    /**
     * Starts empty so putExt and the ext getters work on a new message; after setExt(null),
     * putExt, containsKey and the typed ext getters throw NullPointerException.
     */
    private Map<String, Object> ext = new HashMap<>();
    /**
     * Cache for getContentObject; null means not built yet.
     */
    private transient Object contentObject;
    /**
     * Stays -1 until setImagePosition is called; transient and hidden from fastjson, like the
     * listener.
     */
    private transient int imagePosition = -1;
    private transient MessageSendStatusListener messageSendStatusListener;

    public QfMessage() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The conversation the message belongs to: the sender of a received one-to-one message, else the receiver. */
    @JSONField(serialize = false, deserialize = false)
    public String getConversationId() {
        // Example: a received message (direct 0) with chat_type 1 from "a" to "b" gives "a"; the
        // same message with direct 1 or chat_type 2 gives "b".
        return direct == 0 && chat_type != 2 ? from : to;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Drops the cache so the next getContentObject parses content for the new type instead of
        // returning the old type's object.
        contentObject = null;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        contentObject = null;
    }

    /**
     * The content as its type's object: QfTextMessageContent, QfImageMessageContent, QfVoiceMessageContent,
     * QfVideoMessageContent or QfLocationMessageContent; for other types the content text.
     */
    @JSONField(serialize = false, deserialize = false)
    public Object getContentObject() {
        if (contentObject == null) {
            switch (type) {
                case 1:
                    QfTextMessageContent text = new QfTextMessageContent();
                    // Text content is the raw string, not JSON, so it is wrapped without parsing.
                    text.setMessageText(content);
                    contentObject = text;
                    break;
                case 2:
                    contentObject = parseContent(QfImageMessageContent.class);
                    break;
                case 3:
                    contentObject = parseContent(QfVoiceMessageContent.class);
                    break;
                case 4:
                    contentObject = parseContent(QfVideoMessageContent.class);
                    break;
                case 5:
                    contentObject = parseContent(QfLocationMessageContent.class);
                    break;
                default:
                    // Types 0, -1 and any unknown value return the content string itself, which
                    // may be null.
                    contentObject = content;
            }
        }
        return contentObject;
    }

    /** Sets the content from its object: a text message's text, the JSON of any other. */
    @JSONField(serialize = false, deserialize = false)
    public void setContentObject(Object contentObject) {
        // A text object stores its bare text; any other value goes through fastjson, so even a
        // String is stored as a quoted JSON string.
        content = contentObject instanceof QfTextMessageContent
                ? ((QfTextMessageContent) contentObject).getMessageText() : JSON.toJSONString(contentObject);
        // The given object becomes the cache as is, so getContentObject returns this same instance
        // whatever the type.
        this.contentObject = contentObject;
    }

    private <T> T parseContent(Class<T> type) {
        try {
            // With null content, or JSON that yields null, a new empty instance is returned, so
            // types 2 to 5 get a non-null object; malformed JSON is not caught here.
            T parsed = content == null ? null : JSON.parseObject(content, type);
            return parsed != null ? parsed : type.newInstance();
        } catch (ReflectiveOperationException e) {
            // newInstance needs an accessible no-argument constructor, which every content class
            // shown has; reflection errors are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @JSONField(serialize = false, deserialize = false)
    public int getImagePosition() {
        return imagePosition;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    @JSONField(serialize = false, deserialize = false)
    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setMessageSendStatusListener(MessageSendStatusListener messageSendStatusListener) {
        this.messageSendStatusListener = messageSendStatusListener;
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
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
        // Any stored type is turned to text, so 5 gives "5"; an absent key gives null.
        return value == null ? null : value.toString();
    }

    public int getIntExt(String key) {
        Object value = ext.get(key);
        // Numbers truncate toward zero (3.9 gives 3); strings must be whole numbers: "42" gives
        // 42, while "4.2", "abc" or an absent key give 0, so use containsKey to tell a stored 0
        // from a missing key.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ext value as a JSON object; null when absent or not one. */
    public JSONObject getJsonObjectExt(String key) {
        Object value = ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            // A String is parsed as JSON text; any other value is first written out by fastjson,
            // so a map {a=1} becomes {"a":1}. Text that is not an object, such as "[1]", throws
            // JSONException and gives null.
            return new JSONObject(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        Object value = ext.get(key);
        if (value == null) {
            return null;
        }
        // Unlike getJsonObjectExt nothing is caught: the value must be JSON object text or
        // something fastjson converts to a JSONObject, or the parse or cast throws.
        return value instanceof String ? JSON.parseObject((String) value) : (com.alibaba.fastjson.JSONObject) JSON.toJSON(value);
    }

    /** The ext value as a JSON array; null when absent or not one. */
    public JSONArray getJsonArrayExt(String key) {
        Object value = ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            // Same steps as getJsonObjectExt, but the text must be an array, so [1,2] works and an
            // object gives null.
            return new JSONArray(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The same message: the same id, or with no ids the same type, content and ext. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        QfMessage other = (QfMessage) o;
        // Once either id is set only ids are compared, so a message with an id never equals one
        // without, whatever the content.
        if (id != null || other.id != null) {
            return Objects.equals(id, other.id);
        }
        return type == other.type && Objects.equals(content, other.content) && Objects.equals(ext, other.ext);
    }

    @Override
    public int hashCode() {
        // Follows equals: by id when present, else by the same three fields, so changing id, type,
        // content or ext while the message is a hash key loses it.
        return id != null ? id.hashCode() : Objects.hash(type, content, ext);
    }

    /** Told how the sending of a message goes. */
    public interface MessageSendStatusListener {

        void onProgress(int progress);

        void onError(int code, String error);

        void onSuccess();
    }
}
