/*
 * The backend stand-in's endpoints of the home tab (area home): a channel's columns of info-flow modules.
 * State: "column_<channel_id>" (modules {type, line, data{title, direct, ...}} of the channel's first tab in the
 * order the site shows them; channel 0 is the home page), "column_<channel_id>_<tab_id>" (those of another tab),
 * "column_top_<channel_id>" (modules pinned above the first page), "channel_tabs_<channel_id>" (the channel's tabs
 * {tab_id, tab_name, type}), "column_forum_<channel_id>_<tab_id>" (the forum a tab's header shows) and
 * "column_topic_<channel_id>_<tab_id>" (the topic a tab's header shows); a branch's (tribe's) tab lists:
 * "tribe_tab_<tribe_id>_<tab_id>" (modules, paged like a column) and "tribe_tabs_<tribe_id>" (its tabs {tab_id, tab_name});
 * a person's data list (MyProfileEndpoints' "user/jiaoyou-info" answers it): the dating data on the user in "users"
 * ("open_meet_app", "meet_declaration", "meet_privacy", "birthday"...), and "follows" for who are friends.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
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

    /** A person home's tabs: the data tab (type 3) for a person who opened dating. */
    static JSONArray personTabs(BackendStandIn b, String uid) {
        JSONArray tabs = new JSONArray();
        JSONObject user = b.user(uid);
        if (user != null && user.getIntValue("open_meet_app") == 1) {
            JSONObject tab = new JSONObject(true);
            tab.put("type", 3);
            tab.put("name", "资料");
            tabs.add(tab);
        }
        return tabs;
    }

    private static boolean follows(BackendStandIn b, String from, String to) {
        JSONArray followed = b.object("follows").getJSONArray(from);
        return followed != null && followed.contains(to);
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which its second sign starts. */
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * The dating data (data, of user) as the viewer (a uid, or null) sees it: join_status (user opened dating: 1,
     * else 0), join_status_me and review_status_me (the viewer's own; the stand-in reviews at once), is_friend (both
     * follow each other), the user's "meet_privacy" (0 all, 1 friends, 2 nobody) and "meet_declaration", and the age
     * and sign of the birthday.
     */
    static JSONObject seenBy(BackendStandIn b, String viewer, JSONObject user, JSONObject data) {
        String uid = user.getString("user_id");
        JSONObject mine = viewer == null ? null : b.user(viewer);
        boolean viewerJoined = mine != null && mine.getIntValue("open_meet_app") == 1;
        data.put("join_status", user.getIntValue("open_meet_app") == 1 ? 1 : 0);
        data.put("join_status_me", viewerJoined ? 1 : 0);
        data.put("review_status_me", viewerJoined ? 1 : 0);
        data.put("is_friend", viewer != null && follows(b, viewer, uid) && follows(b, uid, viewer) ? 1 : 0);
        data.put("privacy_status", user.getIntValue("meet_privacy"));
        if (user.containsKey("meet_declaration")) {
            data.put("declaration", user.getString("meet_declaration"));
        }
        String birthday = user.getString("birthday");
        if (birthday != null && !birthday.isEmpty()) {
            java.time.LocalDate born = java.time.LocalDate.parse(birthday);
            JSONObject list = data.getJSONObject("list");
            list.put("age", java.time.Period.between(born, java.time.LocalDate.now()).getYears() + "岁");
            int month = born.getMonthValue();
            list.put("constellation", SIGNS[born.getDayOfMonth() < SIGN_STARTS[month - 1] ? month - 1 : month]);
        }
        return data;
    }
}
