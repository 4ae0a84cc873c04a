/*
 * The backend stand-in's endpoints of the chat core: the groups the user is in, to share into. State:
 * "chat_groups" ({gid, name, cover, desc}).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatcoreEndpoints {

    private ChatcoreEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("group/my-list", ChatcoreEndpoints::myGroupList);
    }

    private static Object myGroupList(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> all = b.list("chat_groups");
        JSONObject data = new JSONObject(true);
        synchronized (all) {
            data.put("list", new ArrayList<>(all));
        }
        return data;
    }
}
