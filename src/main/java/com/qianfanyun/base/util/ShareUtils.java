/*
 * Two share routes: systemShare lets the user pick any app for a title-and-link text, and
 * launchMiniProgram asks WeChat to open a mini program.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.webview.ShareEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangjing.utilslibrary.ActivityUtils;

import config.AppConfig;

public class ShareUtils {

    /**
     * Hands the title and link to the system share sheet.
     */
    public static void systemShare(Context context, ShareEntity entity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        // The text is the title, a space, then the link.
        send.putExtra(Intent.EXTRA_TEXT, entity.getTitle() + " " + entity.getLink());
        Intent chooser = Intent.createChooser(send, "分享到");
        // The chooser gets NEW_TASK so a context that is not an activity can start it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Asks WeChat to open the mini program with original id pid at path (release version).
     */
    public static boolean launchMiniProgram(String pid, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = pid;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Each call makes a new WeChat API object with the configured app id; the return value is
        // what sendReq reports, not whether the mini program opened.
        return WXAPIFactory.createWXAPI(ActivityUtils.getAppContext(), AppConfig.wxAppId).sendReq(req);
    }
}
