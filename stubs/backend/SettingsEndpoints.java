/*
 * The backend stand-in's settings endpoints: change the password (the old one checked), find it again with an SMS
 * code sent to the account's phone, cancel the account with a
 * reason, the privacy info with the account-deletion agreement, the reward text and the chat notice switches.
 *
 * State: "users" (the accounts of LoginEndpoints; the caller is the user whose token the request carries),
 * "private_info" (the site's deletion agreement text and link), "account_deletions" (the applications: user_id,
 * reason), "chat_notice" ("uid:item" -> true when that item's notices are ignored).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("user/change-pwd", (params, b) -> {
            JSONObject user = b.caller(params);
            if (!str(params, "old_pwd").equals(user.getString("password"))) {
                throw new BackendStandIn.Error(1, "原密码错误");
            }
            user.put("password", str(params, "new_pwd"));
            return "";
        });
        backend.on("user/find-pwd", (params, b) -> {
            String phone = str(params, "phone");
            String sent = phone.isEmpty() ? null : b.object("sms_codes").getString(phone);
            if (sent == null || !sent.equals(str(params, "verifyCode").trim())) {
                throw new BackendStandIn.Error(1, "验证码错误");
            }
            List<JSONObject> users = b.list("users");
            synchronized (users) {
                for (JSONObject user : users) {
                    if (phone.equals(user.getString("phone"))) {
                        user.put("password", str(params, "password"));
                        b.object("sms_codes").remove(phone);
                        return "";
                    }
                }
            }
            throw new BackendStandIn.Error(LoginEndpoints.RET_NOT_REGISTERED, "该手机号尚未注册");
        });
        backend.on("user/private-info", (params, b) -> b.object("private_info"));
        backend.on("user/account-del", (params, b) -> {
            JSONObject user = b.caller(params);
            String reason = str(params, "reason").trim();
            if (reason.isEmpty()) {
                throw new BackendStandIn.Error(1, "请填写注销原因");
            }
            JSONObject application = new JSONObject();
            application.put("user_id", user.getIntValue("user_id"));
            application.put("reason", reason);
            b.list("account_deletions").add(application);
            return "";
        });
        backend.on("user/setting-reward-title", (params, b) -> {
            b.caller(params).put("reward_title", str(params, "title"));
            return "";
        });
        backend.on("user/setting-chat-notice", (params, b) -> {
            JSONObject user = b.caller(params);
            b.object("chat_notice").put(user.getIntValue("user_id") + ":" + str(params, "item"), "1".equals(str(params, "action")));
            return new JSONObject();
        });
    }

    /** The logged-in user the request's token belongs to. */
    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
