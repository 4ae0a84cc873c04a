/*
 * The backend stand-in's endpoints of the share sheet's manager actions (area widgetsmoney): deleting one's own
 * thread or moment, collecting a moment, and reports. State, by key: "threads" of ForumEndpoints (touid: the
 * author), "pai_moments" of PaiEndpoints (user.uid: the author), "pai_collects" ({user_id, side_id}), "reports"
 * ({user_id, type 1 thread / 2 user / 3 topic / 4 user in a topic, target_id, report_uid}); the caller is the
 * user of "users" whose token the request carries. A thread's page (forum/view-thread) also says whether the caller
 * may delete it (is_can_del: the author may), and a moment's page (side/view) what its share sheet shares.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class WidgetsMoneyEndpoints {

    private WidgetsMoneyEndpoints() {
    }

    static void register(BackendStandIn backend) {
        BackendStandIn.Endpoint viewThread = backend.endpoint("forum/view-thread");
        if (viewThread != null) {
            // The thread's author may delete it.
            backend.on("forum/view-thread", (params, b) -> {
                Object answer = viewThread.handle(params, b);
                JSONObject p = answer instanceof JSONObject ? ((JSONObject) answer).getJSONObject("params") : null;
                if (p != null) {
                    JSONObject me = b.signedIn(params);
                    p.put("is_can_del", me != null && me.getIntValue("user_id") == p.getIntValue("touid") ? 1 : 0);
                }
                return answer;
            });
        }
        BackendStandIn.Endpoint viewMoment = backend.endpoint("side/view");
        if (viewMoment != null) {
            // A moment's page carries what its share sheet shares: its text and its web address.
            backend.on("side/view", (params, b) -> {
                Object answer = viewMoment.handle(params, b);
                if (answer instanceof JSONObject) {
                    for (Object item : ((JSONObject) answer).getJSONArray("feed")) {
                        JSONObject pai = ((JSONObject) item).getJSONObject("data");
                        if (pai != null && !pai.containsKey("share")) {
                            JSONObject share = new JSONObject(true);
                            share.put("title", pai.getString("content"));
                            share.put("content", pai.getString("content"));
                            share.put("url", b.baseUrl() + "wap/side/view/id/" + pai.getIntValue("id"));
                            share.put("image", "");
                            pai.put("share", share);
                        }
                    }
                }
                return answer;
            });
        }
        backend.on("forum/delete-thread", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            remove(b.list("threads"), "tid", integer(params, "tid"), t -> t.getIntValue("touid") == uid, "帖子不存在或已被删除");
            return null;
        });
        backend.on("side/delete", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            remove(b.list("pai_moments"), "id", integer(params, "side_id"),
                    m -> m.getJSONObject("user") != null && m.getJSONObject("user").getIntValue("uid") == uid, "该动态不存在或已被删除");
            return null;
        });
        backend.on("side/collect", (params, b) -> {
            int uid = b.caller(params).getIntValue("user_id");
            int sideId = integer(params, "side_id");
            List<JSONObject> collects = b.list("pai_collects");
            boolean collected;
            synchronized (collects) {
                collected = !collects.removeIf(c -> c.getIntValue("user_id") == uid && c.getIntValue("side_id") == sideId);
                if (collected) {
                    JSONObject collect = new JSONObject(true);
                    collect.put("user_id", uid);
                    collect.put("side_id", sideId);
                    collects.add(collect);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("favorite", collected ? 1 : 0);
            return data;
        });
        backend.on("user/report", (params, b) -> {
            JSONObject report = new JSONObject(true);
            report.put("user_id", b.callerId(params));
            report.put("type", integer(params, "type"));
            report.put("target_id", integer(params, "target_id"));
            report.put("report_uid", integer(params, "report_uid"));
            b.list("reports").add(report);
            return null;
        });
    }

    private interface Owner {
        boolean of(JSONObject item);
    }

    /** Removes the item whose key is id; only its owner may. */
    private static void remove(List<JSONObject> items, String key, int id, Owner owner, String missing) {
        synchronized (items) {
            for (Iterator<JSONObject> it = items.iterator(); it.hasNext(); ) {
                JSONObject item = it.next();
                if (item.getIntValue(key) == id) {
                    if (!owner.of(item)) {
                        throw new BackendStandIn.Error(1, "只能删除自己发布的内容");
                    }
                    it.remove();
                    return;
                }
            }
        }
        throw new BackendStandIn.Error(1, missing);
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
