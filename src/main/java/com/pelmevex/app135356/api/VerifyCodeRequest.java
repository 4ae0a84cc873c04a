package com.pelmevex.app135356.api;

import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.pelmevex.app135356.entity.UsersEntity;
import com.pelmevex.app135356.entity.login.VerifyCodeEntiry;
import com.pelmevex.app135356.callback.HttpCallback;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * Asks the site whether a picture verify code comes before an SMS code; the SMS code login.
 */
public class VerifyCodeRequest<T> {

    public void getVerifyCodeConfig(HttpCallback callback) {
        AccountRequest.post("user/image-verify-code", new FormEncodingBuilder().add("sessKey", ""), VerifyCodeEntiry.class, callback);
    }

    public void checkImageVerifyOpen(HttpCallback callback) {
        getVerifyCodeConfig(callback);
    }

    /** A login code to the phone (type 2); picCode is null while no picture code is asked for. */
    public void requestSmsCode(String phone, String picCode, HttpCallback callback) {
        AccountRequest.post("user/send-verify-code", new FormEncodingBuilder().add("phone", phone).add("type", "2")
                .add("code", picCode == null ? "" : picCode), SimpleReplyEntity.class, callback);
    }

    public void quickLogin(String phone, String verifyCode, HttpCallback callback) {
        AccountRequest.post("user/verifycode-login", new FormEncodingBuilder().add("phone", phone)
                .add("verifyCode", verifyCode), UsersEntity.class, callback);
    }
}
