/*
 * The backend stand-in's endpoints for the wallet and gift-cash screens (the money-live area). State, by key:
 * "wallets" (per user id: balance, gold, and the site's wallet switches buy_gold, cash, charge), "gift_cash" (gift
 * conversion records: user_id, cash_type, title, num, created_at), "live_rooms" (id, user_id, title, cover,
 * push_stream, status 1 live / 2 ended, viewers: uids that came in, watching: uids in the room now, gift_num, hot),
 * contributions: [{user_id, num}] of popularity the room got from each user), "live_reports" (live_id, room_id, report_uid, uid), "red_packets"
 * (id, user_id of the sender, msg, amount, created_at, opened: [{user_id, amount, created_at}] the shares taken).
 * Payment orders, coupons and rewards are in NetworkEndpoints.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MoneyLiveEndpoints {

    private static final int PAGE_SIZE = 10;

    private MoneyLiveEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("wallet/detail", (params, b) -> {
            JSONObject me = b.caller(params);
            JSONObject wallet = wallet(b, me.getIntValue("user_id"));
            JSONObject data = new JSONObject(true);
            if (me.getString("phone") == null || me.getString("phone").isEmpty()) {
                data.put("tips", "请先绑定手机号");
                data.put("tips_type", 1);
            }
            data.put("balance", wallet.getString("balance"));
            data.put("gold", wallet.getString("gold"));
            data.put("gold_name", b.object("base_setting").getString("gold_name"));
            data.put("encourage_coin", wallet.getString("encourage_coin"));
            data.put("buy_gold", wallet.getIntValue("buy_gold"));
            data.put("cash", wallet.getIntValue("cash"));
            data.put("charge", wallet.getIntValue("charge"));
            return data;
        });
        backend.on("gift/convert-list", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            int cashType = integer(params, "cash_type");
            List<JSONObject> mine = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            List<JSONObject> records = b.list("gift_cash");
            synchronized (records) {
                for (JSONObject r : records) {
                    if (r.getIntValue("user_id") == uid && r.getIntValue("cash_type") == cashType) {
                        mine.add(r);
                        total = total.add(new BigDecimal(r.getString("num")));
                    }
                }
            }
            int from = Math.max(0, integer(params, "page") - 1) * PAGE_SIZE;
            JSONObject data = new JSONObject(true);
            data.put("total", total.toPlainString());
            data.put("list", new ArrayList<>(mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE_SIZE, mine.size()))));
            return data;
        });
        backend.on("package/record", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            boolean sent = integer(params, "type") == 1;
            List<JSONObject> mine = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            List<JSONObject> packets = b.list("red_packets");
            synchronized (packets) {
                for (int i = packets.size() - 1; i >= 0; i--) {
                    JSONObject packet = packets.get(i);
                    JSONObject row = new JSONObject(true);
                    row.put("id", packet.getIntValue("id"));
                    row.put("username", user(b, packet.getIntValue("user_id")).getString("username"));
                    row.put("msg", packet.getString("msg"));
                    if (sent && packet.getIntValue("user_id") == uid) {
                        row.put("amount", packet.getString("amount"));
                        row.put("created_at", packet.getString("created_at"));
                    } else if (!sent) {
                        for (Object o : uids(packet, "opened")) {
                            JSONObject share = (JSONObject) o;
                            if (share.getIntValue("user_id") == uid) {
                                row.put("amount", share.getString("amount"));
                                row.put("created_at", share.getString("created_at"));
                            }
                        }
                    }
                    if (row.containsKey("amount")) {
                        mine.add(row);
                        total = total.add(new BigDecimal(row.getString("amount")));
                    }
                }
            }
            int from = Math.max(0, integer(params, "page") - 1) * PAGE_SIZE;
            JSONObject data = new JSONObject(true);
            data.put("num", mine.size());
            data.put("amount", total.setScale(2).toPlainString());
            data.put("list", new ArrayList<>(mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE_SIZE, mine.size()))));
            return data;
        });
        backend.on("live/live/create", (params, b) -> {
            JSONObject me = b.caller(params);
            if (str(params, "title").isEmpty()) {
                throw new BackendStandIn.Error(1, "请填写直播标题");
            }
            List<JSONObject> rooms = b.list("live_rooms");
            JSONObject room = new JSONObject(true);
            room.put("id", rooms.size() + 1);
            room.put("user_id", me.getIntValue("user_id"));
            room.put("title", str(params, "title"));
            room.put("cover", str(params, "cover"));
            room.put("push_stream", "rtmp://" + b.baseUrl().replaceFirst("^https?://", "").replaceFirst("/$", "") + "/live/" + (rooms.size() + 1));
            room.put("status", 1);
            rooms.add(room);
            return roomView(b, room, me.getIntValue("user_id"));
        });
        backend.on("live/live/detail", (params, b) -> {
            JSONObject room = room(b, str(params, "id"));
            JSONObject viewer = b.signedIn(params);
            if (viewer != null && room.getIntValue("status") == 1 && viewer.getIntValue("user_id") != room.getIntValue("user_id")) {
                Integer uid = viewer.getIntValue("user_id");
                synchronized (room) {
                    if (!uids(room, "viewers").contains(uid)) {
                        uids(room, "viewers").add(uid);
                    }
                    if (!uids(room, "watching").contains(uid)) {
                        uids(room, "watching").add(uid);
                    }
                }
            }
            return roomView(b, room, viewer == null ? 0 : viewer.getIntValue("user_id"));
        });
        backend.on("live/live/leave", (params, b) -> {
            JSONObject room = room(b, str(params, "id"));
            Integer uid = b.caller(params).getIntValue("user_id");
            synchronized (room) {
                uids(room, "watching").remove(uid);
            }
            return roomView(b, room, uid);
        });
        backend.on("live/live/popularity-rank", (params, b) -> {
            JSONObject room = room(b, str(params, "id"));
            List<JSONObject> ranked = new ArrayList<>();
            synchronized (room) {
                for (Object c : uids(room, "contributions")) {
                    JSONObject entry = new JSONObject(true);
                    entry.putAll((JSONObject) c);
                    entry.put("username", user(b, entry.getIntValue("user_id")).getString("username"));
                    entry.put("avatar", avatar(user(b, entry.getIntValue("user_id"))));
                    ranked.add(entry);
                }
            }
            ranked.sort((x, y) -> Integer.compare(y.getIntValue("num"), x.getIntValue("num")));
            int from = Math.max(0, integer(params, "page") - 1) * PAGE_SIZE;
            JSONObject data = new JSONObject(true);
            data.put("list", new ArrayList<>(ranked.subList(Math.min(from, ranked.size()), Math.min(from + PAGE_SIZE, ranked.size()))));
            return data;
        });
        backend.on("live/live/report", (params, b) -> {
            JSONObject report = new JSONObject(true);
            report.put("live_id", integer(params, "live_id"));
            report.put("room_id", integer(params, "room_id"));
            report.put("report_uid", integer(params, "report_uid"));
            report.put("uid", b.caller(params).getIntValue("user_id"));
            b.list("live_reports").add(report);
            return report;
        });
        backend.on("live/live/delete", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            JSONObject ended = null;
            List<JSONObject> rooms = b.list("live_rooms");
            synchronized (rooms) {
                for (JSONObject room : rooms) {
                    if (room.getIntValue("user_id") == uid && room.getIntValue("status") == 1) {
                        room.put("status", 2);
                        ended = room;
                    }
                }
            }
            if (ended == null) {
                throw new BackendStandIn.Error(1, "没有进行中的直播");
            }
            return roomView(b, ended, uid);
        });
    }

    private static JSONObject room(BackendStandIn b, String id) {
        for (JSONObject room : b.<JSONObject>list("live_rooms")) {
            if (room.getString("id").equals(id)) {
                return room;
            }
        }
        throw new BackendStandIn.Error(1, "直播不存在");
    }

    /**
     * A room as the app reads it: its anchor (with whether the viewer follows them), how many came in
     * (look_num), the gold of the gifts received, and which of the anchor's rooms this is (live_num).
     */
    private static JSONObject roomView(BackendStandIn b, JSONObject room, int viewerUid) {
        int anchorUid = room.getIntValue("user_id");
        JSONObject view = new JSONObject(true);
        synchronized (room) {
            view.putAll(room);
            view.put("look_num", String.valueOf(uids(room, "viewers").size()));
        }
        view.remove("viewers");
        view.remove("watching");
        view.put("gift_num", room.getString("gift_num") == null ? "0" : room.getString("gift_num"));
        view.put("hot", room.getString("hot") == null ? "0" : room.getString("hot"));
        int liveNum = 0;
        for (JSONObject other : b.<JSONObject>list("live_rooms")) {
            if (other.getIntValue("user_id") == anchorUid && other.getIntValue("id") <= room.getIntValue("id")) {
                liveNum++;
            }
        }
        view.put("live_num", String.valueOf(liveNum));
        JSONObject known = user(b, anchorUid);
        JSONObject user = new JSONObject(true);
        user.put("user_id", anchorUid);
        user.put("username", known.getString("username"));
        user.put("avatar", avatar(known));
        JSONArray followed = b.object("follows").getJSONArray(String.valueOf(viewerUid));
        user.put("is_follow", followed != null && followed.contains(String.valueOf(anchorUid)) ? 1 : 0);
        view.put("user", user);
        return view;
    }

    /** The signed-up user with this id; an empty one when there is none. */
    private static JSONObject user(BackendStandIn b, int uid) {
        JSONObject user = b.user(String.valueOf(uid));
        return user == null ? new JSONObject() : user;
    }

    /** The user's avatar address, as the site always sends one: empty when the user has set none. */
    private static String avatar(JSONObject user) {
        return user.getString("avatar") == null ? "" : user.getString("avatar");
    }

    private static JSONArray uids(JSONObject room, String key) {
        if (room.getJSONArray(key) == null) {
            room.put(key, new JSONArray());
        }
        return room.getJSONArray(key);
    }

    /** The user's wallet; a user with none yet holds 0 balance and 0 gold. */
    static JSONObject wallet(BackendStandIn b, int uid) {
        JSONObject wallets = b.object("wallets");
        synchronized (wallets) {
            JSONObject wallet = wallets.getJSONObject(String.valueOf(uid));
            if (wallet == null) {
                wallet = new JSONObject(true);
                wallet.put("balance", "0.00");
                wallet.put("gold", "0");
                wallet.put("encourage_coin", "0.00");
                wallets.put(String.valueOf(uid), wallet);
            }
            return wallet;
        }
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
