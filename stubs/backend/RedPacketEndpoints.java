/*
 * The backend stand-in's endpoints for sending and opening red packets (money-live area). A packet is paid from the
 * sender's wallet balance (MoneyLiveEndpoints.wallet) and kept in "red_packets" (id, user_id of the sender,
 * target_type, target_id: the chat partner's uid or the group, msg, amount, num: how many shares, created_at,
 * opened: [{user_id, amount, created_at}]); a receiver who opens it gets the next share into their balance.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RedPacketEndpoints {

    /** SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT: a packet for one person. */
    private static final int TARGET_CHAT = 3;

    private RedPacketEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("package/send", (params, b) -> {
            JSONObject me = b.caller(params);
            BigDecimal amount = money(str(params, "amount"));
            int num = Math.max(1, integer(params, "num"));
            if (amount == null || amount.signum() <= 0) {
                throw new BackendStandIn.Error(1, "请输入红包金额");
            }
            if (amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
                throw new BackendStandIn.Error(1, "单个红包金额不能少于0.01元");
            }
            JSONObject wallet = MoneyLiveEndpoints.wallet(b, me.getIntValue("user_id"));
            List<JSONObject> packets = b.list("red_packets");
            JSONObject packet = new JSONObject(true);
            synchronized (b.object("wallets")) {
                BigDecimal balance = new BigDecimal(wallet.getString("balance"));
                if (balance.compareTo(amount) < 0) {
                    throw new BackendStandIn.Error(1, "余额不足");
                }
                wallet.put("balance", balance.subtract(amount).setScale(2).toPlainString());
                synchronized (packets) {
                    packet.put("id", packets.size() + 1);
                    packet.put("user_id", me.getIntValue("user_id"));
                    packet.put("target_type", integer(params, "target_type"));
                    packet.put("target_id", integer(params, "target_id"));
                    packet.put("msg", str(params, "msg"));
                    packet.put("amount", amount.setScale(2).toPlainString());
                    packet.put("num", num);
                    packet.put("created_at", LocalDate.now().toString());
                    packet.put("opened", new JSONArray());
                    packets.add(packet);
                }
            }
            return row(b, packet, packet.getString("amount"), packet.getString("created_at"));
        });
        backend.on("package/open", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            JSONObject packet = packet(b, integer(params, "pid"));
            synchronized (b.object("wallets")) {
                JSONArray opened = packet.getJSONArray("opened");
                BigDecimal taken = BigDecimal.ZERO;
                for (Object o : opened) {
                    JSONObject share = (JSONObject) o;
                    if (share.getIntValue("user_id") == uid) {
                        throw new BackendStandIn.Error(1, "你已领取该红包");
                    }
                    taken = taken.add(new BigDecimal(share.getString("amount")));
                }
                if (packet.getIntValue("target_type") == TARGET_CHAT && packet.getIntValue("target_id") != uid) {
                    throw new BackendStandIn.Error(1, "该红包是发给对方的");
                }
                int left = packet.getIntValue("num") - opened.size();
                if (left <= 0) {
                    throw new BackendStandIn.Error(1, "手慢了，红包派完了");
                }
                BigDecimal rest = new BigDecimal(packet.getString("amount")).subtract(taken);
                BigDecimal amount = left == 1 ? rest : rest.divide(BigDecimal.valueOf(left), 2, RoundingMode.DOWN);
                JSONObject share = new JSONObject(true);
                share.put("user_id", uid);
                share.put("amount", amount.setScale(2).toPlainString());
                share.put("created_at", LocalDate.now().toString());
                opened.add(share);
                JSONObject wallet = MoneyLiveEndpoints.wallet(b, uid);
                wallet.put("balance", new BigDecimal(wallet.getString("balance")).add(amount).setScale(2).toPlainString());
                return row(b, packet, share.getString("amount"), share.getString("created_at"));
            }
        });
        backend.on("package/detail", (params, b) -> {
            JSONObject packet = packet(b, integer(params, "pid"));
            JSONObject data = new JSONObject(true);
            data.put("username", user(b, packet.getIntValue("user_id")).getString("username"));
            data.put("msg", packet.getString("msg"));
            data.put("amount", packet.getString("amount"));
            data.put("num", packet.getIntValue("num"));
            List<JSONObject> shares = new ArrayList<>();
            synchronized (b.object("wallets")) {
                for (Object o : packet.getJSONArray("opened")) {
                    JSONObject share = (JSONObject) o;
                    JSONObject row = row(b, packet, share.getString("amount"), share.getString("created_at"));
                    row.put("username", user(b, share.getIntValue("user_id")).getString("username"));
                    shares.add(row);
                }
            }
            data.put("list", shares);
            return data;
        });
    }

    /** A packet as the app reads it: id, the sender's name, wishes, an amount and its date. */
    private static JSONObject row(BackendStandIn b, JSONObject packet, String amount, String createdAt) {
        JSONObject row = new JSONObject(true);
        row.put("id", packet.getIntValue("id"));
        row.put("username", user(b, packet.getIntValue("user_id")).getString("username"));
        row.put("msg", packet.getString("msg"));
        row.put("amount", amount);
        row.put("created_at", createdAt);
        return row;
    }

    private static JSONObject packet(BackendStandIn b, int pid) {
        for (JSONObject packet : b.<JSONObject>list("red_packets")) {
            if (packet.getIntValue("id") == pid) {
                if (packet.getJSONArray("opened") == null) {
                    packet.put("opened", new JSONArray());
                }
                return packet;
            }
        }
        throw new BackendStandIn.Error(1, "红包不存在");
    }

    private static BigDecimal money(String value) {
        try {
            return value.isEmpty() ? null : new BigDecimal(value).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject user(BackendStandIn b, int uid) {
        JSONObject user = b.user(String.valueOf(uid));
        return user == null ? new JSONObject() : user;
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
