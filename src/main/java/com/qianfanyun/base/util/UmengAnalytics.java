package com.qianfanyun.base.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;

/**
 * Content-detail events for the Umeng analytics channel, written to the log it collects.
 */
public class UmengAnalytics {

    public static final String EVENT_CONTENT_DETAIL = "UM_Event_ContentDetail";

    public static void reportContentDetail(Context context, UmengContentDetailEntity entity) {
        Log.i("UmengAnalytics", EVENT_CONTENT_DETAIL + " " + JSON.toJSONString(entity));
    }
}
