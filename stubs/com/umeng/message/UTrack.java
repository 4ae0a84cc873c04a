/*
 * Stand-in for Umeng push's UTrack (com.umeng.umsdk:push): the callback type of alias operations.
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
