/*
 * The backend stand-in's endpoints for the wallet and gift-cash screens (the money-live area). State, by key:
 * "wallets" (per user id: balance, gold, and the site's wallet switches buy_gold, cash, charge), "gift_cash" (gift
 * conversion records: user_id, cash_type, title, num, created_at), "live_rooms" (id, user_id, title, cover,
 * push_stream, status 1 live / 2 ended). Payment orders, coupons and rewards are in
 * NetworkEndpoints.
 */
package backend;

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
            JSONObject wallet = wallet(b, caller(b, params).getIntValue("user_id"));
            JSONObject data = new JSONObject(true);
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
            int uid = caller(b, params).getIntValue("user_id");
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
        backend.on("live/live/create", (params, b) -> {
            JSONObject me = caller(b, params);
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
            return room;
        });
        backend.on("live/live/delete", (params, b) -> {
            int uid = caller(b, params).getIntValue("user_id");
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
            return ended;
        });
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

    private static JSONObject caller(BackendStandIn b, Map<String, Object> params) {
        String token = str(params, "authorization").replaceFirst("^Bearer ", "");
        for (JSONObject u : b.<JSONObject>list("users")) {
            if (!token.isEmpty() && token.equals(u.getString("token"))) {
                return u;
            }
        }
        throw new BackendStandIn.Error(50, "请先登录");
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
