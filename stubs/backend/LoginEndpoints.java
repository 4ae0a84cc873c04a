/*
 * The backend stand-in's login endpoints: SMS codes, image captchas, password / SMS / one-tap / third-party login,
 * registration, binding a third-party account, and the IM account.
 *
 * State: "users" (the accounts: user_id, username, password, phone, gender, nickname, avatar, token), "sms_codes"
 * (phone -> the last code sent, what the phone would receive), "verified_phones" (phones whose code was checked,
 * for registering), "captchas" (sessKey -> the image code shown), "third_bindings" ("type:openId" -> user_id),
 * "platform_logins" ("type:code" another platform handed over -> the user_id who allowed that login),
 * "login_setting" (the site's switch "image_verify_open") and "countries" (the site's list of countries for phone
 * numbers: country, mobile_prefix, letter).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

final class LoginEndpoints {

    static final int RET_NOT_REGISTERED = 709;
    static final int RET_PHONE_TAKEN = 705;
    static final int RET_BIND_PHONE = 1008;
    static final int RET_CODE_EXPIRED = 10004;

    private LoginEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("user/image-verify-code", LoginEndpoints::imageVerifyCode);
        backend.on("user/send-verify-code", LoginEndpoints::sendVerifyCode);
        backend.on("user/check-verify-code", (params, b) -> {
            checkSmsCode(b, str(params, "phone"), str(params, "verifyCode"));
            b.object("verified_phones").put(str(params, "phone"), true);
            return "";
        });
        backend.on("user/verifycode-login", (params, b) -> {
            String phone = str(params, "phone");
            checkSmsCode(b, phone, str(params, "verifyCode"));
            JSONObject user = find(b, "phone", phone);
            if (user == null) {
                throw new BackendStandIn.Error(RET_NOT_REGISTERED, "该手机号尚未注册");
            }
            return answer(user);
        });
        backend.on("user/login", (params, b) -> {
            String name = str(params, "username");
            String password = "1".equals(str(params, "encode"))
                    ? new String(Base64.getMimeDecoder().decode(str(params, "password")), StandardCharsets.UTF_8)
                    : str(params, "password");
            JSONObject user = byAccount(b, name);
            if (user == null || !password.equals(user.getString("password"))) {
                throw new BackendStandIn.Error(1, "用户名或密码错误");
            }
            return answer(user);
        });
        backend.on("user/umeng-login", (params, b) -> {
            String phone = new String(Base64.getDecoder().decode(str(params, "token")), StandardCharsets.UTF_8);
            JSONObject user = find(b, "phone", phone);
            if (user == null) {
                throw new BackendStandIn.Error(RET_NOT_REGISTERED, "该手机号尚未注册");
            }
            return answer(user);
        });
        backend.on("user/third-login", (params, b) -> {
            Integer uid = b.object("third_bindings").getInteger(str(params, "thirdPartyType") + ":" + str(params, "openId"));
            if (uid == null) {
                JSONObject data = new JSONObject();
                data.put("nickname", str(params, "nickname"));
                throw new BackendStandIn.Error(RET_BIND_PHONE, "请绑定手机号", data);
            }
            return answer(find(b, "user_id", uid));
        });
        backend.on("user/third-platform-quick-login", (params, b) -> {
            JSONObject user = b.caller(params);
            b.object("platform_logins").put(str(params, "type") + ":" + str(params, "code"), user.getIntValue("user_id"));
            return answer(user);
        });
        backend.on("user/register", LoginEndpoints::registerUser);
        backend.on("user/bind-platform-account", (params, b) -> {
            JSONObject user = byAccount(b, str(params, "username"));
            if (user == null || !str(params, "password").equals(user.getString("password"))) {
                throw new BackendStandIn.Error(1, "用户名或密码错误");
            }
            bind(b, params, user);
            return "";
        });
        backend.on("user/im-account", (params, b) -> {
            JSONObject user = b.signedIn(params);
            if (user == null) {
                throw new BackendStandIn.Error(1, "请先登录");
            }
            return "im" + user.getIntValue("user_id");
        });
        backend.on("init/login", (params, b) -> b.object("login_tip"));
        backend.on("user/national-mobile", LoginEndpoints::nationalMobiles);
    }

    /** The countries grouped by initial letter, A to Z. */
    private static Object nationalMobiles(Map<String, Object> params, BackendStandIn b) {
        Map<String, JSONArray> groups = new TreeMap<>();
        for (JSONObject country : b.<JSONObject>list("countries")) {
            groups.computeIfAbsent(country.getString("letter"), letter -> new JSONArray()).add(country);
        }
        JSONArray answer = new JSONArray();
        groups.forEach((letter, list) -> {
            JSONObject group = new JSONObject();
            group.put("letter", letter);
            group.put("list", list);
            answer.add(group);
        });
        return answer;
    }

    private static Object imageVerifyCode(Map<String, Object> params, BackendStandIn b) throws Exception {
        JSONObject data = new JSONObject();
        int open = b.object("login_setting").getIntValue("image_verify_open");
        data.put("open", open);
        if (open == 1) {
            String sessKey = str(params, "sessKey").isEmpty() ? UUID.randomUUID().toString() : str(params, "sessKey");
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
            b.object("captchas").put(sessKey, code);
            data.put("sessKey", sessKey);
            data.put("captcha", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(captchaImage(code)));
        }
        return data;
    }

    /** type 2: a code to log in with (the phone must have an account); otherwise a code to register or bind with. */
    private static Object sendVerifyCode(Map<String, Object> params, BackendStandIn b) {
        String phone = str(params, "phone");
        if (phone.trim().isEmpty()) {
            throw new BackendStandIn.Error(1, "请填写手机号");
        }
        if (b.object("login_setting").getIntValue("image_verify_open") == 1) {
            String shown = b.object("captchas").getString(str(params, "sessKey"));
            if (shown == null || !shown.equalsIgnoreCase(str(params, "code"))) {
                throw new BackendStandIn.Error(1, "图片验证码错误");
            }
        }
        boolean registered = find(b, "phone", phone) != null;
        if ("2".equals(str(params, "type")) && !registered) {
            throw new BackendStandIn.Error(RET_NOT_REGISTERED, "该手机号尚未注册");
        }
        if ("0".equals(str(params, "type")) && registered) {
            throw new BackendStandIn.Error(RET_PHONE_TAKEN, "该手机已被注册");
        }
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        b.object("sms_codes").put(phone, code);
        return "";
    }

    /**
     * A new account: with a phone, one whose code was checked; needBindThird=1 binds the third-party identity
     * it came with. A third-party account without a user name takes its platform nickname.
     */
    private static Object registerUser(Map<String, Object> params, BackendStandIn b) {
        String phone = str(params, "phone");
        if (!phone.isEmpty() && !"null".equals(phone)) {
            if (!b.object("verified_phones").containsKey(phone)) {
                throw new BackendStandIn.Error(RET_CODE_EXPIRED, "验证码已失效，请返回重新获取");
            }
            if (find(b, "phone", phone) != null) {
                throw new BackendStandIn.Error(RET_PHONE_TAKEN, "该手机已被注册");
            }
        } else {
            phone = null;
        }
        String username = str(params, "username").trim();
        if (username.isEmpty()) {
            username = str(params, "nickname").trim();
        }
        if (username.isEmpty()) {
            throw new BackendStandIn.Error(1, "用户名不能为空");
        }
        if (byAccount(b, username) != null) {
            throw new BackendStandIn.Error(1, "用户名已存在");
        }
        List<JSONObject> users = b.list("users");
        JSONObject user = new JSONObject();
        synchronized (users) {
            user.put("user_id", users.size() + 1);
            user.put("username", username);
            if (params.containsKey("password")) {
                user.put("password", "1".equals(str(params, "encode"))
                        ? new String(Base64.getMimeDecoder().decode(str(params, "password")), StandardCharsets.UTF_8)
                        : str(params, "password"));
            }
            user.put("phone", phone);
            user.put("gender", params.get("gender"));
            user.put("nickname", str(params, "nickname").isEmpty() ? username : str(params, "nickname"));
            user.put("avatar", params.get("avatar"));
            users.add(user);
        }
        if ("1".equals(str(params, "needBindThird"))) {
            bind(b, params, user);
        }
        if (phone != null) {
            b.object("verified_phones").remove(phone);
        }
        return answer(user);
    }

    private static void bind(BackendStandIn b, Map<String, Object> params, JSONObject user) {
        b.object("third_bindings").put(str(params, "thirdPartyType") + ":" + str(params, "openId"), user.getIntValue("user_id"));
    }

    private static void checkSmsCode(BackendStandIn b, String phone, String code) {
        String sent = b.object("sms_codes").getString(phone);
        if (sent == null || !sent.equals(code.trim())) {
            throw new BackendStandIn.Error(1, "验证码错误");
        }
    }

    /** The user as the app receives it after a login: without the password, with a new login token. */
    private static JSONObject answer(JSONObject user) {
        user.put("token", UUID.randomUUID().toString());
        JSONObject data = (JSONObject) user.clone();
        data.remove("password");
        return data;
    }

    private static JSONObject byAccount(BackendStandIn b, String account) {
        JSONObject user = find(b, "username", account);
        return user != null ? user : find(b, "phone", account);
    }

    private static JSONObject find(BackendStandIn b, String key, Object value) {
        List<JSONObject> users = b.list("users");
        synchronized (users) {
            for (JSONObject user : users) {
                if (value != null && String.valueOf(value).equals(user.getString(key))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static byte[] captchaImage(String code) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.drawString(code, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
