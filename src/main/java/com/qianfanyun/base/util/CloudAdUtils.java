package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;

import webview.IWebView;

/**
 * Smart cloud ads. Their content comes from the cloud ad SDK, which is not part of this build:
 * there is nothing to preload and every slot loads empty.
 */
public class CloudAdUtils {

    public static final CloudAdUtils INSTANCE = new CloudAdUtils();

    private CloudAdUtils() {
    }

    public void preloadCloudAds() {
    }

    public void loadCloudAd(int positionType, int count, CloudDataObserver observer) {
        observer.loadEmpty();
    }

    /**
     * Fills an ad slot of a web page; with no SDK the slot stays empty.
     */
    public void loadAd(IWebView webView, String adKey, String adData, String param) {
    }

    /**
     * Readies a reward video for a web page; with no SDK there is none to ready.
     */
    public void preloadRewardVideo(Context context, int type, String tag) {
    }

    public QfAdEntity buildAdEntity(SmartCloudAdEntity cloudAd, AdContentEntity content) {
        QfAdEntity entity = new QfAdEntity();
        entity.setAd_type(cloudAd.getPosition_type());
        entity.setShow_ad(content.getImg_show_type() != 0 ? 1 : 0);
        return entity;
    }

    public void loadAdContent(int positionType, int count, CloudDataObserver observer) {
        loadCloudAd(positionType, count, observer);
    }

    public QfAdEntity mergeAdContent(SmartCloudAdEntity cloudAd, AdContentEntity content) {
        return buildAdEntity(cloudAd, content);
    }

    public void reportClick(int adId, int adType, int position) {
        AdTrackUtils.trackEvent(adId, String.valueOf(position), "cloud_ad_" + adType);
    }

    public interface CloudDataObserver {

        void update(AdContentEntity adContentEntity);

        void loadEmpty();

        void loadFail();
    }
}
