/*
 * The backend stand-in's endpoints of the classified information (area classify): the categories with their
 * child categories, one category's information, and the user's consumption records.
 * State: "classify_categories" ({id, name, allow_link, children: [...]}), "classify_consume" ({title, money, time},
 * newest first).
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
    }

    private static int integer(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null || value.toString().trim().isEmpty() ? 0 : Integer.parseInt(value.toString().trim());
    }

    /** The category (at any depth) with the id, or an error when there is none. */
    private static Object categoryInfo(Map<String, Object> params, BackendStandIn b) {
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
        if (b.header("authorization") == null) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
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
}
