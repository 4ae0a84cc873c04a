/*
 * The backend stand-in's endpoints of the home tab (area home): a channel's columns of info-flow modules.
 * State: "column_<channel_id>" (modules {type, line, data{title, direct, ...}} of the channel's first tab in the
 * order the site shows them; channel 0 is the home page), "column_<channel_id>_<tab_id>" (those of another tab),
 * "column_top_<channel_id>" (modules pinned above the first page), "channel_tabs_<channel_id>" (the channel's tabs
 * {tab_id, tab_name, type}), "column_forum_<channel_id>_<tab_id>" (the forum a tab's header shows) and
 * "column_topic_<channel_id>_<tab_id>" (the topic a tab's header shows); a branch's (tribe's) tab lists:
 * "tribe_tab_<tribe_id>_<tab_id>" (modules, paged like a column) and "tribe_tabs_<tribe_id>" (its tabs {tab_id, tab_name});
 * a person's data list (MyProfileEndpoints' "user/jiaoyou-info" answers it): the dating data on the user in "users"
 * ("open_meet_app", "meet_declaration", "meet_privacy", "birthday"...), and "follows" for who are friends;
 * a person home's lists: "user/list" (their moments and threads, as their "user_list_who" and "user_list_how_long"
 * on the user allow) and "user/home-list" (their threads, or their "thread_replies" and "pai_replies" by uid).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {

    static final int PAGE_SIZE = 10;

    private HomeEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("home/column", HomeEndpoints::column);
        backend.on("tribe/tab-data", HomeEndpoints::tribeTab);
        backend.on("user/list", HomeEndpoints::userList);
        backend.on("user/home-list", HomeEndpoints::homeList);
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

    /** The names of a person home's tab types 1 to 5. */
    private static final String[] PERSON_TABS = {"全部", "相册", "资料", "帖子", "互动"};

    /**
     * A person home's tabs: the data tab (type 3) first for a person who opened dating, then 全部 (1), 相册 (2),
     * 帖子 (4) and 互动 (5).
     */
    static JSONArray personTabs(BackendStandIn b, String uid) {
        JSONArray tabs = new JSONArray();
        JSONObject user = b.user(uid);
        for (int type : new int[]{3, 1, 2, 4, 5}) {
            if (type != 3 || user != null && user.getIntValue("open_meet_app") == 1) {
                JSONObject tab = new JSONObject(true);
                tab.put("type", type);
                tab.put("name", PERSON_TABS[type - 1]);
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * The user's moments ("pai_moments" by user.uid) and threads (ForumEndpoints' by touid), newest first by
     * created_at / dateline (seconds; none: just posted), each a module {type 0, data {side_id (a moment) or tid,
     * title (a thread), content, attaches (a moment's), time, year, direct}}.
     */
    private static List<JSONObject> entries(BackendStandIn b, String uid) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject moment : new ArrayList<>(b.<JSONObject>list("pai_moments"))) {
            JSONObject user = moment.getJSONObject("user");
            if (user != null && uid.equals(user.getString("uid"))) {
                JSONObject data = new JSONObject(true);
                data.put("side_id", moment.getIntValue("id"));
                data.put("content", moment.getString("content"));
                data.put("attaches", moment.containsKey("attaches") ? moment.getJSONArray("attaches") : new JSONArray());
                entries.add(entry(data, moment.containsKey("created_at") ? moment.getLongValue("created_at") : now,
                        "pelmevex://side?sid=" + moment.getIntValue("id")));
            }
        }
        for (JSONObject thread : ForumEndpoints.threads(b)) {
            if (uid.equals(thread.getString("touid"))) {
                JSONObject data = new JSONObject(true);
                data.put("tid", thread.getIntValue("tid"));
                data.put("title", thread.getString("title"));
                data.put("content", thread.getString("content"));
                entries.add(entry(data, thread.containsKey("dateline") ? thread.getLongValue("dateline") : now,
                        "pelmevex://thread?tid=" + thread.getIntValue("tid")));
            }
        }
        entries.sort((x, y) -> Long.compare(y.getJSONObject("data").getLongValue("time"), x.getJSONObject("data").getLongValue("time")));
        return entries;
    }

    private static JSONObject entry(JSONObject data, long time, String direct) {
        data.put("time", time);
        data.put("year", String.valueOf(java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneId.systemDefault()).getYear()));
        data.put("direct", direct);
        return module(data);
    }

    /** A feed module of type 0 holding data. */
    private static JSONObject module(JSONObject data) {
        JSONObject module = new JSONObject(true);
        module.put("type", 0);
        module.put("data", data);
        return module;
    }

    /**
     * A user's list (user/list) as the owner's privacy lets the viewer see it: "user_list_who" 0 all, 1 friends (who
     * follow each other), 2 the owner only; "user_list_how_long" the last so many days (0 all). A page is the entries
     * after the one of the year last_year that last_side_id (a moment) or last_post_id (a thread) names.
     */
    private static Object userList(Map<String, Object> params, BackendStandIn b) {
        String uid = str(params, "uid");
        JSONObject owner = b.user(uid);
        if (owner == null) {
            throw new BackendStandIn.Error(1, "用户不存在");
        }
        String viewer = b.uidOf(b.header("authorization"));
        int who = owner.getIntValue("user_list_who");
        List<JSONObject> entries = new ArrayList<>();
        if (uid.equals(viewer) || who == 0 || who == 1 && viewer != null && follows(b, viewer, uid) && follows(b, uid, viewer)) {
            int days = owner.getIntValue("user_list_how_long");
            long since = days > 0 ? System.currentTimeMillis() / 1000 - days * 86400L : Long.MIN_VALUE;
            for (JSONObject entry : entries(b, uid)) {
                if (entry.getJSONObject("data").getLongValue("time") >= since) {
                    entries.add(entry);
                }
            }
        }
        long side = str(params, "last_side_id").isEmpty() ? 0 : Long.parseLong(str(params, "last_side_id"));
        long post = str(params, "last_post_id").isEmpty() ? 0 : Long.parseLong(str(params, "last_post_id"));
        int from = 0;
        for (int i = 0; i < entries.size(); i++) {
            JSONObject data = entries.get(i).getJSONObject("data");
            if (data.getString("year").equals(str(params, "last_year"))
                    && (side > 0 && data.getLongValue("side_id") == side || post > 0 && data.getLongValue("tid") == post)) {
                from = i + 1;
            }
        }
        return feedPage(entries, from);
    }

    /**
     * A home's 帖子 (type 4: the user's threads) or 互动 (type 5: the user's replies to threads and comments on moments,
     * newest first by dateline), a page from the cursor (a path of our own).
     */
    private static Object homeList(Map<String, Object> params, BackendStandIn b) {
        String uid = str(params, "uid");
        List<JSONObject> rows = new ArrayList<>();
        if ("4".equals(str(params, "type"))) {
            for (JSONObject entry : entries(b, uid)) {
                if (entry.getJSONObject("data").containsKey("tid")) {
                    rows.add(entry);
                }
            }
        } else if ("5".equals(str(params, "type"))) {
            List<JSONObject> threadReplies = new ArrayList<>(b.<JSONObject>list("thread_replies"));
            Collections.reverse(threadReplies);
            for (JSONObject reply : threadReplies) {
                if (uid.equals(reply.getString("uid"))) {
                    int tid = reply.getIntValue("tid");
                    rows.add(reply(reply, "回复「" + ForumEndpoints.thread(b, tid).getString("title") + "」", "pelmevex://thread?tid=" + tid));
                }
            }
            List<JSONObject> comments = new ArrayList<>(b.<JSONObject>list("pai_replies"));
            Collections.reverse(comments);
            for (JSONObject reply : comments) {
                if (reply.getJSONObject("user") != null && uid.equals(reply.getJSONObject("user").getString("uid"))) {
                    int sideId = reply.getIntValue("side_id");
                    rows.add(reply(reply, "评论「" + PaiEndpoints.moment(b, sideId).getString("content") + "」", "pelmevex://side?sid=" + sideId));
                }
            }
            rows.sort((x, y) -> Long.compare(y.getJSONObject("data").getLongValue("dateline"), x.getJSONObject("data").getLongValue("dateline")));
        } else {
            throw new BackendStandIn.Error(1, "不支持的类型: " + str(params, "type"));
        }
        return feedPage(rows, cursor(params));
    }

    private static JSONObject reply(JSONObject reply, String what, String direct) {
        JSONObject data = new JSONObject(true);
        data.put("title", what + "：" + reply.getString("content"));
        data.put("dateline", reply.getLongValue("dateline"));
        data.put("direct", direct);
        return module(data);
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
