/*
 * The backend stand-in's endpoints of the home tab (area home): a channel's columns of info-flow modules.
 * State: "column_<channel_id>" (modules {type, line, data{title, direct, ...}} of the channel's first tab in the
 * order the site shows them; channel 0 is the home page), "column_<channel_id>_<tab_id>" (those of another tab),
 * "column_top_<channel_id>" (modules pinned above the first page), "channel_tabs_<channel_id>" (the channel's tabs
 * {tab_id, tab_name, type}), "column_forum_<channel_id>_<tab_id>" (the forum a tab's header shows) and
 * "column_topic_<channel_id>_<tab_id>" (the topic a tab's header shows); a branch's (tribe's) tab lists:
 * "tribe_tab_<tribe_id>_<tab_id>" (modules, paged like a column) and "tribe_tabs_<tribe_id>" (its tabs {tab_id, tab_name}).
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
        backend.on("tribe/tab-data", HomeEndpoints::tribeTab);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int cursor(Map<String, Object> params) {
        String cursor = str(params, "cursor");
        try {
            return cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Error(1, "cursor 无效");
        }
    }

    /** PAGE_SIZE modules from position from on, as the feed, and the cursor after them. */
    private static JSONObject feedPage(List<JSONObject> all, int from) {
        JSONObject data = new JSONObject(true);
        synchronized (all) {
            int to = Math.min(from + PAGE_SIZE, all.size());
            data.put("feed", new ArrayList<>(all.subList(Math.min(from, all.size()), to)));
            data.put("cursors", String.valueOf(Math.max(to, from)));
        }
        return data;
    }

    /** One page of a branch's tab (tab_id 0 is its first tab), with the branch's tabs. */
    private static Object tribeTab(Map<String, Object> params, BackendStandIn b) {
        String tribe = str(params, "tribe_id");
        if (tribe.isEmpty() || tribe.equals("0") || tribe.startsWith("-")) {
            throw new BackendStandIn.Error(1, "请选择社区");
        }
        String tab = str(params, "tab_id").isEmpty() ? "0" : str(params, "tab_id");
        JSONObject data = feedPage(b.list("tribe_tab_" + tribe + "_" + tab), cursor(params));
        JSONObject ext = new JSONObject(true);
        ext.put("tabs", new ArrayList<>(b.<JSONObject>list("tribe_tabs_" + tribe)));
        data.put("ext", ext);
        return data;
    }

    /**
     * One page of the channel's modules: the cursor is the position after the last module sent ("0" or none from the
     * start); the top modules come with the first page only.
     */
    private static Object column(Map<String, Object> params, BackendStandIn b) {
        String channel = str(params, "channel_id").isEmpty() ? "0" : str(params, "channel_id");
        int from = cursor(params);
        String tab = str(params, "tab_id").isEmpty() ? "0" : str(params, "tab_id");
        List<JSONObject> all = b.list("0".equals(tab) ? "column_" + channel : "column_" + channel + "_" + tab);
        JSONObject data = feedPage(all, from);
        data.put("top", from == 0 ? new ArrayList<>(b.<JSONObject>list("column_top_" + channel)) : new ArrayList<>());
        data.put("head", new ArrayList<>());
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
