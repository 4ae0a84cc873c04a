/*
 * The backend stand-in's endpoints of the gift dialog (money-live area). State: "gifts" (the site's gifts: gid, name,
 * cover, gold = price in gold), the wallets' "gold" (MoneyLiveEndpoints.wallet), and each sent gift as a row of
 * "meet_gifts", the receiver's gift list (from_uid, to_uid, gift_name, num, this_week, is_return, gid, gold, type,
 * target_id, order_id). The sender is the user whose login token the request carries ("tokens": token -> uid, or a
 * "users" list of {user_id, token}).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class GiftEndpoints {

    /** The ret the app reads as "too little gold". */
    static final int NO_GOLD = 815;

    private GiftEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("gift/dialog-list", (params, b) -> {
            JSONObject data = new JSONObject(true);
            data.put("gifts", b.list("gifts"));
            data.put("gold", MoneyLiveEndpoints.wallet(b, b.callerId(params)).getString("gold"));
            return data;
        });
        backend.on("gift/send", (params, b) -> {
            int from = b.callerId(params);
            int to = integer(params, "to_uid", 0);
            int num = integer(params, "num", 1);
            JSONObject gift = null;
            for (JSONObject g : b.<JSONObject>list("gifts")) {
                if (g.getIntValue("gid") == integer(params, "gift_id", 0)) {
                    gift = g;
                }
            }
            if (gift == null || num < 1) {
                throw new BackendStandIn.Error(1, "礼物不存在");
            }
            if (to == from) {
                throw new BackendStandIn.Error(1, "不能给自己送礼哦~");
            }
            long price = (long) gift.getIntValue("gold") * num;
            JSONObject sender = MoneyLiveEndpoints.wallet(b, from);
            JSONObject receiver = MoneyLiveEndpoints.wallet(b, to);
            List<JSONObject> sent = b.list("meet_gifts");
            synchronized (b.object("wallets")) {
                long gold = Long.parseLong(sender.getString("gold"));
                if (gold < price) {
                    throw new BackendStandIn.Error(NO_GOLD, "金币不足");
                }
                sender.put("gold", String.valueOf(gold - price));
                receiver.put("gold", String.valueOf(Long.parseLong(receiver.getString("gold")) + price));
                JSONObject row = new JSONObject(true);
                row.put("from_uid", from);
                row.put("to_uid", to);
                row.put("gift_name", gift.getString("name"));
                row.put("num", num);
                row.put("this_week", 1);
                row.put("is_return", 0);
                row.put("gid", gift.getIntValue("gid"));
                row.put("gold", price);
                row.put("type", integer(params, "type", 0));
                row.put("target_id", integer(params, "target_id", 0));
                row.put("order_id", sent.size() + 1);
                sent.add(row);
                JSONObject data = new JSONObject(true);
                data.put("is_pay", 1);
                data.put("order_id", row.getIntValue("order_id"));
                return data;
            }
        });
    }

    private static int integer(Map<String, Object> params, String key, int fallback) {
        Object value = params.get(key);
        return value == null || value.toString().trim().isEmpty() ? fallback : Integer.parseInt(value.toString().trim());
    }
}
