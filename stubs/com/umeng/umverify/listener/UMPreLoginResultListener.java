/*
 * Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): receives the result of pre-fetching the
 * login page (accelerateLoginPage).
 */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
