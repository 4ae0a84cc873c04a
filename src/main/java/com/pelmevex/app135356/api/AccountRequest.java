/*
 * Builds form-encoded POST bodies, each carrying the session's phone, and sends them through
 * ApiRequest.send, which parses the answer as BaseResultEntity for the callback. post prefixes the
 * path with the host from HostConfig. It adds a Bearer authorization header only when the session
 * is logged in and has a token.
 */
package com.pelmevex.app135356.api;


import com.pelmevex.app135356.entity.BaseResultEntity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.util.AppConfigUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;


import config.HostConfig;
import session.UserSession;

/**
 * The account requests of the older screens: SMS codes to the logged-in account's phone and
 * setting a new password with such a code.
 */
public class AccountRequest<T> {


    public void sendSmsCode(int type, String picCode, HttpCallback callback) {
        post("user/send-verify-code", smsForm(type, picCode), BaseResultEntity.class, callback);
    }

    /** The same code sent by the site's other SMS channel (the app config's SMS type). */
    public void sendSmsCodeAlternative(int type, String picCode, HttpCallback callback) {
        FormEncodingBuilder form = smsForm(type, picCode).add("sms_type", String.valueOf(AppConfigUtil.getSmsType()));
        post("user/send-verify-code", form, BaseResultEntity.class, callback);
    }

    public void findPassword(String picCode, String verifyCode, String newPassword, HttpCallback callback) {
        // The picture code goes as "code" and the SMS code as "verifyCode", next to the new
        // password.
        FormEncodingBuilder form = new FormEncodingBuilder()
                .add("phone", phone())
                .add("code", picCode)
                .add("verifyCode", verifyCode)
                .add("password", newPassword);
        post("user/find-pwd", form, BaseResultEntity.class, callback);
    }

    private static FormEncodingBuilder smsForm(int type, String picCode) {
        return new FormEncodingBuilder()
                .add("phone", phone())
                .add("type", String.valueOf(type))
                .add("code", picCode);
    }

    private static String phone() {
        String phone = UserSession.getInstance().getPhone();
        // With no phone in the session, an empty string is sent rather than leaving the field out.
        return phone == null ? "" : phone;
    }

    static void post(String path, FormEncodingBuilder form, Class<?> answerType, HttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(HostConfig.getHost() + path).post(form.build());
        UserSession session = UserSession.getInstance();
        if (session.isLogin() && session.getToken() != null) {
            builder.header("authorization", "Bearer " + session.getToken());
        }
        // Parsing and the main-thread callbacks are left to ApiRequest.send.
        ApiRequest.send(builder.build(), answerType, callback);
    }
}
