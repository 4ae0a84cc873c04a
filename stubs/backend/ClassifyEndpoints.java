/*
 * The backend stand-in's endpoints of the classified information (area classify): the categories with their
 * child categories, one category's information, a category's items (with a search keyword), one item (viewing it
 * signed in records it in the history), the user's items by status, consumption records, collection and history.
 * State: "classify_categories" ({id, name, allow_link, children: [...]}), "classify_consume" ({title, money, time},
 * newest first), "classify_collection" and "classify_history" (items {id, title, ...}, newest first),
 * "classify_mine" (the user's items {id, title, status: 1 pending, 2 showing, 3 unpaid, 4 expired}),
 * "classify_info" (every published item {id, category_id, title, content, ...}, newest first). Publishing: a
 * category's "groups" ({group_id, group_name, next}) and "form" (see form()), "classify_publish_limit" (items per
 * user, 0: none) and "classify_orders" (the unpaid orders of paid top placements and publish costs).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ClassifyEndpoints {

    static final int PAGE_SIZE = 10;

    private ClassifyEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("classify/all-category", (params, b) -> b.list("classify_categories"));
        backend.on("classify/category-info", ClassifyEndpoints::categoryInfo);
        backend.on("classify/consume-list", ClassifyEndpoints::consumeList);
        backend.on("classify/collection-list", (params, b) -> feed(params, b, "classify_collection"));
        backend.on("classify/list", ClassifyEndpoints::list);
        backend.on("classify/info-detail", ClassifyEndpoints::detail);
        backend.on("classify/collection-add", ClassifyEndpoints::collect);
        backend.on("classify/collection-delete", (params, b) -> remove(params, b, "classify_collection", false));
        backend.on("classify/my-list", ClassifyEndpoints::myList);
        backend.on("classify/history-list", (params, b) -> feed(params, b, "classify_history"));
        backend.on("classify/history-delete", (params, b) -> remove(params, b, "classify_history",
                integer(params, "type") == 1));
        backend.on("classify/group-info", (params, b) -> groups(categoryInfo(params, b)));
        backend.on("classify/group-published", ClassifyEndpoints::groupPublished);
        backend.on("classify/publish-info", ClassifyEndpoints::publishInfo);
        backend.on("classify/publish-limit", ClassifyEndpoints::publishLimit);
        backend.on("classify/top-options", (params, b) -> form(params, b).getJSONObject("top"));
        backend.on("classify/publish", ClassifyEndpoints::publish);
        backend.on("classify/fuzzy-search", ClassifyEndpoints::fuzzySearch);
        backend.on("classify/search-categories", ClassifyEndpoints::searchCategories);
    }

    /** The ids of the category and of all its child categories. */
    private static java.util.Set<String> subtree(JSONObject category) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        ids.add(category.getString("id"));
        JSONArray children = category.getJSONArray("children");
        if (children != null) {
            for (Object child : children) {
                ids.addAll(subtree((JSONObject) child));
            }
        }
        return ids;
    }

    /** The items whose title or content has kw, in the categories of ids (null: any). */
    private static List<JSONObject> matching(BackendStandIn b, java.util.Set<String> ids, String kw) {
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> infos = b.list("classify_info");
        synchronized (infos) {
            for (JSONObject info : infos) {
                boolean hasKw = String.valueOf(info.getString("title")).contains(kw)
                        || String.valueOf(info.getString("content")).contains(kw);
                if (hasKw && (ids == null || ids.contains(info.getString("category_id")))) {
                    found.add(info);
                }
            }
        }
        return found;
    }

    /** Up to ten distinct titles of the matching items of the category (0: any). */
    private static Object fuzzySearch(Map<String, Object> params, BackendStandIn b) {
        String kw = String.valueOf(params.get("kw"));
        java.util.Set<String> ids = integer(params, "category_id") == 0 ? null : subtree(categoryInfo(params, b));
        java.util.LinkedHashSet<String> titles = new java.util.LinkedHashSet<>();
        for (JSONObject info : matching(b, ids, kw)) {
            if (titles.size() < 10) {
                titles.add(info.getString("title"));
            }
        }
        return new ArrayList<>(titles);
    }

    /**
     * The child categories of the category (0: the top ones) that hold matching items, each with the number of
     * them (its child categories included), and the number in all.
     */
    private static Object searchCategories(Map<String, Object> params, BackendStandIn b) {
        String kw = String.valueOf(params.get("kw"));
        List<?> level = integer(params, "category_id") == 0 ? b.list("classify_categories")
                : children(categoryInfo(params, b));
        JSONArray categories = new JSONArray();
        int total = 0;
        synchronized (level) {
            for (Object item : level) {
                JSONObject category = (JSONObject) item;
                int count = matching(b, subtree(category), kw).size();
                if (count > 0) {
                    JSONObject found = new JSONObject(true);
                    found.put("id", category.getIntValue("id"));
                    found.put("name", category.getString("name"));
                    found.put("total", count);
                    JSONArray children = category.getJSONArray("children");
                    found.put("hasChildren", children != null && !children.isEmpty());
                    categories.add(found);
                    total += count;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("total", total);
        data.put("categories", categories);
        return data;
    }

    private static List<?> children(JSONObject category) {
        JSONArray children = category.getJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    private static JSONArray groups(JSONObject category) {
        JSONArray groups = category.getJSONArray("groups");
        return groups == null ? new JSONArray() : groups;
    }

    /** Publishing as the identity: next 1 leads to the form, other values (a group's own "next") do not. */
    private static Object groupPublished(Map<String, Object> params, BackendStandIn b) {
        requireLogin(b);
        String groupId = String.valueOf(integer(params, "group_id"));
        for (Object item : groups(categoryInfo(params, b))) {
            JSONObject group = (JSONObject) item;
            if (groupId.equals(group.getString("group_id"))) {
                JSONObject data = new JSONObject(true);
                data.put("next", group.containsKey("next") ? group.getIntValue("next") : 1);
                data.put("group", group);
                return data;
            }
        }
        throw new BackendStandIn.Error(1, "身份不存在");
    }

    /**
     * The category's publish form ("form": {params, fields_info, publish_notice, extra, top, need_check}), or an
     * error when it takes no items.
     */
    private static JSONObject form(Map<String, Object> params, BackendStandIn b) {
        requireLogin(b);
        JSONObject category = categoryInfo(params, b);
        JSONObject form = category.getJSONObject("form");
        if (form == null) {
            throw new BackendStandIn.Error(1, "该分类暂不支持发布");
        }
        return form;
    }

    private static Object publishInfo(Map<String, Object> params, BackendStandIn b) {
        JSONObject category = categoryInfo(params, b);
        JSONObject form = form(params, b);
        JSONObject data = new JSONObject(true);
        JSONObject formParams = new JSONObject(true);
        if (form.getJSONObject("params") != null) {
            formParams.putAll(form.getJSONObject("params"));
        }
        formParams.put("category_name", category.getString("name"));
        if (!formParams.containsKey("mobile")) {
            formParams.put("mobile", "");
        }
        data.put("params", formParams);
        data.put("fields_info", form.getJSONArray("fields_info"));
        data.put("publish_notice", form.get("publish_notice"));
        data.put("extra", form.get("extra"));
        return data;
    }

    /** Over the limit when the user already has "classify_publish_limit" items (0: no limit). */
    private static Object publishLimit(Map<String, Object> params, BackendStandIn b) {
        requireLogin(b);
        Object limit = b.state.get("classify_publish_limit");
        int max = limit == null ? 0 : Integer.parseInt(limit.toString());
        JSONObject data = new JSONObject(true);
        boolean over = max > 0 && b.list("classify_mine").size() >= max;
        data.put("overate_status", over ? 1 : 0);
        data.put("overate_text", over ? "每人最多发布" + max + "条信息" : "");
        data.put("open_category_status", 1);
        data.put("open_category_text", "");
        return data;
    }

    /**
     * Checks the required fields of the category's form, then files the item under the user's items: pending
     * review when the form says need_check 1, else showing (and listed). A paid top placement (top_type above 1)
     * or a publish cost makes an unpaid order: the item waits for payment and the answer names the order.
     */
    private static Object publish(Map<String, Object> params, BackendStandIn b) {
        JSONObject category = categoryInfo(params, b);
        JSONObject form = form(params, b);
        JSONArray sent = JSONArray.parseArray(String.valueOf(params.get("fields")));
        Map<String, JSONObject> values = new java.util.HashMap<>();
        for (Object item : sent) {
            values.put(((JSONObject) item).getString("field_id"), (JSONObject) item);
        }
        StringBuilder content = new StringBuilder();
        JSONArray images = new JSONArray();
        for (Object item : form.getJSONArray("fields_info")) {
            JSONObject field = (JSONObject) item;
            JSONObject value = values.get(field.getString("field_id"));
            String text = value == null ? null : value.getString("value");
            boolean empty = text == null || text.isEmpty() || "[]".equals(text);
            if ("image".equals(field.getString("type"))) {
                empty = value == null || value.getJSONArray("images") == null || value.getJSONArray("images").isEmpty();
                if (!empty) {
                    images.addAll(value.getJSONArray("images"));
                }
            }
            if ("1".equals(field.getString("require")) && empty) {
                throw new BackendStandIn.Error(1, "请填写" + field.getString("name"));
            }
            if (!empty && text != null) {
                content.append(content.length() == 0 ? "" : " ").append(text);
            }
        }
        JSONObject formParams = form.getJSONObject("params");
        JSONObject title = formParams == null ? null : formParams.getJSONObject("title");
        StringBuilder name = new StringBuilder();
        if (title != null) {
            for (Object id : title.getJSONArray("field_ids")) {
                JSONObject value = values.get(String.valueOf(id));
                if (value != null && value.getString("value") != null) {
                    name.append(name.length() == 0 ? "" : title.getString("sep")).append(value.getString("value"));
                }
            }
        }
        boolean needCheck = form.getIntValue("need_check") == 1;
        boolean paid = integer(params, "top_type") > 1
                || (formParams != null && formParams.getIntValue("publish_payment") > 1 && formParams.getDoubleValue("publish_cost") > 0);
        List<JSONObject> mine = b.list("classify_mine");
        List<JSONObject> infos = b.list("classify_info");
        JSONObject info = new JSONObject(true);
        synchronized (mine) {
            int id = 1;
            for (JSONObject item : mine) {
                id = Math.max(id, item.getIntValue("id") + 1);
            }
            for (JSONObject item : infos) {
                id = Math.max(id, item.getIntValue("id") + 1);
            }
            info.put("id", id);
            info.put("category_id", category.getString("id"));
            info.put("title", name.length() > 0 ? name.toString() : content.toString());
            info.put("content", content.toString());
            info.put("images", images);
            info.put("status", paid ? 3 : needCheck ? 1 : 2);
            mine.add(0, info);
        }
        if (info.getIntValue("status") == 2) {
            infos.add(0, info);
        }
        JSONObject data = new JSONObject(true);
        int orderId = 0;
        if (paid) {
            List<JSONObject> orders = b.list("classify_orders");
            JSONObject order = new JSONObject(true);
            synchronized (orders) {
                orderId = NetworkEndpoints.order(b, params, "分类信息", cost(form, formParams, integer(params, "top_days")));
                order.put("id", orderId);
                order.put("info_id", info.get("id"));
                order.put("top_type", integer(params, "top_type"));
                order.put("top_days", integer(params, "top_days"));
                order.put("paid", false);
                orders.add(order);
            }
        }
        data.put("order_id", orderId);
        data.put("need_check", needCheck ? 1 : 2);
        data.put("get_new_refresh", 1);
        return data;
    }

    /** What a paid publish costs: the chosen top placement's price for its days, plus the form's publish cost. */
    private static double cost(JSONObject form, JSONObject formParams, int topDays) {
        double cost = formParams != null && formParams.getIntValue("publish_payment") > 1 ? formParams.getDoubleValue("publish_cost") : 0;
        JSONObject top = form.getJSONObject("top");
        for (Object option : top == null || top.getJSONArray("category_top") == null ? new JSONArray() : top.getJSONArray("category_top")) {
            if (((JSONObject) option).getIntValue("days") == topDays) {
                cost += ((JSONObject) option).getDoubleValue("payment_cost");
            }
        }
        return cost;
    }

    private static int integer(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null || value.toString().trim().isEmpty() ? 0 : Integer.parseInt(value.toString().trim());
    }

    /** The category (at any depth) with the id, or an error when there is none. */
    private static JSONObject categoryInfo(Map<String, Object> params, BackendStandIn b) {
        String id = String.valueOf(integer(params, "category_id"));
        JSONObject found = find(b.<JSONObject>list("classify_categories"), id);
        if (found == null) {
            throw new BackendStandIn.Error(1, "分类不存在");
        }
        return found;
    }

    private static JSONObject find(List<?> categories, String id) {
        synchronized (categories) {
            for (Object item : categories) {
                JSONObject category = (JSONObject) item;
                if (id.equals(category.getString("id"))) {
                    return category;
                }
                JSONArray children = category.getJSONArray("children");
                JSONObject child = children == null ? null : find(children, id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** PAGE_SIZE records from the cursor (an offset); the next cursor follows the page. */
    private static Object consumeList(Map<String, Object> params, BackendStandIn b) {
        requireLogin(b);
        List<JSONObject> all = b.list("classify_consume");
        int from = integer(params, "cursor");
        JSONObject data = new JSONObject(true);
        synchronized (all) {
            int to = Math.min(from + PAGE_SIZE, all.size());
            data.put("feed", new ArrayList<>(all.subList(Math.min(from, all.size()), to)));
            data.put("cursor", Math.max(to, from));
        }
        return data;
    }

    private static void requireLogin(BackendStandIn b) {
        if (b.header("authorization") == null) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
    }

    /** The items of the category (0: any) whose title or content has the keyword, as a feed page. */
    private static Object list(Map<String, Object> params, BackendStandIn b) {
        String category = String.valueOf(integer(params, "category_id"));
        String kw = params.get("kw") == null ? "" : params.get("kw").toString();
        List<JSONObject> matching = new ArrayList<>();
        List<JSONObject> infos = b.list("classify_info");
        synchronized (infos) {
            for (JSONObject info : infos) {
                boolean inCategory = "0".equals(category) || category.equals(info.getString("category_id"));
                boolean hasKw = kw.isEmpty() || String.valueOf(info.getString("title")).contains(kw)
                        || String.valueOf(info.getString("content")).contains(kw);
                if (inCategory && hasKw) {
                    matching.add(info);
                }
            }
        }
        return page(params, matching);
    }

    /** One page of the user's items as an info-flow feed ({type, data: item}), from the cursor (an offset). */
    private static Object feed(Map<String, Object> params, BackendStandIn b, String key) {
        requireLogin(b);
        return page(params, b.list(key));
    }

    private static Object page(Map<String, Object> params, List<JSONObject> all) {
        int from = integer(params, "cursor");
        JSONArray feed = new JSONArray();
        JSONObject data = new JSONObject(true);
        synchronized (all) {
            int to = Math.min(from + PAGE_SIZE, all.size());
            for (JSONObject item : all.subList(Math.min(from, all.size()), to)) {
                JSONObject entry = new JSONObject(true);
                entry.put("type", 0);
                entry.put("data", item);
                feed.add(entry);
            }
            data.put("cursor", Math.max(to, from));
        }
        data.put("feed", feed);
        return data;
    }

    /** Removes the item with the id, or every item when all is true. */
    private static Object remove(Map<String, Object> params, BackendStandIn b, String key, boolean all) {
        requireLogin(b);
        List<JSONObject> items = b.list(key);
        String id = String.valueOf(integer(params, "id"));
        synchronized (items) {
            if (all) {
                items.clear();
            } else if (!items.removeIf(item -> id.equals(item.getString("id")))) {
                throw new BackendStandIn.Error(1, "内容不存在");
            }
        }
        return null;
    }

    /** PAGE_SIZE of the user's items of the status from the cursor, with the counts of each status. */
    private static Object myList(Map<String, Object> params, BackendStandIn b) {
        requireLogin(b);
        List<JSONObject> mine = b.list("classify_mine");
        int status = integer(params, "status");
        int from = integer(params, "cursor");
        int[] counts = new int[5];
        List<JSONObject> matching = new ArrayList<>();
        synchronized (mine) {
            for (JSONObject item : mine) {
                int itemStatus = item.getIntValue("status");
                if (itemStatus >= 1 && itemStatus <= 4) {
                    counts[itemStatus]++;
                }
                if (itemStatus == status) {
                    matching.add(item);
                }
            }
        }
        JSONObject ext = new JSONObject(true);
        ext.put("pending", counts[1]);
        ext.put("alive", counts[2]);
        ext.put("wait_pay", counts[3]);
        ext.put("outdate", counts[4]);
        int to = Math.min(from + PAGE_SIZE, matching.size());
        JSONObject data = new JSONObject(true);
        data.put("list", new ArrayList<>(matching.subList(Math.min(from, matching.size()), to)));
        data.put("ext", ext);
        data.put("cursor", Math.max(to, from));
        return data;
    }

    private static JSONObject info(Map<String, Object> params, BackendStandIn b) {
        String id = String.valueOf(integer(params, "id"));
        List<JSONObject> infos = b.list("classify_info");
        synchronized (infos) {
            for (JSONObject info : infos) {
                if (id.equals(info.getString("id"))) {
                    return info;
                }
            }
        }
        throw new BackendStandIn.Error(1, "信息不存在或已删除");
    }

    private static boolean contains(List<JSONObject> items, String id) {
        synchronized (items) {
            return items.stream().anyMatch(item -> id.equals(item.getString("id")));
        }
    }

    /** The item; a signed-in viewer gets it at the top of the history, and whether it is in the collection. */
    private static Object detail(Map<String, Object> params, BackendStandIn b) {
        JSONObject info = info(params, b);
        JSONObject answer = new JSONObject(true);
        answer.putAll(info);
        boolean signedIn = b.header("authorization") != null;
        String id = info.getString("id");
        if (signedIn) {
            List<JSONObject> history = b.list("classify_history");
            synchronized (history) {
                history.removeIf(item -> id.equals(item.getString("id")));
                history.add(0, summary(info));
            }
        }
        answer.put("is_collect", signedIn && contains(b.list("classify_collection"), id) ? 1 : 0);
        return answer;
    }

    private static JSONObject summary(JSONObject info) {
        JSONObject item = new JSONObject(true);
        item.put("id", info.get("id"));
        item.put("title", info.get("title"));
        return item;
    }

    /** Puts the item at the top of the user's collection, once. */
    private static Object collect(Map<String, Object> params, BackendStandIn b) {
        requireLogin(b);
        JSONObject info = info(params, b);
        List<JSONObject> collection = b.list("classify_collection");
        synchronized (collection) {
            if (contains(collection, info.getString("id"))) {
                throw new BackendStandIn.Error(1, "已经收藏过了");
            }
            collection.add(0, summary(info));
        }
        return null;
    }
}
