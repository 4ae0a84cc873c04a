/*
 * The backend stand-in's endpoints of the home tab (area home): a channel's column of info-flow modules.
 * State: "column_<channel_id>" (modules {type, line, data{title, ...}} in the order the site shows them;
 * channel 0 is the home page), "column_top_<channel_id>" (modules pinned above the first page).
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
        List<JSONObject> all = b.list("column_" + channel);
        JSONObject data = new JSONObject(true);
        data.put("top", from == 0 ? new ArrayList<>(b.<JSONObject>list("column_top_" + channel)) : new ArrayList<>());
        data.put("head", new ArrayList<>());
        synchronized (all) {
            int to = Math.min(from + PAGE_SIZE, all.size());
            data.put("feed", new ArrayList<>(all.subList(Math.min(from, all.size()), to)));
            data.put("cursors", String.valueOf(Math.max(to, from)));
        }
        data.put("foot", new ArrayList<>());
        data.put("ext", new JSONObject(true));
        return data;
    }
}
