/*
 * The backend stand-in's endpoints of the home tab (area home): a channel's columns of info-flow modules.
 * State: "column_<channel_id>" (modules {type, line, data{title, direct, ...}} of the channel's first tab in the
 * order the site shows them; channel 0 is the home page), "column_<channel_id>_<tab_id>" (those of another tab),
 * "column_top_<channel_id>" (modules pinned above the first page), "channel_tabs_<channel_id>" (the channel's tabs
 * {tab_id, tab_name, type}), "column_forum_<channel_id>_<tab_id>" (the forum a tab's header shows) and
 * "column_topic_<channel_id>_<tab_id>" (the topic a tab's header shows).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {

    static final int PAGE_SIZE = 10;

    private HomeEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("home/column", HomeEndpoints::column);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    /**
     * One page of the channel's modules: the cursor is the position after the last module sent ("0" or none from the
     * start); the top modules come with the first page only.
     */
    private static Object column(Map<String, Object> params, BackendStandIn b) {
        String channel = str(params, "channel_id").isEmpty() ? "0" : str(params, "channel_id");
        String cursor = str(params, "cursor");
        int from;
        try {
            from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Error(1, "cursor 无效");
        }
        String tab = str(params, "tab_id").isEmpty() ? "0" : str(params, "tab_id");
        List<JSONObject> all = b.list("0".equals(tab) ? "column_" + channel : "column_" + channel + "_" + tab);
        JSONObject data = new JSONObject(true);
        data.put("top", from == 0 ? new ArrayList<>(b.<JSONObject>list("column_top_" + channel)) : new ArrayList<>());
        data.put("head", new ArrayList<>());
        synchronized (all) {
            int to = Math.min(from + PAGE_SIZE, all.size());
            data.put("feed", new ArrayList<>(all.subList(Math.min(from, all.size()), to)));
            data.put("cursors", String.valueOf(Math.max(to, from)));
        }
        data.put("foot", new ArrayList<>());
        JSONObject ext = new JSONObject(true);
        List<JSONObject> tabs = b.list("channel_tabs_" + channel);
        if (!tabs.isEmpty()) {
            ext.put("tabs", new ArrayList<>(tabs));
        }
        Object forum = b.state.get("column_forum_" + channel + "_" + tab);
        if (forum != null) {
            ext.put("forumInfo", forum);
        }
        Object topic = b.state.get("column_topic_" + channel + "_" + tab);
        if (topic != null) {
            ext.put("topic", topic);
        }
        data.put("ext", ext);
        return data;
    }
}
