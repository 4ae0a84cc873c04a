package com.pelmevex.app135356;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import session.UserSession;
import cache.HttpCacheUtils;
import chat.ImConnector;
import chat.ImNotifyManager;
import chat.MessageSendTracker;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.activity.Chat.AlertDialog;
import com.pelmevex.app135356.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app135356.activity.Chat.BaiduMapActivity;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.activity.Chat.ChatFriendActivity;
import com.pelmevex.app135356.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app135356.activity.Chat.FreeMapActivityWithNavigation;
import com.pelmevex.app135356.activity.Chat.MessageCommentNoticeActivity;
import com.pelmevex.app135356.activity.Chat.MessageLikeActivity;
import com.pelmevex.app135356.activity.Chat.VoiceCallMsgActivity;
import com.pelmevex.app135356.activity.DebugInfoActivity;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.ForumPublishActivity;
import com.pelmevex.app135356.activity.Forum.ForumSearchActivity;
import com.pelmevex.app135356.activity.Forum.RankListActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.GiftListActivity;
import com.pelmevex.app135356.activity.GuideActivity;
import com.pelmevex.app135356.activity.HomeSpecialTopicActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app135356.activity.My.PersonDetailActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.activity.My.PopularityListActivity;
import com.pelmevex.app135356.activity.My.SelectContactsActivity;
import com.pelmevex.app135356.activity.My.SetBakNameActivity;
import com.pelmevex.app135356.activity.My.UploadFileDetailActivity;
import com.pelmevex.app135356.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app135356.activity.My.identification.VerifiedResultActivity;
import com.pelmevex.app135356.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app135356.activity.My.wallet.PayActivity;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.activity.Pai.PaiDetailActivity;
import com.pelmevex.app135356.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app135356.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app135356.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app135356.activity.Pai.PaiPublishActivity;
import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.pelmevex.app135356.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app135356.activity.Pai.RewardActivity;
import com.pelmevex.app135356.activity.Pai.VideoPlayActivity;
import com.pelmevex.app135356.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app135356.activity.StartActivity;
import com.pelmevex.app135356.activity.VideoFullScreenActivity;
import com.pelmevex.app135356.activity.circle.CircleMemberActivity;
import com.pelmevex.app135356.activity.expression.ExpressionSortActivity;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.pelmevex.app135356.activity.live.StartLiveActivity;
import com.pelmevex.app135356.activity.photo.CaptureActivity;
import com.pelmevex.app135356.activity.photo.NewCropImageActivity;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app135356.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app135356.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewCameraActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewEditPicListActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewPublishEditPhotoActivity;
import com.pelmevex.app135356.activity.photo.refactor.NewViewVideoActivity;
import com.pelmevex.app135356.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app135356.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app135356.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app135356.activity.weather.SearchCityActivity;
import com.pelmevex.app135356.activity.weather.WeatherDetailActivity;
import com.pelmevex.app135356.base.retrofit.NetErrorHandler;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.pelmevex.app135356.entity.chat.ResultContactsEntity;
import com.pelmevex.app135356.entity.forum.ForumListActivityEntity;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.pelmevex.app135356.fragment.circle.OtherZhibuActivity;
import com.pelmevex.app135356.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app135356.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app135356.util.AffairUpdater;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.BuildInfo;
import com.pelmevex.app135356.util.ForegroundState;
import com.pelmevex.app135356.util.NetworkFailureHandler;
import com.pelmevex.app135356.util.StartupTasks;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.util.X5InitHelper;
import com.pelmevex.app135356.util.log.RemoteLogger;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.qianfan.DisplayRules;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.event.UpdateModuleEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatHistoryEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;
import com.qianfanyun.base.module.ForumPlateTopAdapterCreator;
import com.qianfanyun.base.retrofit.RetrofitTemp;
import com.qianfanyun.base.retrofit.rx.QfObserver;
import com.qianfanyun.base.router.OnJumpListener;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.ChatUtils;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.DeviceUtils;
import com.qianfanyun.base.util.DisplayRulesProxy;
import com.qianfanyun.base.util.QfBaseInitializer;
import com.qianfanyun.base.util.ScreenAdaptUtils;
import com.qianfanyun.base.util.SecretKeyUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.LogSwitch;
import com.qianfanyun.base.wedgit.QfRefreshHeader;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ProcessUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;

import config.AppConfig;
import config.AppState;
import db.DbInitializer;
import db.HistoryManager;
import de.greenrobot.event.EventBus;
import delegate.DelegateAdapterHolder;
import event.ShowFullAdEvent;
import image.ImageLoader;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logupload.LogUploader;
import map.MapSdk;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import network.NetworkUtils;
import network.RetrofitManager;
import novel.NovelSdk;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import playlet.PlayletSdk;
import prefs.SpUtils;
import profile.ProfileNavigator;
import com.orhanobut.logger.PrettyFormatStrategy;
import router.QfRouter;
import router.RouterTableManager;
import statistics.EmptyStatistics;
import statistics.StatisticsApi;
import statusbar.StatusBarUtils;
import tongdun.TongdunHelper;
import upload.UploadTaskManager;

/**
 * State lives in static fields so screens can reach it without an instance. mContext is this
 * Application, assigned partway through onCreate, and the static helpers that read resources or
 * the network type (getNetworkName, getSiteId) depend on it having been set.
 */
public class MyApplication extends Application {
    public static final String TAG = "MyApplication";
    /**
     * Sentinel for hasSearchCache meaning "not loaded yet"; the no-argument setIsHasSearch
     * compares against it to decide whether to fall back to the stored hasSearch value.
     */
    public static final int NO_VALUE = -1;

    /**
     * While this stays true, the foreground check in onActivityStarted never redirects to
     * StartActivity for a configuration refresh, whatever the age of mConfigLastUpdateTime.
     */
    public static boolean mIsConfigFirstConfig = true;
    /**
     * Read in onActivityStarted. When it is false, the whole foreground branch (notification
     * clearing, ad or config redirect) is skipped and the flag is set back to true, so clearing it
     * suppresses the foreground work for exactly the next started activity.
     */
    public static boolean showAd = true;
    /**
     * Used by onActivityStopped for the listed site ids. When it is false the "running in
     * background" toast is skipped once and the flag resets to true, so clearing it silences one
     * background transition.
     */
    public static boolean showHackHint = true;

    public static String init_avatar_path;
    public static String sync_avatar_path;

    public static JudgeNewGiftEntity.DataEntity judgeNewData;
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;
    public static final Map<String, String> hxIdMap = new HashMap<>();
    public static final Map<String, Boolean> dialogStates = new HashMap<>();
    public static String rewardTxt;
    /**
     * True while the login-state check started by onOtherDeviceLogin is running. onActivityStarted
     * will not call ImConnector.connect during that window, and both account-check observers in
     * initImCore set it back to false in onAfter.
     */
    public static boolean verifyingLogin;

    /**
     * Starts at 1 and only grows through addchannelAuth, so the first value handed out is 2.
     */
    public static int channelAuthCounter = 1;

    public static int getQueryDotState() {
        return queryDotState;
    }

    public static void setQueryDotState(int queryDotState) {
        MyApplication.queryDotState = queryDotState;
    }

    public static int queryDotState = 0;

    /**
     * Compared with the current time when the app returns to the foreground. If it is more than
     * 10800000 ms older than now, and mIsConfigFirstConfig is false, the user is sent through
     * StartActivity with update_config set.
     */
    public static long mConfigLastUpdateTime;//配置文件上次更新时间


    public static boolean isHasColumnEdit() {
        return hasColumnEdit;
    }

    public static void setHasColumnEdit(boolean hasColumnEdit) {
        MyApplication.hasColumnEdit = hasColumnEdit;
    }

    public static boolean hasColumnEdit = false;

    /**
     * Cached hasSearch value. It stays NO_VALUE (-1) until setIsHasSearch(int) stores one; until
     * then the no-argument form reads the value persisted through SpUtils.
     */
    public static int hasSearchCache = -1;

    /**
     * Loaded at the top of onCreate from the open_umeng_push preference, defaulting to true when
     * that preference has never been written.
     */
    public static boolean pushStatus = false;
    public static String pushErrStr = "";

    public static String thirdPushToken = null;
    public static String thirdPushTokenErr = null;

    /**
     * 聊天相关*
     */
    public static ResultContactsEntity.ContactsDataEntity contactsDataEntity;//好友总数据对象 缓存
    /**
     * Set and read as a whole through setGroupEntityList and getGroupEntityList; the setter stores
     * the caller's list reference without copying it.
     */
    public static List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList;//群对象 缓存

    /**
     * Re-creates an empty list if the field has been set to null, so callers get a list rather
     * than null; the field itself starts as a non-null list, as declared below.
     */
    public static List<AddImgTextEntity> getForumPTList() {
        if (forumPhotoTextList != null) {
            return forumPhotoTextList;
        } else {
            forumPhotoTextList = new ArrayList<>();
            return forumPhotoTextList;
        }
    }

    public static List<TagsData> mTags = new ArrayList<>();
    public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();


