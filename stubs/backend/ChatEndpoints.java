/*
 * The backend stand-in's endpoints of the chat area: the service accounts the user subscribes to, and the wallet
 * notice list ("零钱包"). State: "chat_subscriptions" ({gid, name, cover, desc}, in subscription order) and
 * "chat_wallet_messages" ({id, title, content, time}, newest first, ids falling); "chat_wallet" holds detail_url.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatEndpoints {

    static final int PAGE_SIZE = 10;

    private ChatEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("chat/subscription-list", ChatEndpoints::subscriptionList);
        backend.on("chat/wallet-detail", ChatEndpoints::walletDetail);
        backend.on("group/can-create", ChatEndpoints::groupCanCreate);
        backend.on("message/clear-records", ChatEndpoints::clearRecords);
    }

    private static int integer(Map<String, Object> params, String key) {
        Object value = params.get(key);
        String text = value == null ? "" : value.toString().trim();
        try {
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Error(1, "参数错误");
        }
    }

    /**
     * How many groups the user may create ("chat_group_create" max) and has created ("chat_groups"); limit 1 when
     * no more may be created.
     */
    private static Object groupCanCreate(Map<String, Object> params, BackendStandIn b) {
        int max = b.object("chat_group_create").getIntValue("max");
        int now = b.list("chat_groups").size();
        JSONObject data = new JSONObject(true);
        data.put("limit", now >= max ? 1 : 0);
        data.put("max", max);
        data.put("now", now);
        return data;
    }

    /** Deletes the user's chat records kept on the server ("chat_records"). */
    private static Object clearRecords(Map<String, Object> params, BackendStandIn b) {
        b.list("chat_records").clear();
        return null;
    }

    /** Page n (from 1) of the subscriptions. */
    private static Object subscriptionList(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> all = b.list("chat_subscriptions");
        int from = Math.max(integer(params, "page") - 1, 0) * PAGE_SIZE;
        JSONObject data = new JSONObject(true);
        synchronized (all) {
            data.put("list", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))));
        }
        return data;
    }

    /** The PAGE_SIZE wallet notices after the notice last_id (0: from the newest), with the detail page's url. */
    private static Object walletDetail(Map<String, Object> params, BackendStandIn b) {
        int lastId = integer(params, "last_id");
        List<JSONObject> page = new ArrayList<>();
        List<JSONObject> all = b.list("chat_wallet_messages");
        synchronized (all) {
            for (JSONObject message : all) {
                if (page.size() < PAGE_SIZE && (lastId == 0 || message.getIntValue("id") < lastId)) {
                    page.add(message);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("detail_url", b.object("chat_wallet").getString("detail_url"));
        data.put("list", page);
        return data;
    }
}
