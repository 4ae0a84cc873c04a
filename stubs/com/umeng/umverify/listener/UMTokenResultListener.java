/*
 * Stand-in for the Umeng one-tap login SDK (com.umeng.umverify), which asks the mobile carrier for a token of
 * the SIM's phone number: receives the results of environment checks and token requests, as JSON text.
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
