/*
 * The backend stand-in's endpoints of media (area media): a paid-content video's detail with its comments, its
 * likes and the viewing-experience report. State: "videos" ({id, title, description, url, view_num, like_num,
 * reply_num, is_like, replies [{id, reply_id, content}]}), "video_exp" (ids of the videos reported as watched).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MediaEndpoints {

    static final int PAGE_SIZE = 10;
    /** The module type of the video's own head item. */
    static final int VIDEO_MODULE = 1;
    /** The module type of a comment in the feed. */
    static final int REPLY_MODULE = 2;

    private MediaEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("video/view", MediaEndpoints::view);
        backend.on("video/ping", MediaEndpoints::ping);
        backend.on("video/add-exp", MediaEndpoints::addExp);
        backend.on("video/reply", MediaEndpoints::reply);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int integer(Map<String, Object> params, String key) {
        String value = str(params, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static JSONObject video(BackendStandIn b, int id) {
        synchronized (b.list("videos")) {
            for (JSONObject video : b.<JSONObject>list("videos")) {
                if (video.getIntValue("id") == id) {
                    return video;
                }
            }
        }
        throw new BackendStandIn.Error(1, "该视频不存在或已被删除");
    }

    private static JSONObject module(int type, Object data) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("line", 0);
        item.put("data", data);
        return item;
    }

    /** Cursor "0" is the first page: the video as the head item, then comments from the cursor, PAGE_SIZE a page. */
    private static Object view(Map<String, Object> params, BackendStandIn b) {
        JSONObject video = video(b, integer(params, "id"));
        int from = integer(params, "cursor");
        JSONObject data = new JSONObject(true);
        List<JSONObject> head = new ArrayList<>();
        if (from == 0) {
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"title", "description", "url", "view_num", "like_num", "reply_num", "is_like"}) {
                info.put(key, video.get(key));
            }
            JSONObject entity = new JSONObject(true);
            entity.put("items", new JSONArray(List.of(info)));
            head.add(module(VIDEO_MODULE, entity));
        }
        List<JSONObject> replies = replies(video);
        List<JSONObject> feed = new ArrayList<>();
        int to = Math.min(from + PAGE_SIZE, replies.size());
        for (JSONObject reply : replies.subList(Math.min(from, to), to)) {
            feed.add(module(REPLY_MODULE, reply));
        }
        JSONObject ext = new JSONObject(true);
        ext.put("hot_reply", new JSONArray());
        data.put("head", head);
        data.put("feed", feed);
        data.put("ext", ext);
        data.put("cursors", String.valueOf(to));
        return data;
    }

    private static List<JSONObject> replies(JSONObject video) {
        JSONArray replies = video.getJSONArray("replies");
        if (replies == null) {
            replies = new JSONArray();
            video.put("replies", replies);
        }
        return replies.toJavaList(JSONObject.class);
    }

    /** A like (type 0): the video is marked liked once; the count is the likes so far. */
    private static Object ping(Map<String, Object> params, BackendStandIn b) {
        JSONObject video = video(b, integer(params, "id"));
        if (!video.getBooleanValue("is_like")) {
            video.put("is_like", true);
            video.put("like_num", String.valueOf(video.getIntValue("like_num") + 1));
        }
        JSONObject result = new JSONObject(true);
        result.put("like_num", video.getString("like_num"));
        return result;
    }

    private static Object addExp(Map<String, Object> params, BackendStandIn b) {
        video(b, integer(params, "id"));
        b.<Integer>list("video_exp").add(integer(params, "id"));
        return null;
    }

    /** A comment on the video (reply_id 0) or a reply to one of its comments; answers the new count. */
    private static Object reply(Map<String, Object> params, BackendStandIn b) {
        String content = str(params, "content");
        if (content.isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入评论内容");
        }
        JSONObject video = video(b, integer(params, "id"));
        JSONArray replies = video.getJSONArray("replies");
        if (replies == null) {
            replies = new JSONArray();
            video.put("replies", replies);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("id", replies.size() + 1);
        reply.put("reply_id", integer(params, "reply_id"));
        reply.put("content", content);
        reply.put("reply_num", "0");
        replies.add(reply);
        video.put("reply_num", String.valueOf(video.getIntValue("reply_num") + 1));
        JSONObject wrapped = new JSONObject(true);
        wrapped.put("type", REPLY_MODULE);
        wrapped.put("data", reply);
        JSONObject answer = new JSONObject(true);
        answer.put("reply", wrapped);
        answer.put("reply_num", video.getString("reply_num"));
        return answer;
    }
}
