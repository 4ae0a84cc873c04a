/*
 * The backend stand-in's endpoints of Pai, the site's short moments (area pai): the users who liked a moment, the
 * moments near a place, and the short-video feed. State: "pai_moments" ({id, content, user {uid, username, avatar},
 * like_num, reply_num, is_liked, latitude, longitude, liked_users [users], attaches [{type (2 = video), url,
 * thumb_url, width, height}], created_at (seconds; absent: just posted), tag_ids [topic ids], reward_mode (1 reward,
 * 2 gifts)}, newest first); a video's rewarders come from NetworkEndpoints' "rewards" (targetid: the moment), with
 * reward_mode 2 its gift givers from GiftEndpoints' "meet_gifts" (target_id: the moment);
 * "pai_topics" ({id, name, desc, uid (its creator), follower_uids [uids]}, newest first); "tokens" and "follows"
 * of MyProfileEndpoints for who asks and whom they follow. A moment published (side/publish) joins "pai_moments"
 * first.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PaiEndpoints {

    static final int PAGE_SIZE = 10;
    /** How far "near" reaches, in kilometres. */
    static final double NEAR_KM = 50;

    private PaiEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("side/like-participate-list", PaiEndpoints::likeList);
        backend.on("side/near-dynamic-list", PaiEndpoints::nearList);
        backend.on("side/video-detail-list", PaiEndpoints::videoList);
        backend.on("side/hot-list", PaiEndpoints::hotList);
        backend.on("side/active-list", PaiEndpoints::activeList);
        backend.on("side/topic-list", PaiEndpoints::topicList);
        backend.on("side/my-topic-list", PaiEndpoints::myTopicList);
        backend.on("side/tag-feed", PaiEndpoints::tagFeed);
        backend.on("side/new-list", PaiEndpoints::newList);
        backend.on("side/friend-list", PaiEndpoints::friendList);
        backend.on("side/view", PaiEndpoints::view);
        backend.on("side/reply-list", PaiEndpoints::replyList);
        backend.on("side/like", PaiEndpoints::like);
        backend.on("side/reply", PaiEndpoints::reply);
        backend.on("side/publish", PaiEndpoints::publish);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int integer(Map<String, Object> params, String key) {
        String value = str(params, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static JSONObject moment(BackendStandIn b, int id) {
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                if (moment.getIntValue("id") == id) {
                    return moment;
                }
            }
        }
        throw new BackendStandIn.Error(1, "该动态不存在或已被删除");
    }

    /** Page n (from 1) of the items, as module feed entries of type 1. */
    private static JSONObject feed(List<JSONObject> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject item : all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))) {
            JSONObject entry = new JSONObject(true);
            entry.put("type", 1);
            entry.put("data", item);
            feed.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        return data;
    }

    /** The users who liked the moment side_id, latest first. */
    private static Object likeList(Map<String, Object> params, BackendStandIn b) {
        JSONArray liked = moment(b, integer(params, "side_id")).getJSONArray("liked_users");
        List<JSONObject> users = new ArrayList<>();
        if (liked != null) {
            for (int i = 0; i < liked.size(); i++) {
                users.add(liked.getJSONObject(i));
            }
        }
        return feed(users, integer(params, "page"));
    }

    /** The moments within NEAR_KM of latitude/longitude, nearest first, each with its distance. */
    private static Object nearList(Map<String, Object> params, BackendStandIn b) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(str(params, "latitude"));
            lon = Double.parseDouble(str(params, "longitude"));
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Error(1, "定位失败，请重新定位");
        }
        List<JSONObject> near = new ArrayList<>();
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                if (moment.containsKey("latitude") && moment.containsKey("longitude")) {
                    double km = distanceKm(lat, lon, moment.getDoubleValue("latitude"), moment.getDoubleValue("longitude"));
                    if (km <= NEAR_KM) {
                        JSONObject item = new JSONObject(moment);
                        item.put("distance", String.format("%.1fkm", km));
                        item.put("distance_km", km);
                        near.add(item);
                    }
                }
            }
        }
        near.sort(Comparator.comparingDouble(item -> item.getDoubleValue("distance_km")));
        return feed(near, integer(params, "page"));
    }

    /** A moment whose first attachment is a video. */
    private static boolean isVideo(JSONObject moment) {
        JSONArray attaches = moment.getJSONArray("attaches");
        return attaches != null && !attaches.isEmpty() && attaches.getJSONObject(0).getIntValue("type") == 2;
    }

    /**
     * A moment as the detail screens read it: target_id (target_type 2, a moment; 1 is a forum thread) and author
     * instead of id and user; a video attachment also names the address it plays from (play_url).
     */
    private static JSONObject detail(JSONObject moment) {
        JSONObject item = new JSONObject(true);
        item.put("type", 127);
        item.put("target_id", moment.getIntValue("id"));
        item.put("target_type", 2);
        item.put("content", moment.getString("content"));
        JSONObject user = moment.getJSONObject("user");
        JSONObject author = user == null ? new JSONObject(true) : new JSONObject(user);
        if (user != null && !author.containsKey("user_id")) {
            author.put("user_id", user.getIntValue("uid"));
        }
        item.put("author", author);
        JSONArray attaches = moment.getJSONArray("attaches");
        if (isVideo(moment)) {
            attaches = JSONArray.parseArray(attaches.toJSONString());
            JSONObject video = attaches.getJSONObject(0);
            video.putIfAbsent("play_url", video.getString("url"));
        }
        item.put("attaches", attaches);
        item.put("like_num", moment.getIntValue("like_num"));
        item.put("reply_num", moment.getIntValue("reply_num"));
        item.put("is_liked", moment.getIntValue("is_liked"));
        item.put("reward_mode", moment.getIntValue("reward_mode"));
        return item;
    }

    /**
     * The video's rewarders, newest first, and their count, from "rewards" (targetid: the moment); with reward_mode 2
     * the givers of "meet_gifts" (target_id: the moment).
     */
    private static JSONObject rewarded(BackendStandIn b, JSONObject item) {
        boolean gifts = item.getIntValue("reward_mode") == 2;
        List<JSONObject> given = b.list(gifts ? "meet_gifts" : "rewards");
        JSONArray rewarders = new JSONArray();
        synchronized (given) {
            for (JSONObject reward : given) {
                if (reward.getIntValue(gifts ? "target_id" : "targetid") == item.getIntValue("target_id")) {
                    JSONObject user = new JSONObject(true);
                    user.put("user_id", reward.getIntValue(gifts ? "from_uid" : "uid"));
                    rewarders.add(0, user);
                }
            }
        }
        item.put("reward_list", rewarders);
        item.put("reward_str", String.valueOf(rewarders.size()));
        return item;
    }

    /**
     * The short-video feed opened at the video target_id: that video first, then the other videos, newest first.
     * The cursor is how many videos were sent before; the answer's cursor is where the next page starts.
     */
    private static Object videoList(Map<String, Object> params, BackendStandIn b) {
        String cursor = str(params, "cursor");
        int from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int first = integer(params, "target_id");
        List<JSONObject> videos = new ArrayList<>();
        if (first != 0) {
            JSONObject moment = moment(b, first);
            if (!isVideo(moment)) {
                throw new BackendStandIn.Error(1, "该视频不存在或已被删除");
            }
            videos.add(rewarded(b, detail(moment)));
        }
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                if (isVideo(moment) && moment.getIntValue("id") != first) {
                    videos.add(rewarded(b, detail(moment)));
                }
            }
        }
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject video : videos.subList(Math.min(from, videos.size()), Math.min(from + PAGE_SIZE, videos.size()))) {
            JSONObject entry = new JSONObject(true);
            entry.put("type", 127);
            entry.put("data", video);
            feed.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        data.put("cursors", String.valueOf(from + feed.size()));
        return data;
    }

    /** Seconds since the moment was posted (0 when it has no created_at). */
    private static long age(JSONObject moment) {
        return moment.containsKey("created_at") ? System.currentTimeMillis() / 1000 - moment.getLongValue("created_at") : 0;
    }

    /** A page (from 1) of the items. */
    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    /**
     * The moments of today (type 0: the last day), this week (1: seven days) or this month (2: thirty days), most
     * liked first, each with its first picture as cover.
     */
    private static Object hotList(Map<String, Object> params, BackendStandIn b) {
        int type = integer(params, "type");
        if (type < 0 || type > 2) {
            throw new BackendStandIn.Error(1, "参数错误");
        }
        long window = (type == 0 ? 1 : type == 1 ? 7 : 30) * 86400L;
        List<JSONObject> hot = new ArrayList<>();
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                if (age(moment) <= window) {
                    hot.add(moment);
                }
            }
        }
        hot.sort(Comparator.comparingInt((JSONObject moment) -> moment.getIntValue("like_num")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject moment : page(hot, integer(params, "page"))) {
            JSONObject item = new JSONObject(true);
            item.put("id", moment.getIntValue("id"));
            item.put("content", moment.getString("content"));
            JSONArray attaches = moment.getJSONArray("attaches");
            if (attaches != null && !attaches.isEmpty()) {
                JSONObject first = attaches.getJSONObject(0);
                item.put("cover", first.containsKey("thumb_url") ? first.getString("thumb_url") : first.getString("url"));
            }
            JSONObject user = moment.getJSONObject("user");
            if (user != null) {
                item.put("user_id", user.getIntValue("uid"));
                item.put("username", user.getString("username"));
                item.put("avatar", user.getString("avatar"));
            }
            item.put("like_num", moment.getIntValue("like_num"));
            item.put("is_liked", moment.getIntValue("is_liked"));
            items.add(item);
        }
        return items;
    }

    /**
     * The users who posted in the last 24 hours, most moments first, each with whether the asking user follows
     * them.
     */
    private static Object activeList(Map<String, Object> params, BackendStandIn b) {
        String viewer = b.uidOf(b.header("authorization"));
        JSONArray followed = viewer == null ? null : b.object("follows").getJSONArray(viewer);
        Map<Integer, JSONObject> byUser = new java.util.LinkedHashMap<>();
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                JSONObject user = moment.getJSONObject("user");
                if (user == null || age(moment) > 86400L) {
                    continue;
                }
                JSONObject active = byUser.computeIfAbsent(user.getIntValue("uid"), uid -> {
                    JSONObject entry = new JSONObject(true);
                    entry.put("user_id", uid);
                    entry.put("username", user.getString("username"));
                    entry.put("avatar", user.getString("avatar"));
                    entry.put("pai_num", 0);
                    entry.put("is_followed", followed != null && followed.contains(String.valueOf(uid)) ? 1 : 0);
                    return entry;
                });
                active.put("pai_num", active.getIntValue("pai_num") + 1);
            }
        }
        List<JSONObject> users = new ArrayList<>(byUser.values());
        users.sort(Comparator.comparingInt((JSONObject user) -> user.getIntValue("pai_num")).reversed());
        return page(users, integer(params, "page"));
    }

    /** The moments of the topic tagId, newest first. */
    private static List<JSONObject> tagged(BackendStandIn b, int tagId) {
        List<JSONObject> tagged = new ArrayList<>();
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                JSONArray tags = moment.getJSONArray("tag_ids");
                if (tags != null && tags.contains(tagId)) {
                    tagged.add(moment);
                }
            }
        }
        return tagged;
    }

    /** The topics, each with how many moments joined it: most joined first (type 1) or newest first (type 2). */
    private static Object topicList(Map<String, Object> params, BackendStandIn b) {
        int type = integer(params, "type");
        if (type != 1 && type != 2) {
            throw new BackendStandIn.Error(1, "参数错误");
        }
        List<JSONObject> topics = new ArrayList<>();
        synchronized (b.list("pai_topics")) {
            for (JSONObject topic : b.<JSONObject>list("pai_topics")) {
                JSONObject item = new JSONObject(topic);
                item.put("join_num", tagged(b, topic.getIntValue("id")).size());
                topics.add(item);
            }
        }
        if (type == 1) {
            topics.sort(Comparator.comparingInt((JSONObject topic) -> topic.getIntValue("join_num")).reversed());
        }
        return page(topics, integer(params, "page"));
    }

    /** The topics the user uid created or follows, newest first, each with how many moments joined it. */
    private static Object myTopicList(Map<String, Object> params, BackendStandIn b) {
        String uid = str(params, "uid");
        List<JSONObject> topics = new ArrayList<>();
        synchronized (b.list("pai_topics")) {
            for (JSONObject topic : b.<JSONObject>list("pai_topics")) {
                JSONArray followers = topic.getJSONArray("follower_uids");
                if (uid.equals(topic.getString("uid"))
                        || followers != null && followers.stream().anyMatch(follower -> uid.equals(String.valueOf(follower)))) {
                    JSONObject item = (JSONObject) topic.clone();
                    item.put("join_num", tagged(b, topic.getIntValue("id")).size());
                    topics.add(item);
                }
            }
        }
        return page(topics, integer(params, "page"));
    }

    /** The moments of the topic tag_id: newest first (type 1) or most liked first (type 2). */
    private static Object tagFeed(Map<String, Object> params, BackendStandIn b) {
        int tagId = integer(params, "tag_id");
        boolean known = false;
        synchronized (b.list("pai_topics")) {
            for (JSONObject topic : b.<JSONObject>list("pai_topics")) {
                known |= topic.getIntValue("id") == tagId;
            }
        }
        if (!known) {
            throw new BackendStandIn.Error(1, "话题不存在");
        }
        List<JSONObject> moments = tagged(b, tagId);
        if (integer(params, "type") == 2) {
            moments.sort(Comparator.comparingInt((JSONObject moment) -> moment.getIntValue("like_num")).reversed());
        }
        return feed(moments, integer(params, "page"));
    }

    /** The moments, newest first. */
    private static Object newList(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> all;
        synchronized (b.list("pai_moments")) {
            all = new ArrayList<>(b.<JSONObject>list("pai_moments"));
        }
        return feed(all, integer(params, "page"));
    }

    /** The moments of the users the signed-in user follows, newest first. */
    private static Object friendList(Map<String, Object> params, BackendStandIn b) {
        String viewer = b.uidOf(b.header("authorization"));
        if (viewer == null) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
        JSONArray followed = b.object("follows").getJSONArray(viewer);
        List<JSONObject> moments = new ArrayList<>();
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                JSONObject user = moment.getJSONObject("user");
                if (followed != null && user != null && followed.contains(user.getString("uid"))) {
                    moments.add(moment);
                }
            }
        }
        return feed(moments, integer(params, "page"));
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The uid of the signed-in user, or null. */
    private static String viewer(BackendStandIn b) {
        return b.uidOf(b.header("authorization"));
    }

    private static String signedIn(BackendStandIn b) {
        String viewer = viewer(b);
        if (viewer == null) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
        return viewer;
    }

    /** The signed-in user as a moment names users: uid and username. */
    private static JSONObject viewerUser(BackendStandIn b, String uid) {
        JSONObject user = new JSONObject(true);
        user.put("uid", Integer.parseInt(uid));
        JSONObject known = b.user(uid);
        user.put("username", known == null || known.getString("username") == null ? "用户" + uid : known.getString("username"));
        return user;
    }

    private static int likedAt(JSONArray liked, String uid) {
        for (int i = 0; liked != null && i < liked.size(); i++) {
            if (uid != null && uid.equals(liked.getJSONObject(i).getString("uid"))) {
                return i;
            }
        }
        return -1;
    }

    /** The replies to the moment side_id, newest first, as module items of type 128. */
    private static List<JSONObject> replies(BackendStandIn b, int sideId, int onlyId) {
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> all = b.list("pai_replies");
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject reply = all.get(i);
                if (reply.getIntValue("side_id") == sideId && (onlyId == 0 || reply.getIntValue("id") == onlyId)) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("type", 128);
                    entry.put("data", reply);
                    items.add(entry);
                }
            }
        }
        return items;
    }

    /**
     * The moment side_id as its detail page reads it (type 127, with the viewer's like and follow state), and its
     * first page of replies as the foot; only the reply reply_id when that is not 0.
     */
    private static Object view(Map<String, Object> params, BackendStandIn b) {
        int sideId = integer(params, "side_id");
        JSONObject moment = moment(b, sideId);
        String viewer = viewer(b);
        JSONObject pai = detail(moment);
        pai.put("id", sideId);
        pai.put("status", 1);
        pai.put("view_style", 1);
        JSONArray liked = moment.getJSONArray("liked_users");
        pai.put("liked_users", liked == null ? new JSONArray() : liked);
        pai.put("is_liked", likedAt(liked, viewer) >= 0 ? 1 : 0);
        JSONObject author = pai.getJSONObject("author");
        JSONArray followed = viewer == null ? null : b.object("follows").getJSONArray(viewer);
        author.put("is_followed", author.getString("uid") != null && author.getString("uid").equals(viewer) ? 2
                : followed != null && followed.contains(author.getString("uid")) ? 1 : 0);
        JSONObject item = new JSONObject(true);
        item.put("type", 127);
        item.put("data", pai);
        List<JSONObject> feed = new ArrayList<>();
        feed.add(item);
        List<JSONObject> replies = replies(b, sideId, integer(params, "reply_id"));
        JSONObject ext = new JSONObject(true);
        ext.put("reply_num", moment.getIntValue("reply_num"));
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        data.put("foot", page(replies, 1));
        data.put("ext", ext);
        data.put("cursors", "1");
        return data;
    }

    /** Page n of the replies to the moment side_id. */
    private static Object replyList(Map<String, Object> params, BackendStandIn b) {
        int sideId = integer(params, "side_id");
        moment(b, sideId);
        int page = integer(params, "page");
        JSONObject data = new JSONObject(true);
        data.put("feed", page(replies(b, sideId, 0), page));
        data.put("cursors", String.valueOf(page));
        return data;
    }

    /** Likes the moment side_id for the signed-in user, or takes the like back when the user liked it. */
    private static Object like(Map<String, Object> params, BackendStandIn b) {
        String viewer = signedIn(b);
        JSONObject moment = moment(b, integer(params, "side_id"));
        synchronized (moment) {
            JSONArray liked = moment.getJSONArray("liked_users");
            if (liked == null) {
                liked = new JSONArray();
                moment.put("liked_users", liked);
            }
            int at = likedAt(liked, viewer);
            if (at >= 0) {
                liked.remove(at);
                moment.put("like_num", Math.max(0, moment.getIntValue("like_num") - 1));
            } else {
                liked.add(0, viewerUser(b, viewer));
                moment.put("like_num", moment.getIntValue("like_num") + 1);
            }
        }
        return null;
    }

    /** Adds the signed-in user's reply (content, not empty) to the moment side_id. */
    private static Object reply(Map<String, Object> params, BackendStandIn b) {
        String viewer = signedIn(b);
        int sideId = integer(params, "side_id");
        JSONObject moment = moment(b, sideId);
        String content = str(params, "content");
        if (content.isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入评论内容");
        }
        List<JSONObject> all = b.list("pai_replies");
        JSONObject reply = new JSONObject(true);
        synchronized (all) {
            reply.put("id", all.size() + 1);
            reply.put("side_id", sideId);
            reply.put("reply_id", integer(params, "reply_id"));
            reply.put("content", content);
            reply.put("reply_num", "0");
            reply.put("user", viewerUser(b, viewer));
            reply.put("dateline", System.currentTimeMillis() / 1000);
            all.add(reply);
        }
        synchronized (moment) {
            moment.put("reply_num", moment.getIntValue("reply_num") + 1);
        }
        JSONObject result = new JSONObject(true);
        result.put("type", 128);
        result.put("data", reply);
        JSONObject data = new JSONObject(true);
        data.put("reply", result);
        data.put("reply_num", String.valueOf(moment.getIntValue("reply_num")));
        return data;
    }

    /**
     * Publishes the signed-in user's moment (content, attaches, the topic tag_id, or a new topic named tag_name),
     * newest first; one with neither text nor attachment is refused. Answers the new moment's id.
     */
    private static Object publish(Map<String, Object> params, BackendStandIn b) {
        String viewer = signedIn(b);
        String content = str(params, "content");
        JSONArray attaches = params.get("attaches") instanceof JSONArray ? (JSONArray) params.get("attaches") : new JSONArray();
        if (content.isEmpty() && attaches.isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入内容");
        }
        int tagId = integer(params, "tag_id");
        String tagName = str(params, "tag_name");
        List<JSONObject> topics = b.list("pai_topics");
        synchronized (topics) {
            if (tagId == 0 && !tagName.isEmpty()) {
                tagId = topics.stream().mapToInt(topic -> topic.getIntValue("id")).max().orElse(0) + 1;
                JSONObject topic = new JSONObject(true);
                topic.put("id", tagId);
                topic.put("name", tagName);
                topic.put("uid", Integer.parseInt(viewer));
                topics.add(0, topic);
            }
        }
        JSONObject moment = new JSONObject(true);
        moment.put("content", content);
        moment.put("user", viewerUser(b, viewer));
        moment.put("like_num", 0);
        moment.put("reply_num", 0);
        moment.put("liked_users", new JSONArray());
        moment.put("attaches", attaches);
        moment.put("created_at", System.currentTimeMillis() / 1000);
        JSONArray tags = new JSONArray();
        if (tagId != 0) {
            tags.add(tagId);
        }
        moment.put("tag_ids", tags);
        List<JSONObject> moments = b.list("pai_moments");
        synchronized (moments) {
            moment.put("id", moments.stream().mapToInt(m -> m.getIntValue("id")).max().orElse(0) + 1);
            moments.add(0, moment);
        }
        return moment.getIntValue("id");
    }
}
