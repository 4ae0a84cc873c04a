package com.pelmevex.app135356.api;

import com.pelmevex.app135356.entity.login.VerifyCodeEntiry;
import com.pelmevex.app135356.callback.HttpCallback;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * Asks the site whether a picture verify code comes before an SMS code.
 */
public class VerifyCodeRequest<T> {

    public void getVerifyCodeConfig(HttpCallback callback) {
        AccountRequest.post("user/image-verify-code", new FormEncodingBuilder().add("sessKey", ""), VerifyCodeEntiry.class, callback);
    }
}
