/*
 * The backend stand-in's endpoints of the forum (area forum): a board's index with its tabs and each tab's
 * threads, all boards by group, a thread's page (its HTML with its replies, and its params), reply, like and collect, the anonymous check and the publish page's init and draft info;
 * and the older lists: every board's threads by latest publish, latest reply or 24-hour hot, the 48-hour hot threads, a board's
 * threads by type and order with its head, a board's collect, and a reply made of items.
 * State: "forum_groups" ({fid, name}: the parent boards), "forum_boards" ({fid, name, logo, gid: its group's fid, is_sort: 1 when
 * a post needs a type first, types: [{typeid, typename}]}), "threads" ({tid, fid, title, content, author, touid, typeid, dateline: seconds}, seeded),
 * "thread_replies" ({tid, rpid, content, uid: the replier's, dateline: seconds}, in the order sent), "thread_likes" / "thread_collects" (the tids liked / collected by the signed-in user), "thread_views" (a tid per view),
 * "forum_collects" (uid -> the fids of the boards that user collected, which "user/joined-forums", a path of our own,
 * lists), and "published_forums" (what forum/add-forum, registered by MyListsEndpoints, received, with the
 * publisher's uid as touid): published thread n (from 1) is tid n.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ForumEndpoints {

    /** The tabs of a board's index: latest reply, latest publish, hot. */
    static final String[] TABS = {"最新回复", "最新发表", "热门"};

    private ForumEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("forum/forums", ForumEndpoints::allForums);
        backend.on("forum/forum-plate-index", ForumEndpoints::plateIndex);
        backend.on("forum/view-thread", ForumEndpoints::viewThread);
        backend.on("forum/reply", ForumEndpoints::reply);
        backend.on("forum/ping-thread", ForumEndpoints::ping);
        backend.on("forum/collect-thread", ForumEndpoints::collect);
        backend.on("forum/has-open-anonymous", (params, b) -> new JSONObject(true));
        backend.on("forum/publish-init", ForumEndpoints::publishInit);
        backend.on("forum/publish-info", ForumEndpoints::publishInfo);
        backend.on("forum/thread-list", ForumEndpoints::threadList);
        backend.on("forum/hot-threads", ForumEndpoints::hotThreads);
        backend.on("forum/forum-list", ForumEndpoints::forumList);
        backend.on("forum/collect-forum", ForumEndpoints::collectForum);
        backend.on("user/joined-forums", ForumEndpoints::joinedForums);
        backend.on("forum/post-reply", ForumEndpoints::postReply);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int integer(Map<String, Object> params, String key) {
        String value = str(params, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The seeded threads, then the published ones. */
    static List<JSONObject> threads(BackendStandIn b) {
        List<JSONObject> all = new ArrayList<>(b.<JSONObject>list("threads"));
        List<Object> published = b.list("published_forums");
        synchronized (published) {
            for (int i = 0; i < published.size(); i++) {
                JSONObject post = (JSONObject) published.get(i);
                JSONObject thread = new JSONObject(true);
                thread.put("tid", i + 1);
                thread.put("fid", post.getIntValue("target_fid"));
                thread.put("title", post.getString("title"));
                StringBuilder content = new StringBuilder();
                JSONArray items = post.getJSONArray("items_data");
                for (int j = 0; items != null && j < items.size(); j++) {
                    String text = items.getJSONObject(j).getString("content");
                    if (text != null) {
                        content.append(content.length() == 0 ? "" : "\n").append(text);
                    }
                }
                thread.put("content", content.toString());
                thread.put("author", post.getString("author"));
                thread.put("touid", post.getString("touid"));
                all.add(thread);
            }
        }
        return all;
    }

    private static JSONObject board(BackendStandIn b, int fid) {
        for (JSONObject board : b.<JSONObject>list("forum_boards")) {
            if (board.getIntValue("fid") == fid) {
                return board;
            }
        }
        throw new BackendStandIn.Error(1, "版块不存在");
    }

    static JSONObject thread(BackendStandIn b, int tid) {
        for (JSONObject thread : threads(b)) {
            if (thread.getIntValue("tid") == tid) {
                return thread;
            }
        }
        throw new BackendStandIn.Error(1, "帖子不存在或已被删除");
    }

    private static int count(BackendStandIn b, String key, int tid) {
        int n = 0;
        for (Object id : b.list(key)) {
            if (((Number) id).intValue() == tid) {
                n++;
            }
        }
        return n;
    }

    /** The parent boards, each with its boards as subforum. */
    private static Object allForums(Map<String, Object> params, BackendStandIn b) {
        JSONArray forums = new JSONArray();
        for (JSONObject group : b.<JSONObject>list("forum_groups")) {
            JSONArray subforum = new JSONArray();
            for (JSONObject board : b.<JSONObject>list("forum_boards")) {
                if (board.getIntValue("gid") == group.getIntValue("fid")) {
                    JSONObject sub = new JSONObject(true);
                    sub.put("fid", String.valueOf(board.getIntValue("fid")));
                    sub.put("name", board.getString("name"));
                    sub.put("isfavor", 0);
                    subforum.add(sub);
                }
            }
            JSONObject forum = new JSONObject(true);
            forum.put("name", group.getString("name"));
            forum.put("subforum", subforum);
            forums.add(forum);
        }
        return forums;
    }

    /** A board's index: its tabs (the one asked for by tab_id active, the first by default) and its forum info. */
    private static Object plateIndex(Map<String, Object> params, BackendStandIn b) {
        JSONObject board = board(b, integer(params, "fid"));
        JSONObject ext = new JSONObject(true);
        JSONArray tabs = new JSONArray();
        for (int i = 0; i < TABS.length; i++) {
            JSONObject tab = new JSONObject(true);
            tab.put("tab_id", i + 1);
            tab.put("tab_name", TABS[i]);
            tabs.add(tab);
        }
        int tabId = Math.max(integer(params, "tab_id"), 1);
        ext.put("tab_id", tabId);
        ext.put("tabid", tabId);
        ext.put("tabs", tabs);
        JSONObject forum = new JSONObject(true);
        forum.put("fid", board.getIntValue("fid"));
        forum.put("name", board.getString("name"));
        forum.put("logo", board.getString("logo"));
        int threads = 0;
        for (JSONObject thread : threads(b)) {
            if (thread.getIntValue("fid") == board.getIntValue("fid")) {
                threads++;
            }
        }
        forum.put("threads", threads);
        forum.put("is_sort", board.getIntValue("is_sort"));
        if (board.containsKey("types")) {
            JSONObject type = new JSONObject(true);
            type.put("types", board.getJSONArray("types"));
            forum.put("type", type);
        }
        ext.put("forum", forum);
        JSONObject data = new JSONObject(true);
        data.put("head", new JSONArray());
        data.put("top", new JSONArray());
        data.put("feed", feed(b, board.getIntValue("fid"), integer(params, "orderby")));
        data.put("ext", ext);
        return data;
    }

    /**
     * A tab's threads (orderby = its tab id; 0, the index itself, lists none): the board's threads, newest first,
     * or for the hot tab by likes. Each links to the thread's page.
     */
    private static JSONArray feed(BackendStandIn b, int fid, int orderBy) {
        JSONArray feed = new JSONArray();
        if (orderBy == 0) {
            return feed;
        }
        List<JSONObject> threads = new ArrayList<>();
        for (JSONObject thread : threads(b)) {
            if (thread.getIntValue("fid") == fid) {
                threads.add(0, thread);
            }
        }
        if (orderBy == TABS.length) {
            threads.sort((x, y) -> count(b, "thread_likes", y.getIntValue("tid")) - count(b, "thread_likes", x.getIntValue("tid")));
        }
        for (JSONObject thread : threads) {
            JSONObject data = new JSONObject(true);
            data.put("tid", thread.getIntValue("tid"));
            data.put("title", thread.getString("title"));
            data.put("author", thread.getString("author"));
            data.put("direct", "pelmevex://thread?tid=" + thread.getIntValue("tid"));
            JSONObject item = new JSONObject(true);
            item.put("type", 0);
            item.put("data", data);
            feed.add(item);
        }
        return feed;
    }

    /** A thread's page: its HTML (title and body, escaped) and the params the screen's bars read. */
    private static Object viewThread(Map<String, Object> params, BackendStandIn b) {
        int tid = integer(params, "tid");
        JSONObject thread = thread(b, tid);
        b.list("thread_views").add(tid);
        StringBuilder replies = new StringBuilder();
        for (JSONObject reply : b.<JSONObject>list("thread_replies")) {
            if (reply.getIntValue("tid") == tid) {
                replies.append("<p class=\"reply\">").append(escape(reply.getString("content"))).append("</p>");
            }
        }
        String html = "<html><body><h1>" + escape(thread.getString("title")) + "</h1><div>"
                + escape(thread.getString("content")) + "</div>" + replies + "<script>window.QFNewPost && QFNewPost.setLoadStatus(1);</script></body></html>";
        JSONObject p = new JSONObject(true);
        p.put("tid", tid);
        p.put("fid", thread.getIntValue("fid"));
        p.put("touid", thread.getIntValue("touid"));
        p.put("threadTitle", thread.getString("title"));
        p.put("author", thread.getString("author"));
        p.put("isping", b.list("thread_likes").contains(tid) ? 1 : 0);
        p.put("isfavor", b.list("thread_collects").contains(tid) ? 1 : 0);
        p.put("pingnum", count(b, "thread_likes", tid));
        p.put("totalpages", 1);
        p.put("allow_like", 1);
        p.put("allow_reply", 1);
        p.put("share_help_num", "0");
        p.put("sharelink", b.baseUrl() + "wap/thread/view-thread/tid/" + tid);
        JSONObject data = new JSONObject(true);
        data.put("data", html);
        data.put("params", p);
        return data;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A reply to the thread (rpid: the reply it answers, 0 for none); an empty one is refused. */
    private static Object reply(Map<String, Object> params, BackendStandIn b) {
        int tid = integer(params, "tid");
        thread(b, tid);
        String content = str(params, "content");
        if (content.isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入回复内容");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("tid", tid);
        reply.put("rpid", integer(params, "rpid"));
        reply.put("content", content);
        replier(b, reply);
        List<Object> replies = b.list("thread_replies");
        replies.add(reply);
        return String.valueOf(replies.size());
    }

    /** type 1 likes the thread, 0 takes the like back. */
    private static Object ping(Map<String, Object> params, BackendStandIn b) {
        int tid = integer(params, "tid");
        thread(b, tid);
        toggle(b.list("thread_likes"), tid, integer(params, "type") == 1, "已经点过赞了", "还没有点赞");
        return new JSONObject(true);
    }

    /** type 1 collects the thread, 0 takes it out of the collection. */
    private static Object collect(Map<String, Object> params, BackendStandIn b) {
        int tid = integer(params, "tid");
        thread(b, tid);
        List<Object> collects = b.list("thread_collects");
        toggle(collects, tid, integer(params, "type") == 1, "已经收藏过了", "还没有收藏");
        JSONObject data = new JSONObject(true);
        data.put("favorite", collects.contains(tid) ? 1 : 0);
        return data;
    }

    private static void toggle(List<Object> ids, int tid, boolean on, String alreadyOn, String alreadyOff) {
        synchronized (ids) {
            if (on == ids.contains(tid)) {
                throw new BackendStandIn.Error(1, on ? alreadyOn : alreadyOff);
            }
            if (on) {
                ids.add(tid);
            } else {
                ids.remove((Object) tid);
            }
        }
    }

    /** The publish page's config for a board: its name, whether publishing there is allowed, and its tips (free, no pay tip). */
    private static Object publishInit(Map<String, Object> params, BackendStandIn b) {
        JSONObject data = new JSONObject(true);
        JSONObject tips = new JSONObject(true);
        tips.put("publish", "");
        tips.put("publish_can", 1);
        tips.put("publish_need_pay", 0);
        tips.put("anonymity", "");
        tips.put("anonymity_can", 1);
        tips.put("anonymity_need_pay", 0);
        tips.put("anonymity_free_can", 1);
        tips.put("anonymity_free_text", "");
        data.put("tips", tips);
        int fid = integer(params, "fid");
        if (fid == 0) {
            data.put("allow_publish", 1);
            data.put("forum_name", "");
            return data;
        }
        JSONObject board = board(b, fid);
        boolean closed = board.getIntValue("closed") == 1;
        data.put("forum_name", board.getString("name"));
        data.put("allow_publish", closed ? 0 : 1);
        data.put("allow_publish_err", closed ? "该版块暂不允许发帖" : "");
        return data;
    }

    /** A draft on the site (publish_id) or a thread to edit (tid) as the publish page's data. */
    private static Object publishInfo(Map<String, Object> params, BackendStandIn b) {
        int publishId = integer(params, "publish_id");
        JSONObject data = new JSONObject(true);
        if (publishId > 0) {
            List<Object> published = b.list("published_forums");
            if (publishId > published.size()) {
                throw new BackendStandIn.Error(1, "草稿不存在");
            }
            data.putAll((JSONObject) published.get(publishId - 1));
            data.put("publish_id", publishId);
            return data;
        }
        int tid = integer(params, "tid");
        if (tid > 0) {
            JSONObject thread = thread(b, tid);
            data.put("target_fid", thread.getIntValue("fid"));
            data.put("title", thread.getString("title"));
            JSONObject item = new JSONObject(true);
            item.put("content", thread.getString("content"));
            JSONArray items = new JSONArray();
            items.add(item);
            data.put("items_data", items);
            return data;
        }
        data.put("items_data", new JSONArray());
        return data;
    }

    /** Threads per page of the older lists. */
    static final int PAGE_SIZE = 10;

    /**
     * Threads in an order: "dateline" newest first, "lastpost" by their latest reply (then newest first),
     * "hits" / "hot" by views, then likes.
     */
    private static List<JSONObject> ordered(BackendStandIn b, List<JSONObject> threads, String order) {
        List<JSONObject> sorted = new ArrayList<>(threads);
        Collections.reverse(sorted);
        if ("lastpost".equals(order)) {
            List<JSONObject> replies = b.list("thread_replies");
            sorted.sort((x, y) -> lastReply(replies, y.getIntValue("tid")) - lastReply(replies, x.getIntValue("tid")));
        } else if ("hits".equals(order) || "hot".equals(order)) {
            sorted.sort((x, y) -> {
                int byViews = count(b, "thread_views", y.getIntValue("tid")) - count(b, "thread_views", x.getIntValue("tid"));
                return byViews != 0 ? byViews
                        : count(b, "thread_likes", y.getIntValue("tid")) - count(b, "thread_likes", x.getIntValue("tid"));
            });
        }
        return sorted;
    }

    /** The index (from 1) of the thread's latest reply among all replies, 0 for none. */
    private static int lastReply(List<JSONObject> replies, int tid) {
        synchronized (replies) {
            for (int i = replies.size() - 1; i >= 0; i--) {
                if (replies.get(i).getIntValue("tid") == tid) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /** One page (from 1) of the threads, as the older lists show them. */
    private static JSONArray page(BackendStandIn b, List<JSONObject> threads, int page) {
        JSONArray list = new JSONArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(threads.size(), from + PAGE_SIZE); i++) {
            JSONObject thread = threads.get(i);
            int tid = thread.getIntValue("tid");
            JSONObject item = new JSONObject(true);
            item.put("tid", tid);
            item.put("title", thread.getString("title"));
            item.put("author", thread.getString("author"));
            String forumName = "";
            for (JSONObject board : b.<JSONObject>list("forum_boards")) {
                if (board.getIntValue("fid") == thread.getIntValue("fid")) {
                    forumName = board.getString("name");
                }
            }
            item.put("forum_name", forumName);
            int replies = 0;
            for (JSONObject reply : b.<JSONObject>list("thread_replies")) {
                replies += reply.getIntValue("tid") == tid ? 1 : 0;
            }
            item.put("replies", replies);
            item.put("hits", count(b, "thread_views", tid));
            list.add(item);
        }
        return list;
    }

    /** A thread's publish time in seconds; a thread that gives none counts as just published. */
    private static boolean within(JSONObject thread, int hours) {
        long now = System.currentTimeMillis() / 1000;
        long dateline = thread.containsKey("dateline") ? thread.getLongValue("dateline") : now;
        return dateline >= now - hours * 3600L;
    }

    /** The threads of every board by orderby ("hits": those of the last 24 hours only). */
    private static Object threadList(Map<String, Object> params, BackendStandIn b) {
        String order = str(params, "orderby");
        List<JSONObject> threads = new ArrayList<>();
        for (JSONObject thread : threads(b)) {
            if (!"hits".equals(order) || within(thread, 24)) {
                threads.add(thread);
            }
        }
        return page(b, ordered(b, threads, order), integer(params, "page"));
    }

    /** The threads of the last "hours" hours by orderby. */
    private static Object hotThreads(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> threads = new ArrayList<>();
        for (JSONObject thread : threads(b)) {
            if (within(thread, integer(params, "hours"))) {
                threads.add(thread);
            }
        }
        return page(b, ordered(b, threads, str(params, "orderby")), integer(params, "page"));
    }

    /** A board's head (collected by the user or not), its thread types, and a page of its threads of the type (0 all) by orderby. */
    private static Object forumList(Map<String, Object> params, BackendStandIn b) {
        JSONObject board = board(b, integer(params, "fid"));
        int fid = board.getIntValue("fid");
        int typeId = integer(params, "typeid");
        List<JSONObject> threads = new ArrayList<>();
        for (JSONObject thread : threads(b)) {
            if (thread.getIntValue("fid") == fid && (typeId == 0 || thread.getIntValue("typeid") == typeId)) {
                threads.add(thread);
            }
        }
        JSONObject forum = new JSONObject(true);
        forum.put("fid", fid);
        forum.put("name", board.getString("name"));
        forum.put("logo", board.getString("logo"));
        int favors = 0;
        for (Object fids : b.object("forum_collects").values()) {
            favors += ((List<?>) fids).contains(fid) ? 1 : 0;
        }
        forum.put("favors", favors);
        String viewer = b.uidOf(b.header("authorization"));
        forum.put("isfavor", viewer != null && collects(b, viewer).contains(fid) ? 1 : 0);
        JSONObject data = new JSONObject(true);
        data.put("forum", forum);
        data.put("sort", new JSONArray());
        data.put("types", board.containsKey("types") ? board.getJSONArray("types") : new JSONArray());
        data.put("list", page(b, ordered(b, threads, str(params, "orderby")), integer(params, "page")));
        return data;
    }

    /** is_favor 1 collects the board for the signed-in user, 0 takes it out. */
    private static Object collectForum(Map<String, Object> params, BackendStandIn b) {
        int fid = board(b, integer(params, "fid")).getIntValue("fid");
        toggle(collects(b, String.valueOf(b.callerId(params))), fid, integer(params, "is_favor") == 1, "已经收藏过了", "还没有收藏");
        return new JSONObject(true);
    }

    /** The fids of the boards uid collected, made empty on first use. */
    private static List<Object> collects(BackendStandIn b, String uid) {
        JSONObject all = b.object("forum_collects");
        synchronized (all) {
            if (!all.containsKey(uid)) {
                all.put(uid, new JSONArray());
            }
            return all.getJSONArray(uid);
        }
    }

    /** The boards uid collected, in the order collected: fid, name and logo. */
    private static Object joinedForums(Map<String, Object> params, BackendStandIn b) {
        JSONArray boards = new JSONArray();
        for (Object fid : new ArrayList<>(collects(b, str(params, "uid")))) {
            JSONObject board = board(b, ((Number) fid).intValue());
            JSONObject forum = new JSONObject(true);
            forum.put("fid", board.getIntValue("fid"));
            forum.put("name", board.getString("name"));
            forum.put("logo", board.getString("logo"));
            boards.add(forum);
        }
        return boards;
    }

    /** Marks a thread reply with the replier (when signed in) and the time it was sent. */
    private static void replier(BackendStandIn b, JSONObject reply) {
        reply.put("uid", b.uidOf(b.header("authorization")));
        reply.put("dateline", System.currentTimeMillis() / 1000);
    }

    /** A reply to the thread (pid: the post it answers) from its items (their texts joined); an empty one is refused. */
    private static Object postReply(Map<String, Object> params, BackendStandIn b) {
        int tid = integer(params, "tid");
        thread(b, tid);
        StringBuilder content = new StringBuilder();
        JSONArray items = JSON.parseArray(str(params, "items").isEmpty() ? "[]" : str(params, "items"));
        for (int i = 0; i < items.size(); i++) {
            String text = items.getJSONObject(i).getString("inputContent");
            if (text != null && !text.trim().isEmpty()) {
                content.append(content.length() == 0 ? "" : "\n").append(text.trim());
            }
        }
        if (content.length() == 0) {
            throw new BackendStandIn.Error(1, "请输入回复内容");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("tid", tid);
        reply.put("rpid", integer(params, "pid"));
        reply.put("content", content.toString());
        replier(b, reply);
        List<Object> replies = b.list("thread_replies");
        replies.add(reply);
        JSONObject data = new JSONObject(true);
        data.put("pid", replies.size());
        data.put("tips", "");
        return data;
    }
}
