/*
 * Stand-in for the Easemob IM SDK's callback (com.hyphenate.EMCallBack): how a message send ended.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