    /**
     * Same lazy re-creation as getForumPTList: a null field is replaced by an empty list before it
     * is returned.
     */
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
        if (uploadFailedThreadList != null) {
            return uploadFailedThreadList;
        } else {
            uploadFailedThreadList = new ArrayList<>();
            return uploadFailedThreadList;
        }
    }

    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>();

    private static List<String> mSeletedImg = new ArrayList<>();

    /** The paths of the images chosen in the photo picker, shared by the publish screens. */
    public static List<String> getmSeletedImg() {
        return mSeletedImg;
    }

    /** Empties the photo picker's choice. */
    public static void removemSeletedImg() {
        mSeletedImg.clear();
    }

    private static List<String> allImageList = new ArrayList<>();
    private static boolean comressing;

    /** The paths of every image of the post being written, over all its items. */
    public static List<String> getAllImageList() {
        return allImageList;
    }

    /** Whether a video of the post being written is being compressed. */
    public static void setComressing(boolean comressing) {
        MyApplication.comressing = comressing;
    }

    /**
     * Delegates to AffairUpdater, which the "affair" IM command in initImCore updates when the
     * pushed value has not expired.
     */
    public static int getHasaffair() {
        return AffairUpdater.getHasAffair();
    }

    /** The kind of the active network ("WIFI", "4G"..., "NONE"). */
    public static String getNetworkName() {
        // Passes mContext, so a call made before onCreate assigns it hands null to NetworkUtils.
        return NetworkUtils.getNetworkType(mContext);
    }

    public static List<String> getImagPathInPhone() {
        return imagPathInPhone;
    }

    /**
     * Replaces the list reference itself; callers holding the old list keep the old contents.
     */
    public static void setImagPathInPhone(List<String> arrayList) {
        MyApplication.imagPathInPhone = arrayList;
    }

    public static List<String> imagPathInPhone = new ArrayList<>();

    public static String getInit_avatar_path() {
        return init_avatar_path;
    }

    public static void setInit_avatar_path(String init_avatar_path) {
        MyApplication.init_avatar_path = init_avatar_path;
    }

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }

    public static void setSync_avatar_path(String sync_avatar_path) {
        MyApplication.sync_avatar_path = sync_avatar_path;
    }

    /**
     * When a cache already exists, keeps the same object and only replaces the contents of its
     * fixed and list collections, so code that holds the cached object sees the new data. A null
     * argument drops the cache. For example, a cache holding 3 fixed entries that receives an
     * entity with 2 ends up holding just those 2.
     */
    public static void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity contactsDataEntity) {
        if (contactsDataEntity != null) {
            if (MyApplication.contactsDataEntity != null) {
                if (MyApplication.contactsDataEntity.getFixed() != null) {
                    MyApplication.contactsDataEntity.getFixed().clear();
                }
                if (MyApplication.contactsDataEntity.getList() != null) {
                    MyApplication.contactsDataEntity.getList().clear();
                }
            } else {
                MyApplication.contactsDataEntity = new ResultContactsEntity.ContactsDataEntity();
            }
            MyApplication.contactsDataEntity.getFixed().addAll(contactsDataEntity.getFixed());
            MyApplication.contactsDataEntity.getList().addAll(contactsDataEntity.getList());
        } else {
            MyApplication.contactsDataEntity = null;
        }
    }

    public static ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsDataEntity;
    }

    public static void setGroupEntityList(List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList) {
        MyApplication.groupEntityList = groupEntityList;
    }

    public static List<MyGroupEntity.MyGroupList.MyGroupData> getGroupEntityList() {
        return groupEntityList;
    }

    public static void setRewardTxt(String rewardTxt) {
        MyApplication.rewardTxt = rewardTxt;
    }

    public static String getRewardTxt() {
        return rewardTxt;
    }

    public static JudgeNewGiftEntity.DataEntity getJudgeNewData() {
        return judgeNewData;
    }

    public static void setJudgeNewData(JudgeNewGiftEntity.DataEntity data) {
        judgeNewData = data;
    }

    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
        return parentForumsList;
    }

    /**
     * Clears and refills the existing list instead of replacing it, so references returned earlier
     * by getParentForumsList stay current. parentForumsList is created in onCreate, so this needs
     * onCreate to have run.
     */
    public static void addAllForumData(List<ResultAllForumEntity.DataEntity.ForumsEntity> list) {
        parentForumsList.clear();
        parentForumsList.addAll(list);
    }

    /**
     * Walks the subforums of each parent forum, looking for the first fid equal to forumPlateId.
     * On a match it sets that subforum's favour flag and returns; parents with a null or empty
     * subforum list are skipped. The block locks on the class object, the same lock the static
     * synchronized addchannelAuth takes. Any exception, such as a null fid, ends the search
     * silently through the catch below.
     */
    public static void followForumPlate(String forumPlateId, int isFavor) {
        try {
            synchronized (MyApplication.class) {
                for (ResultAllForumEntity.DataEntity.ForumsEntity forumsEntity : parentForumsList) {
                    if (forumsEntity.getSubforum() != null && forumsEntity.getSubforum().size() != 0)
                        for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforumEntity : forumsEntity.getSubforum()) {
                            if (subforumEntity.getFid().equals(forumPlateId)) {
                                subforumEntity.setIsfavor(isFavor);
                                LogUtils.e("MyApplication_followForumPlate", "find the follow plate,forumPlateId: " + forumPlateId + "");
                                return;
                            }
                        }
                }
            }
        } catch (Exception e) {
            // 不中断程序
        }
    }


    public static String cachedString;

    /**
     * Both ids must be non-empty or nothing is stored; a later call with the same pai_id
     * overwrites the earlier Hx id.
     */
    public static void addId(String pai_id, String Hx_id) {
        if (!StringUtils.isEmpty(pai_id) && !StringUtils.isEmpty(Hx_id)) {
            if (hxIdMap != null) {
                hxIdMap.put(pai_id, Hx_id);
            }
        }
    }

    /**
     * Returns "" rather than null for an empty or unknown pai_id, so callers can test with
     * StringUtils.isEmpty.
     */
    public static String getHxId(String pai_id) {
        if (!StringUtils.isEmpty(pai_id) && hxIdMap.containsKey(pai_id)) {
            return hxIdMap.get(pai_id);
        }
        return "";
    }


    /**
     * Empty dialog ids are ignored; repeated calls with the same id overwrite the stored state.
     */
    public static void setCustomDialogState(String dialogId, boolean show) {
        if (StringUtils.isEmpty(dialogId)) {
            return;
        }
        if (dialogStates != null) {
            dialogStates.put(dialogId, show);
        }
    }


    /**
     * Unknown or empty ids read as false, so a dialog whose state was never set counts as not
     * shown.
     */
    public static boolean getDialogState(String dialogId) {
        if (!StringUtils.isEmpty(dialogId) && dialogStates.containsKey(dialogId)) {
            return dialogStates.get(dialogId);
        }
        return false;
    }

    public static List<FileEntity> mVideoFilePathList = new ArrayList<>();

    public static List<FileEntity> getVideoFilePathList() {
        return mVideoFilePathList;
    }

    /**
     * Stores the caller's list reference; later edits to that list show up through
     * getVideoFilePathList.
     */
    public static void setVideoFile(List<FileEntity> list) {
        MyApplication.mVideoFilePathList = list;
    }


    public static boolean playVideoAnyway = false;

    public static boolean getPlayVideoAnyway() {
        // True either after setPlayVideoAnyway(true) or whenever AppConfig.styleId equals 1672, in
        // which case the flag is ignored.
        return playVideoAnyway || AppConfig.styleId == 1672;
    }

    public static void setPlayVideoAnyway(boolean playVideoAnyway) {
        MyApplication.playVideoAnyway = playVideoAnyway;
    }

    public static Context mContext;

    /**
     * Created lazily by getBus and still null before the first call, so read it through getBus
     * rather than directly.
     */
    public static EventBus bus;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped. A start seen while it is 0
     * means the app is coming to the foreground, and a stop that brings it to 0 means the app went
     * to the background.
     */
    public int startedActivityCount = 0; //activity启动的计数
    /**
     * Time the last bg_msg_notify extra was seen on resume. Its initial 0 puts the 180000 ms
     * window in onActivityResumed long past, so no jump happens until an extra has been seen.
     */
    public long lastBgNotifyTime = 0L; //最后一次点击小喇叭的消息时间
    /**
     * Set to the most recently started LoginAuthActivity in onActivityStarted.
     */
    public static Context umAuthContext;


    /**
     * Returns the id saved under the umid key when there is one; otherwise asks UMConfigure and
     * saves the answer only if it is non-empty. An empty answer is returned as "" and nothing is
     * saved, so the SDK is asked again on the next call.
     */
    public static String getUmid() {
        if (!TextUtils.isEmpty(SpUtils.getInstance().getString("umid", ""))) {
            return SpUtils.getInstance().getString("umid", "");
        }
        String umidString = UMConfigure.getUMIDString(mContext);
        if (TextUtils.isEmpty(umidString)) {
            return "";
        }
        SpUtils.getInstance().putString("umid", umidString);
        return umidString;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // pushStatus is read first; then AppConfig is filled from string, integer and boolean
            // resources plus BuildInfo values. A missing resource throws
            // Resources.NotFoundException, and the catch at the end skips the rest of this block.
            pushStatus = SpUtils.getInstance().getBoolean("open_umeng_push", true);
            /**
             * 保存一些变量到全局中
             */
            AppConfig.init(getResources().getString(R.string.app_name_pinyin), getResources().getString(R.string.app_name),
                    getResources().getString(R.string.pai_name), getResources().getString(R.string.forum_name),
                    getResources().getString(R.string.versionName), getResources().getInteger(R.integer.site_id),
                    getResources().getString(R.string.versionCode), getResources().getString(R.string.branch),
                    getResources().getString(R.string.commtid), getResources().getString(R.string.inner_version),
                    ResourceUtils.getString(R.string.package_name), ResourceUtils.getString(R.string.host), getResources().getString(R.string.has_find_password).equals("true"),
                    getResources().getInteger(R.integer.im), ResourceUtils.getString(R.string.forum_key), ResourceUtils.getString(R.string.upload_key),
                    ResourceUtils.getString(R.string.app_private_key_left), ResourceUtils.getString(R.string.app_private_key_right), getResources().getString(R.string.wx_appId),
                    R.mipmap.ic_launcher, getResources().getBoolean(R.bool.open_gdt), getResources().getInteger(R.integer.style_id),
                    BuildInfo.getBuildType(), BuildInfo.getBuildTime());

            // MMKV.initialize has to run before any MMKV.defaultMMKV call, such as the
            // useBaseFunctionMode read below and the im_host read in initImCore.
            MMKV.initialize(this);
            QfBaseInitializer.init();
            AutoSize.initCompatMultiProcess(this);
            // Read once here. lateInit at the end of onCreate runs only when it is true, and the
            // novel and playlet SDK inits in lateInit receive the same value.
            BaseSettingUtils.isAgreePrivacyPolicy = SpUtils.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);
            LogUploader.getInstance().init(this);
            // The init calls from here to initRetrofit install listeners into library singletons
            // (Rx errors, router, forum plate adapter, event bus, display rules, network errors)
            // that later screens and libraries call back through.
            registerRxErrorHandler();
            initRouter();
            initForumPlateTopAdapter();
            initDefaultBus();
            initForumPlate();
            initDisplayRules();

            initRetrofit();

            // mContext is assigned only after the init calls above; getNetworkName, getSiteId,
            // lateInit and the lifecycle callbacks read it.
            mContext = this;
            // The forum list has to exist before addAllForumData, followForumPlate,
            // returnToMainTab or goToMainAfterAccountRemoved touch it.
            parentForumsList = new ArrayList<>();

            mContext = this;
            // A pool of four threads that gets a single task, the logger setup below. Calling
            // shutdown right after submitting it lets that task finish and then lets the pool's
            // threads end.
            ExecutorService executor = Executors.newFixedThreadPool(4);

            ActivityUtils.init(this);

            // Reads useBaseFunctionMode from the default MMKV store, defaulting to false when the
            // key is absent.
            AppState.useBaseFunctionMode = MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);
            // The database has to be initialized before migrateLegacyDatabase, which reads and
            // writes through the history DAOs.
            DbInitializer.init(this);
            // 迁移旧数据库数据
            migrateLegacyDatabase();

            StartupTasks.init();

            initPlaceholder();

            //手机版本大于等于7.0，初始化StrictMode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A VmPolicy built with no options enables no detections or penalties, so this
                // replaces whatever VM policy was active with one that checks nothing.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }

            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.init(mContext, R.color.color_f2f2f2, R.color.color_f2f2f2);

            //设置网络图片加载请求的User-Agent
            Map<String, String> headers = new HashMap<>();
            // Spaces are stripped from the user agent before it is attached to image requests: for
            // example "Foo App/1.0" becomes "FooApp/1.0".
            headers.put("User-Agent", AppConfig.userAgent.replaceAll(" ", ""));
            imageLoader.setHeaders(headers);

            // Logger setup runs on the pool thread rather than the main thread, so log output from
            // the main thread may go to no adapter until it finishes.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    MyApplication.this.initLogger();
                }
            });
            executor.shutdown();

            // These callbacks fire for every activity of the process, and the counters and
            // bg_msg_notify handling below depend on their order: a new activity's start comes
            // before the previous activity's stop.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Only the activity whose class name equals this string gets
                    // StatusBarUtils.adjust at creation; other activities are left alone here.
                    if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity".equals(activity.getClass().getName())) {
                        StatusBarUtils.adjust(activity);
                    }
                    activity.toString();
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Objects.toString(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Objects.toString(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Objects.toString(activity);
                    // ForegroundState.counter is reset to 0 on every resume of any activity.
                    ForegroundState.counter = 0;
                    ImNotifyManager.INSTANCE.onResume();

                    // ProfileNavigator is told about the resume unless the top activity is the
                    // live-start screen.
                    if (!QfRouter.isCurrent(ActivityUtils.getTopActivity(), QfRouterClass.StartLiveActivity)) {
                        ProfileNavigator.INSTANCE.onResume(MyApplication.mContext);
                    }


                    // While AppState reports a conflict, which returnToMainTab sets, every resume
                    // relaunches MainTabActivity with CLEAR_TOP. The current activity is used as
                    // the launcher when it is known; otherwise the ActivityUtils context is used,
                    // and that context needs the NEW_TASK flag.
                    if (AppState.isConflict()) {
                        com.orhanobut.logger.Logger.d("onActivityResumed:isConflict");
                        Intent intent = new Intent(ActivityUtils.getContext(), MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (ActivityUtils.Companion.getCurrentActivity() != null) {
                            ActivityUtils.Companion.getCurrentActivity().startActivity(intent);
                        } else {
                            ActivityUtils.getContext().startActivity(intent);
                        }

                    }
                    // Picks up a notification message carried in the bg_msg_notify extra: the time
                    // is recorded, the message is saved through SpUtils, and the extra is blanked
                    // so that the same intent does not record it again on its next resume.
                    if (activity.getIntent() != null) {
                        String msg = activity.getIntent().getStringExtra("bg_msg_notify");
                        if (!TextUtils.isEmpty(msg)) {
                            lastBgNotifyTime = System.currentTimeMillis();
                            SpUtils.getInstance().putString("bg_msg_notify", msg);
                            activity.getIntent().putExtra("bg_msg_notify", "");
                        }
                    }

                    // Jumps to the saved message's target when the current activity is not
                    // StartActivity and less than 180000 ms have passed since lastBgNotifyTime.
                    // For example, if the extra arrives at time T on StartActivity, the message is
                    // only saved; when the next screen resumes at T+5000, the jump intent is built
                    // and started.
                    if (ActivityUtils.Companion.getCurrentActivity() instanceof StartActivity ||
                            System.currentTimeMillis() - lastBgNotifyTime >= 180000) {
                        // 过了3分钟之后 或者上一次是开屏
                    } else {
                        Intent jumpIntent = AppUtils.getJumpIntent(activity
                                , "" + SpUtils.getInstance().getString("bg_msg_notify", null)
                                , null);
                        if (jumpIntent != null) {
                            activity.startActivity(jumpIntent);
                        }
                        // The saved message is cleared after the jump attempt even when no intent
                        // came back, so each message triggers at most one jump.
                        SpUtils.getInstance().putString("bg_msg_notify", null);
                    }


                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    Objects.toString(activity);
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
                public void onActivityStarted(Activity activity) {
                    // The upload manager and the IM notifier hear about every start, before the
                    // foreground logic and before the counter changes.
                    UploadTaskManager.getInstance().onActivityStarted(activity);

                    ImNotifyManager.INSTANCE.onStart();

                    Objects.toString(activity);

                    if (showAd) {
                        if (startedActivityCount == 0) {
                            // Cancels the system notifications whose ids were saved as decimal
                            // strings under msgId; each stored value is parsed with
                            // Integer.parseInt and used as a notification id.
                            HashSet<String> msgIds = SpUtils.getInstance().getStringSet("msgId", null);
                            if (msgIds != null && msgIds.size() > 0) {
                                NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                Iterator<String> iterator = msgIds.iterator();
                                while (iterator.hasNext()) {
                                    String value = iterator.next();
                                    nm.cancel(Integer.parseInt(value)); // 按照ID去删除
                                }
                            }
                            ChatUtils.onForeground();

                            LogUtils.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity);

                            // 配置超过3小时未更新时，跳转到启动页重新拉取配置
                            if (!mIsConfigFirstConfig && (System.currentTimeMillis() - mConfigLastUpdateTime > 10800000L) && !(activity instanceof StartActivity)) {
                                com.orhanobut.logger.Logger.d("跳转启动页更新配置");
                                Intent intent = new Intent(activity, StartActivity.class);
                                intent.putExtra("update_config", true);
                                activity.startActivity(intent);
                            } else {
                                showStartAd(activity);
                            }


                        }
                    } else
                        showAd = true;

                    // For this auth web view, the first child of the content view is set to fit
                    // system windows, and insets are requested again so that padding is
                    // recomputed. requestApplyInsets exists from API 20, which is the reason for
                    // the annotation on this method.
                    if (activity instanceof AuthWebVeiwActivity) {
                        ViewGroup contentView = (ViewGroup) getDecorView2(activity).findViewById(android.R.id.content);
                        View first = contentView.getChildAt(0);
                        first.setFitsSystemWindows(true);
                        first.requestApplyInsets();
                        StatusBarUtils.adjust(activity);
                    } else if (activity instanceof LoginAuthActivity) {
                        // The auth login activity's window is stretched to full width and height,
                        // and the activity is kept in umAuthContext.
                        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        umAuthContext = activity;
                    }

                    if (!(activity instanceof StartActivity)) {
                        // The IM connection is re-opened on a non-splash start only if a reconnect
                        // is pending or the screen is a chat, the user is logged in, and no
                        // account check from onOtherDeviceLogin is in flight.
                        if ((ImConnector.needReconnect || activity instanceof ChatActivity) && UserSession.getInstance().isLogin() && !verifyingLogin) {
                            ImConnector.INSTANCE.connect();
                        }
                    }

                    // The counter is raised last, so the foreground branch above saw 0 for the
                    // first start after the app was in the background.
                    startedActivityCount++;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Objects.toString(activity);
                    UploadTaskManager.getInstance().onActivityStopped(activity);

                    // Example: moving from A to B gives start B (count 2) and then stop A (1), so
                    // navigation never reaches 0; only stopping the last visible activity brings
                    // the count to 0 and counts as going to the background.
                    startedActivityCount--;
                    if (startedActivityCount == 0) {
                        // Only the site ids 534, 575, 3765 and 120 show the background toast.
                        if (activity.getResources().getInteger(R.integer.site_id) == 534 || activity.getResources().getInteger(R.integer.site_id) == 575 || activity.getResources().getInteger(R.integer.site_id) == 3765
                                || activity.getResources().getInteger(R.integer.site_id) == 120) {
                            if (showHackHint) {
                                Toast.makeText(activity, ResourceUtils.getString(R.string.app_name) + "已进入后台运行", Toast.LENGTH_SHORT).show();
                            } else {
                                showHackHint = true;
                            }
                        }
                        LogUtils.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                        // new_foreground_time records the moment the app went to the background;
                        // showStartAd measures the time away from this value.
                        SpUtils.getInstance().putLong("new_foreground_time", System.currentTimeMillis());
                    }
                }
            });
            // Before AutoSize adapts each activity, ScreenAdaptUtils.adapt runs and font-scale
            // exclusion is turned on again.
            AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
                @Override
                public void onAdaptBefore(Object target, Activity activity) {
                    ScreenAdaptUtils.adapt(activity);
                    // 防止设备字体大小设置为大或者特大时适配出现的问题，这里需要调用这个API
                    AutoSizeConfig.getInstance().setExcludeFontScale(true);

                }

                @Override
                public void onAdaptAfter(Object target, Activity activity) {
                }
            });
            try {
                // Sets CursorWindow's private static size field through reflection. If the field
                // is missing or inaccessible, the exception is swallowed and the platform's
                // default window size stays.
                Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
                field.setAccessible(true);

                field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
            } catch (Exception e) {
            }

        } catch (Resources.NotFoundException e) {
        }
        // This call sits outside the try, so it still runs when a missing resource cut the block
        // short; it can end the process before lateInit runs.
        startSafeGuardThread();

        //用户同意了隐私政策之后
        if (BaseSettingUtils.isAgreePrivacyPolicy) {
            lateInit();
        }

    }

    /**
     * Log strategy that prefixes each tag with one digit from 0 to 9, chosen so that two
     * consecutive lines never carry the same digit.
     */
    public class RandomTagLogger implements com.orhanobut.logger.LogStrategy {
        /**
         * Starts at 0, so the first tag can never be "0": a first draw of 0 is bumped to 1.
         */
        public int last;

        @Override
        public void log(int level, String tag, String message) {
            // The digit is prefixed to whatever tag the formatter passes in, and the line is
            // written at the level given by the logger library.
            Log.println(level, nextTag() + tag, message);
        }

        public final String nextTag() {
            // Math.random() * 10 lies in [0, 10), so the cast gives 0 to 9. A repeat of the
            // previous digit moves one step forward, wrapping around: with last 9 and a draw of 9,
            // the tag becomes 10 % 10 = 0.
            int t = (int) (Math.random() * 10.f);
            if (t == last) {
                t++;
                t %= 10;
            }
            last = t;
            return String.valueOf(t);
        }
    }

    /**
     * Runs its SDK and IM setup only in the main process; secondary processes return at once.
     * onCreate calls it only when the privacy-policy flag is already true.
     */
    public void lateInit() {
        if (!ProcessUtils.isMainProcess(mContext)) {
            return;
        }

        // AppConfig.setup runs before the HTTP cache and SDK inits below.
        AppConfig.setup();

        HttpCacheUtils.init(this);

        X5InitHelper.initCommonSdk(getApplicationContext(), false);

        initMapSdk();

        // The statistics SDK is initialized only when StatisticsApi.get() is not an
        // EmptyStatistics instance; it receives the user id as a string.
        if (!(StatisticsApi.get() instanceof EmptyStatistics)) {
            StatisticsApi.Companion.getService().sdkInitV2(this, getString(R.string.rongmedia_appid), getString(R.string.rongmedia_area), getString(R.string.versionName), NetworkFailureHandler.getNetworkType(mContext), "" + AppUtils.getUserId());
        }
        initImCore();
        initBuryPoint();

        // initTongdunSdk runs only when the tongdun_partner_code resource is non-empty.
        if (!StringUtils.isEmpty(getResources().getString(R.string.tongdun_partner_code))) {
            initTongdunSdk(TongdunHelper.host);
        }

        /*
         * 穿山甲SDK
         */
        try {
            // cloud_content_open picks the SDKs: 0 or less starts neither, 1 starts the novel SDK,
            // 2 starts the playlet SDK, and any other positive value starts both. The asset JSON
            // must hold an init object with app_id and site_id; a JSONException, or a non-numeric
            // versionCode in parseInt, goes to the catch below.
            int cloudContentOpen = getResources().getInteger(R.integer.cloud_content_open);
            String adSettingBody = ConfigProvider.getJson(getResources().getAssets(), "SDK_CSJ_Setting.json");
            if (cloudContentOpen > 0 && !TextUtils.isEmpty(adSettingBody)) {
                JSONObject responseData = new JSONObject(adSettingBody);
                JSONObject initObject = responseData.getJSONObject("init");
                String mAppId = initObject.getString("app_id");
                String siteId = initObject.getString("site_id");
                if (cloudContentOpen == 1) {
                    NovelSdk.getInstance().initNovelSDK(this, mAppId, BaseSettingUtils.isAgreePrivacyPolicy, siteId, ResourceUtils.getString(R.string.app_name), ResourceUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResourceUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResourceUtils.getString(R.string.versionCode)));
                } else if (cloudContentOpen == 2) {
                    PlayletSdk.getInstance().initSDK(this, mAppId, BaseSettingUtils.isAgreePrivacyPolicy, siteId, ResourceUtils.getString(R.string.app_name), ResourceUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResourceUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResourceUtils.getString(R.string.versionCode)));
                } else {
                    PlayletSdk.getInstance().initSDK(this, mAppId, BaseSettingUtils.isAgreePrivacyPolicy, siteId, ResourceUtils.getString(R.string.app_name), ResourceUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResourceUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResourceUtils.getString(R.string.versionCode)));
                    NovelSdk.getInstance().initNovelSDK(this, mAppId, BaseSettingUtils.isAgreePrivacyPolicy, siteId, ResourceUtils.getString(R.string.app_name), ResourceUtils.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", ResourceUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResourceUtils.getString(R.string.versionCode)));

                }
            }

            // Every SmartRefreshLayout without its own header gets a QfRefreshHeader and a rebound
            // duration of 1000 ms. This sits inside the same try, so an exception in the
            // cloud-content setup above skips registering it.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @NonNull
                @Override
                public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                    layout.setReboundDuration(1000);
                    return new QfRefreshHeader(context);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Moves the history rows: it reads all rows from the old DAO, deletes them there, and then
     * inserts the list into the new DAO. It runs on every start; once the old table is empty, only
     * the "no data" log line is written.
     */
    public final void migrateLegacyDatabase() {
        long startTime = System.currentTimeMillis();
        List historyEntityList = HistoryManager.getOldDao().queryAll();
        if (historyEntityList != null && !historyEntityList.isEmpty()) {
            LogUtils.e("updateSql", "数据存在，正在迁移");
            HistoryManager.getOldDao().deleteAll();
            LogUtils.e("updateSql", "" + historyEntityList.size());
            HistoryManager.getNewDao().insertAll(historyEntityList);
        } else {
            LogUtils.e("updateSql", "数据不存在");
        }
        long endTime = System.currentTimeMillis();
    }


    public final void initPlaceholder() {
    }

    /**
     * 被调试或被跟踪时退出进程，并启动守护线程持续检测
     */
    public final void startSafeGuardThread() {
        // A debuggable build exits here at once, before the thread starts. The same happens when
        // /proc reports a non-zero TracerPid at start-up.
        if (isDebuggable()) {
            System.exit(0);
        }
        if (isBeingTraced()) {
            System.exit(0);
        }
        // The thread polls every 100 ms for a connected debugger through
        // Debug.isDebuggerConnected, or a non-zero TracerPid, and exits the process on either. An
        // interrupt just restarts the loop, so the thread runs for the life of the process.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        if (isBeingTraced()) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        continue;
                    }
                }
            }
        }, "SafeGuardThread").start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.orhanobut.logger.Logger.d("myapplication onTerminate");
    }

    @Override
    public void onTrimMemory(final int level) {
        com.orhanobut.logger.Logger.d("myapplication onTrimMemory");
        super.onTrimMemory(level);
    }

    public final ViewGroup getDecorView2(Activity activity) {
        // Returns the window's decor view cast to ViewGroup, which onActivityStarted searches for
        // the content view.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public final void initRetrofit() {
        // RetrofitTemp passes non-success ret codes to NetErrorHandler and transport failures to
        // NetworkFailureHandler, each with the filtered URL.
        RetrofitTemp.INSTANCE.setListener(new RetrofitTemp.RetrofitTempListener() {
            @Override
            public void netErrorHandler(int ret, String message, @NonNull String filterUrl) {
                NetErrorHandler.handleRet(ret, message, filterUrl);
            }

            @Override
            public void handleFailure(@NonNull String netWorkErrorHappenCode, @NonNull String filterUrl) {
                NetworkFailureHandler.handleFailure(netWorkErrorHappenCode, filterUrl);
            }
        });
    }

    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the installed ApplicationInfo flags, which is set for
        // debuggable builds.
        return (0 != (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    // true：被调试中，此时让应用退出，防止动态调试
    public final boolean isBeingTraced() {
        // Reads this process's /proc status file line by line. A line such as "TracerPid:\t4321"
        // splits on ':' into two parts, and the trimmed second part parses to 4321, which is
        // non-zero and returns true; "TracerPid:\t0" passes. Any I/O or parse exception gives
        // false.
        String pid = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(pid);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            for (String line; (line = bufferedReader.readLine()) != null; ) {
                // 发现TracerPid，非0表示有调试器附着
                if (line.contains("TracerPid")) {
                    String[] ss = line.split(":");
                    if (ss.length == 2) {
                        int pid1 = Integer.parseInt(ss[1].trim());
                        if (pid1 != 0) {
                            return true;
                        }
                    }
                }
            }
            bufferedReader.close();
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The logout runs on the main thread.
     */
    public final void logoutAccount() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                UserSessionHelper.logout(true, new UserSessionHelper.LogoutCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        // LoginActivity opens only when at least one activity is alive; it is
                        // launched from the current activity with NEW_TASK added.
                        if (ActivityUtils.getActivityCount() > 0) {
                            Intent intent = new Intent(ActivityUtils.Companion.getCurrentActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtils.Companion.getCurrentActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        // The failure toast uses the top activity when there is one, otherwise the
                        // application context.
                        Toast.makeText(ActivityUtils.getTopActivity() != null ? ActivityUtils.getTopActivity() : mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public final void returnToMainTab() {
        // Sets the conflict flag that onActivityResumed checks, so every later resume keeps
        // sending the user back to MainTabActivity while it is set.
        Intent intent = new Intent(ActivityUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.setConflict(true);
        // The current user is saved into the account history and cleared, and the forum list
        // emptied, only when the history DAO already holds rows; with an empty history the session
        // is left as it is.
        if (HistoryManager.getNewDao().queryAll().size() > 0) {
            UserSessionHelper.saveAccount(UserSession.getInstance().getUserData());
            UserSession.getInstance().clearUser();
            getParentForumsList().clear();
        }
        if (ActivityUtils.Companion.getCurrentActivity() != null) {
            ActivityUtils.Companion.getCurrentActivity().startActivity(intent);
        } else {
            ActivityUtils.getContext().startActivity(intent);
        }
    }

    public final void goToMainAfterAccountRemoved() {
        // Unlike returnToMainTab, this leaves the conflict flag alone, adds the account_removed
        // extra, and always launches from the ActivityUtils context, which is why NEW_TASK is set.
        Intent intent = new Intent(ActivityUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("account_removed", true);
        if (HistoryManager.getNewDao().queryAll().size() > 0) {
            UserSessionHelper.saveAccount(UserSession.getInstance().getUserData());
            UserSession.getInstance().clearUser();
            getParentForumsList().clear();
        }
        ActivityUtils.getContext().startActivity(intent);
    }

    public final void showStartAd(Activity activity) {
        // Example: with start_ad saved, the ad switch at 1 and an interval setting of 30, the
        // threshold is 30 * 1000 = 30000 ms; coming back 45000 ms after new_foreground_time shows
        // the ad, while coming back after 20000 ms does not.
        long interval = System.currentTimeMillis() - SpUtils.getInstance().getLong("new_foreground_time", 0L);
        if (SpUtils.getInstance().getString("start_ad", null) != null && BaseSettingUtils.getInstance().getStartAdOpen() == 1
                && interval > BaseSettingUtils.getInstance().getStartAdInterval() * 1000) {
            // needShowFullAd is set before either path. When HomeSpecialTopicActivity is on top,
            // found by comparing simple class names, the ad is requested through a ShowFullAdEvent
            // instead of a new StartActivity.
            HomeSpecialTopicActivity.needShowFullAd = true;
            if (ActivityUtils.getTopActivity().getClass().getSimpleName().equals("HomeSpecialTopicActivity")) {
                getBus().post(new ShowFullAdEvent(0));
                return;
            }
            Intent intent = new Intent(activity, StartActivity.class);
            intent.putExtra("again_open_ad", true);
            activity.startActivity(intent);
            // Passing 0 for both animations removes the transition, so StartActivity appears
            // without a slide.
            activity.overridePendingTransition(0, 0);
        }
    }

    //初始化地图sdk
    public void initMapSdk() {
        // The key stays "" when lbs_type matches none of the three checked values, and the map SDK
        // is then initialized with an empty key; an init exception is only logged.
        String key = "";
        // 初始化高德地图sdk
        if ("gaode".equals(mContext.getString(R.string.lbs_type))) {
            LogUtils.d("gaode 初始化");
            key = mContext.getString(R.string.map_api_key);
        } else if ("baidu".equals(mContext.getString(R.string.lbs_type))) {
            LogUtils.d("百度 初始化");
            key = mContext.getString(R.string.location_baidu_api_key);
        } else if ("huawei".equals(mContext.getString(R.string.lbs_type))) {
            LogUtils.d("huawei 初始化");
            key = mContext.getString(R.string.huawei_map_api_key);
        }

        try {
            MapSdk.getInstance().initSdk(getApplicationContext(), key, getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen));
        } catch (Exception e) {
            LogUtils.d("地图初始化异常");
        }
    }

    /**
     * 初始化log日志
     */
    public final void initLogger() {
        // The adapter is added only if logging is switched on at this moment. Its isLoggable
        // checks LogSwitch again for each line, so switching off later silences output, but
        // switching on later adds nothing.
        if (LogSwitch.isOpen()) {
            PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
            builder.showThreadInfo(false);
            builder.methodCount(2);
            builder.methodOffset(1);
            builder.logStrategy(new RandomTagLogger());
            builder.tag("QF Log");
            PrettyFormatStrategy logger = builder.build();
            com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(logger) {
                @Override
                public boolean isLoggable(int type, @Nullable String tag) {
                    return LogSwitch.isOpen();
                }
            });
        }
    }

    public final void initForumPlate() {
        // Registers the ForumPlateActivity name with the router table at start-up.
        RouterTableManager.INSTANCE.register("ForumPlateActivity");
    }

    public final void initBuryPoint() {
        String qf_secret_key = SecretKeyUtils.getSecretKey();
        String qf_version = ResourceUtils.getString(R.string.versionName);
        // The bury-point SDK receives the site hostname, the string built by UidText.append from
        // an empty builder, the device id, the version name and the secret key.
        BuryPointManager.getInstance().init(mContext, ResourceUtils.getString(R.string.site_hostname),
                UidText.append(new StringBuilder(), ""), DeviceUtils.INSTANCE.getDeviceId(), qf_version, qf_secret_key);
    }

    public final void initTongdunSdk(String host) {
        TongdunHelper.init(mContext, host);
    }

    public final void registerRxErrorHandler() {
        // RxJava sends errors it cannot deliver to a subscriber to this global handler; without
        // one, it passes them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 未被处理的Rx异常直接忽略，防止崩溃
            }
        });
    }

    public final void initImCore() {
        ImCore imCore = ImCore.INSTANCE;
        imCore.addMessageListener(new ImCore.ImMessageListener() {
            @Override
            public void onMessageReceived(@org.jetbrains.annotations.NotNull QfMessage qfMessage) {
                // Messages whose sender is the logged-in IM account are not notified. For others,
                // the notify manager always hears about them, and chat_type 1 additionally goes
                // through ChatUtils.notifyMessage.
                if (!qfMessage.getFrom().equals(UserSession.getInstance().getImAccount())) {
                    ImNotifyManager.INSTANCE.onMessageReceived(qfMessage);
                    if (qfMessage.getChat_type() == 1) {
                        ChatUtils.notifyMessage(qfMessage, mContext);
                    }
                }
                // Checked independently of the sender test above: a message from the configured
                // service uid triggers ChatUtils.onServiceMessage, and an empty service uid
                // disables this check.
                if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getServiceUid()) && qfMessage.getFrom().equals(BaseSettingUtils.getInstance().getServiceUid())) {
                    ChatUtils.onServiceMessage();
                }
            }

            @Override
            public void onMessageReCall(@org.jetbrains.annotations.NotNull QfMessage qfMessage) {

            }

            @Override
            public void onMessageRead(@org.jetbrains.annotations.NotNull QfMessage qfMessage) {

            }

            @Override
            public void onCmdMessageReceived(@org.jetbrains.annotations.NotNull QfMessage qfMessage) {
                // Command messages carry their kind in the action extension. A missing or empty
                // action, or an unknown one, is dropped, and only "module" and "affair" reach the
                // module-update block after the switch.
                final String action = qfMessage.getStringExt("action");
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "logout":
                        // An optional text extension is toasted on the UI thread before the logout
                        // runs.
                        String text = qfMessage.getStringExt("text");
                        if (!TextUtils.isEmpty(text)) {
                            if (ActivityUtils.getTopActivity() != null) {
                                ActivityUtils.Companion.getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ActivityUtils.getTopActivity(), text, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        if (ActivityUtils.getTopActivity() != null) {
                            ActivityUtils.Companion.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.this.logoutAccount();
                                }
                            });
                        } else {
                            // logoutAccount posts its own work to the main looper, so calling it
                            // directly from a non-UI thread still runs the logout on the main
                            // thread.
                            MyApplication.this.logoutAccount();
                        }
                        return;
                    case "module":
                        break;
                    case "affair":
                        // expire_at is compared in seconds: with expire_at 5000 and a current time
                        // of 4999800 ms, 4999800 / 1000 = 4999 ≤ 5000, so the affair is applied;
                        // an empty affair string is never applied.
                        String data = qfMessage.getStringExt("data");
                        if (!TextUtils.isEmpty(data)) {
                            com.alibaba.fastjson.JSONObject dataJSONObject = JSON.parseObject(data);
                            int hasAffair = dataJSONObject.getInteger("hasaffair");
                            String affair = dataJSONObject.getString("affair");
                            long expireAt = dataJSONObject.getLong("expire_at");
                            if ((System.currentTimeMillis() / 1000) <= expireAt && !TextUtils.isEmpty(affair)) {
                                AffairUpdater.update(hasAffair, JSON.parseObject(affair, AffairEntity.class));
                            }
                        }
                        break;
                    case "userinfo":
                        // The pushed profile fields, gender read as an int, are copied into a new
                        // UserDataEntity and passed to UserSession.updateUser.
                        String userName = qfMessage.getStringExt("username");
                        String faceUrl = qfMessage.getStringExt("faceurl");
                        String phone = qfMessage.getStringExt("phone");
                        String sign = qfMessage.getStringExt("sign");
                        int gender = qfMessage.getIntExt("gender");
                        String birthday = qfMessage.getStringExt("birthday");
                        String email = qfMessage.getStringExt("email");
                        UserDataEntity userInfoEntity = new UserDataEntity();
                        userInfoEntity.setUsername(userName);
                        userInfoEntity.setAvatar(faceUrl);
                        userInfoEntity.setPhone(phone);
                        userInfoEntity.setSign(sign);
                        userInfoEntity.setGender(gender);
                        userInfoEntity.setBirthday(birthday);
                        userInfoEntity.setEmail(email);
                        UserSession.getInstance().updateUser(userInfoEntity);
                        // The refresh event is posted on the UI thread, and only when an activity
                        // is on top; the session update above happens either way.
                        if (ActivityUtils.getTopActivity() != null) {
                            ActivityUtils.Companion.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getBus().post(new UpdateUserInfoEvent());
                                }
                            });
                        }
                        return;
                    case "uploadlog":
                        // A server "uploadlog" command forces a log upload by passing true.
                        LogUploader.getInstance().upload(true);
                        return;
                    default:
                        return;
                }
                // "module" 与 "affair" 消息都可能附带模块更新
                if (qfMessage.containsKey("module")) {
                    try {
                        JSONObject moduleJSONObject = qfMessage.getJsonObjectExt("module");
                        // The module extension must hold a data field whose string parses into a
                        // ModuleItemEntity; an entity that parses to null posts nothing.
                        if (moduleJSONObject != null && moduleJSONObject.has("data")) {
                            ModuleItemEntity moduleItemEntity = JSON.parseObject(moduleJSONObject.getString("data"), ModuleItemEntity.class);
                            if (moduleItemEntity != null) {
                                getBus().post(new UpdateModuleEvent(moduleItemEntity));
                            }
                        }
                    } catch (JSONException e) {
                        // json数据解析失败，放弃处理，防止奔溃
                    }
                }
            }

            @Override
            public void onUnReadMessageCountChanged() {

            }
        });
        String host;
        // For one specific package_name, an im_host value stored in MMKV overrides the first
        // chat_api entry; other packages always use the first chat_api entry.
        if (ResourceUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum")) {
            host = getResources().getStringArray(R.array.chat_api)[0];
            host = MMKV.defaultMMKV().decodeString("im_host", host);
            host += "";
        } else {
            host = getResources().getStringArray(R.array.chat_api)[0];
        }
        // The IM account name is a fixed prefix followed by site_id. The provider reads
        // UserSession on each call, so credentials follow whoever is logged in at connect time.
        imCore.init(this, host, "qianfan_" + getResources().getInteger(R.integer.site_id), new ImCore.AccountProvider() {
            @NonNull
            @Override
            public String getUsername() {
                return UserSession.getInstance().getUsername();
            }

            @NonNull
            @Override
            public String getPassword() {
                return UserSession.getInstance().getImPassword();
            }

            @NonNull
            @Override
            public String getFaceUrl() {
                return UserSession.getInstance().getAvatar();
            }

            @NonNull
            @Override
            public String getAccount() {
                return UserSession.getInstance().getImAccount();
            }

            @Override
            public String getUid() {
                // Returns the string that UidText.append builds from an empty builder, the same
                // value passed to the bury-point SDK.
                return UidText.append(new StringBuilder(), "");
            }
        }, false);

        imCore.addEventListener(new ImCore.ImEventListener() {
            @Override
            public void onTokenInvalid(int code, @org.jetbrains.annotations.NotNull String description) {
                String message = "event:onTokenInvalid\n" + "code:" + code + "\n" + "reason:" + description;
                RemoteLogger.INSTANCE.log(message, "token失效");
                // A code of 404 is only logged; any other code triggers a server check of the
                // login state, with retry and loading transformers wrapped around the getToken
                // call.
                if (code != 404) {
                    RetryRxTransformer.applyRetry(LoadRxTransformer.applyLoad(RetrofitManager.getInstance().create(UserService.class).getToken(DeviceUtils.INSTANCE.getDeviceId())))
                            .subscribe(new QfObserver<UserInfoEntity>() {
                        @Override
                        public void onSuccess(UserInfoEntity obj) {
                            String message = "event:onTokenInvalid，通过验证当前登录状态,onSuccess" + "\n" + "Login_status:" + obj.getLogin_status();
                            RemoteLogger.INSTANCE.log(message, "token失效");
                            // login_status 1 means the account is still valid, so IM is marked
                            // verified and reconnected; any other status takes the user to the
                            // main tab with the account-removed extra.
                            if (obj.getLogin_status() == 1) {
                                // 验证账号真实有效, 重新连接IM
                                ImAccountVerifier.INSTANCE.markVerified();
                                ImConnector.INSTANCE.connect();
                            } else {
                                // 提示账号已移除
                                MyApplication.this.goToMainAfterAccountRemoved();
                            }
                        }

                        @Override
                        public void onFail(Throwable e, int httpCode) {
                            String message = "event:onTokenInvalid，通过验证当前登录状态,onFail" + "\n" + "httpCode:" + httpCode;
                            RemoteLogger.INSTANCE.log(message, "token失效");
                        }

                        @Override
                        public void onAfter() {
                            // Clears verifyingLogin after every outcome of this request, which
                            // lets onActivityStarted reconnect IM again.
                            verifyingLogin = false;
                        }

                        @Override
                        public void onOtherRet(BaseEntity obj, int ret) {
                            String message = "event:onTokenInvalid，通过验证当前登录状态,onOtherRet" + "\n" + "ret:" + ret;
                            RemoteLogger.INSTANCE.log(message, "token失效");
                        }
                    });
                }
            }

            @Override
            public void onOtherDeviceLogin(int code, @org.jetbrains.annotations.NotNull String description) {
                String message = "event:onOtherDeviceLogin\n" + "code:" + code + "\n" + "reason:" + description;
                RemoteLogger.INSTANCE.log(message, "其他设备登录");
                // 通过主动获取登录状态，验证当前账号是否仍然有效
                verifyingLogin = true;
                // verifyingLogin is set just before this request, so no screen start reconnects IM
                // while it runs. On success with status 1, IM reconnects; otherwise
                // returnToMainTab clears the session and sets the conflict flag.
                RetryRxTransformer.applyRetry(LoadRxTransformer.applyLoad(RetrofitManager.getInstance().create(UserService.class).getToken(DeviceUtils.INSTANCE.getDeviceId())))
                        .subscribe(new QfObserver<UserInfoEntity>() {

                    @Override
                    public void onSuccess(UserInfoEntity obj) {
                        String message = "event:onOtherDeviceLogin，通过验证当前登录状态,onSuccess" + "\n" + "Login_status:" + obj.getLogin_status();
                        RemoteLogger.INSTANCE.log(message, "其他设备登录");
                        if (obj.getLogin_status() == 1) {
                            // 验证账号真实有效, 重新连接IM
                            ImAccountVerifier.INSTANCE.markVerified();
                            ImConnector.INSTANCE.connect();
                        } else {
                            // 提示退出登录
                            MyApplication.this.returnToMainTab();
                        }
                    }

                    @Override
                    public void onFail(Throwable e, int httpCode) {
                        String message = "event:onOtherDeviceLogin，通过验证当前登录状态,onFail" + "\n" + "httpCode:" + httpCode;
                        RemoteLogger.INSTANCE.log(message, "其他设备登录");
                    }

                    @Override
                    public void onAfter() {
                        // Runs after success, failure and other ret codes alike, so the reconnect
                        // block in onActivityStarted is lifted once the check finishes.
                        verifyingLogin = false;
                    }

                    @Override
                    public void onOtherRet(BaseEntity obj, int ret) {
                        String message = "event:onOtherDeviceLogin，通过验证当前登录状态,onOtherRet" + "\n" + "ret:" + ret;
                        RemoteLogger.INSTANCE.log(message, "其他设备登录");
                    }
                });
            }

            @Override
            public void onLoginFailure(@org.jetbrains.annotations.NotNull String error) {

            }

            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Throwable t, @org.jetbrains.annotations.Nullable Response response) {
                String message = "event:onFailure" + "\n" + "reason:" + t.getMessage();
                RemoteLogger.INSTANCE.log(message, "连接报错");
            }

            @Override
            public void onClosing(int code, @org.jetbrains.annotations.NotNull String reason) {
                String message = "event:onClosing" + "\n" + "code:" + code + "\n" + "reason:" + reason;
                RemoteLogger.INSTANCE.log(message, "连接正在关闭");
            }

            @Override
            public void onClosed(int code, @org.jetbrains.annotations.NotNull String reason) {
                String message = "event:onClosed" + "\n" + "code:" + code + "\n" + "reason:" + reason;
                RemoteLogger.INSTANCE.log(message, "连接关闭");
            }

            @Override
            public void onOpen(@org.jetbrains.annotations.NotNull Response response) {
                String message = "event:onOpen" + "\n" + "response:" + response;
                RemoteLogger.INSTANCE.log(message, "连接开启");
            }

            @Override
            public void onMessage(@org.jetbrains.annotations.NotNull String string) {
                String message = "event:onMessage\n" + "text:" + string;
                RemoteLogger.INSTANCE.log(message, "收到消息");
            }

            @Override
            public void onLoginSuccess() {
                // A successful IM login asks the chat history and chat list screens to reload
                // through the shared bus.
                getBus().post(new RefreshChatHistoryEvent());
                getBus().post(new RefreshChatEvent());
                String message = "event:onLoginSuccess";
                RemoteLogger.INSTANCE.log(message, "登录成功");
            }

            @Override
            public void onMessageSendSuccess(@NonNull QfMessage message, @NonNull String tag) {
                // Send confirmations are handed to MessageSendTracker together with the tag they
                // were sent under.
                MessageSendTracker.INSTANCE.onSendSuccess(message, tag);
            }

            @Override
            public void onMessageSend(@NonNull String text) {
                String message = "event:onMessageSend\n" + "text:" + text;
                RemoteLogger.INSTANCE.log(message, "发送消息");
            }

            @Override
            public void onMessageSendFailure(int code, @org.jetbrains.annotations.NotNull String reason) {
                String message = "event:onMessageSendFailure" + "\n" + "code:" + code + "\n" + "reason:" + reason;
                RemoteLogger.INSTANCE.log(message, "消息发送失败");
            }

            @Override
            public void onMessageMarkRead(@NonNull QfMessage message) {

            }

            @Override
            public void onMuteUpdate() {
                // A change in mute settings asks subscribers to recount their unread badges.
                getBus().post(new UpdateUnreadLabelEvent());
            }

            @Override
            public void onSendToken(@org.jetbrains.annotations.NotNull String token) {
                String message = "event:onSendToken";
                RemoteLogger.INSTANCE.log(message, "发送token");
            }

            @Override
            public void onConversationInitLocalStart() {
                // Start and end of loading local conversations are logged with millisecond
                // timestamps, so the two lines together give how long loading took.
                String message = "event:onConversationInitLocalStart" + "\n" + "startTime:" + System.currentTimeMillis();
                RemoteLogger.INSTANCE.log(message, "初始化会话消息");
            }

            @Override
            public void onConversationInitLocalEnd() {
                String message = "event:onConversationInitLocalEnd" + "\n" + "endTime:" + System.currentTimeMillis();
                RemoteLogger.INSTANCE.log(message, "初始化会话消息");
            }

            @Override
            public void onReceiveMessageParseFailure(@NonNull final String reason, @NonNull final String text) {
                String message = "event:onMessageParseFailure" + "\n" + "reason:" + reason + "\n" + "text:" + text;
                RemoteLogger.INSTANCE.log(message, "消息解析失败");
            }

            @Override
            public void onGetTokenFailure(@org.jetbrains.annotations.NotNull String reason, @org.jetbrains.annotations.NotNull String uid, @org.jetbrains.annotations.NotNull String tid) {
                String message = "event:onGetTokenFailure" + "\n" + "reason:" + reason + "\n" + uid + "\n" + tid;
                RemoteLogger.INSTANCE.log(message, "");
            }
        });
    }

    public final void initDefaultBus() {
        // DefaultBus forwards register, unregister, post and postSticky to getBus, so library code
        // using DefaultBus and app code using getBus share one EventBus instance.
        DefaultBus.INSTANCE.setListener(new DefaultBus.EventBusListener() {
            @Override
            public void register(@NonNull Object object) {
                MyApplication.getBus().register(object);
            }

            @Override
            public void unregister(@NonNull Object object) {
                MyApplication.getBus().unregister(object);
            }

            @Override
            public void post(@NonNull Object object) {
                MyApplication.getBus().post(object);
            }

            @Override
            public void postSticky(@org.jetbrains.annotations.NotNull Object obj) {
                MyApplication.getBus().postSticky(obj);
            }
        });
    }

    //初始化表情显示规则
    public final void initDisplayRules() {
        // Emoji lookups go to DisplayRules, while picture paths come from the expression data
        // manager.
        DisplayRulesProxy.setListener(new DisplayRulesProxy.DisplayRulesProxyListener() {

            @NonNull
            @Override
            public List<Emojicon> getAllByType(int emoji_type) {
                return DisplayRules.getAllByType(emoji_type);
            }

            @NonNull
            @Override
            public String getPicPathFromName(@NonNull String name) {
                // Scans every classification in order and returns the local path of the first
                // expression whose name equals the given name exactly, or "" when none matches.
                Iterator<ExpressionClassification> iterator = ExpressionDataManager.getInstance().getClassifications().iterator();
                List<EveryExpression> expressionList;
                while (iterator.hasNext()) {
                    expressionList = iterator.next().allExpression;
                    for (EveryExpression e : expressionList) {
                        if (e.getName().equals(name)) {
                            return e.getLocalSmilePath();
                        }
                    }
                }
                return "";
            }

            @NonNull
            @Override
            public Emojicon getEmojiFromName(@NonNull String name) {
                return DisplayRules.getEmojiFromName(name);
            }

            @NonNull
            @Override
            public Map<String, Integer> getMapAll() {
                return DisplayRules.getMapAll();
            }
        });
    }

    public static EventBus getBus() {
        // Created on the first call, so code that reads the static bus field before any getBus
        // call finds null.
        if (bus == null) {
            bus = new EventBus();
        }
        return bus;
    }

    public final void initForumPlateTopAdapter() {
        ForumPlateTopAdapterCreator.INSTANCE.setDelegate(new ForumPlateTopAdapterCreator.ForumPlateTopDelegate() {
            @NonNull
            @Override
            public DelegateAdapterHolder createAdapter(@NonNull Context activity, @NonNull RecyclerView.RecycledViewPool viewPool, @NonNull VirtualLayoutManager virtualLayoutManager) {
                // Each call builds a new ForumPlateTopDelegateAdapter and returns it wrapped
                // together with its child adapters.
                BaseQfDelegateAdapter delegateAdapter = new ForumPlateTopDelegateAdapter(activity, viewPool, virtualLayoutManager, 0);
                return new DelegateAdapterHolder(delegateAdapter, delegateAdapter.getAdapters());
            }

            // addData and cleanData cast the adapter to ForumPlateTopDelegateAdapter, so they
            // accept only adapters produced by createAdapter above; any other adapter type throws
            // ClassCastException.
            @Override
            public void addData(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<ModuleItemEntity> entityList) {
                ((ForumPlateTopDelegateAdapter) adapter).addData(entityList);
            }

            @Override
            public void cleanData(@NonNull RecyclerView.Adapter<?> adapter) {
                ((ForumPlateTopDelegateAdapter) adapter).cleanData();
            }
        });
    }

    public final void initRouter() {
        // Maps router enum values to activity or fragment classes; values not listed in the switch
        // return null from onGetClass, so callers must handle a missing class.
        QfRouter.setJumpListener(new OnJumpListener() {
            @Override
            public Class onGetClass(QfRouterClass qfRouterClass) {
                Class resultClass = null;
                switch (qfRouterClass) {
                    case Login:
                        resultClass = LoginActivity.class;
                        break;
                    case PersonDetailActivity:
                        //个人信息
                        resultClass = PersonDetailActivity.class;
                        break;
                    case ChatActivity:
                        //聊天详情
                        resultClass = ChatActivity.class;
                        break;
                    case PersonHomeActivity:
                        //个人空间
                        resultClass = PersonHomeActivity.class;
                        break;
                    case PhotoSeeAndSaveActivity:
                        //查看大图
                        resultClass = PhotoSeeAndSaveActivity.class;
                        break;
                    case RankListActivity:
                        resultClass = RankListActivity.class;
                        break;
                    case GiftListActivity:
                        resultClass = GiftListActivity.class;
                        break;
                    case PaiLikeListActivity:
                        //帖子点赞列表
                        resultClass = PaiLikeListActivity.class;
                        break;
                    case Pai_NearDynamicActivity:
                        resultClass = Pai_NearDynamicActivity.class;
                        break;
                    case RewardActivity:
                        resultClass = RewardActivity.class;
                        break;
                    case PhotoSeeAndSaveChatActivity:
                        //聊天页面查看大图
                        resultClass = PhotoSeeAndSaveChatActivity.class;
                        break;
                    case MyWalletDetailActivity:
                        resultClass = MyWalletDetailActivity.class;
                        break;
                    case RedPacketDetailsActivity:
                        //红包详情
                        resultClass = RedPacketDetailsActivity.class;
                        break;
                    case PopularityListActivity:
                        //人气榜
                        resultClass = PopularityListActivity.class;
                        break;
                    case ForumPublishActivity:
                        resultClass = ForumPublishActivity.class;
                        break;
                    case IdentificationInfoActivity:
                        //申请认证
                        resultClass = IdentificationInfoActivity.class;
                        break;
                    case VerifiedResultActivity:
                        //认证结果
                        resultClass = VerifiedResultActivity.class;
                        break;
                    case ChatFriendActivity:
                        resultClass = ChatFriendActivity.class;
                        break;
                    case MessageCommentNoticeActivity:
                        resultClass = MessageCommentNoticeActivity.class;
                        break;
                    case MessageLikeActivity:
                        resultClass = MessageLikeActivity.class;
                        break;
                    case StartActivity:
                        //启动页
                        resultClass = StartActivity.class;
                        break;
                    case SearchCityActivity:
                        //搜索城市
                        resultClass = SearchCityActivity.class;
                        break;
                    case WeatherDetailActivity:
                        //天气详情
                        resultClass = WeatherDetailActivity.class;
                        break;
                    case CircleMemberActivity:
                        resultClass = CircleMemberActivity.class;
                        break;
                    case ForumSearchActivity:
                        resultClass = ForumSearchActivity.class;
                        break;
                    case PowerfulSearchActivity:
                        //超级搜索
                        resultClass = PowerfulSearchActivity.class;
                        break;
                    case PaiMyTopicActivity:
                        //我的话题
                        resultClass = PaiMyTopicActivity.class;
                        break;
                    case PaiNewTopicActivity:
                        //新话题
                        resultClass = PaiNewTopicActivity.class;
                        break;
                    case PaiTagActivity:
                        resultClass = PaiTagActivity.class;
                        break;
                    case ApplyAddGroupActivity:
                        //申请入群
                        resultClass = ApplyAddGroupActivity.class;
                        break;
                    case VideoFullScreenActivity:
                        //视频全屏页面
                        resultClass = VideoFullScreenActivity.class;
                        break;
                    case RewardRedPackDetailActivity:
                        resultClass = RewardRedPackDetailActivity.class;
                        break;
                    case OtherZhibuActivity:
                        resultClass = OtherZhibuActivity.class;
                        break;
                    case ForumPlateActivity:
                        resultClass = ForumPlateActivity.class;
                        break;
                    case PayActivity:
                        resultClass = PayActivity.class;
                        break;
                    case SystemWebviewActivity:
                        //公用webView
                        resultClass = SystemWebviewActivity.class;
                        break;
                    case PayMakeFriendsActivity:
                        //付费交友界面
                        resultClass = PayMakeFriendsActivity.class;
                        break;
                    case SelectContactsActivity:
                        //选择联系人
                        resultClass = SelectContactsActivity.class;
                        break;
                    case AlertDialog:
                        resultClass = AlertDialog.class;
                        break;
                    case NewCropImageActivity:
                        //裁剪功能
                        resultClass = NewCropImageActivity.class;
                        break;
                    case NewPhotoActivity:
                        resultClass = NewPhotoActivity.class;
                        break;
                    case NewCameraActivity:
                        //拍照
                        resultClass = NewCameraActivity.class;
                        break;
                    case NewViewVideoActivity:
                        //视频播放页面
                        resultClass = NewViewVideoActivity.class;
                        break;
                    case NewPublishEditPhotoActivity:
                        resultClass = NewPublishEditPhotoActivity.class;
                        break;
                    case NewFilePhotoSeeSelectedActivity:
                        //查看图片
                        resultClass = NewFilePhotoSeeSelectedActivity.class;
                        break;
                    case EditPicActivity:
                        resultClass = EditPicActivity.class;
                        break;
                    case NewEditPicListActivity:
                        resultClass = NewEditPicListActivity.class;
                        break;
                    case VideoPlayActivity:
                        //播放视频
                        resultClass = VideoPlayActivity.class;
                        break;
                    case SeeSelectedPhotoActivity:
                        //查看大图
                        resultClass = SeeSelectedPhotoActivity.class;
                        break;
                    case ChatRecentlyActivity:
                        resultClass = ChatRecentlyActivity.class;
                        break;
                    case SetBakNameActivity:
                        resultClass = SetBakNameActivity.class;
                        break;
                    case SendRedPacketActivity:
                        resultClass = SendRedPacketActivity.class;
                        break;
                    case PaiDetailActivity:
                        resultClass = PaiDetailActivity.class;
                        break;
                    case BaiduMapActivity:
                        //选择位置信息
                        resultClass = BaiduMapActivity.class;
                        break;
                    case FreeMapActivityWithNavigation:
                        resultClass = FreeMapActivityWithNavigation.class;
                        break;
                    case ExpressionSortActivity:
                        //表情管理
                        resultClass = ExpressionSortActivity.class;
                        break;
                    case ChannelFragment:
                        resultClass = ChannelFragment.class;
                        break;
                    case SystemPostActivity:
                        resultClass = SystemPostActivity.class;
                        break;
                    case GuideActivity:
                        //引导页
                        resultClass = GuideActivity.class;
                        break;
                    case StartLiveActivity:
                        //开始视频直播
                        resultClass = StartLiveActivity.class;
                        break;
                    case MainTabActivity:
                        resultClass = MainTabActivity.class;
                        break;
                    case UploadFileDetailActivity:
                        //文件详情
                        resultClass = UploadFileDetailActivity.class;
                        break;
                    case MyDraftActivity:
                        //草稿箱
                        resultClass = MyDraftActivity.class;
                        break;
                    case CaptureActivity:
                        //扫一扫
                        resultClass = CaptureActivity.class;
                        break;
                    case DebugInfoActivity:
                        //调试信息
                        resultClass = DebugInfoActivity.class;
                        break;
                    case PayContentVideoDetailActivity:
                        resultClass = PayContentVideoDetailActivity.class;
                        break;
                    case VoiceCallMsgActivity:
                        resultClass = VoiceCallMsgActivity.class;
                        break;
                    case PaiPublishActivity:
                        resultClass = PaiPublishActivity.class;
                        break;
                    case ManagerAccountActivity:
                        resultClass = ManagerAccountActivity.class;
                        break;
                }
                return resultClass;
            }

            @Override
            public int onJump(@NonNull Context context, String module, @Nullable Boolean enterPoster) {
                // Module jumps are delegated to AppUtils; this overload returns its int result and
                // forwards the optional enterPoster flag.
                return AppUtils.jump(context, module, enterPoster);
            }

            @Override
            public void onJump(@NonNull Context context, String module, int animEnter, int animExit) {
                AppUtils.jumpWithAnim(context, module, animEnter, animExit);
            }

            @Override
            public Intent onGetIntent(@NonNull Context context, String module, Bundle bundle) {
                // Builds the intent with the application context rather than the context passed
                // in.
                return AppUtils.getJumpIntent(MyApplication.mContext, module, bundle);
            }

            @Override
            public void toTypeIntent(@NonNull Context context, int objectType, @NonNull String id, @NonNull String referId, String title, int page, @NonNull String path) {
                AppUtils.toTypeIntent(context, objectType, id, referId, title, page, path);
            }

            @Override
            public void startWithCallBackForNavigate(@NonNull Context context, @Nullable String cacheKey, @Nullable String latituede, @Nullable String longtituede, boolean isShortLink, @NonNull String selectAddressHeaderTitle, @NonNull GetDataListener<MapAddressResultData> getDataListener) {
                MapAddressFetcher.start(context, cacheKey, latituede, longtituede, isShortLink, selectAddressHeaderTitle, getDataListener);
            }
        });
    }

    public static int setIsHasSearch() {
        // Example: while the cache is NO_VALUE (-1), the value comes from the hasSearch
        // preference, defaulting to 0; after setIsHasSearch(1), this returns 1 without reading
        // storage.
        int isHasSearch = hasSearchCache;
        if (isHasSearch == NO_VALUE) {
            //内存中没有值时从本地存储读取
            return SpUtils.getInstance().getInt("hasSearch", 0);
        } else {
            return isHasSearch;
        }
    }

    public static void setIsHasSearch(int isHasSearch) {
        // Writes both the memory cache and the hasSearch preference, so the value survives a
        // process restart.
        MyApplication.hasSearchCache = isHasSearch;
        SpUtils.getInstance().putInt("hasSearch", hasSearchCache);

    }

    /**
     * Synchronized on the class and pre-incremented, so concurrent callers get distinct values:
     * the first call returns 2, the next 3.
     */
    public static synchronized int addchannelAuth() {
        return ++channelAuthCounter;
    }

    public static int getSiteId() {
        // Reads site_id through mContext, so it must not be called before onCreate has assigned
        // mContext.
        return mContext.getResources().getInteger(R.integer.site_id);
    }

}
