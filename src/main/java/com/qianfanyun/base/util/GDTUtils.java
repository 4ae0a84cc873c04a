package com.qianfanyun.base.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.gdt.GDTSplashADListener;

import java.util.List;

/**
 * Tencent GDT ads. The GDT SDK is not part of this build, so no ad ever fills: splash requests
 * answer "no ad" and banner slots stay empty.
 */
public class GDTUtils {

    public static boolean enabled;

    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String mediaId, String adId,
                                    final GDTSplashADListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD();
            }
        });
    }

    public static void showSplash(Activity activity, ViewGroup container, View skipView, String mediaId, String adId,
                                  GDTSplashADListener listener, int timeout) {
        showSplashAd(activity, container, skipView, mediaId, adId, listener, timeout);
    }

    public static void showAd(Activity activity, List<ModuleItemEntity> adModules, ViewGroup container, String position) {
        container.removeAllViews();
    }

    public static void destroyAd(View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /** Whether the view is a GDT ad view; none is, as no ad ever fills. */
    public static boolean isGdtView(ViewGroup view) {
        return false;
    }

    public static void destroyView(ViewGroup view) {
        destroyAd(view);
    }
}
