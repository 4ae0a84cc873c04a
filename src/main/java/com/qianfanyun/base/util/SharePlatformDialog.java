/*
 * Keeps the title, link and content from its constructor. Each platform method sends them as plain
 * text through ACTION_SEND to that platform's app. Platforms that share an app package send the
 * same intent.
 */
package com.qianfanyun.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.WxParams;

/**
 * Shares one page to a chosen platform by handing the text to that platform's app.
 */
public class SharePlatformDialog {

    /**
     * Package names that pin each share intent to a single app.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    public Bitmap drawingCache;

    private final Context context;
    private final String title;
    private final String link;
    private final String content;

    public SharePlatformDialog(Context context, FragmentManager fragmentManager, String shareId, String title, String link,
                               String content, String imageUrl, int maskUrl, int longImage, WxParams wxParams, String shareParam) {
        this.context = context;
        this.title = title;
        this.link = link;
        this.content = content;
    }

    public void shareToWechat() {
        shareTo(WECHAT, "微信");
    }

    public void shareToWechatMoments() {
        shareTo(WECHAT, "微信");
    }

    public void shareToQzone() {
        shareTo(QQ, "QQ");
    }

    public void shareToQQ() {
        shareTo(QQ, "QQ");
    }

    public void shareToWeibo() {
        shareTo(WEIBO, "微博");
    }

    private void shareTo(String packageName, String appName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // With the package set, no chooser appears; if that app is missing, startActivity throws
        // ActivityNotFoundException, which is caught below.
        send.setPackage(packageName);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is three lines: title, content, link.
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + link);
        // Needed because context may not be an activity.
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(send);
        } catch (ActivityNotFoundException e) {
            // The toast names the missing app by the appName label passed in.
            Toast.makeText(context, "未安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }
}
