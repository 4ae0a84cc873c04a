/*
 * The backend stand-in's endpoints for the meet (dating) screens: the encounter cards, my meet lists, the charm and
 * gift-popularity rankings, gifts received, the direct greeting after a pair and the meet blacklist. ("meet/choice",
 * the like or pass of a card, is in NetworkEndpoints.) State, by key: "meet_users" (the cards: user_id, user_name,
 * user_avatar, age, height, distance), "meet_choices" (from, user_id, type 1 like / 0 pass), "meet_gifts" (from_uid,
 * to_uid, gift_name, num, this_week 1/0, is_return 1/0), "meet_remind" (user_id, remind_uid), "meet_black" (user_id,
 * black_uid), "greets", "users" (the logged-in users, by token).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MeetEndpoints {

    private static final int PAGE_SIZE = 10;

    private MeetEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("meet/view", (params, b) -> {
            int me = me(b, params);
            int last = integer(params, "last_user_id");
            List<JSONObject> open = filter(b.list("meet_users"), u -> u.getIntValue("user_id") != me
                    && !blacklisted(b, me, u.getIntValue("user_id")) && choice(b, me, u.getIntValue("user_id")) == null);
            int from = 0;
            for (int i = 0; i < open.size(); i++) {
                if (open.get(i).getIntValue("user_id") == last) {
                    from = i + 1;
                }
            }
            return cards(open.subList(Math.min(from, open.size()), open.size()));
        });
        backend.on("meet/view-again", (params, b) -> {
            int me = me(b, params);
            List<JSONObject> all = filter(b.list("meet_users"), u -> u.getIntValue("user_id") != me
                    && !blacklisted(b, me, u.getIntValue("user_id")));
            int from = Math.max(0, integer(params, "page") - 1) * PAGE_SIZE;
            return cards(all.subList(Math.min(from, all.size()), all.size()));
        });
        backend.on("meet/my-meet", (params, b) -> {
            int me = me(b, params);
            int type = integer(params, "type");
            List<JSONObject> liked = new ArrayList<>();
            for (JSONObject u : b.<JSONObject>list("meet_users")) {
                int uid = u.getIntValue("user_id");
                boolean iLike = isLike(choice(b, me, uid));
                boolean likesMe = isLike(choice(b, uid, me));
                boolean remind = !filter(b.list("meet_remind"), r -> r.getIntValue("user_id") == me
                        && r.getIntValue("remind_uid") == uid).isEmpty();
                if (!blacklisted(b, me, uid) && (type == 2 ? iLike && likesMe : type == 1 ? iLike : type == 0 ? likesMe : remind)) {
                    liked.add(user(u));
                }
            }
            if (integer(params, "sort") == 1) {
                liked.sort(Comparator.comparingDouble(u -> number(u.getString("distance"))));
            } else {
                Collections.reverse(liked);
            }
            return page(liked, integer(params, "page"));
        });
        backend.on("meet/charm-rank", (params, b) -> rank(b, params, "to_uid", g -> true));
        backend.on("meet/gift-popularity", (params, b) -> rank(b, params, "from_uid",
                g -> g.getIntValue("to_uid") == integer(params, "uid")));
        backend.on("meet/gift-received", (params, b) -> gifts(b, params, g -> true));
        backend.on("meet/gift-return", (params, b) -> gifts(b, params, g -> g.getIntValue("is_return") == 0));
        backend.on("meet/black-list", (params, b) -> {
            int me = me(b, params);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject black : filter(b.list("meet_black"), x -> x.getIntValue("user_id") == me)) {
                JSONObject u = userById(b, black.getIntValue("black_uid"));
                list.add(u == null ? black : user(u));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", page(list, integer(params, "page")));
            return data;
        });
        backend.on("meet/black-add", (params, b) -> {
            int me = me(b, params);
            int uid = integer(params, "uid");
            if (userById(b, uid) == null) {
                throw new BackendStandIn.Error(1, "用户不存在");
            }
            if (blacklisted(b, me, uid)) {
                throw new BackendStandIn.Error(1, "已在黑名单中");
            }
            JSONObject black = new JSONObject(true);
            black.put("user_id", me);
            black.put("black_uid", uid);
            b.list("meet_black").add(black);
            return black;
        });
        backend.on("meet/black-remove", (params, b) -> {
            int me = me(b, params);
            int uid = integer(params, "uid");
            List<JSONObject> found = filter(b.list("meet_black"), x -> x.getIntValue("user_id") == me
                    && x.getIntValue("black_uid") == uid);
            if (found.isEmpty()) {
                throw new BackendStandIn.Error(1, "不在黑名单中");
            }
            b.list("meet_black").removeAll(found);
            return uid;
        });
        backend.on("meet/pair-hi", (params, b) -> {
            int me = me(b, params);
            int uid = integer(params, "uid");
            if (!isLike(choice(b, me, uid)) || !isLike(choice(b, uid, me))) {
                throw new BackendStandIn.Error(1, "配对成功后才能打招呼");
            }
            JSONObject greet = new JSONObject(true);
            greet.put("from", me);
            greet.put("to", uid);
            b.list("greets").add(greet);
            return greet;
        });
    }

    private static JSONObject cards(List<JSONObject> open) {
        JSONObject data = new JSONObject(true);
        data.put("list", new ArrayList<>(open.subList(0, Math.min(PAGE_SIZE, open.size()))));
        data.put("login_vip", 0);
        data.put("meet_allow", 1);
        data.put("have_more", open.size() > PAGE_SIZE ? 1 : 0);
        data.put("is_full", 1);
        return data;
    }

    /** Users ranked by the gifts counted under key ("to_uid": charm, "from_uid": senders); type 0 this week only. */
    private static JSONObject rank(BackendStandIn b, Map<String, Object> params, String key, Predicate<JSONObject> keep) {
        int me = me(b, params);
        int type = integer(params, "type");
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (JSONObject gift : filter(b.list("meet_gifts"), g -> keep.test(g) && (type == 1 || g.getIntValue("this_week") == 1))) {
            totals.merge(gift.getIntValue(key), gift.getIntValue("num"), Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(totals.entrySet());
        order.sort((x, y) -> y.getValue() - x.getValue());
        List<JSONObject> rank = new ArrayList<>();
        JSONObject mine = null;
        for (int i = 0; i < order.size(); i++) {
            JSONObject u = userById(b, order.get(i).getKey());
            JSONObject row = u == null ? new JSONObject(true) : user(u);
            row.put("user_id", order.get(i).getKey());
            row.put("rank", String.valueOf(i + 1));
            row.put("num", order.get(i).getValue());
            rank.add(row);
            if (order.get(i).getKey() == me) {
                mine = row;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("user_send", mine);
        data.put("rank", page(rank, integer(params, "page")));
        return data;
    }

    private static JSONObject gifts(BackendStandIn b, Map<String, Object> params, Predicate<JSONObject> keep) {
        int me = me(b, params);
        List<JSONObject> mine = filter(b.list("meet_gifts"), g -> g.getIntValue("to_uid") == me && keep.test(g));
        int count = 0;
        List<JSONObject> log = new ArrayList<>();
        Map<Integer, JSONObject> senders = new LinkedHashMap<>();
        for (JSONObject gift : mine) {
            count += gift.getIntValue("num");
            JSONObject u = userById(b, gift.getIntValue("from_uid"));
            JSONObject row = u == null ? new JSONObject(true) : user(u);
            row.putAll(gift);
            log.add(row);
            senders.putIfAbsent(gift.getIntValue("from_uid"), u == null ? row : user(u));
        }
        JSONObject data = new JSONObject(true);
        data.put("gifts_num", String.valueOf(count));
        data.put("log", page(log, integer(params, "page")));
        data.put("items", new ArrayList<>(senders.values()));
        return data;
    }

    private static JSONObject user(JSONObject card) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", card.getIntValue("user_id"));
        u.put("username", card.getString("user_name"));
        u.put("avatar", card.getString("user_avatar"));
        u.put("distance", card.getString("distance"));
        return u;
    }

    private static JSONObject userById(BackendStandIn b, int uid) {
        List<JSONObject> found = filter(b.list("meet_users"), u -> u.getIntValue("user_id") == uid);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The answer to a like or pass (made before it is stored): like_yet 1 when it is a like and the other user
     * already likes the caller, is_like_both 1 when the caller liked them before too (the pair is not new), and the
     * other user's card.
     */
    static JSONObject pairing(BackendStandIn b, JSONObject choice) {
        int me = choice.getIntValue("from");
        int uid = choice.getIntValue("user_id");
        JSONObject answer = new JSONObject(true);
        answer.putAll(choice);
        boolean pair = choice.getIntValue("type") == 1 && isLike(choice(b, uid, me));
        answer.put("like_yet", pair ? 1 : 0);
        answer.put("is_like_both", pair && isLike(choice(b, me, uid)) ? 1 : 0);
        JSONObject card = userById(b, uid);
        if (pair && card != null) {
            answer.put("uid", uid);
            answer.put("like_name", card.getString("user_name"));
            answer.put("user_icon", card.getString("user_avatar"));
            answer.put("age", card.getString("age"));
            answer.put("distance", card.getString("distance"));
            answer.put("height", card.getString("height"));
        }
        return answer;
    }

    /** The latest choice from one user about another, or null. */
    static JSONObject choice(BackendStandIn b, int from, int to) {
        List<JSONObject> found = filter(b.list("meet_choices"), c -> c.getIntValue("from") == from && c.getIntValue("user_id") == to);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static boolean isLike(JSONObject choice) {
        return choice != null && choice.getIntValue("type") == 1;
    }

    private static boolean blacklisted(BackendStandIn b, int me, int uid) {
        return !filter(b.list("meet_black"), x -> x.getIntValue("user_id") == me && x.getIntValue("black_uid") == uid).isEmpty();
    }

    private static int me(BackendStandIn b, Map<String, Object> params) {
        return b.callerId(params);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    private static <T> List<T> page(List<T> items, int n) {
        int from = Math.max(0, n - 1) * PAGE_SIZE;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size())));
    }

    private static List<JSONObject> filter(List<JSONObject> items, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (items) {
            for (JSONObject item : items) {
                if (keep.test(item)) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int integer(Map<String, Object> params, String key) {
        String value = str(params, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
