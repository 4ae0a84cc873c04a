/*
 * The backend stand-in's endpoints for the app's net/ellazo API interfaces (the network area): chat, coupons, daily
 * recommendations, discover, favourite posts, file URLs, friends (meet), payment orders (always unpaid), Qiniu image
 * info, rewards, Taobao links, tribes, log upload, user centre and profile, and push statistics. State, by key:
 * "users" (the logged-in users, by token), "coupons", "daily_recommend", "discover", "discover_log",
 * "favorite_posts", "collections", "private_files", "greetings", "greets", "meet_choices", "orders", "qiniu_images",
 * "rewards", "tbk_links", "tbk_auth", "tribes", "tribe_members", "tribe_rank", "activities", "user_centre",
 * "profiles", "user_infoes", "uploaded_logs", "push_stats", "uploaded_files" (the bytes of each file
 * uploaded, by the name its answer gives).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class NetworkEndpoints {

    private static final int PAGE_SIZE = 10;
    /** The order types of a balance recharge (item = the amount) and of a gold purchase (item = the number). */
    private static final int RECHARGE_ORDER_TYPE = 1;
    private static final int GOLD_ORDER_TYPE = 3;
    /** The pay types: Alipay, WeChat, the wallet's balance. */
    private static final int PAY_ALI = 1;
    private static final int PAY_WX = 2;
    private static final int PAY_BALANCE = 3;

    private NetworkEndpoints() {
    }

    static void register(BackendStandIn backend) {
        registerChat(backend);
        registerCoupons(backend);
        registerFeeds(backend);
        registerFiles(backend);
        registerMeet(backend);
        registerPayment(backend);
        registerRewards(backend);
        registerTaobao(backend);
        registerTribes(backend);
        registerUsers(backend);
    }

    /** message/chat-init: opens a chat with uid and answers the chat's state. */
    private static void registerChat(BackendStandIn backend) {
        backend.on("message/chat-init", (params, b) -> {
            JSONObject me = b.caller(params);
            int uid = integer(params, "uid");
            JSONObject chat = new JSONObject(true);
            chat.put("from_uid", me.getIntValue("user_id"));
            chat.put("to_uid", uid);
            chat.put("im_account", "im" + uid);
            return chat;
        });
        backend.on("message/push-stat", (params, b) -> {
            List<Object> stats = b.list("push_stats");
            Object batch = params.get("stats");
            return batch instanceof List ? addAll(stats, (List<?>) batch) : 0;
        });
    }

    /** The user's coupons: list, details, records, confirmation by QR key, deletion. */
    private static void registerCoupons(BackendStandIn backend) {
        backend.on("coupon/user-list", (params, b) -> {
            int type = integer(params, "type");
            int orderType = integer(params, "order_type");
            List<JSONObject> mine = mine(b, params, "coupons");
            List<JSONObject> order = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject coupon : mine) {
                if (!seen.contains(coupon.getIntValue("order_type"))) {
                    seen.add(coupon.getIntValue("order_type"));
                    JSONObject item = new JSONObject(true);
                    item.put("type", coupon.getIntValue("order_type"));
                    order.add(item);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("order", order);
            data.put("list", page(filter(mine, c -> (type == 0 || c.getIntValue("type") == type)
                    && (orderType == 0 || c.getIntValue("order_type") == orderType)), integer(params, "page")));
            return data;
        });
        backend.on("coupon/user-view", (params, b) -> coupon(b, params, integer(params, "user_coupon_id")));
        backend.on("coupon/user-record", (params, b) -> page(filter(mine(b, params, "coupons"),
                c -> c.getIntValue("status") == integer(params, "status")), integer(params, "page")));
        backend.on("coupon/confirm-info", (params, b) -> byQrKey(b, str(params, "qr_key")));
        backend.on("coupon/confirm", (params, b) -> {
            JSONObject coupon = byQrKey(b, str(params, "qr_key"));
            if (coupon.getIntValue("user_coupon_id") != integer(params, "user_coupon_id")) {
                throw new BackendStandIn.Error(1, "优惠券与二维码不符");
            }
            if (coupon.getIntValue("status") != 0) {
                throw new BackendStandIn.Error(1, "优惠券已使用");
            }
            coupon.put("status", 1);
            return "核销成功";
        });
        backend.on("coupon/delete", (params, b) -> {
            List<String> ids = Arrays.asList(str(params, "user_coupon_ids").split(","));
            List<JSONObject> mine = mine(b, params, "coupons");
            List<JSONObject> all = b.list("coupons");
            int removed = 0;
            for (JSONObject coupon : mine) {
                if (ids.contains(coupon.getString("user_coupon_id")) && all.remove(coupon)) {
                    removed++;
                }
            }
            return String.valueOf(removed);
        });
    }

    /** Daily recommendations, discover and its action log, user centre and tribes' module feeds. */
    private static void registerFeeds(BackendStandIn backend) {
        backend.on("message/daily-recommend", (params, b) -> page(b.list("daily_recommend"), integer(params, "page")));
        backend.on("site/discover", (params, b) -> b.object("discover"));
        backend.on("log/discover", (params, b) -> {
            JSONObject entry = new JSONObject(true);
            entry.put("id", integer(params, "id"));
            entry.put("action", integer(params, "action"));
            b.list("discover_log").add(entry);
            return null;
        });
        backend.on("favorite/post-list", (params, b) -> {
            int folder = integer(params, "favorite_id");
            List<JSONObject> posts = filter(b.list("favorite_posts"), p -> p.getIntValue("favorite_id") == folder);
            return feed(after(posts, str(params, "cursor")));
        });
        backend.on("user/delete-collection", (params, b) -> {
            int tid = integer(params, "tid");
            if (!b.<JSONObject>list("collections").removeIf(c -> c.getIntValue("id") == tid)) {
                throw new BackendStandIn.Error(1, "收藏不存在");
            }
            return null;
        });
    }

    /** Private file download addresses, Qiniu image info (unwrapped), log upload (unwrapped). */
    private static void registerFiles(BackendStandIn backend) {
        backend.on("tool/download-token", (params, b) -> {
            JSONObject urls = new JSONObject(true);
            Object keys = params.get("keys");
            for (Object key : keys instanceof List ? (List<?>) keys : new ArrayList<>()) {
                if (!b.object("private_files").containsKey(key.toString())) {
                    throw new BackendStandIn.Error(1, "文件不存在: " + key);
                }
                urls.put(key.toString(), b.baseUrl() + "file/" + key + "?token=" + Integer.toHexString((key + "private").hashCode()));
            }
            return urls;
        });
        backend.on("upload/file", (params, b) -> {
            if (!(params.get("file") instanceof Multipart.Part)) {
                throw new BackendStandIn.Error(1, "没有文件");
            }
            Multipart.Part part = (Multipart.Part) params.get("file");
            String name = b.object("uploaded_files").size() + 1 + "_" + part.filename;
            b.object("uploaded_files").put(name, part.bytes);
            JSONObject file = new JSONObject(true);
            file.put("host", b.baseUrl() + "uploads/");
            file.put("name", name);
            return file;
        });
        backend.page("qiniu/", (path, params, cookie, b) -> {
            JSONObject info = b.object("qiniu_images").getJSONObject(path.substring("qiniu/".length()));
            return info == null ? "{\"error\":\"no such image\"}" : info.toJSONString();
        });
        backend.page("log/upload", (path, params, cookie, b) -> {
            b.list("uploaded_logs").add(new JSONObject(params));
            JSONObject answer = new JSONObject(true);
            answer.put("code", 0);
            answer.put("text", "received " + b.list("uploaded_logs").size());
            return answer.toJSONString();
        });
    }

    /** Meeting friends: greetings, say hi, the list, likes. */
    private static void registerMeet(BackendStandIn backend) {
        backend.on("meet/hi-list", (params, b) -> b.list("greetings"));
        backend.on("meet/say-hi", (params, b) -> {
            int from = b.callerId(params);
            // The greet dialog sends the tapped greeting's position in the hi-list as notifytext_id.
            int position = integer(params, "notifytext_id");
            List<JSONObject> greetings = b.list("greetings");
            if (position < 0 || position >= greetings.size()) {
                throw new BackendStandIn.Error(1, "招呼语不存在");
            }
            JSONObject greet = new JSONObject(true);
            greet.put("from", from);
            greet.put("to", integer(params, "uid"));
            greet.put("message", greetings.get(position).getString("content"));
            b.list("greets").add(greet);
            return greet;
        });
        backend.on("meet/list", (params, b) -> page(filter(b.list("profiles"), p -> integer(params, "gender") == 0
                || p.getIntValue("gender") == integer(params, "gender")), integer(params, "page")));
        backend.on("meet/choice", (params, b) -> {
            JSONObject choice = new JSONObject(true);
            choice.put("from", b.caller(params).getIntValue("user_id"));
            choice.put("user_id", integer(params, "user_id"));
            choice.put("type", integer(params, "type"));
            JSONObject answer = MeetEndpoints.pairing(b, choice);
            b.list("meet_choices").add(choice);
            return answer;
        });
    }

    /** Orders are created and read; nothing pays them, so they stay unpaid. */
    private static void registerPayment(BackendStandIn backend) {
        backend.on("payment/create-for-js-v22", (params, b) -> {
            JSONObject order = new JSONObject(true);
            List<JSONObject> orders = b.list("orders");
            order.put("order_id", orders.size() + 1);
            order.put("user_id", b.caller(params).getIntValue("user_id"));
            order.put("type", integer(params, "type"));
            order.put("item", str(params, "item"));
            order.put("allow_pay_type", integer(params, "allow_pay_type"));
            order.put("is_pay", 0);
            orders.add(order);
            return order;
        });
        backend.on("payment/order-read", (params, b) -> {
            List<JSONObject> found = filter(b.list("orders"), o -> o.getIntValue("order_id") == integer(params, "target_id")
                    && o.getIntValue("type") == integer(params, "type"));
            if (found.isEmpty()) {
                throw new BackendStandIn.Error(1, "订单不存在");
            }
            return found.get(0);
        });
        backend.on("payment/info-for-pay", (params, b) -> payInfo(b, order(b, params)));
        backend.on("payment/pay", (params, b) -> {
            JSONObject attempt = new JSONObject(true);
            attempt.put("order_id", order(b, params).getIntValue("order_id"));
            attempt.put("pay_type", integer(params, "pay_type"));
            attempt.put("key", str(params, "key"));
            b.list("pay_attempts").add(attempt);
            throw new BackendStandIn.Error(1, "支付未完成");
        });
        backend.on("payment/query-is-pay", (params, b) -> {
            if (order(b, params).getIntValue("is_pay") != 1) {
                throw new BackendStandIn.Error(1, "订单未支付");
            }
            return "1";
        });
    }

    /** Rewards: one user rewards another's content; income per user and ranking per target. */
    private static void registerRewards(BackendStandIn backend) {
        backend.on("reward/reward", (params, b) -> {
            JSONObject me = b.caller(params);
            double gold = Double.parseDouble(str(params, "gold"));
            if (gold <= 0) {
                throw new BackendStandIn.Error(1, "打赏金额不正确");
            }
            JSONObject reward = new JSONObject(true);
            reward.put("uid", me.getIntValue("user_id"));
            reward.put("touid", integer(params, "touid"));
            reward.put("targetid", integer(params, "targetid"));
            reward.put("gold", gold);
            reward.put("desc", str(params, "desc"));
            b.list("rewards").add(reward);
            return reward;
        });
        backend.on("reward/user-info", (params, b) -> {
            double total = 0;
            for (JSONObject r : filter(b.list("rewards"), r -> r.getIntValue("touid") == integer(params, "uid"))) {
                total += r.getDoubleValue("gold");
            }
            JSONObject info = new JSONObject(true);
            info.put("uid", integer(params, "uid"));
            info.put("gold", total);
            return info;
        });
        backend.on("reward/reward-list", (params, b) -> {
            List<JSONObject> list = filter(b.list("rewards"), r -> str(params, "id").equals(r.getString("targetid")));
            list.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("gold")).reversed());
            List<JSONObject> rank = new ArrayList<>();
            for (JSONObject reward : page(list, integer(params, "page"))) {
                JSONObject entry = new JSONObject(true);
                entry.put("user_id", reward.getIntValue("uid"));
                JSONObject user = b.user(reward.getString("uid"));
                if (user != null) {
                    entry.put("username", user.getString("username"));
                    entry.put("avatar", user.getString("avatar"));
                }
                entry.put("num", reward.getIntValue("gold"));
                rank.add(entry);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", rank);
            return data;
        });
    }

    /** Taobao links per platform (set by the site), and whether the user has authorised it. */
    private static void registerTaobao(BackendStandIn backend) {
        backend.on("tbk/tbk-link", (params, b) -> {
            JSONObject link = b.object("tbk_links").getJSONObject(str(params, "platform"));
            if (link == null) {
                throw new BackendStandIn.Error(1, "暂不支持该平台");
            }
            return link;
        });
        backend.on("tbk/check-auth", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            JSONObject auth = new JSONObject(true);
            boolean bound = b.object("tbk_auth").getBooleanValue(uid + ":" + str(params, "platform"));
            auth.put("bind", bound ? 1 : 0);
            if (!bound) {
                JSONObject url = new JSONObject(true);
                url.put("url", b.baseUrl() + "tbk/auth?platform=" + str(params, "platform") + "&uid=" + uid);
                auth.put("auth_url", url);
            }
            return auth;
        });
    }

    /** Tribes (sub-communities): a tribe's posts, lists, ranking, the user's tribe, activities. */
    private static void registerTribes(BackendStandIn backend) {
        backend.on("tribe/view", (params, b) -> feed(filter(b.list("tribes"),
                t -> str(params, "side_id").equals(t.getString("side_id")))));
        backend.on("tribe/index", (params, b) -> feed(page(filter(b.list("tribes"),
                t -> t.getIntValue("tribe_id") == integer(params, "tribe_id")), integer(params, "page"))));
        backend.on("tribe/activity-user-list", (params, b) -> feed(page(filter(b.list("tribe_members"),
                m -> str(params, "activity_id").equals(m.getString("activity_id"))), integer(params, "page"))));
        backend.on("home/activities", (params, b) -> feed(page(filter(b.list("activities"),
                a -> str(params, "tribe_id").equals(a.getString("tribe_id"))), integer(params, "page"))));
        backend.on("tribe/rank", (params, b) -> {
            List<JSONObject> rank = new ArrayList<>(b.list("tribe_rank"));
            rank.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("score")).reversed());
            int per = Math.max(1, integer(params, "perPage"));
            int from = Math.max(0, integer(params, "page") - 1) * per;
            JSONObject data = new JSONObject(true);
            data.put("title", str(params, "name"));
            data.put("list", rank.subList(Math.min(from, rank.size()), Math.min(from + per, rank.size())));
            return data;
        });
        backend.on("tribe/my-tribe-status", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            List<JSONObject> joined = filter(b.list("tribe_members"), m -> m.getIntValue("user_id") == uid);
            JSONObject status = new JSONObject(true);
            if (joined.isEmpty()) {
                JSONObject alert = new JSONObject(true);
                alert.put("message", "你还没有加入社区");
                status.put("alert_obj", alert);
            } else {
                status.put("tribe_id", joined.get(0).getIntValue("tribe_id"));
            }
            return status;
        });
    }

    /** The user centre and a user's profile and classified-information list (HomeEndpoints has the user's list). */
    private static void registerUsers(BackendStandIn backend) {
        backend.on("user/center", (params, b) -> {
            b.caller(params);
            return b.object("user_centre");
        });
        backend.on("user/profile", (params, b) -> feed(filter(b.list("profiles"),
                p -> p.getIntValue("user_id") == integer(params, "uid"))));
        backend.on("fenlei/user-infoes", (params, b) -> feed(after(filter(b.list("user_infoes"),
                p -> p.getIntValue("user_id") == integer(params, "user_id")), str(params, "cursor"))));
    }

    // ---- helpers

    private static JSONObject coupon(BackendStandIn b, Map<String, Object> params, int id) {
        List<JSONObject> found = filter(mine(b, params, "coupons"), c -> c.getIntValue("user_coupon_id") == id);
        if (found.isEmpty()) {
            throw new BackendStandIn.Error(1, "优惠券不存在");
        }
        return found.get(0);
    }

    private static JSONObject byQrKey(BackendStandIn b, String qrKey) {
        List<JSONObject> found = filter(b.list("coupons"), c -> qrKey.equals(c.getString("qr_key")));
        if (qrKey.isEmpty() || found.isEmpty()) {
            throw new BackendStandIn.Error(1, "二维码无效");
        }
        return found.get(0);
    }

    /**
     * What the pay screen shows of an order: its goods and total, the pay types it takes (allow_pay_type, when set,
     * is the only one; a recharge can't be paid from the balance) and its user's wallet.
     */
    private static JSONObject payInfo(BackendStandIn b, JSONObject order) {
        int type = order.getIntValue("type");
        JSONObject goods = new JSONObject(true);
        int num = 1;
        BigDecimal price;
        if (type == RECHARGE_ORDER_TYPE) {
            goods.put("title", "余额充值");
            price = new BigDecimal(order.getString("item"));
        } else if (type == GOLD_ORDER_TYPE) {
            goods.put("title", b.object("base_setting").getString("gold_name"));
            price = new BigDecimal(b.object("base_setting").getString("gold_price"));
            num = Integer.parseInt(order.getString("item"));
        } else if (order.containsKey("price")) {
            goods.put("title", order.getString("title"));
            price = order.getBigDecimal("price");
        } else {
            List<JSONObject> cards = type != DatingVipEndpoints.ORDER_TYPE ? new ArrayList<>() : filter(b.list("meet_vip_cards"),
                    c -> String.valueOf(c.getIntValue("id")).equals(order.getString("item")));
            if (cards.isEmpty()) {
                throw new BackendStandIn.Error(1, "订单商品不存在");
            }
            goods.put("title", cards.get(0).getString("name"));
            price = cards.get(0).getBigDecimal("price");
        }
        goods.put("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        goods.put("num", num);
        BigDecimal total = price.multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP);
        JSONObject wallet = MoneyLiveEndpoints.wallet(b, order.getIntValue("user_id"));
        BigDecimal balance = wallet.containsKey("balance") ? wallet.getBigDecimal("balance") : BigDecimal.ZERO;
        boolean enough = balance.compareTo(total) >= 0;
        int allow = order.getIntValue("allow_pay_type");
        JSONObject types = new JSONObject(true);
        types.put("ali", allow == 0 || allow == PAY_ALI ? 1 : 0);
        types.put("wx", allow == 0 || allow == PAY_WX ? 1 : 0);
        types.put("balance", allow == 0 && type != RECHARGE_ORDER_TYPE ? 1 : 0);
        types.put("default_type", allow != 0 ? allow : type != RECHARGE_ORDER_TYPE && enough ? PAY_BALANCE : PAY_WX);
        JSONObject account = new JSONObject(true);
        account.put("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        account.put("gold", wallet.getString("gold"));
        account.put("balance_enough", enough ? 1 : 0);
        JSONObject data = new JSONObject(true);
        data.put("goods", Arrays.asList(goods));
        data.put("total_price", total.toPlainString());
        data.put("pay_types", Arrays.asList(types));
        data.put("pay_account", Arrays.asList(account));
        data.put("has_pay", order.getIntValue("is_pay"));
        data.put("has_pay_password", wallet.containsKey("pay_password") ? 1 : 0);
        return data;
    }

    /** An unpaid order of another area's goods (title, price) for the caller, in the orders the pay screen reads; its id. */
    static int order(BackendStandIn b, Map<String, Object> params, String title, double price) {
        int uid;
        try {
            uid = b.callerId(params);
        } catch (BackendStandIn.Error unknown) {
            uid = 0; // an area that takes the order without knowing the user (classify publish)
        }
        List<JSONObject> orders = b.list("orders");
        JSONObject order = new JSONObject(true);
        synchronized (orders) {
            order.put("order_id", orders.size() + 1);
            order.put("user_id", uid);
            order.put("title", title);
            order.put("price", price);
            order.put("is_pay", 0);
            orders.add(order);
        }
        return order.getIntValue("order_id");
    }

    private static JSONObject order(BackendStandIn b, Map<String, Object> params) {
        List<JSONObject> found = filter(b.list("orders"), o -> o.getIntValue("order_id") == integer(params, "order_id"));
        if (found.isEmpty()) {
            throw new BackendStandIn.Error(1, "订单不存在");
        }
        return found.get(0);
    }

    /** The items of key that belong to the logged-in caller (by "user_id"). */
    private static List<JSONObject> mine(BackendStandIn b, Map<String, Object> params, String key) {
        int uid = b.caller(params).getIntValue("user_id");
        return filter(b.list(key), item -> item.getIntValue("user_id") == uid);
    }

    /** Module data: each item a feed entry of type 1. */
    private static JSONObject feed(List<JSONObject> items) {
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject item : items) {
            JSONObject entry = new JSONObject(true);
            entry.put("type", 1);
            entry.put("data", item);
            feed.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        if (!items.isEmpty()) {
            data.put("cursors", items.get(items.size() - 1).getString("id"));
        }
        return data;
    }

    /** The items after the one whose id is cursor (all of them for an empty cursor), one page. */
    private static List<JSONObject> after(List<JSONObject> items, String cursor) {
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (cursor.equals(items.get(i).getString("id"))) {
                from = i + 1;
            }
        }
        return items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size()));
    }

    /** Page n (from 1) of items. */
    private static <T> List<T> page(List<T> items, int n) {
        int from = Math.max(0, n - 1) * PAGE_SIZE;
        synchronized (items) {
            return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size())));
        }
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

    private static int addAll(List<Object> into, List<?> items) {
        for (Object item : items) {
            into.add(JSON.toJSON(item));
        }
        return items.size();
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
