/*
 * Runs the launch screen. It holds startup until privacy is agreed, then fetches the start-ad list
 * and the init data together, applies a skin update when one is required, and picks an ad to show
 * before moving on to the main tab screen or a deep link. Data flows from loadStartAds through
 * handleStartData and parseStartAds to showRandomAd, which shows a random own ad, a cloud ad, a
 * GDT splash ad, or only the logo. Two countdowns share this flow: the skip timer posts message 1
 * when it finishes, and JumpHandler turns that into navigateToMain; the auto-jump timer goes to
 * main unless video playback or the image load cancels it first. The canJump flag, cleared in
 * onPause and set in onResume, holds back a jump requested while the screen is hidden until the
 * screen returns.
 */
package com.pelmevex.app135356.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.LoadRxTransformer;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.RetryRxTransformer;
import com.pelmevex.app135356.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app135356.activity.basefunction.BaseFunctionSettingActivity;
import com.pelmevex.app135356.entity.StartMultiEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.util.StartupTasks;
import com.pelmevex.app135356.weboffonline.OfflineWebManager;
import com.pelmevex.app135356.weboffonline.OfflineWebResources;
import com.pelmevex.app135356.wedgit.AdCountDownTimer;
import com.pelmevex.app135356.wedgit.LightningConstraintLayout;
import com.pelmevex.app135356.wedgit.dialog.AgreementDialog;
import com.pelmevex.app135356.wedgit.dialog.PrivacyDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.powerfulsearch.PowerfulSearchUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.Dispatch;
import com.qianfanyun.base.entity.InitStartEntity;
import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.gdt.GDTSplashADListener;
import com.qianfanyun.base.retrofit.rx.RxObserver;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.FileUtils;
import com.qianfanyun.base.util.FontScaleUtils;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.qianfanyun.skinlibrary.resource.SkinApkManager;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.GreyUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.RootUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import callback.ApiCallback;
import callback.FileCallback;

import config.AppConfig;
import config.AppRuntime;

import json.EntityParser;

import log.Logger;

import sp.SpHelper;

import time.TimeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.Request;

