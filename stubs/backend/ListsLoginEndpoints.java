/*
 * The backend stand-in's endpoints of the comment notices, my meet records and the dating footprints.
 *
 * State: "comment_notices" (id, to_uid: the user commented on, user_id, user_name, user_icon, user_vip, created_at,
 * content, img, img_text, direct), "meet_visits" (from_uid visited to_uid's dating home: times, time, last_access_desc),
 * "meet_users" (the dating profiles: user_id, user_name, user_avatar, gender, age, height, education, is_vip),
 * "asset_bills" (user_id, type 0 balance / 1 reward coin / 2 gold, id, title, amount, date, balance, tips), "rewards"
 * (uid rewarded touid: gold, desc, date, sourcetype, targetid, sourcelink), "users" (the logged-in user, by token).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ListsLoginEndpoints {

    static final int PAGE_SIZE = 10;

    private ListsLoginEndpoints() {
    }

    static void register(BackendStandIn backend) {
        registerWallet(backend);
        backend.on("message/comment-notice", (params, b) -> {
            int uid = loggedIn(b, params).getIntValue("user_id");
            int lastId = Integer.parseInt(str(params, "last_id", "0"));
            List<JSONObject> page = new ArrayList<>();
            List<JSONObject> notices = b.list("comment_notices");
            synchronized (notices) {
                for (JSONObject notice : notices) {
                    if (notice.getIntValue("to_uid") == uid && (lastId == 0 || notice.getIntValue("id") < lastId)) {
                        page.add(notice);
                    }
                }
            }
            page.sort(Comparator.comparingInt((JSONObject n) -> n.getIntValue("id")).reversed());
            return page.subList(0, Math.min(PAGE_SIZE, page.size()));
        });
        backend.on("meet/footprint", (params, b) -> {
            int uid = loggedIn(b, params).getIntValue("user_id");
            boolean visitors = "1".equals(str(params, "type", "1"));
            List<JSONObject> visits = new ArrayList<>();
            List<JSONObject> all = b.list("meet_visits");
            synchronized (all) {
                for (JSONObject visit : all) {
                    if (visit.getIntValue(visitors ? "to_uid" : "from_uid") == uid) {
                        visits.add(visit);
                    }
                }
            }
            visits.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("time")).reversed());
            int from = (Math.max(1, Integer.parseInt(str(params, "page", "1"))) - 1) * PAGE_SIZE;
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject visit : visits.subList(Math.min(from, visits.size()), Math.min(from + PAGE_SIZE, visits.size()))) {
                JSONObject record = new JSONObject();
                JSONObject user = new JSONObject();
                user.put("data", card(b, visit.getIntValue(visitors ? "from_uid" : "to_uid")));
                record.put("user", user);
                record.put("times_desc", (visitors ? "来访" : "看过") + visit.getIntValue("times") + "次");
                record.put("last_access_desc", visit.getString("last_access_desc"));
                page.add(record);
            }
            return page;
        });
    }

    static void registerWallet(BackendStandIn backend) {
        backend.on("wallet/asset-bills", (params, b) -> {
            int uid = loggedIn(b, params).getIntValue("user_id");
            int type = Integer.parseInt(str(params, "type", "0"));
            List<JSONObject> bills = new ArrayList<>();
            for (JSONObject bill : snapshot(b.list("asset_bills"))) {
                if (bill.getIntValue("user_id") == uid && bill.getIntValue("type") == type) {
                    bills.add(0, bill);
                }
            }
            return page(bills, params);
        });
        backend.on("wallet/reward-bills", (params, b) -> {
            int uid = loggedIn(b, params).getIntValue("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject reward : snapshot(b.list("rewards"))) {
                if (reward.getIntValue("touid") != uid) {
                    continue;
                }
                JSONObject user = new JSONObject();
                JSONObject u = b.user(reward.getString("uid"));
                if (u != null) {
                    user.put("username", u.getString("username"));
                    user.put("avatar", u.getString("avatar"));
                    user.put("is_vip", u.getIntValue("is_vip"));
                }
                JSONObject row = new JSONObject();
                row.put("user", user);
                row.put("amount", "+" + reward.getString("gold"));
                row.put("desc", reward.getString("desc"));
                row.put("date", reward.getString("date"));
                row.put("sourcetype", reward.getIntValue("sourcetype"));
                row.put("sourceid", reward.getIntValue("targetid"));
                row.put("sourcelink", reward.getString("sourcelink"));
                rows.add(0, row);
            }
            return page(rows, params);
        });
    }

    static List<JSONObject> snapshot(List<JSONObject> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    static List<JSONObject> page(List<JSONObject> all, Map<String, Object> params) {
        int from = (Math.max(1, Integer.parseInt(str(params, "page", "1"))) - 1) * PAGE_SIZE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    /** The dating profile card of a user. */
    static JSONObject card(BackendStandIn b, int uid) {
        JSONObject card = new JSONObject();
        card.put("user_id", String.valueOf(uid));
        List<JSONObject> users = b.list("meet_users");
        synchronized (users) {
            for (JSONObject u : users) {
                if (u.getIntValue("user_id") == uid) {
                    card.put("username", u.getString("user_name"));
                    card.put("avatar", u.getString("user_avatar"));
                    for (String key : new String[]{"gender", "age", "height", "education", "is_vip"}) {
                        card.put(key, u.get(key));
                    }
                }
            }
        }
        return card;
    }

    static JSONObject loggedIn(BackendStandIn b, Map<String, Object> params) {
        JSONObject user = b.signedIn(params);
        if (user == null) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
        return user;
    }

    static String str(Map<String, Object> params, String key, String fallback) {
        Object value = params.get(key);
        return value == null || String.valueOf(value).isEmpty() ? fallback : String.valueOf(value);
    }
}
