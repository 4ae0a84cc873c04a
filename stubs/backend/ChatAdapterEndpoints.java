/*
 * The backend stand-in's endpoints of the chat screen's message list: the user's collected expressions (big
 * smiles). State: "chat_collected_expressions" (the collected image urls).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class ChatAdapterEndpoints {

    private ChatAdapterEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("expression/collect-status", ChatAdapterEndpoints::collectStatus);
        backend.on("expression/collect", ChatAdapterEndpoints::collect);
    }

    /** status 1 when the expression at url is collected, else 0. */
    private static Object collectStatus(Map<String, Object> params, BackendStandIn b) {
        JSONObject state = new JSONObject();
        state.put("status", b.<String>list("chat_collected_expressions").contains(url(params)) ? 1 : 0);
        return state;
    }

    private static Object collect(Map<String, Object> params, BackendStandIn b) {
        String url = url(params);
        List<String> collected = b.list("chat_collected_expressions");
        if (collected.contains(url)) {
            throw new BackendStandIn.Error(1, "已经添加过了");
        }
        collected.add(url);
        JSONObject expression = new JSONObject();
        expression.put("url", url);
        return expression;
    }

    private static String url(Map<String, Object> params) {
        Object url = params.get("url");
        if (url == null || url.toString().isEmpty()) {
            throw new BackendStandIn.Error(1, "参数错误");
        }
        return url.toString();
    }
}
