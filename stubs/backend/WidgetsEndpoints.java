/*
 * The backend stand-in's endpoints of area widgets: binding a new phone to the signed-in account (user/change-mobile,
 * with the SMS code LoginEndpoints' user/send-verify-code put in "sms_codes" for that phone); a phone another user
 * has is refused.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class WidgetsEndpoints {

    private WidgetsEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("user/change-mobile", WidgetsEndpoints::changeMobile);
    }

    private static Object changeMobile(Map<String, Object> params, BackendStandIn b) {
        String phone = str(params, "phone");
        String sent = b.object("sms_codes").getString(phone);
        if (sent == null || !sent.equals(str(params, "verifyCode"))) {
            throw new BackendStandIn.Error(1, "验证码错误");
        }
        JSONObject caller = b.caller(params);
        for (JSONObject user : b.<JSONObject>list("users")) {
            if (phone.equals(user.getString("phone"))) {
                throw new BackendStandIn.Error(1, "该手机已被注册");
            }
        }
        caller.put("phone", phone);
        b.object("sms_codes").remove(phone);
        return "";
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }
}