import retrofit2.Call;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class StartActivity extends BaseActivity implements CancelAdapt {

    /**
     * Intent extra key. When it is true, restartRequested makes handleStartData skip the ads and
     * makes navigateToMain reopen the main screen with CLEAR_TOP and a restart extra.
     */
    public static final String UPDATE_CONFIG = "update_config";
    public static final String TAG = "StartActivity";
    /**
     * Set in onStop and read in onResume, where it makes the startup tasks run again once privacy
     * is agreed and no agreement dialog is pending.
     */
    public boolean stopped = false;
    public Button btnPass;
    public CheckBox cbVoice;
    public ImageView imgLogo;
    public ImageView imgStart;
    public TextView tvAdTag;
    public FrameLayout flLayout;
    public ExoRenderView videoView;
    public ImageView sdvCloudAd;
    public TextView tvWatchAd;
    public LightningConstraintLayout rlWatchAd;
    public RelativeLayout rlLogo;
    public QfAdEntity adEntity;
    public GdtAdEntity gdtAdEntity;
    public QfAdEntity cloudAdEntity;
    public SkipCountDownTimer skipTimer;
    public AgreementDialog privacyDialog;
    public PrivacyDialog adDialog;
    public boolean privacyDialogShown = false;
    /**
     * Skip countdown length in milliseconds. showAd sets it from the ad time, using 3000 when that
     * is zero, and the logo-only path resets it to 1000.
     */
    public int skipDuration = 1000;
    /**
     * Jump gate shared by onPause, onResume and jumpIfReady. A jump requested while it is false
     * only arms the gate, and the next onResume performs the jump.
     */
    public boolean canJump = false;
    /**
     * Mirrors the player's playing state from the render listener. It stops showAd from rebinding
     * the player and decides the pause in onPause and the resume in onStart.
     */
    public boolean isVideoPlaying = false;
    public boolean restartRequested = false;
    public AutoJumpCountDownTimer autoJumpTimer;
    /**
     * Read from the again_open_ad extra. When it is set, navigateToMain does not start a new main
     * screen if one is already alive.
     */
    public boolean againOpenAd = false;
    /**
     * Read from the account_removed extra in init and onNewIntent. When it is set, ad clicks go to
     * the main screen instead of the ad target, and the value is passed on to a main screen
     * started in a new task.
     */
    public boolean accountRemoved;
    /**
     * Longest watch-ad button text that showAd keeps before cutting the text and appending an
     * ellipsis.
     */
    public static final int MAX_TIP_LENGTH = 12;
    public Intent intent;

    /**
     * Receives message 1 from SkipCountDownTimer.onFinish. JumpHandler turns it into
     * navigateToMain on the looper of the thread that created the activity.
     */
    @SuppressLint("HandlerLeak")
    public ActivityHandler handler = new JumpHandler(this, this);

    /**
     * Registers a listener that copies the search setting into PowerfulSearchUtils whenever base
     * settings arrive, whatever the success flag says.
     */
    private void observeBaseSetting() {
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean success) {
                PowerfulSearchUtils.INSTANCE.setSearchConfig(BaseSettingUtils.getInstance().getSearchSetting());
            }
        });
    }

    /**
     * Starts the work that follows consent. It is called from init, from completeStartup and from
     * onResume.
     */
    private void startInitTasks() {
        initUmengNotificaiton();
        loadStartAds();
    }

    /**
     * Starts the side loads (cloud ads, share words, offline web resources, expression data). It
     * then requests the start-ad list and the init data in parallel and routes the combined result
     * into skin handling and handleStartData.
     */
    private void loadStartAds() {
        CloudAdUtils.INSTANCE.preloadCloudAds();
        loadShareWords();
        OfflineWebResources.INSTANCE.load(mContext);
        OfflineWebManager.INSTANCE.prepare(mContext);
        ExpressionDataManager.getInstance().init();

        // Errors become an empty list here and a NullInitStartEntity below, so one failed request
        // does not fail the zip. Only the overall timeout or other errors reach onFail.
        final Flowable<List<ModuleItemEntity>> start = LoadRxTransformer.applyLoad(
                RetryRxTransformer.applyRetry(
                        ApiClient.getInstance().createService(HomeService.class).getStartAd())).onErrorReturn(new Function<Throwable, List<ModuleItemEntity>>() {
            @Override
            public List<ModuleItemEntity> apply(Throwable throwable) throws Exception {
                return new ArrayList<>();
            }
        });

        final Flowable<InitStartEntity> initstart = LoadRxTransformer.applyLoad(
                RetryRxTransformer.applyRetry(
                        ApiClient.getInstance().createService(HomeService.class).getInitStart())).onErrorReturn(new Function<Throwable, InitStartEntity>() {
            @Override
            public InitStartEntity apply(Throwable throwable) throws Exception {
                return new InitStartEntity.NullInitStartEntity();
            }
        });

        // Zip waits for one value from each source and pairs the two into a StartMultiEntity.
        Flowable<StartMultiEntity> multiFlowable = Flowable
                .zip(start, initstart, new BiFunction<List<ModuleItemEntity>, InitStartEntity, StartMultiEntity>() {
                    @Override
                    public StartMultiEntity apply(List<ModuleItemEntity> moduleItemEntities, InitStartEntity initStartEntity) throws Exception {
                        return new StartMultiEntity(moduleItemEntities, initStartEntity);
                    }
                });

        // These application fields are set before the request completes, so they change even if
        // the request then fails or times out.
        MyApplication.mIsConfigFirstConfig = false;
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        // If the two results are not combined within 3 seconds, the timeout fails the stream,
        // onFail runs, and the app goes straight to main without ads.
        multiFlowable.timeout(3L, TimeUnit.SECONDS).subscribe(new RxObserver<StartMultiEntity>() {
            @Override
            public void onOtherRet(BaseEntity baseEntity, int what) {
                goToMain();
            }

            @Override
            public void onSuccess(StartMultiEntity startMultiEntity) {
                Logger.log("multiFlowable-->onSuccess");

                cacheStartAdList(startMultiEntity.getAdListEntity());
                // The ad list is passed on as JSON, and parseStartAds parses it back.
                String adJson = JSON.toJSONString(startMultiEntity.getAdListEntity());

                Dispatch dispatch = startMultiEntity.getInitStartEntity().getDispatch();
                if (dispatch != null) {
                    // For a time of "0", the stored skin APK is deleted and resources are
                    // reloaded. Otherwise a newer skin is downloaded, and the return prevents a
                    // second handleStartData call, because downloadSkinApk calls it on both
                    // outcomes.
                    if ("0".equals(dispatch.getTime())) {
                        SkinApkManager.deleteApk(mContext);
                        ResourcesHelper.loadResource(mContext);
                    } else {
                        if (isSkinUpdateNeeded(dispatch)) {
                            downloadSkinApk(dispatch, adJson);
                            return;
                        }
                    }
                }
                handleStartData(adJson);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Throwable e, int what) {
                Logger.log("multiFlowable-->onFail:" + e.getCause());
                goToMain();
            }
        });
        // Deletes cached .mp4 files older than two days on a background thread. This and the
        // settings observer run without waiting for the network result.
        cleanOldVideos(2f);
        observeBaseSetting();
    }

    /**
     * Sets the view to full width, with the height scaled by the drawable's aspect ratio. A null
     * drawable leaves the layout unchanged.
     */
    public final void resizeImage(ImageView targetImage, Drawable resource) {
        if (resource != null) {
            ViewGroup.LayoutParams layoutParams = targetImage.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: a 1080x1920 drawable with displayWidth 720 gives 1920/1080*720 = 1280 px.
            // The division is done in float before the int cast, which truncates.
            layoutParams.height = (int) ((float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth() * AppConfig.displayWidth);
            targetImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stores the list as JSON under start_ad only when it holds at least one usable ad; otherwise
     * start_ad is set to the empty string.
     */
    public final void cacheStartAdList(@Nullable List<ModuleItemEntity> listEntity) {
        if (listEntity == null || listEntity.size() <= 0) {
            // 无启动广告数据，清空本地启动图片数据
            SpHelper.getInstance().putString("start_ad", "");
        } else {
            boolean hasQfAd = false;
            boolean hasGdtAd = false;
            // A type 500 ad counts only when it is inside its start/expire period and its first
            // attachment has a non-empty URL. A type 501 ad counts when both its Android ad id and
            // its media id are non-empty. Other types are ignored.
            for (ModuleItemEntity moduleItemEntity : listEntity) {
                int type = moduleItemEntity.getType();
                switch (type) {
                    case 500:
                        QfAdEntity adEntity = EntityParser.parse(moduleItemEntity.getData(), QfAdEntity.class);
                        if (adEntity != null) {
                            if (TimeUtils.isValidPeriod(adEntity.getStart_at(), adEntity.getExpire_at())) {
                                // 后台返回的广告
                                if (adEntity.getAttach() != null && adEntity.getAttach().size() > 0) {
                                    if (adEntity.getAttach().get(0) != null) {
                                        if (!TextUtils.isEmpty(adEntity.getAttach().get(0).getUrl())) {
                                            hasQfAd = true;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 501:
                        // 广点通广告
                        GdtAdEntity gdtAd = EntityParser.parse(moduleItemEntity.getData(), GdtAdEntity.class);
                        if (gdtAd != null && !TextUtils.isEmpty(gdtAd.getAndroid_ad_id()) && !TextUtils.isEmpty(gdtAd.getAndroid_media_id())) {
                            hasGdtAd = true;
                        }
                        break;
                    default:
                        break;
                }

            }

            if (!hasQfAd && !hasGdtAd) {
                // 无未过期广告，清空本地启动图片数据
                SpHelper.getInstance().putString("start_ad", "");
            } else {
                // Once any single item qualifies, the whole list is saved, including the items
                // that did not qualify.
                String adJson = JSON.toJSONString(listEntity);
                SpHelper.getInstance().putString("start_ad", adJson);
            }
        }
    }

    // 清理缓存超过指定天数的视频
    public final void cleanOldVideos(float day) {
        // Runs off the main thread and compares file age in fractional days. Example: a file
        // modified 60 hours ago is 2.5 days old and is deleted when day is 2; a file 47 hours old
        // is kept.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(AppConfig.videoCacheDir);
                if (file.exists()) {
                    long nowTime = System.currentTimeMillis();
                    for (File f : file.listFiles()) {
                        // Any name containing .mp4 qualifies, not only names that end with it.
                        if (f.getName().contains(".mp4")) {
                            if ((nowTime - f.lastModified()) * 1.0F / (1000 * 60 * 60 * 24) > day) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * The watch-ad button shows only when the ad's click area is 1. A null ad, as passed for GDT
     * splash ads, hides it. The button's position depends on fullScreen.
     */
    public final void updateAdLayout(boolean fullScreen, QfAdEntity adEntity) {
        if (adEntity != null && adEntity.getStart_ad_click_area() == 1) {
            rlWatchAd.setVisibility(View.VISIBLE);
        } else {
            rlWatchAd.setVisibility(View.GONE);
        }
        // 修改查看详情位置
        RelativeLayout.LayoutParams rlWatchAdLayoutParams = (RelativeLayout.LayoutParams) rlWatchAd.getLayoutParams();
        // Full screen hides the logo row and pins the button 150dp above the bottom; otherwise the
        // button sits 55dp above the logo row. Each branch removes the other branch's rule, so
        // ABOVE and ALIGN_PARENT_BOTTOM are never set together.
        if (fullScreen) {
            rlLogo.setVisibility(View.GONE);
            rlWatchAdLayoutParams.bottomMargin = DensityUtils.dp2px(mContext, 150);
            rlWatchAdLayoutParams.removeRule(RelativeLayout.ABOVE);
            rlWatchAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // 未配置底部logo图片时不显示logo
            if (!StringUtils.isEmpty(ConfigProvider.getInstance(mContext).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                rlLogo.setVisibility(View.VISIBLE);
            } else {
                rlLogo.setVisibility(View.GONE);
            }
            rlWatchAdLayoutParams.bottomMargin = DensityUtils.dp2px(mContext, 55);
            rlWatchAdLayoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_logo);
            rlWatchAdLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        rlWatchAd.setLayoutParams(rlWatchAdLayoutParams);
    }

    /**
     * Called when the agreement dialog closes with consent. It runs the application's deferred
     * init, clears privacyDialogShown so onResume stops reopening the dialog, then starts the
     * startup tasks.
     */
    public final void completeStartup() {
        ((MyApplication) getApplication()).lateInit();
        privacyDialogShown = false;
        startInitTasks();
    }

    public final void finishActivity() {
        StartActivity.this.finish();
    }

    public final void goToMain() {
        navigateToMain();
    }

    /**
     * Shows a loading view and downloads the skin APK to its fixed path. Startup continues with
     * handleStartData whether the download succeeds or fails.
     */
    public final void downloadSkinApk(Dispatch dispatch, String adJson) {
        String apkUrl = dispatch.getUrl();
        StartupTasks.showLoading(6);
        FileUtils.download(mContext, false, apkUrl, 0, SkinApkManager.getApkPath(mContext), new FileCallback<String>() {
            @Override
            public void onError(Request request, Exception e, int what) {
                StartupTasks.hideLoading();
                // On failure, the file at the APK path is removed before the ad flow continues.
                SkinApkManager.deleteApk(mContext);
                handleStartData(adJson);
            }

            @Override
            public void onSuccess(String s) {
                StartupTasks.hideLoading();
                try {
                    // Exceptions from parsing the time or loading resources are swallowed. If
                    // parsing fails, skin_time keeps its old value, so the next start compares
                    // against that value.
                    SpHelper.getInstance().putInt("skin_time", Integer.parseInt(dispatch.getTime()));
                    ResourcesHelper.loadResource(mContext);
                } catch (Exception e) {

                }
                handleStartData(adJson);
            }
        });
    }


    /**
     * Fetches share words asynchronously, independent of the ad flow. Only a non-empty list
     * replaces the share words in AppRuntime, and failures are ignored.
     */
    public final void loadShareWords() {
        ApiClient.getInstance().createRawService(HomeService.class).getShareWords().enqueue(new ApiCallback<BaseEntity<List<String>>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<List<String>>> call, Throwable t, int what) {
            }

            @Override
            public void onSuc(BaseEntity<List<String>> entity) {
                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                    AppRuntime.setShareWords(entity.getData());
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<String>> entity, int what) {
            }
        });
    }

    /**
     * Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
     * only for a while.
     */
    public void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Applies the configured font size only while the user has not set one. Flags 0 to 3 map to
     * scales 1.0, 1.08, 1.16 and 1.24, in steps of 0.08; any other flag falls back to 1.0.
     */
    public final void applyFontScale() {
        boolean UserEditFont = SpHelper.getInstance().getBoolean("isUserEditFont", false);
        if (!UserEditFont) {
            int fontFlag = ConfigProvider.getInstance(mContext).getConfig().getOther_setting().getFont_size_flag();
            switch (fontFlag) {
                case 0:
                    FontScaleUtils.setFontScale(1.0f);
                    break;
                case 1:
                    FontScaleUtils.setFontScale(1.08f);
                    break;
                case 2:
                    FontScaleUtils.setFontScale(1.16f);
                    break;
                case 3:
                    FontScaleUtils.setFontScale(1.24f);
                    break;
                default:
                    FontScaleUtils.setFontScale(1.0f);
                    break;
            }
        }
    }

    /**
     * Parses the ad JSON into candidates and hands them to showRandomAd. It does this directly, or
     * from the cloud-ad callbacks when a cloud ad item is present.
     */
    public final void parseStartAds(String adJson) {
        List<ModuleItemEntity> listEntity = null;
        if (!TextUtils.isEmpty(adJson)) {
            // An empty string, as stored when no ad qualified, leaves the list null and leads to
            // the logo branch below.
            listEntity = JSON.parseArray(adJson, ModuleItemEntity.class);
        }
        final List<QfAdEntity> adList = new ArrayList<>();
        if (listEntity != null && !listEntity.isEmpty()) {
            boolean hasCloudAd = false;
            for (ModuleItemEntity moduleItemEntity : listEntity) {
                // Type 500 items that pass the period and attachment checks become candidates.
                // Type 501 sets gdtAdEntity, so with several such items the last one wins. Type
                // 510 starts an asynchronous cloud-ad load.
                switch (moduleItemEntity.getType()) {
                    case 500:
                        // 后台返回的广告
                        QfAdEntity adEntity = EntityParser.parse(moduleItemEntity.getData(), QfAdEntity.class);
                        if (adEntity != null) {
                            if (TimeUtils.isValidPeriod(adEntity.getStart_at(), adEntity.getExpire_at())) {
                                if (adEntity.getAttach() != null && adEntity.getAttach().size() > 0) {
                                    if (adEntity.getAttach().get(0) != null) {
                                        if (!TextUtils.isEmpty(adEntity.getAttach().get(0).getUrl())) {
                                            adList.add(adEntity);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 501:
                        // 广点通广告
                        gdtAdEntity = EntityParser.parse(moduleItemEntity.getData(), GdtAdEntity.class);
                        break;
                    case 510:
                        // Set as soon as a type 510 item appears, which moves the showRandomAd
                        // call into the cloud-ad callbacks.
                        hasCloudAd = true;
                        final SmartCloudAdEntity cloudAd = EntityParser.parse(moduleItemEntity.getData(), SmartCloudAdEntity.class);
                        if (cloudAd != null && cloudAd.getPosition_type() != 0) {
                            CloudAdUtils.INSTANCE.loadCloudAd(cloudAd.getPosition_type(), 1, new CloudAdUtils.CloudDataObserver() {
                                @Override
                                public void update(@Nullable AdContentEntity adContentEntity) {
                                    // Only content with a non-zero image show type becomes
                                    // cloudAdEntity. Content type 1 makes showAd use the ad's own
                                    // tag text and the cloud image view.
                                    if (adContentEntity != null && adContentEntity.getImg_show_type() != 0) {
                                        cloudAdEntity = CloudAdUtils.INSTANCE.buildAdEntity(cloudAd, adContentEntity);
                                        if (cloudAdEntity != null) {
                                            cloudAdEntity.setAdContentType(1);
                                        }
                                    }
                                    showRandomAd(adList);
                                }

                                @Override
                                public void loadEmpty() {
                                    // An empty cloud result also drops the GDT ad, so showRandomAd
                                    // falls back to the logo-only path unless an own ad exists.
                                    gdtAdEntity = null;
                                    showRandomAd(adList);
                                }

                                @Override
                                public void loadFail() {
                                    showRandomAd(adList);
                                }
                            });
                        }
                        break;
                    default:break;
                }
            }
            if (hasCloudAd) {
                return;
            }
        } else {
            // 显示logo
            rlLogo.setVisibility(View.VISIBLE);
        }
        // Reached when no cloud item was present. With an empty list, showRandomAd uses a
        // previously chosen ad, a cloud or GDT ad, or the logo-only path.
        showRandomAd(adList);
    }


    /**
     * Cancels the auto-jump timer, then opens either the deep link from the launch intent or the
     * main tab screen. The activity is finished in every case.
     */
    public final void navigateToMain() {
        if (autoJumpTimer != null) {
            autoJumpTimer.cancel();
        }
        // A URI with any host other than startapp is opened as a link target instead of the main
        // screen.
        if (getIntent() != null && getIntent().getData() != null
                && getIntent().getData().getHost() != null && !"startapp".equals(getIntent().getData().getHost())) {
            AppUtils.openUrl(mContext, getIntent().getData().toString(), false, null, true);
        } else {
            Intent intent = new Intent(this, MainTabActivity.class);
            // A pending push message saved in preferences is moved into the intent and cleared, so
            // it is delivered only once.
            String msg = SpHelper.getInstance().getString("pushMsg", null);
            if (!TextUtils.isEmpty(msg)) {
                intent.putExtra("pushMsg", msg);
                SpHelper.getInstance().putString("pushMsg", null);
            }
            // Cases: restartRequested reopens main with CLEAR_TOP and a restart extra. Otherwise,
            // if againOpenAd is not set and no main screen is alive, main starts in a new task
            // with account_removed. Otherwise main starts only if it is not alive or againOpenAd
            // is false; with againOpenAd set and main alive, nothing is started.
            if (restartRequested) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            } else if (!againOpenAd && !ActivityUtils.isActivityAlive(MainTabActivity.class)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("account_removed", accountRemoved);
                startActivity(intent);
            } else if (!ActivityUtils.isActivityAlive(MainTabActivity.class) || !againOpenAd) {
                startActivity(intent);
            }
        }
        finishActivity();
    }

    /**
     * Sets up the screen and then picks the startup path: base-function mode, the privacy
     * agreement dialogs, or the startup tasks directly.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // An is_grey value of 1 renders the whole window in grey.
        if (MMKV.defaultMMKV().getInt("is_grey", 0) == 1) {
            GreyUtils.applyGrey(getWindow().getDecorView());
        }

        // 非任务栈根且由桌面图标启动时直接关闭
        if (!isTaskRoot()) {
            // When the activity is not the task root and was launched from the launcher with
            // ACTION_MAIN, the app already has a task, so this extra launch screen closes at once.
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Views are bound before any dialog or ad code touches them.
        initViews();

        // The launch flags are read here; onNewIntent refreshes only account_removed.
        if (getIntent() != null) {
            againOpenAd = getIntent().getBooleanExtra("again_open_ad", false);
            accountRemoved = getIntent().getBooleanExtra("account_removed", false);
            restartRequested = getIntent().getBooleanExtra(UPDATE_CONFIG, false);
        }
        boolean isAgree = BaseSettingUtils.privacyAgreed;
        // Base-function mode bypasses the ads and the dialogs entirely.
        if (AppRuntime.needBaseFunction) {
            startActivity(new Intent(mContext, BaseFunctionActivity.class));
            finish();
        } else {
            if (!isAgree) {
                privacyDialog = new AgreementDialog(mContext);
                // If the dialog is dismissed with consent, startup completes. Without consent, a
                // second dialog offers the base-function settings screen, or its confirm button
                // reopens the agreement dialog.
                privacyDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (BaseSettingUtils.privacyAgreed) {
                            completeStartup();
                        } else {
                            adDialog = new PrivacyDialog(mContext);
                            adDialog.getSettingsButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adDialog.dismiss();
                                    startActivity(new Intent(mContext, BaseFunctionSettingActivity.class));
                                }
                            });
                            adDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adDialog.dismiss();
                                    privacyDialog.showDialog();
                                }
                            });
                            adDialog.showPrivacyDialog();
                        }
                    }
                });
                privacyDialog.showDialog();
                // Tells onResume to show the agreement dialog again if it was hidden while the
                // activity was away.
                privacyDialogShown = true;
            } else {
                // Persists the consent flag before the startup tasks start.
                SpHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                BaseSettingUtils.privacyAgreed = true;
                startInitTasks();
            }
        }
        // The rooted-device toast shows only once; is_root_hint records that it was shown.
        if (RootUtils.isRooted()) {
            if (!MMKV.defaultMMKV().getBoolean("is_root_hint", false)) {
                Toast.makeText(mContext, "您当前设备已经root，存在数据泄露风险。", Toast.LENGTH_SHORT).show();
                MMKV.defaultMMKV().putBoolean("is_root_hint", true);
            }
        }
    }

    public void initUmengNotificaiton() {
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        SpHelper.getInstance().getBoolean("open_umeng_push", true);
    }

    /**
     * True only when the dispatch time is non-empty, numerically greater than the stored skin_time
     * (default 0), and a download URL exists. Example: remote 20, stored 15 and a URL give true;
     * remote 15 and stored 15 give false. The time must be a decimal number for Long.parseLong.
     */
    public final boolean isSkinUpdateNeeded(Dispatch dispatch) {
        String dp = dispatch.getTime();
        if (!TextUtils.isEmpty(dp)) {
            long remoteSkinTime = Long.parseLong(dp);
            long localSkinTime = SpHelper.getInstance().getLong("skin_time", 0L);
            Logger.log("remoteSkinTime--->" + remoteSkinTime + "  localSkinTime--->" + localSkinTime);
            if (remoteSkinTime > localSkinTime) {
                String apkUrl = dispatch.getUrl();
                Logger.log("apkUrl--->" + apkUrl);
                return !TextUtils.isEmpty(apkUrl);
            }
        }
        return false;
    }

    /**
     * 跳转到首页，前提是资源准备完毕，其他情况会在onResume里跳转
     */
    public final void jumpIfReady() {
        // Trace: when called while resumed, canJump is true and navigation happens now. When
        // called after onPause, it only sets canJump, and the next onResume sees it and navigates.
        if (canJump) {
            navigateToMain();
        } else {
            canJump = true;
        }
    }

    /**
     * 是否展示应用引导图
     */
    public final boolean shouldShowGuide() {
        // No guide is shown when no normal guide images are configured; otherwise it shows until
        // has_show_guide is set.
        if (ConfigProvider.getInstance(mContext).getOldConfig().getBase_setting().getApp_guide_img()
                .getStart_guide_normal().length == 0) {
            return false;
        }
        return !SpHelper.getInstance().getBoolean("has_show_guide", false);
    }

    public final void initViews() {
        // The screen width is measured only when it is not known yet.
        if (AppRuntime.getScreenWidth() <= 0) {
            AppRuntime.screenWidth = DensityUtils.getScreenWidth(getWindowManager());
        }
        setContentView(R.layout.activity_start);
        btnPass = findViewById(R.id.btn_pass);
        cbVoice = findViewById(R.id.cb_voice);
        imgLogo = findViewById(R.id.img_logo);
        imgStart = findViewById(R.id.img_start);
        tvAdTag = findViewById(R.id.tv_ad_tag);
        videoView = findViewById(R.id.videoView);
        flLayout = findViewById(R.id.fl_layout);
        sdvCloudAd = findViewById(R.id.sdv_cloud_ad);
        tvWatchAd = findViewById(R.id.tv_watch_ad);
        rlWatchAd = findViewById(R.id.rl_watch_ad);
        rlWatchAd.setAutoRun(true);
        rlLogo = findViewById(R.id.rl_logo);
        applyFontScale();
    }

    /**
     * Installs a click listener that opens the target of the ad stored in the adEntity field. The
     * listener acts only when that ad has a direct target.
     */
    public final void bindAdClick(View pressView) {
        pressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!StringUtils.isEmpty(adEntity.getDirect())) {
                    // Both timers are cancelled first, so neither can navigate to main while the
                    // ad target opens.
                    if (skipTimer != null) {
                        skipTimer.cancel();
                        skipTimer = null;
                    }
                    if (autoJumpTimer != null) {
                        autoJumpTimer.cancel();
                        autoJumpTimer = null;
                    }
                    AdTrackUtils.trackClick(mContext, adEntity.getAd_type(), "1", String.valueOf(adEntity.getAd_id()));
                    AdTrackUtils.trackEvent(adEntity.getAd_id(), "1", adEntity.getName());
                    // 开屏点击，被封禁时，不跳转广告
                    if (!accountRemoved) {
                        // Opens the ad's direct target and then finishes; a removed account goes
                        // to main instead.
                        NavigationHelper.openMiniProgramOrPage(StartActivity.this, adEntity.getDirect(), null);
                        StartActivity.this.finish();
                    } else {
                        navigateToMain();
                    }
                }
            }
        });
    }

    /**
     * Configures the screen for one own or cloud ad: layout, tag, tip and skip button, then either
     * a video or an image, then the click binding, and finally the skip countdown.
     */
    public final void showAd(final QfAdEntity adEntity) {
        boolean showAd = adEntity.getTime_skip() == 1;
        boolean showPass = adEntity.getShow_pass_type() == 0;
        boolean fullScreen = adEntity.getFull_screen() == 1;

        updateAdLayout(fullScreen, adEntity);

        if (adEntity.getShow_ad() == 1) {
            tvAdTag.setVisibility(View.VISIBLE);
        } else {
            tvAdTag.setVisibility(View.GONE);
        }
        // Cloud ads (content type 1) show their own tag text; other ads show the default label.
        if (adEntity.getAdContentType() == 1) {
            tvAdTag.setText(adEntity.getTag_text());
        } else {
            tvAdTag.setText("广告");
        }

        int duration = adEntity.getTime();

        // getTime is used as milliseconds; zero falls back to 3000 ms.
        skipDuration = duration != 0 ? duration : 3000;

        String tip = StringUtils.isEmpty(adEntity.getButton_tip()) ? "点击立刻观看" : adEntity.getButton_tip();
        // Example: a 15-character tip keeps its first 12 characters followed by the ellipsis.
        if (tip.length() > MAX_TIP_LENGTH) {
            tip = tip.substring(0, MAX_TIP_LENGTH) + "...";
        }
        tvWatchAd.setText(tip);
        rlWatchAd.startAnimation();

        // time_skip is the auto-jump delay in milliseconds. A positive value starts
        // AutoJumpCountDownTimer, which goes to main unless playback starts or the image loads or
        // fails first.
        int autoJumpTime = adEntity.getTime_skip();


        // Show pass type 0 shows the skip button; the image listener applies the same rule once
        // the image is ready.
        if (showPass) {
            btnPass.setVisibility(View.VISIBLE);
        } else {
            btnPass.setVisibility(View.GONE);
        }


        // Attachment type 2 is played as video and other types are loaded as images. Only the
        // first attachment is used.
        if (adEntity.getAttach().get(0).getType() == 2) {
            imgStart.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            cbVoice.setVisibility(View.VISIBLE);
            // The player is bound only while nothing is playing, so a repeated call does not
            // rebind it.
            if (videoView != null && !isVideoPlaying) {
                PlayMedia3Util.INSTANCE.bindPlayerView(videoView, ExoRenderView.ScaleType.FIT, true);
                // The owner tag lets onDestroy release the shared player only if this screen still
                // owns it.
                PlayMedia3Util.INSTANCE.setOwner(TAG);
                videoView.setRenderListener(new ExoRenderView.RenderListener() {
                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        super.onIsPlayingChanged(isPlaying);
                        isVideoPlaying = isPlaying;
                        if (isPlaying && autoJumpTimer != null) {
                            // 视频播放了，取消计时
                            autoJumpTimer.cancel();
                            autoJumpTimer = null;
                        }
                    }
                });

                PlayMedia3Util.INSTANCE.play(adEntity.getAttach().get(0).getUrl(), true);
                // An is_mute value of 1 starts the video muted with the sound box unchecked; a
                // checked box means sound on.
                videoView.setMute(adEntity.getIs_mute() == 1);
                cbVoice.setChecked(adEntity.getIs_mute() == 0);
                if (autoJumpTime > 0) {
                    if (autoJumpTimer != null) {
                        autoJumpTimer.cancel();
                        autoJumpTimer = null;
                    }
                    autoJumpTimer = new AutoJumpCountDownTimer(autoJumpTime, 1 * 1000);
                    autoJumpTimer.start();
                }
                // Toggling the box unmutes the video when checked and mutes it when unchecked.
                cbVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            videoView.setMute(false);
                        } else {
                            videoView.setMute(true);
                        }
                    }
                });
            }
        } else {
            // Own ads (content type 0) use imgStart inside flLayout. Cloud ads use sdvCloudAd and
            // report clicks on it or on the watch button, depending on the click area.
            if (adEntity.getAdContentType() == 0) {
                imgStart.setVisibility(View.VISIBLE);
                flLayout.setVisibility(View.VISIBLE);
                sdvCloudAd.setVisibility(View.GONE);
            } else {
                imgStart.setVisibility(View.GONE);
                flLayout.setVisibility(View.GONE);
                sdvCloudAd.setVisibility(View.VISIBLE);
                View adClickView = adEntity.getStart_ad_click_area() == 1 ? rlWatchAd : sdvCloudAd;
                adClickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 上报点击
                        CloudAdUtils.INSTANCE.reportClick(adEntity.getAd_id(), adEntity.getAd_type(), 1);
                    }
                });
            }
            // Full-width resizing is requested for cloud images only.
            loadAdImage(adEntity, adEntity.getAdContentType() == 0 ? imgStart : sdvCloudAd, adEntity.getAdContentType() != 0, autoJumpTime);
        }

        // The open-target click goes on the watch button when the click area is 1, otherwise on
        // the whole ad frame. For a cloud ad with click area 1, this replaces the click-report
        // listener set above, because a view holds only one click listener.
        if (adEntity.getStart_ad_click_area() == 1) {
            bindAdClick(rlWatchAd);
        } else {
            bindAdClick(flLayout);
        }
        startSkipTimer();
    }

    /**
     * Sets full-screen, low-profile system UI, with no transparent bar, no autosize and no loading
     * view.
     */
    @Override
    public void setAppTheme() {
        setTransparencyBar(false);
        setUseAutoSize(false);
        setIsShowLoadingView(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss listeners are cleared first, so dismissing here does not run completeStartup or
        // open the follow-up dialog.
        if (privacyDialog != null) {
            privacyDialog.setOnDismissListener(null);
            privacyDialog.dismiss();
        }
        if (adDialog != null) {
            adDialog.setOnDismissListener(null);
            adDialog.dismiss();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (rlWatchAd != null) {
            rlWatchAd.stopAnimation();
        }
        // The shared player is released only when the video was shown and this screen is still its
        // owner.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            if (PlayMedia3Util.owner.equals(TAG)) {
                PlayMedia3Util.INSTANCE.release();
            }
        }
    }

    /**
     * Replaces the intent so navigateToMain reads the new deep link, and refreshes accountRemoved.
     * Any exception finishes the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (AppRuntime.needBaseFunction) {
                startActivity(new Intent(mContext, BaseFunctionActivity.class));
                finish();
            } else {
                setIntent(intent);
                if (intent != null) {
                    accountRemoved = intent.getBooleanExtra("account_removed", false);
                } else {
                    if (skipTimer != null) {
                        skipTimer.cancel();
                        skipTimer = null;
                    }
                    skipTimer = new SkipCountDownTimer(skipDuration, 1 * 1000);
                    skipTimer.start();
                }
            }
        } catch (Exception e) {
            finishActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause", "removeQfAdapterWithDivider runnable");
        // Clearing canJump makes a jump requested while paused wait for onResume.
        canJump = false;
        if (videoView.getVisibility() == View.VISIBLE && isVideoPlaying) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the agreement dialog if it was hidden while consent is still pending.
        if (privacyDialogShown && privacyDialog != null && !privacyDialog.isShowing()) {
            privacyDialog.showDialog();
        }
        // After a stop, the startup tasks run again on return when consent exists and no dialog is
        // pending.
        if (stopped && !privacyDialogShown && BaseSettingUtils.privacyAgreed) {
            startInitTasks();
        }
        // If a jump was requested while paused, navigate now. Otherwise the flag set below lets
        // the next jumpIfReady navigate directly.
        if (canJump) {
            jumpIfReady();
        }
        canJump = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes a video that is visible but not playing.
        if (videoView.getVisibility() == View.VISIBLE && !isVideoPlaying) {
            PlayMedia3Util.INSTANCE.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the skip timer while the screen is stopped and clears any pending push message.
        stopped = true;
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        SpHelper.getInstance().putString("pushMsg", null);
    }

    /**
     * Hides the video controls, starts the auto-jump fallback when set, and loads the first
     * attachment into the view unless the activity is finishing or destroyed.
     */
    public final void loadAdImage(QfAdEntity adEntity, ImageView imageView, boolean fitWidth, int autoJumpTime) {
        cbVoice.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (autoJumpTime > 0) {
            if (autoJumpTimer != null) {
                autoJumpTimer.cancel();
                autoJumpTimer = null;
            }
            autoJumpTimer = new AutoJumpCountDownTimer(autoJumpTime, 1 * 1000);
            autoJumpTimer.start();
        }


        if (!isFinishing() && !isDestroyed()) {
            Glide.with(imageView)
                    .load(Uri.parse("" + adEntity.getAttach().get(0).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .dontAnimate()
                    .listener(new AdImageLoadListener(adEntity, imageView, fitWidth))
                    .into(imageView);
        }
    }

    /**
     * Picks what to show, in priority order: a random own ad, a cloud ad with a non-zero id, a GDT
     * splash ad when the open_gdt flag is on, or else the logo with a 1 s skip countdown.
     */
    public final void showRandomAd(List<QfAdEntity> adList) {
        Random r = new Random();

        // With an empty list, adEntity keeps any earlier value. Example: three candidates give
        // nextInt(3), an index from 0 to 2.
        if (adList.size() > 0) {
            adEntity = adList.get(r.nextInt(adList.size()));
        }

        if (adEntity != null) {
            // 后台广告
            flLayout.setVisibility(View.VISIBLE);
            sdvCloudAd.setVisibility(View.INVISIBLE);
            showAd(adEntity);
        } else {
            if (cloudAdEntity != null && cloudAdEntity.getAd_id() != 0) {
                flLayout.setVisibility(View.INVISIBLE);
                sdvCloudAd.setVisibility(View.VISIBLE);
                showAd(cloudAdEntity);
            } else {
                // GDT path: the ad SDK draws into flLayout and drives btnPass. Its dismissal or a
                // no-ad result goes through jumpIfReady.
                if (gdtAdEntity != null && ResourceUtils.getBoolean(R.bool.open_gdt)) {
                    // 显示广点通广告
                    flLayout.setVisibility(View.VISIBLE);
                    sdvCloudAd.setVisibility(View.INVISIBLE);
                    updateAdLayout(gdtAdEntity.getFull_screen() == 1, null);
                    // 默认为3秒
                    int timeout = 3000;
                    // The GDT timeout is in seconds: 5 becomes 5000 ms, and zero keeps 3000.
                    if (gdtAdEntity.getTimeout() != 0) {
                        timeout = gdtAdEntity.getTimeout() * 1000;
                    }
                    tvAdTag.setVisibility(View.GONE);
                    flLayout.removeAllViews();
                    btnPass.setVisibility(View.INVISIBLE);
                    GDTUtils.showSplashAd(StartActivity.this, flLayout, btnPass, gdtAdEntity.getAndroid_media_id(), gdtAdEntity.getAndroid_ad_id(), new GDTSplashADListener() {
                        @Override
                        public void onADDismissed() {
                            jumpIfReady();
                        }

                        @Override
                        public void onADPresent() {
                        }

                        @Override
                        public void onADTick(long millisUntilFinished) {
                            // Example: 2400 ms rounds to 2 s, while 400 ms rounds to 0 and is
                            // raised to 1, so the label never shows 0.
                            int st = Math.max(1, Math.round(millisUntilFinished / 1000f));
                            // A site_id of 26 uses a different label prefix.
                            if (getResources().getInteger(R.integer.site_id) == 26) {
                                btnPass.setText(String.format("关闭 %ds", st));
                            } else {
                                btnPass.setText(String.format("跳过 %ds", st));
                            }
                        }

                        @Override
                        public void onClick() {
                            AdTrackUtils.trackClick(mContext, gdtAdEntity.getAd_type(), "1", gdtAdEntity.getAndroid_ad_id());
                            AdTrackUtils.trackEvent(gdtAdEntity.getAndroid_ad_id(), "1", "");
                        }

                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onNoAD() {
                            jumpIfReady();
                        }
                    }, timeout);
                } else {
                    // No ad: only the logo shows, the skip button is hidden, and a 1 s skip
                    // countdown leads to main.
                    rlLogo.setVisibility(View.VISIBLE);
                    tvAdTag.setVisibility(View.GONE);
                    skipDuration = 1000;
                    imgStart.setVisibility(View.INVISIBLE);
                    btnPass.setVisibility(View.GONE);
                    startSkipTimer();
                }
            }
        }
    }

    /**
     * Continues startup after the network and skin steps, choosing between the first-run guide, a
     * restart shortcut to main, or the ad flow.
     */
    public final void handleStartData(String startAd) {
        if (shouldShowGuide()) {
            // The flag is set before leaving, so the guide shows only once.
            SpHelper.getInstance().putBoolean("has_show_guide", true);
            Intent gIntent = new Intent(this, GuideActivity.class);
            startActivity(gIntent);
            finish();
        } else {
            if (restartRequested) {
                navigateToMain();
            } else {
                parseStartAds(startAd);
            }
        }
    }

    /**
     * Wires the skip button to cancel the countdown and go to main. It then cancels any previous
     * countdown and starts a fresh one of skipDuration with 1 s ticks, so only one runs at a time.
     */
    public final void startSkipTimer() {
        btnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                navigateToMain();
            }
        });
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        skipTimer = new SkipCountDownTimer(skipDuration, 1 * 1000);
        skipTimer.start();
    }


    /**
     * Skip countdown. Each tick updates the button label, and finishing posts message 1 to
     * handler, which JumpHandler turns into navigateToMain.
     */
    public class SkipCountDownTimer extends AdCountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (getResources().getInteger(R.integer.site_id) == 26) {
                btnPass.setText("关闭");
            } else {
                btnPass.setText("跳过");
            }
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Seconds round up: 2400 ms shows 3 s and 1000 ms shows 1 s. Exceptions while
                // updating the label are ignored.
                int s = (int) (Math.ceil(Float.valueOf(millisUntilFinished) / 1000));
                if (getResources().getInteger(R.integer.site_id) == 26) {
                    btnPass.setText("关闭" + s + "s");
                } else {
                    btnPass.setText("跳过 " + s + "s");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Base Handler that holds the activity only through a weak reference. handleMessage keeps the
     * default behaviour, and JumpHandler adds the jump in dispatchMessage.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<Activity> activityWeakReference;

        public ActivityHandler(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Glide listener that cancels the auto-jump fallback once the ad image loads or fails, sets
     * the skip button by show pass type, and resizes the image to full width when asked.
     */
    public class AdImageLoadListener implements RequestListener<Drawable> {
        public QfAdEntity adEntity;
        public boolean fitWidth;
        public ImageView targetImage;

        public AdImageLoadListener(QfAdEntity adEntity, ImageView targetImage, boolean fitWidth) {
            this.adEntity = adEntity;
            this.fitWidth = fitWidth;
            this.targetImage = targetImage;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (autoJumpTimer != null) {
                // 如果有图片了，取消计时
                autoJumpTimer.cancel();
                autoJumpTimer = null;
            }
            if (adEntity.getShow_pass_type() == 0) {
                // 图片跳过按钮
                btnPass.setVisibility(View.VISIBLE);
            } else {
                btnPass.setVisibility(View.GONE);
            }

            if (fitWidth) {
                resizeImage(targetImage, resource);
            }
            // Returning false lets Glide still set the drawable on the target.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (autoJumpTimer != null) {
                // 图片加载失败，取消计时
                autoJumpTimer.cancel();
                autoJumpTimer = null;
            }
            // Returning false lets Glide go on to show the error drawable.
            return false;
        }
    }

    /**
     * Fallback timer that goes to main when it finishes; its ticks do nothing.
     */
    public class AutoJumpCountDownTimer extends AdCountDownTimer {

        public AutoJumpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {
            navigateToMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
