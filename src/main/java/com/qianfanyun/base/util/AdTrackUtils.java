/*
 * Writes one info line to the Android log, under the tag AdTrack, for each ad click, ad event,
 * registration, login, logout or content-detail view. The report methods, recordLogin and the
 * int-id trackEvent only forward to a matching track method, so every call ends in one of six
 * Log.i lines.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.util.Log;

import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * Reports ad clicks and account conversions to the log the ad channels read.
 */
public class AdTrackUtils {

    private static final String TAG = "AdTrack";

    public static void trackClick(Context context, int adType, String position, String adId) {
        Log.i(TAG, "click type=" + adType + " position=" + position + " ad=" + adId);
    }

    public static void trackEvent(int adId, String position, String name) {
        // String.valueOf turns an id of 42 into "42", so both overloads log the same line.
        trackEvent(String.valueOf(adId), position, name);
    }

    public static void trackEvent(String adId, String position, String name) {
        Log.i(TAG, "event ad=" + adId + " position=" + position + " name=" + name);
    }

    public static void reportAdClick(Context context, int adType, String position, String adId) {
        trackClick(context, adType, position, adId);
    }

    public static void reportAdEvent(int adId, String position, String name) {
        trackEvent(adId, position, name);
    }

    public static void reportAdEvent(String adId, String position, String name) {
        trackEvent(adId, position, name);
    }

    public static void trackRegister(Context context, UserDataEntity user, String method) {
        // user must not be null; calling getUser_id on null throws NullPointerException.
        Log.i(TAG, "register uid=" + user.getUser_id() + " method=" + method);
    }

    public static void trackLogout(Context context, int userId) {
        Log.i(TAG, "logout uid=" + userId);
    }

    public static void trackLogout(Context context, UserDataEntity user) {
        // A null user is logged as uid=0 instead of throwing.
        trackLogout(context, user == null ? 0 : user.getUser_id());
    }

    public static void trackLogin(Context context, UserDataEntity user, String method) {
        // Same contract as trackRegister: a null user throws.
        Log.i(TAG, "login uid=" + user.getUser_id() + " method=" + method);
    }

    public static void recordLogin(Context context, UserDataEntity user, String method) {
        trackLogin(context, user, method);
    }

    public static void trackContentDetail(Context context, com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity entity) {
        // entity must not be null.
        Log.i(TAG, "content detail id=" + entity.getUM_Key_Content_id());
    }
}
