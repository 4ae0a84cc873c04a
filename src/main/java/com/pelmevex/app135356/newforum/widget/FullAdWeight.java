/*
 * Shows one start-up ad inside this layout and reports through CallBack when the ad ends, whether
 * by the skip button, a countdown, a click or the ad SDK. showAd parses a module item by its type
 * code and, on most paths, ends in showRandomAd, which shows a self-served ad first, then a merged
 * cloud ad, then a GDT splash. setQfAd sets the tag, the skip button, video or image content and
 * the click targets, then starts the main countdown. An optional time-skip countdown also ends the
 * ad, but an image load, whether it succeeds or fails, cancels it. The view observes the top
 * activity's lifecycle to pause or stop video, restart the countdown after a stop and cancel
 * timers on destroy, and jumpMainTab detaches it.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.adapter.TextEllipsizer;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.wedgit.AdCountDownTimer;
import com.pelmevex.app135356.wedgit.LightningConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.gdt.GDTSplashADListener;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ResourceUtils;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import transition.CrossFadeOptions;

import config.AppConfig;

import json.JsonUtils;

import date.DateUtils;

public class FullAdWeight extends LinearLayout implements LifecycleObserver {
    /**
     * Must be set before a click can open a direct link, because that click handler calls
     * gotoWebView without a null check; jumpMainTab does check for null.
     */
    CallBack callBack;
    private ImageView img_logo;
    private FrameLayout fl_layout;
    public Context mContext;
    /**
     * Main countdown length in milliseconds, passed to MyCountDownTimer; setQfAd replaces it with
     * the ad's time or 3000, and onResume restarts from this full value.
     */
    private int show_time = 1000;
    private ImageView img_start;
    private Button btn_pass;
    private CheckBox cb_voice;
    private ImageView sdvCloudAd;
    public boolean canJump = false;
    private ExoRenderView videoView;
    /**
     * Kept current by the video render listener; while true, setQfAd leaves playback alone, and
     * onPause pauses only when it is true.
     */
    private boolean mIsPlaying = false;
    private TextView tvAdTag;
    /**
     * Set by a type 501 item and cleared when a cloud ad load comes back empty; showRandomAd falls
     * back to it last.
     */
    private GdtAdEntity gtdAdEntity;
    /**
     * The self-served ad picked by showRandomAd; an empty list leaves the earlier pick in place.
     */
    private QfAdEntity qfAdEntity;
    /**
     * Cloud ad merged from position and content data and marked with content type 1; it is shown
     * only when no self-served ad is set.
     */
    private QfAdEntity cloudAdEntity;
    private RelativeLayout rlLogo;
    private MyCountDownTimer myCountDownTimer;
    private TimeSkipCountDownTimer timeSkipCountDownTimer;
    /**
     * Set only when onStop cancels a running main countdown, so onResume restarts the timer just
     * in that case.
     */
    private boolean restartTimerOnResume = false;
    private LightningConstraintLayout lightningConstraintLayout;
    private TextView tvWatchAd;
    /**
     * 观看广告文字最大字数
     */
    private static final int MAX_WATCH_AD_LENGTH = 12;

    public FullAdWeight(Context context) {
        super(context);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Registers with the lifecycle of whatever activity is on top, not the passed context, so that
     * activity must be an AppCompatActivity or the cast throws. Inflating with this view as the
     * root attaches the layout directly under it.
     */
    private void initView(Context context) {
        ((AppCompatActivity) ActivityUtils.getTopActivity()).getLifecycle().addObserver(this);
        this.mContext = context;
        View view = View.inflate(context, R.layout.layout_full_ad, this);
        this.btn_pass = view.findViewById(R.id.btn_pass);
        this.cb_voice = view.findViewById(R.id.cb_voice);
        this.img_start = view.findViewById(R.id.img_start);
        tvAdTag = view.findViewById(R.id.tv_ad_tag);
        videoView = view.findViewById(R.id.videoView);
        fl_layout = view.findViewById(R.id.fl_layout);
        sdvCloudAd = view.findViewById(R.id.sdv_cloud_ad);
        tvWatchAd = view.findViewById(R.id.tv_watch_ad);
        lightningConstraintLayout = view.findViewById(R.id.rl_watch_ad);
        lightningConstraintLayout.setAutoRun(true);
        rlLogo = view.findViewById(R.id.rl_logo);
    }

    /**
     * 全屏广告不显示logo
     */
    private void displayBottomLogo(boolean isFullScreen, QfAdEntity qfAdEntity) {
        // Shows the watch-ad strip only when the whole strip is the click area (value 1); the GDT
        // path passes null and always hides it.
        if (qfAdEntity != null && qfAdEntity.getStart_ad_click_area() == 1) {
            lightningConstraintLayout.setVisibility(VISIBLE);
        } else {
            lightningConstraintLayout.setVisibility(GONE);
        }
        // The cast requires the strip's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lightningConstraintLayoutLp = (RelativeLayout.LayoutParams) lightningConstraintLayout.getLayoutParams();
        // Full screen pins the strip to the parent bottom with a 150dp margin; otherwise it sits
        // 55dp above the logo row. Each branch removes the other branch's rule so a reused view
        // never holds both.
        if (isFullScreen) {
            rlLogo.setVisibility(GONE);
            lightningConstraintLayoutLp.bottomMargin = DensityUtils.dp2px(mContext, 150);
            lightningConstraintLayoutLp.removeRule(RelativeLayout.ABOVE);
            lightningConstraintLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // The bottom logo row appears only when the app config provides a bottom logo value.
            if (!StringUtils.isEmpty(ConfigProvider.getInstance(mContext).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                rlLogo.setVisibility(VISIBLE);
            } else {
                rlLogo.setVisibility(GONE);
            }
            lightningConstraintLayoutLp.bottomMargin = DensityUtils.dp2px(mContext, 55);
            lightningConstraintLayoutLp.addRule(RelativeLayout.ABOVE, R.id.rl_logo);
            lightningConstraintLayoutLp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // Needed to apply the edited rules and margin to the view.
        lightningConstraintLayout.setLayoutParams(lightningConstraintLayoutLp);
    }

    /**
     * Keeps the image's aspect ratio at full screen width: height = intrinsicHeight /
     * intrinsicWidth * screenWidth, for example 1920 / 1080 * 720 = 1280 px. The float cast avoids
     * integer division.
     */
    private void adjustSdv(ImageView sdv, Drawable drawable) {
        if (drawable != null) {
            ViewGroup.LayoutParams layoutParams1 = sdv.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT; // 根据屏幕自适应宽度
            layoutParams1.height = (int) ((drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth()) * AppConfig.screenWidth); // 根据比例动态调整高度
            sdv.setLayoutParams(layoutParams1);
        }
    }
    /**
     * Glide listener for one image load. Both outcomes cancel the time-skip countdown, so for
     * images that timer only covers the loading time, while the main countdown keeps running.
     */
    public class StartSdvControllerListener implements RequestListener<Drawable> {
        private QfAdEntity qfAdEntity;
        private ImageView sdv;
        private boolean isNeedAdjust;

        public StartSdvControllerListener(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust) {
            this.qfAdEntity = qfAdEntity;
            this.isNeedAdjust = isNeedAdjust;
            this.sdv = sdv;
        }

        /**
         * Returning false lets Glide continue normally and show the transparent error drawable.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            return false;
        }

        /**
         * Returning false lets Glide set the drawable into the view itself. The skip button's
         * visibility is applied again here from show_pass_type.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            if (qfAdEntity.getShow_pass_type() == 0) {
                btn_pass.setVisibility(View.VISIBLE);
            } else {
                btn_pass.setVisibility(View.GONE);
            }
            //等比缩放到宽度为屏幕大小
            if (isNeedAdjust){
                adjustSdv(sdv, resource);
            }
            return false;
        }
    }

    /**
     * Requires a non-empty attach list, because get(0) is read for the type and URL; showAd checks
     * this for self-served ads before they reach the list.
     */
    private void setQfAd(QfAdEntity qfAdEntity) {
        displayBottomLogo(qfAdEntity.getFull_screen() == 1, qfAdEntity);
        if (qfAdEntity.getShow_ad() == 1) {
            tvAdTag.setVisibility(View.VISIBLE);
        } else {
            tvAdTag.setVisibility(View.GONE);
        }
        if (qfAdEntity.getAdContentType() == 1) {//区分云智投广告
            tvAdTag.setText(qfAdEntity.getTag_text());
        } else {
            tvAdTag.setText("广告");
        }
        // A non-zero time is used as milliseconds as is, so 5000 gives a five-second countdown.
        if (qfAdEntity.getTime() != 0) {//0代表不设置 使用默认3s
            show_time = qfAdEntity.getTime();
        } else {
            show_time = 3000;
        }
        String watchAd;
        if (StringUtils.isEmpty(qfAdEntity.getButton_tip())) {
            watchAd = "点击立刻观看";
        } else {
            watchAd = qfAdEntity.getButton_tip();
        }
        // Tips longer than 12 characters are shortened by TextEllipsizer with a "..." suffix.
        if (watchAd.length() > MAX_WATCH_AD_LENGTH) {
            StringBuilder sb = new StringBuilder();
            watchAd = TextEllipsizer.ellipsize(watchAd, 0, MAX_WATCH_AD_LENGTH, sb, "...");
        }
        tvWatchAd.setText(watchAd);
        lightningConstraintLayout.resetAnim();
        // Also in milliseconds. When positive, a TimeSkipCountDownTimer of this length ends the ad
        // on finish.
        int time_skip = qfAdEntity.getTime_skip();
        if (qfAdEntity.getShow_pass_type() == 0) {
            btn_pass.setVisibility(View.VISIBLE);
        } else {
            btn_pass.setVisibility(View.GONE);
        }
        // Attachment type 2 plays as video. Any other type is loaded as an image.
        if (qfAdEntity.getAttach().get(0).getType() == 2) {
            img_start.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            cb_voice.setVisibility(VISIBLE);
            if (videoView != null) {
                // A repeat call while the video plays leaves the player, mute state and listeners
                // unchanged, though startTimer below still restarts the countdown.
                if (!mIsPlaying) {
                    PlayMedia3Util.INSTANCE.attachView(videoView, ExoRenderView.ScaleType.FIT, true);
                    PlayMedia3Util.INSTANCE.play(qfAdEntity.getAttach().get(0).getUrl(), true);
                    videoView.setRenderListener(new ExoRenderView.RenderListener() {
                        @Override
                        public void onIsPlayingChanged(boolean isPlaying) {
                            super.onIsPlayingChanged(isPlaying);
                            mIsPlaying = isPlaying;
                        }
                    });
                    // is_mute 1 starts muted with the voice box unchecked; a checked box means
                    // sound on.
                    videoView.setMute(qfAdEntity.getIs_mute() == 1);
                    cb_voice.setChecked(qfAdEntity.getIs_mute() == 0);
                    // No load callback cancels this timer for video, so whichever of this and the
                    // main countdown finishes first ends the ad.
                    if (time_skip > 0) {
                        if (timeSkipCountDownTimer != null) {
                            timeSkipCountDownTimer.cancel();
                            timeSkipCountDownTimer = null;
                        }
                        timeSkipCountDownTimer = new TimeSkipCountDownTimer(time_skip, 1000);
                        timeSkipCountDownTimer.start();
                    }
                    cb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {//选中则有声
                                videoView.setMute(false);
                            } else {//未选中则静音
                                videoView.setMute(true);
                            }
                        }
                    });
                }
            }
        } else {
            // Only content type 0 goes to the centred image. Cloud ads (type 1) use the full-width
            // image, which gets height adjustment and click reporting.
            boolean useGlide = false;
            if (qfAdEntity.getAdContentType() == 0) {
                useGlide = true;
            } else {
                useGlide = false;
            }
            if (useGlide) {
                img_start.setVisibility(View.VISIBLE);
                fl_layout.setVisibility(View.VISIBLE);
                sdvCloudAd.setVisibility(View.GONE);
                setSdvAttribute(qfAdEntity, img_start, false, time_skip);
            } else {
                img_start.setVisibility(View.GONE);
                fl_layout.setVisibility(View.GONE);
                sdvCloudAd.setVisibility(View.VISIBLE);
                // A view holds one click listener. When the click area is 1, the start listener
                // set below replaces this one on the strip, and that listener also reports cloud
                // clicks for content type 1.
                View registerViewId = sdvCloudAd;//上报要绑定控件ID
                if (qfAdEntity.getStart_ad_click_area() == 1) {
                    registerViewId = lightningConstraintLayout;
                }
                registerViewId.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 处理点击事件 云智投点击上报
                        CloudAdUtils.INSTANCE.reportClick(qfAdEntity.getAd_id(), qfAdEntity.getAd_type(), 1);
                    }
                });
                setSdvAttribute(qfAdEntity, sdvCloudAd, true, time_skip);
            }
        }
        // For cloud ads with click area 0, fl_layout is hidden, so only the image's reporting
        // listener reacts to taps.
        if (qfAdEntity.getStart_ad_click_area() == 1) {//点击整个广告
            setOnStartOnClickListener(lightningConstraintLayout);
        } else {//点击中央按钮跳转
            setOnStartOnClickListener(fl_layout);
        }
        // Runs last, so the countdown starts only after the content and listeners are in place.
        startTimer();
    }

    /**
     * Hides the video controls, restarts the time-skip countdown if one is set, and loads the
     * first attachment URL into the given image. Transparent placeholder and error drawables keep
     * the background visible.
     */
    private void setSdvAttribute(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust, int time_skip) {
        cb_voice.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (time_skip > 0) {
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            timeSkipCountDownTimer = new TimeSkipCountDownTimer(time_skip, 1000);
            timeSkipCountDownTimer.start();
        }
        Glide.with(sdv)
                .load(Uri.parse("" + qfAdEntity.getAttach().get(0).getUrl()))
                .transition(CrossFadeOptions.crossFade(300))
                .error(R.color.transparent)
                .placeholder(R.color.transparent)
                .dontAnimate()
                .listener(new StartSdvControllerListener(qfAdEntity, sdv, isNeedAdjust))
                .into(sdv);
    }

    /**
     * showAd fills the list with at most one entry, so nextInt(1) always picks index 0. When none
     * of the three branches applies, nothing is shown, no timer starts and CallBack is not called
     * here.
     */
    private void showRandomAd(List<QfAdEntity> qfAdEntityList) {
        Random random = new Random();
        if (qfAdEntityList.size() > 0) {
            qfAdEntity = qfAdEntityList.get(random.nextInt(qfAdEntityList.size()));
        }
        if (qfAdEntity != null) {
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(INVISIBLE);
            setQfAd(qfAdEntity);
        } else if (cloudAdEntity != null && cloudAdEntity.getAd_id() != 0) {
            fl_layout.setVisibility(INVISIBLE);
            sdvCloudAd.setVisibility(VISIBLE);
            setQfAd(cloudAdEntity);
        } else if (gtdAdEntity != null && ResourceUtils.getBoolean(R.bool.open_gdt)) {
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(INVISIBLE);
            boolean isFullScreen = gtdAdEntity.getFull_screen() == 1;
            displayBottomLogo(isFullScreen, null);
            // The timeout is read as seconds and turned into milliseconds, so 5 gives 5000; 0
            // falls back to 3000.
            int gdtTimeOut = gtdAdEntity.getTimeout() == 0 ? 3000 : gtdAdEntity.getTimeout() * 1000;
            //分配广点通
            tvAdTag.setVisibility(GONE);
            // Clears the container for the SDK to fill. The skip button is handed to the SDK while
            // it is hidden.
            fl_layout.removeAllViews();
            btn_pass.setVisibility(INVISIBLE);
            GDTUtils.showSplash(ActivityUtils.getTopActivity(), fl_layout, btn_pass, gtdAdEntity.getAndroid_media_id(), gtdAdEntity.getAndroid_ad_id(), new GDTSplashADListener() {
                @Override
                public void onADDismissed() {
                    next();
                }

                @Override
                public void onNoAD() {
                    next();
                }

                @Override
                public void onADPresent() {

                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    // Rounds to whole seconds with a floor of 1, so 2400 ms shows 2s and 300 ms
                    // shows 1s instead of 0s.
                    int siteId = getResources().getInteger(R.integer.site_id);
                    int countDown = Math.round(millisUntilFinished / 1000f);
                    countDown = Math.max(1, countDown);
                    if (siteId == 26) {
                        btn_pass.setText(String.format("关闭 %ds", countDown));
                    } else {
                        btn_pass.setText(String.format("跳过 %ds", countDown));
                    }
                }

                @Override
                public void onClick() {
                    //上传gdt广告点击统计
                    AdTrackUtils.reportAdClick(mContext, gtdAdEntity.getAd_type(), "1", gtdAdEntity.getAndroid_ad_id());
                    AdTrackUtils.reportAdEvent(gtdAdEntity.getAndroid_ad_id(), "1", "");
                }

                @Override
                public void onClose() {
                }
            }, gdtTimeOut);
        }
    }

    /**
     * 跳转mainTab(公用)
     */
    private void next() {
        jumpMainTab();
    }

    /**
     * Fast repeat taps are dropped. A cloud ad always reports the click, but only an ad with a
     * non-empty direct link goes on to open it and leave. A tap without a link only sends that
     * report.
     */
    private void setOnStartOnClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    // 不处理连续点击
                    return;
                }
                // The shown ad is the self-served one, or the cloud ad when none is set.
                QfAdEntity ad = qfAdEntity != null ? qfAdEntity : cloudAdEntity;
                if (ad.getAdContentType() == 1) {
                    // 云智投点击上报
                    CloudAdUtils.INSTANCE.reportClick(ad.getAd_id(), ad.getAd_type(), 1);
                }
                if (!StringUtils.isEmpty(ad.getDirect())) {
                    // Cancels both timers first, so neither can call jumpMainTab again after this
                    // click has left the ad.
                    cancelCountdowns();
                    //上传自投广告点击统计
                    AdTrackUtils.reportAdClick(mContext, ad.getAd_type(), "1", String.valueOf(ad.getAd_id()));
                    AdTrackUtils.reportAdEvent(ad.getAd_id(), "1", ad.getName());
                    AppUtils.openDirect(mContext, ad.getDirect(), false);
                    // gotoWebView runs before next, so the receiver learns about the opened link
                    // before it moves on.
                    callBack.gotoWebView();
                    jumpMainTab();
                }
            }
        });
    }


    /**
     * Re-binds the skip button and replaces any running main countdown. With show_time 3000 the
     * ticks show 3s, 2s, 1s, then onFinish leaves.
     */
    private void startTimer() {
        btn_pass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    // 不处理连续点击
                    return;
                }
                // Skipping cancels both countdowns.
                cancelCountdowns();
                jumpMainTab();
            }
        });
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        myCountDownTimer = new MyCountDownTimer(show_time, 1000);
        myCountDownTimer.start();
    }

    /**
     * 显示广告数据(公用)
     */
    public void showAd(ModuleItemEntity adEntity) {
        // The list stays empty except for a valid self-served ad, so the other cases rely on ad
        // fields set earlier or in a callback.
        List<QfAdEntity> qfAdEntityList = new ArrayList<>();
        switch (adEntity.getType()) {
            case 500://自投
                QfAdEntity qfAdEntity = JsonUtils.fromJson(adEntity.getData(), QfAdEntity.class);
                // Ads outside their start-to-expiry range are dropped, as are ads without a first
                // attachment URL, because setQfAd reads that URL.
                if (qfAdEntity != null && DateUtils.isInRange(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())) {
                    //过期时间在范围内
                    if (qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0 && qfAdEntity.getAttach().get(0) != null && !TextUtils.isEmpty(qfAdEntity.getAttach().get(0).getUrl())) {
                        qfAdEntityList.add(qfAdEntity);
                    }
                }
                showRandomAd(qfAdEntityList);
                break;
            case 501://分配广点通
                // With an empty list, showRandomAd shows an earlier self-served or cloud ad if one
                // is set, and falls back to this GDT entity otherwise.
                gtdAdEntity = JsonUtils.fromJson(adEntity.getData(), GdtAdEntity.class);
                showRandomAd(qfAdEntityList);
                break;
            case 510://云智投
                SmartCloudAdEntity smartCloudAdEntity = JsonUtils.fromJson(adEntity.getData(), SmartCloudAdEntity.class);
                if (smartCloudAdEntity != null) {
                    if (smartCloudAdEntity.getPosition_type() != 0) {
                        // The load is asynchronous and each callback calls showRandomAd later. A
                        // null entity or a zero position type shows nothing and never calls
                        // CallBack.
                        CloudAdUtils.INSTANCE.loadAdContent(smartCloudAdEntity.getPosition_type(), 1, new CloudAdUtils.CloudDataObserver() {
                            @Override
                            public void update(@Nullable AdContentEntity adContentEntity) {
                                // Content is merged only when its image show type is non-zero;
                                // otherwise any earlier cloud ad stays.
                                if (adContentEntity != null && adContentEntity.getImg_show_type() != 0) {
                                    cloudAdEntity = CloudAdUtils.INSTANCE.mergeAdContent(smartCloudAdEntity, adContentEntity);
                                    if (cloudAdEntity != null) {
                                        cloudAdEntity.setAdContentType(1);//区分云智投广告
                                    }
                                }
                                showRandomAd(qfAdEntityList);
                            }

                            @Override
                            public void loadEmpty() {
                                // An empty result also clears the GDT fallback. A failed load
                                // keeps it.
                                gtdAdEntity = null;
                                showRandomAd(qfAdEntityList);
                            }

                            @Override
                            public void loadFail() {//加载广告失败时应该忽略
                                showRandomAd(qfAdEntityList);
                            }
                        });
                    }
                }
                break;
            default:
                showRandomAd(qfAdEntityList);
                break;
        }
    }

    /**
     * The main countdown. Each tick rounds up to whole seconds, so 2300 ms left shows 3s.
     * Exceptions from a tick are swallowed. Finishing sets the final label, clears the field and
     * leaves.
     */
    public class MyCountDownTimer extends AdCountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                //将计算出的时长赋给view
                int siteId = getResources().getInteger(R.integer.site_id);
                int time = (int) Math.ceil(Float.valueOf(millisUntilFinished) / 1000f);
                if (siteId == 26) {
                    btn_pass.setText("关闭" + time + "s");
                } else {
                    btn_pass.setText("跳过 " + time + "s");
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            int siteId = getResources().getInteger(R.integer.site_id);
            if (siteId == 26) {
                btn_pass.setText("关闭");
            } else {
                btn_pass.setText("跳过");
            }
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            jumpMainTab();
        }
    }

    /**
     * Has no tick display. Finishing ends the ad at once, whatever time the main countdown has
     * left.
     */
    public class TimeSkipCountDownTimer extends AdCountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeSkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            jumpMainTab();
        }
    }

    /**
     * 跳转mainTab(公用)
     */
    private void jumpMainTab() {
        // Skipped when no CallBack is set. The observer is removed either way, so later lifecycle
        // events no longer reach this view.
        if (callBack != null) {
            callBack.next();
        }
        ((AppCompatActivity) ActivityUtils.getTopActivity()).getLifecycle().removeObserver(this);
    }

    /**
     * gotoWebView fires only when a click opens a direct link. next fires each time the ad ends.
     */
    public interface CallBack {
        /**
         * 打开网页
         */
        void gotoWebView();

        void next();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Stops video only when the video view is showing. Only the main countdown is cancelled,
        // and it is restarted on resume.
        if (videoView.getVisibility() == View.VISIBLE) {
            PlayMedia3Util.INSTANCE.stop();
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            restartTimerOnResume = true;
        }
    }

    /**
     * Restarts with the full show_time, not the time left: stopping with 1 s of 3000 left gives a
     * fresh 3 s. Video playback is not restarted here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (restartTimerOnResume) {
            restartTimerOnResume = false;
            myCountDownTimer = new MyCountDownTimer(show_time, 1000);
            myCountDownTimer.start();
        }
    }

    /**
     * Pauses only a visible video that is playing. The time-skip countdown keeps running while
     * paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (videoView.getVisibility() == View.VISIBLE) {
            if (mIsPlaying) {
                videoView.pause();
            }
        }
    }

    /** Cancels both countdowns, so neither can move on afterwards. */
    private void cancelCountdowns() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (timeSkipCountDownTimer != null) {
            timeSkipCountDownTimer.cancel();
            timeSkipCountDownTimer = null;
        }
    }

    /**
     * Cancels both timers so none can call jumpMainTab after the activity is gone, then stops the
     * strip's animation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancelCountdowns();
        if (lightningConstraintLayout != null) {
            lightningConstraintLayout.stopAnim();
        }
    }
}
