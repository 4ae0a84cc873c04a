/*
 * The backend stand-in's endpoint of the dating VIP page (meet/vip-pay-info). State: "meet_vip_cards" (the site's
 * cards: id, key month / quarter / year / time / time5 / time10, name, price in yuan, and months for a VIP card or
 * times for a count card), "meet_vip_privileges" (the VIP privileges' texts). A purchase is an order of ORDER_TYPE
 * (NetworkEndpoints' payment/create-for-js-v22, item = the card's id); only a paid order of a VIP card makes its
 * user a dating VIP.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class DatingVipEndpoints {

    static final int ORDER_TYPE = 31;

    private DatingVipEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("meet/vip-pay-info", (params, b) -> {
            int me = b.caller(params).getIntValue("user_id");
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject card : b.<JSONObject>list("meet_vip_cards")) {
                boolean byMonth = card.containsKey("months");
                JSONObject row = new JSONObject(true);
                row.putAll(card);
                row.put("average", String.format(Locale.ROOT, "%.1f元/%s", card.getDoubleValue("price")
                        / Math.max(1, card.getIntValue(byMonth ? "months" : "times")), byMonth ? "月" : "次"));
                cards.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("is_vip", isVip(b, me) ? 1 : 0);
            data.put("order_type", ORDER_TYPE);
            data.put("cards", cards);
            data.put("privileges", b.list("meet_vip_privileges"));
            return data;
        });
    }

    static boolean isVip(BackendStandIn b, int uid) {
        for (JSONObject order : b.<JSONObject>list("orders")) {
            if (order.getIntValue("user_id") == uid && order.getIntValue("type") == ORDER_TYPE && order.getIntValue("is_pay") == 1) {
                for (JSONObject card : b.<JSONObject>list("meet_vip_cards")) {
                    if (String.valueOf(card.getIntValue("id")).equals(order.getString("item")) && card.getIntValue("months") > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
