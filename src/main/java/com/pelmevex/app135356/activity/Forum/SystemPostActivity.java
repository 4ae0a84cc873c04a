/*
 * Displays one forum post whose HTML and bottom-bar data come from the server. init takes the post
 * id from a VIEW deep link or from extras, and once base settings arrive initWebview builds an X5
 * or system web view, registers the QFNew, QFH5 and QFNewPost bridges and starts
 * loadSettingsThenInit, which waits for base URLs and then calls requestPostDetail. That request
 * loads the returned HTML with loadDataWithBaseURL, copies its Params into the fields that drive
 * the reply, like, collect, share and page controls, and then rebuilds the share dialog from those
 * fields. Every finished page load runs initWebView, which injects the bridge scripts when the
 * page has no QF function and enables sharing again. Event-bus handlers, registered in initView,
 * pass native results back to page callbacks, and most of them check pageTag or webviewTag first;
 * the paging fields currentPage, sortType, floorStart, loadState, isTopic and pageStart are shared
 * by every reload path and sent with each detail request.
 */
package com.pelmevex.app135356.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.AndroidJsUtil;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.wedgit.PostAwardTip;
import com.pelmevex.app135356.wedgit.PostBottomRedPacket;
import com.pelmevex.app135356.wedgit.dialog.CommentDialog;
import com.pelmevex.app135356.wedgit.dialog.PhotoDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app135356.wedgit.dialog.WaitDialog;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.ShareDialogBase;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.LogUtils;
import likeaction.PostDataProvider;
import screenshot.ScreenShotListener;
import debug.DebugConfig;
import statistics.StatisticsApi;
import poster.PosterGenerator;
import session.UserSession;
import jsbridge.JsBridgeUtils;
import jsbridge.WebViewChecker;
import share.ShareDialog;
import webview.IWebviewContainer;
import log.Logger;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.pelmevex.app135356.util.PageStackManager;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.wangjing.utilslibrary.StringUtils;
import java.util.HashMap;
import config.AppConfig;
import callback.ApiCallback;
import host.ApiConfig;
import network.ApiClient;
import retrofit2.Call;
import storage.PreferenceStore;
import webview.WebViewWrapper;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.util.DarkModeUtils;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import debugtools.DebugItem;
import preferences.PrefsHelper;
import webview.IWebView;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import com.pelmevex.app135356.js.WebAppInterface;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.X5InitHelper;
import com.pelmevex.app135356.weboffonline.OfflineWebResources;
import com.pelmevex.app135356.webviewlibrary.AndroidPermissionRequest;
import com.pelmevex.app135356.webviewlibrary.WebViewHelper;
import com.pelmevex.app135356.webviewlibrary.X5PermissionRequest;
import com.qianfanyun.base.util.WebSettingUtil;
import com.qianfanyun.base.util.WebViewSettingUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import config.AppSettings;
import push.PushManager;
import systemcallback.SystemChromeCallback;
import systemcallback.SystemFileChooser;
import systemcallback.SystemRequestInterceptor;
import systemcallback.SystemUrlLoadingHandler;
import webview.WebviewBuilder;
import webview.WebviewLifecycle;
import x5callback.X5ChromeCallback;
import x5callback.X5FileChooser;
import x5callback.X5RequestInterceptor;
import x5callback.X5UrlLoadingHandler;
import com.pelmevex.app135356.HostUrlBuilder;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import java.net.MalformedURLException;
import java.net.URL;
import dialog.DialogFactory;
import db.HistoryManager;
import draft.DraftQuery;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app135356.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.util.UmengAnalytics;
import com.pelmevex.app135356.wedgit.dialog.gift.GiftDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import java.util.Map;
import logging.DebugLogger;
import postercallback.PosterListener;
import share.ShareUrlBuilder;
import statistics.PostStatistics;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.Window;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.ReplyUtils;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.util.SharePlatformDialog;
import com.qianfanyun.base.util.ShareUtils;
import com.qianfanyun.base.util.TaskRewardUtils;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.ThreadUtils;
import saveimage.SaveImageEvent;
import bitmap.BitmapUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import codec.Base64Utils;
import appevent.CaptureEvent;
import appevent.ForumPageRefreshEvent;
import appevent.ForumRefreshEvent;
import appevent.WebviewLoginEvent;
import webview.WebviewHolder;
import webevent.ForumEvent;
import webevent.FollowUserEvent;
import webevent.JsCallbackEvent;
import webevent.PageChangeEvent;
import webevent.ReplyEvent;
import webevent.ReplyLikeEvent;
import webevent.ReplyToUserEvent;
import webevent.RewardListEvent;
import cloudad.CloudAdEvent;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.activity.advertisement.RewardVideoActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import java.util.List;
import packetevent.PageStateEvent;
import packetevent.RedPacketSendEvent;
import payevent.RedPacketPayEvent;
import replyevent.RequestReplyEvent;
import taskprogress.PushStateEvent;
import taskprogress.PushStopEvent;
import uploadevent.UploadForumFailedEvent;
import uploadevent.UploadPaiFailedEvent;
import uploadevent.UploadPaiSuccessEvent;
import uploadevent.UploadPublishForumSuccessEvent;
import webevent.CloseWebEvent;

/**
 * Shows one post: the server returns ready-made HTML for the web view plus a Params block that
 * drives the bottom bar (like, collect, share, reply). Most fields are filled from that block on
 * every successful load.
 *
 * Shows one forum post inside a web container. The post id comes either from a VIEW deep link
 * (query "tid" and "replyid") or from the extras "tid", "reply_id", "target_page", "point" and
 * "toComment".
 *
 * Hosts a post web page and relays results between native flows and its JS bridge. Most handlers
 * drop events whose tag differs from webviewTag, so events meant for other web pages open at the
 * same time are ignored.
 */
public class SystemPostActivity extends BaseActivity {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int REQUEST_CODE_PHOTO = 520;
    /**
     * Static, so every instance in the process shares it: once any post screen has shown the
     * praise tip, requestPostDetail keeps the tip hidden on all later screens until the process
     * ends.
     */
    public static boolean hasShowPraise;
    /**
     * Process-wide like hasShowPraise. The red-packet share tip for packageStatus 1 shows at most
     * once per process, and requestPostDetail hides it after that.
     */
    public static boolean hasShowShareIcon;
    /**
     * Author uid from Params.getTouid. It is compared with the logged-in uid to decide the append
     * option and the share red dot. It is also sent as the target of like, follow and gift
     * requests.
     */
    public int userId;
    /**
     * Created lazily by getWebviewStrategy. Every getIWebview call goes through it, so all code
     * works on the same web view until the container loses its view.
     */
    public IWebviewContainer webviewContainer;
    public ViewStub webViewStub;
    public String forumName;
    /**
     * Bound to the like button in initListener. requestPostDetail and requestThumbsUp copy
     * likeState2 into its isPing and likeStatus so the provider matches the activity's like state.
     */
    public PostDataProvider likeState;//点赞状态
    public WebView systemWebView;
    /**
     * Edit URL from Params. A non-empty value adds the edit option to the share dialog and keeps
     * the share buttons visible even when ifcheck is not 1. Together with ifcheck 0 it turns on
     * allowEdit.
     */
    public String allowEditUrl;
    //截屏监听相关
    public ScreenShotListener screenShotListener;
    /**
     * init fills this with the current time in milliseconds followed by the post id, e.g. time
     * 5000 and id "42" give "500042". The same string goes to WapAppInterface and to
     * WebviewBuilder.url.
     */
    public String baseUrl;//链接地址
    public int shareId;
    public boolean isVideoFullscreen = false;
    public String contentUrl;
    public ShareDialog shareDialog;
    public ShareDialogBase shareDialogBase;
    /**
     * Rebuilt just before each share sheet, poster or system share, using the share fields that
     * caller needs. loadShareWeb passes whichever entity was built last to the poster view.
     */
    public ShareEntity shareEntity;
    /**
     * Used as the page-jump dialog. onCommentClick writes current/total pages into its tip, its
     * confirm button checks the typed page, and hideKeyboard uses its input's window token when
     * nothing has focus.
     */
    public WaitDialog loadingDialog;
    /**
     * Shared by collect and follow. showProgressDialog replaces it with a new dialog that is
     * already showing, setProgressMessage reuses or creates one without showing it, and each
     * request's onAfter dismisses it.
     */
    public ProgressDialog progressDialog;
    public String pageTitle;
    /**
     * Built on the first generatePoster call and reused after that; releaseResources drops it.
     */
    public PosterGenerator posterGenerator;
    public CommentDialog commentDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    /**
     * Registered as the QFNewPost bridge. Each successful load pushes the forum id, author uid,
     * anonymous flag and thread id into it.
     */
    public WapAppInterface wapAppInterface;
    /**
     * Handed to PushManager after each page finish, and redrawn for postId on every
     * PushStateEvent.
     */
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    /**
     * Overlay that fades in while the page picker (commentDialog) is open and is hidden when the
     * picker closes.
     */
    @BindView(R.id.cover)
    View cover;
    public ImageActionDialog imageActionDialog;
    public String currentDocId;
    public String currentTitle;
    //帖子详情里的分享链接
    public String shareLink;
    /**
     * Normal page content. It is hidden while a video fills frame_full_video, and the X5 hide
     * callback, exitFullScreenVideo and onBackPressed show it again.
     */
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    /**
     * Holds the view passed to onShowCustomView. Each entry into full screen clears it before
     * adding the new view, and the exit paths clear it as well.
     */
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public View contentView;
    /**
     * Forum id from Params.getFid. It stays 0 until the first successful load, and sharePost and
     * initSharePoster treat 0 as not loaded yet.
     */
    public int forumId;
    /**
     * Filled from Params.getIs_hide_poster. A value of 0 sets favoriteEmpty in the share dialog
     * builder.
     */
    public int favoriteCount;
    public int hotPings;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    /**
     * Red-packet icon next to the share button. packageStatus 1 shows the full icon and
     * packageStatus 2 the empty one, in both cases only while the share count is empty or 0.
     */
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    /**
     * Red dot on the share icon. Tapping share hides it and stores the
     * forum_has_show_share_red_point flag.
     */
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    /**
     * Back arrow on a full-screen video; it is shown only when WebViewHelper.isVideoBackEnabled
     * returns true.
     */
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public int menuId;
    public float density;
    /**
     * Created on the first file-chooser request and reused; each request hands it the page's
     * ValueCallback.
     */
    public PhotoDialog photoDialog;
    /**
     * Created for the first reply in requestReplyConfig and reused for every later reply sheet.
     */
    public JsReplyView jsReplyView;
    public String content;
    /**
     * Bottom bar; updateProgress makes it visible when progress reaches 100.
     */
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    /**
     * Reply entry. When Params allow_reply is not 1 it is disabled and shows the closed-reply
     * hint.
     */
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    /**
     * Hidden for deleted posts; pull-to-refresh makes it visible again before reloading.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    //匿名标志
    public int anonymousFlag;
    public String cloudAdKey;
    /**
     * Total replies from Params. The reply-success and custom-reply handlers add one locally, so
     * the badge changes without a reload.
     */
    public int replyCount;
    /**
     * Backs post_zan_num; each successful like toggle moves it by exactly one.
     */
    public int likeCount;
    //帖子标题
    public String threadTitle;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    /**
     * Poster spinner; it is hidden when the poster is ready or when generation fails.
     */
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    /**
     * Red-packet and task widget. Params feed it only when the hide-red-packet setting is 0.
     */
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    /**
     * Praise tip, shown for 5000 ms when the reply task has ping_open 1, no share tip is visible
     * and no praise tip has been shown yet in this process.
     */
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    /**
     * Page-load progress bar; updateProgress hides it at 100.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    public int shareCount;
    public boolean fromShare;
    public int collectCount;
    // 页面打开时间，用于统计停留时长
    public long startTime;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public int postType;
    /**
     * Full-screen callback from the system WebView. exitFullScreenVideo and onBackPressed call
     * onCustomViewHidden on it, and FullVideoSizeEvent is handled only while it is set.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Share tip, shown for 5000 ms only when packageStatus is 1, and at most once per process.
     */
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    /**
     * Enabled only while the page is scrolled to the top (scrollY of 1 or less), so a downward
     * drag further down the page scrolls instead of refreshing.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public int shareType;
    /**
     * X5 version of customViewCallback; the X5 onHideCustomView calls it and then clears it.
     */
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Shows current/total pages; tapping it opens commentDialog's page picker.
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    /**
     * Reply badge. At 0 replies it is INVISIBLE rather than GONE, so it keeps its space.
     */
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    //帖子详情里的分享标题
    public String shareTitle;
    //帖子详情里的分享图片
    //分享专用
    public String shareImage;
    /**
     * Created once, then refilled by requestReplyConfig before every reply sheet.
     */
    public ReplyConfig replyConfig;
    public PaiPublishZhuanFaEntity zhuanFaEntity;  //转发entity
    public String imagePath;
    public String shareUrl;
    public String platformName;
    /**
     * Passed to the poster view as a boolean that is true only when the value is 1.
     */
    public int hidePosterContent;
    public String appMessageDesc;
    //帖子详情里分享的小程序参数
    public WxParams wxParams;
    /**
     * Stays null until set elsewhere. The bridges copy whatever value it has when initWebview
     * runs, and the long-press menu sends it as the text "null" if it is still unset.
     */
    //帖子详情接口的id
    public String postId = null;//帖子的id
    /**
     * Also sent as the sort argument of every detail request. init stores the deep-link "replyid"
     * or the "reply_id" extra here. Picking a page resets it to "0", and the comment button opens
     * a new screen when it is not "0" and extra is set.
     */
    public String sortType = "0";
    //是否可以编辑
    public boolean allowEdit = false;
    /**
     * Params package_id. Above 0, the share dialog treats the share as a floor share and hides the
     * append option.
     */
    public int floorNum = 0;
    /**
     * Params package_status. The values 0, 1 and 2 each choose a red-packet icon and share-tip
     * state; any other value leaves them as they were.
     */
    public int packageStatus = 0;
    /**
     * Busy flag for requestThumbsUp. It is set before the like request and cleared when the
     * request ends, so taps during a request return early.
     */
    public boolean isFollowing = false;
    /**
     * Cleared when the user starts a reply through replyPost.
     */
    public boolean isAutoRefresh = true;
    public String draftTitle = "";
    public String draftContent = "";
    public boolean isLoginPending = false;
    /**
     * Chooses how requestThumbsUp informs the page: true calls the callback name it was given,
     * false calls client_ping_thread.
     */
    public boolean detailLoaded = false;
    /**
     * When set, the script chain in initWebView clears it and calls the page's client_view_reply
     * once all scripts are injected.
     */
    public boolean isSubmitting = false;
    public boolean isFirstResume = true;
    /**
     * requestPostDetail shows the loading view only while this is true; requestPostDetail and
     * initWebView both clear it.
     */
    public boolean firstLoad = true;
    /**
     * False from a pull-to-refresh until the next page finish, when initWebView sets it back to
     * true.
     */
    public boolean pageLoaded = false;
    /**
     * Author-only flag sent with each request; a value of 1 marks view-master in the share sheet.
     * onFloorSelected, PageStateEvent and resetPageParams change it.
     */
    public int floorStart = 0;
    /**
     * The paging values below are sent with every detail request. resetPageParams restores exactly
     * these starting values, so keep the two in step.
     * 0 while the post is still loading; checked before share and reply.
     * Defaults used until the page reports its first PageStateEvent.
     */
    public int loadState = 2;
    /**
     * onSortChanged sets it to 1 when no page load has finished yet and to 0 otherwise.
     * resetPageParams does not touch it.
     */
    public int pageStart = 0;
    /**
     * Pages are 1-based and both counters start at 1.
     * Pages are 1-based.
     */
    public int currentPage = 1;//当前页
    /**
     * Params totalpages; shown in the page indicator.
     */
    public int totalPages = 1;//总页数
    /**
     * Tab index from onTabSelected. It is sent with each request and reset to 0 by
     * resetPageParams.
     */
    public int isTopic = 0;
    /**
     * While true, updateProgress ignores progress updates.
     */
    public boolean isFullScreen = false;
    /**
     * Created when the activity is constructed, so it posts to the main looper.
     * Runs the 5000 ms runnables that hide the share and praise tips.
     */
    public Handler handler = new Handler();
    /**
     * Time of the current toolbar tap, used by the double-tap check.
     */
    public long currentTapTime = 0L;
    public long lastTapTime = 0L;
    public int commentCount;
    public boolean needRefresh = false;
    public boolean fromWeb = false;
    /**
     * Cleared whenever a page starts loading.
     */
    public boolean isCollectInFlight = false;
    public boolean adShown = false;
    public long pageEnterTime = 0L;
    /**
     * True when the deep link opened this screen as the task root or as the only activity, or when
     * the "isGoToMain" extra is set. onBackPressed then calls finishAndGoToMain instead of finish.
     */
    public boolean goToMainOnExit = false;
    public boolean isCloudAd = false;
    /**
     * updateShareState shows or hides the share icon from this flag, and the toolbar double-tap
     * check runs only while it is false.
     */
    public boolean canShowShare = true;
    public boolean adReported = false;
    /**
     * Keeps registerScreenshotShare from starting the listener twice; releaseResources clears it.
     */
    public boolean isScreenShotListening = false;

    /**
     * One of many static pass-throughs that read or write a field of the given activity. The
     * anonymous callbacks in this class call them with SystemPostActivity.this.
     */
    public static JsReplyView jsReplyViewOf(SystemPostActivity activity) {
        return activity.jsReplyView;
    }

    public static void setSortType(SystemPostActivity activity, String sortType) {
        activity.sortType = sortType;
    }

    /**
     * All the numbered loadingViewOf variants return the same mLoadingView.
     */
    public static LoadingView loadingViewOf1(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Context for the general bridge script in the X5 branch of initWebView.
     */
    public static Context contextForX5Js(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static WaitDialog loadingDialogOf(SystemPostActivity activity) {
        return activity.loadingDialog;
    }

    public static void setFollowing(SystemPostActivity activity, boolean following) {
        activity.isFollowing = following;
    }

    public static LoadingView loadingViewOf2(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Context for the video script in the system branch of initWebView.
     */
    public static Context contextForVideoJs(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Handler handlerOf(SystemPostActivity activity) {
        return activity.handler;
    }

    public static void setZhuanFaEntity(SystemPostActivity activity, PaiPublishZhuanFaEntity zhuanFaEntity) {
        activity.zhuanFaEntity = zhuanFaEntity;
    }

    public static LoadingView loadingViewOf3(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Runs after every page finish through refreshPage, so reloads and page changes repeat it; it
     * is a different method from initWebview, which builds the view. It injects vConsole in debug
     * builds, logs a visit and injects the bridge scripts if the page lacks QF. It then stops the
     * refresh spinner, marks the page loaded, enables share and points PushManager at this post.
     * Any exception ends it silently.
     */
    private void initWebView() {
        if (DebugConfig.isDebug()) {
            JsBridgeUtils.evaluateJs(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        // The fifth argument is "0" here; onDestroy sends "1" together with the seconds spent on
        // the screen.
        StatisticsApi.getInstance().newsInfoVisitV2(UserSession.getInstance().getUserId() + "", postId + "", threadTitle + "", "", "0", AppUtils.getVersionCode() + "", 0, "4", "", "", "");

        try {
            // 页面中没有QF时，依次注入视频、Wap和通用JS
            if (WebViewChecker.isX5(getIWebview())) {
                // The script's result comes back as text, so only a page whose QF is a function
                // answers "true" and skips the injection.
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (!"true".equals(s)) {
                            Logger.log("");
                            // Each script is sent from the previous script's callback, which keeps
                            // the order video, Wap, general.
                            JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(contextForX5VideoJs(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(contextForX5WapJs(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(contextForX5Js(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    // An empty script sent only for its callback, which
                                                    // fires after all three injections have finished.
                                                    JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), "", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            // Opens the reply list once the bridge exists, for a
                                                            // reply flow that set isSubmitting.
                                                            if (isReplyPending(SystemPostActivity.this)) {
                                                                SystemPostActivity.this.isSubmitting = false;
                                                                JsBridgeUtils.evaluateJs(iWebviewOf(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            } else {
                // The same chain for the system WebView. Here callJs takes the callback before a
                // trailing null.
                getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!"true".equals(value)) {
                            Logger.log("");
                            JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(contextForVideoJs(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(contextForWapJs(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(contextForJs(SystemPostActivity.this)), new android.webkit.ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), "", new android.webkit.ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
                                                            if (isReplyPending(SystemPostActivity.this)) {
                                                                SystemPostActivity.this.isSubmitting = false;
                                                                JsBridgeUtils.evaluateJs(iWebviewOf(SystemPostActivity.this), "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                                                            }
                                                        }
                                                    }, null);
                                                }
                                            }, null);
                                        }
                                    }, null);
                                }
                            }, null);
                        }
                    }
                });
            }


            // These steps run as soon as the QF check is queued; the injections finish later, in
            // their callbacks.
            swipeRefreshLayout.setRefreshing(false);
            pageLoaded = true;
            icon_share.setEnabled(true);


            if (firstLoad) {
                firstLoad = false;
            }
            // Progress tracking follows whichever post loaded last, so the id is set again on each
            // finish.
            PushManager.getInstance().setPostId(postId);
            PushManager.getInstance().bindProgressView(circle_task_progress);
            PushManager.getInstance().setActive(true);
        } catch (Exception e) {
        }
    }

    public static WapAppInterface wapAppInterfaceOf(SystemPostActivity activity) {
        return activity.wapAppInterface;
    }

    public static void setLastTapTime(SystemPostActivity activity, long lastTapTime) {
        activity.lastTapTime = lastTapTime;
    }

    public static LoadingView loadingViewOf4(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Called from the onProgressChanged of both web clients. At 100 it hides the bar, shows the
     * bottom bar and stops the refresh spinner; below 100 it shows the bar. Nothing changes while
     * isFullScreen is set, and exceptions are swallowed.
     */
    private void updateProgress(int newProgress) {
        try {
            if (!isFullScreen) {
                if (progressbar != null) {
                    progressbar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    linBottom.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    public static int floorNumOf(SystemPostActivity activity) {
        return activity.floorNum;
    }

    public static void setShareLink(SystemPostActivity activity, String shareLink) {
        activity.shareLink = shareLink;
    }

    public static LoadingView loadingViewOf5(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int packageStatusOf(SystemPostActivity activity) {
        return activity.packageStatus;
    }

    public static void setShareImage(SystemPostActivity activity, String shareImage) {
        activity.shareImage = shareImage;
    }

    public static LoadingView loadingViewOf6(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static CommentDialog commentDialogOf(SystemPostActivity activity) {
        return activity.commentDialog;
    }

    public static void setShareUrl(SystemPostActivity activity, String shareUrl) {
        activity.shareUrl = shareUrl;
    }

    public static Context contextOf1(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Link handling for X5 requests, reached through dispatchWebRequest. Returning true means this
     * screen handled the URL and the web view loads nothing.
     */
    private boolean handleUrlRequest(WebResourceRequest webResourceRequest) {
        LogUtils.e("aaaa", webResourceRequest.getUrl().toString() + "");
        String url2 = webResourceRequest.getUrl().toString() + "";
        if (url2.startsWith("")) {
            Uri uri2 = Uri.parse(url2);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri2);
            startActivity(intent);
            return true;
        } else if (url2.startsWith(getString(R.string.app_name_pinyin))) {
            AppUtils.openUrl(mContext, url2, false);
            return true;
        } else if (url2.startsWith("http") || url2.startsWith("https")) {
            if (Build.VERSION.SDK_INT < 26) {
                loadSettingsThenInit();
                return true;
            } else {
                return false;
            }
        } else {
            try {
                if (!TextUtils.isEmpty(url2)) {
                    Uri uri2 = Uri.parse(url2);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    } else {
                        return Build.VERSION.SDK_INT < 26;
                    }
                } else {
                    return Build.VERSION.SDK_INT < 26;
                }
            } catch (Exception e) {
            }
            return Build.VERSION.SDK_INT < 26;
        }
    }

    public static ImageActionDialog imageActionDialogOf(SystemPostActivity activity) {
        return activity.imageActionDialog;
    }

    public static void setShareTitle(SystemPostActivity activity, String shareTitle) {
        activity.shareTitle = shareTitle;
    }

    public static Context contextOf2(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int pageStartOf(SystemPostActivity activity) {
        return activity.pageStart;
    }

    public static void setShareType(SystemPostActivity activity, int shareType) {
        activity.shareType = shareType;
    }

    public static Context contextOf3(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String sortTypeOf(SystemPostActivity activity) {
        return activity.sortType;
    }

    public static void setLoadState(SystemPostActivity activity, int loadState) {
        activity.loadState = loadState;
    }

    public static Context contextOf4(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PaiPublishZhuanFaEntity zhuanFaEntityOf(SystemPostActivity activity) {
        return activity.zhuanFaEntity;
    }

    public static void setCustomViewCallback(SystemPostActivity activity, WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback = callback;
    }

    public static Context contextOf5(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long lastTapTimeOf(SystemPostActivity activity) {
        return activity.lastTapTime;
    }

    public static void setCurrentPage(SystemPostActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    public static Context contextOf6(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String imagePathOf(SystemPostActivity activity) {
        return activity.imagePath;
    }

    public static void setThreadTitle(SystemPostActivity activity, String threadTitle) {
        activity.threadTitle = threadTitle;
    }

    public static Context contextOf7(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String shareLinkOf(SystemPostActivity activity) {
        return activity.shareLink;
    }

    public static void setPostId(SystemPostActivity activity, String postId) {
        activity.postId = postId;
    }

    public static LoadingView loadingViewOf7(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int userIdOf(SystemPostActivity activity) {
        return activity.userId;
    }

    public static void setTotalPages(SystemPostActivity activity, int totalPages) {
        activity.totalPages = totalPages;
    }

    public static LoadingView loadingViewOf8(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Request code handed to WebviewBuilder through defaultRequestCode.
     */
    private int getDefaultRequestCode() {
        return -1;
    }

    public static String baseUrlOf(SystemPostActivity activity) {
        return activity.baseUrl;
    }

    public static void setHidePosterContent(SystemPostActivity activity, int hidePosterContent) {
        activity.hidePosterContent = hidePosterContent;
    }

    public static LoadingView loadingViewOf9(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String shareUrlOf(SystemPostActivity activity) {
        return activity.shareUrl;
    }

    public static void setGoToMainOnExit(SystemPostActivity activity, boolean goToMainOnExit) {
        activity.goToMainOnExit = goToMainOnExit;
    }

    public static LoadingView loadingViewOf10(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String shareTitleOf(SystemPostActivity activity) {
        return activity.shareTitle;
    }

    public static void setWxParams(SystemPostActivity activity, WxParams wxParams) {
        activity.wxParams = wxParams;
    }

    public static LoadingView loadingViewOf11(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int shareTypeOf(SystemPostActivity activity) {
        return activity.shareType;
    }

    public static void setX5CustomViewCallback(SystemPostActivity activity, IX5WebChromeClient.CustomViewCallback callback) {
        activity.x5CustomViewCallback = callback;
    }

    public static LoadingView loadingViewOf12(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int currentPageOf(SystemPostActivity activity) {
        return activity.currentPage;
    }

    /**
     * Runs initWebView, the page-finish setup, not the builder initWebview.
     */
    public static void invokeInitWebView(SystemPostActivity activity) {
        activity.initWebView();
    }

    public static Context contextOf8(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String threadTitleOf(SystemPostActivity activity) {
        return activity.threadTitle;
    }

    public static void invokeUpdateProgress(SystemPostActivity activity, int newProgress) {
        activity.updateProgress(newProgress);
    }

    public static LoadingView loadingViewOf13(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static String postIdOf(SystemPostActivity activity) {
        return activity.postId;
    }

    public static boolean invokeFileChooser(SystemPostActivity activity, android.webkit.ValueCallback callback,
            WebChromeClient.FileChooserParams params) {
        return activity.handleFileChooser(callback, params);
    }

    public static LoadingView loadingViewOf14(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static int totalPagesOf(SystemPostActivity activity) {
        return activity.totalPages;
    }

    public static boolean invokeX5FileChooser(SystemPostActivity activity, ValueCallback callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        return activity.handleX5FileChooser(callback, params);
    }

    public static Context contextOf9(SystemPostActivity activity) {
        return activity.mContext;
    }

    public int canDelete;
    public ImageActionDialog loadingDialog2;
    public String appendedUserAgent;
    //收藏状态
    public int collectState;     //收藏状态
    /**
     * The order the share sheet last chose: true for descending.
     */
    public boolean orderDesc;
    public int likeState2;
    public String extraText = "";
    public boolean isFirstLoad = false;

    /**
     * Builds shareDialog from the fields of the latest load. reloadPosts calls it after each
     * successful detail request and showShareDialog calls it when no dialog exists, so the flags
     * match the post loaded last. The listener sends sheet actions such as floor, sort, tab and
     * refresh back through loadSettingsThenInit.
     */
    private void initShareDialog() {
        ShareDialog.Builder builder = new ShareDialog.Builder(mContext, 0);
        // Third-party share is shown for any nonzero switch value.
        builder.showThirdPartyShare = BaseSettingUtils.getInstance().getThirdShareSwitch() != 0;
        // Delete is shown only when Params is_can_del is 1.
        builder.showDelete = canDelete == 1;
        builder.showEdit = !TextUtils.isEmpty(allowEditUrl);
        if (!allowEdit) {
            // Append needs all of these: the main post (floorNum 0 or less), the viewer is the
            // author, the append switch is 1, package_open is 1 and the post is not anonymous.
            builder.showAppend = floorNum <= 0 && UserSession.getInstance().getUserId() == userId && BaseSettingUtils.getInstance().getAppendSwitch() == 1 && isFirstLoad && anonymousFlag == 0;
            builder.isFloorShare = floorNum > 0;
            builder.favoriteEmpty = favoriteCount == 0;
            shareDialog = builder.build();
        } else {
            // restricted mode: every post-specific option is hidden
            builder.showAppend = false;
            builder.isFloorShare = false;
            builder.favoriteEmpty = false;
            builder.showCollect = false;
            builder.showPageJump = false;
            builder.showSort = false;
            builder.showOnlyAuthor = false;
            builder.showReport = false;
            builder.showCopyLink = false;
            builder.showFontSize = false;
            builder.showNightMode = false;

            // Compact build used when allowEdit is set; every post-specific option above is turned
            // off.
            shareDialog = builder.buildCompact(true);
        }
        // Share actions run against this screen's web view.
        shareDialog.shareHandler.webView = getIWebview();
        shareDialog.shareActionListener = new ShareActionListener() {
            @Override
            public void onShare() {
                LogUtils.e("cost_time_load", "" + System.currentTimeMillis());
                // fromWeb is the debug toggle. When it is on the poster uses a fixed address; when
                // it is off the poster uses forumName, which holds Params share_poster_url.
                if (isWebLoaded(SystemPostActivity.this)) {
                    loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");
                } else {
                    loadShareWeb(forumName);
                }
            }

            @Override
            public void onCollectChanged(int is) {
                // Records the new state, then tints the icon with the main color for 1 or with
                // gray otherwise.
                setCollectStatus(SystemPostActivity.this, is);
                if (collectState == 1) {
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(contextOf(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getPayContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(contextForPage(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(contextForShare(SystemPostActivity.this), R.color.color_666666)));

                }
            }

            @Override
            public void onFloorSelected(int type) {
                // The chosen type becomes floorStart. Choosing 1 (author only) also sets loadState
                // back to 2, and the list restarts at page 1.
                setUnlockStep(SystemPostActivity.this, type);

                if (floorStart == 1) {
                    loadState = 2;
                }
                currentPage = 1;
                loadSettingsThenInit();
            }

            @Override
            public void onSortChanged() {
                // Flips the order, then picks pageStart: 1 if no page load has finished yet
                // (loadedCount 0), otherwise 0.
                orderDesc = !orderDesc;
                if (getPageCount(SystemPostActivity.this) == 0) {
                    pageStart = 1;
                } else {
                    pageStart = 0;
                }
                // resetBeforeReload also clears the topic, author-only and page state, so a sort
                // change starts again from page 1 of 1.
                resetBeforeReload(SystemPostActivity.this);
                // The scroll position is saved before the reload so it can be restored afterwards.
                saveScrollState();
                loadSettingsThenInit();
            }

            @Override
            public void onRefresh() {
                resetBeforeReload(SystemPostActivity.this);
                saveScrollState();
                loadSettingsThenInit();
            }

            @Override
            public void onCommentClick() {
                // Clears the old input and fills the tip with current/total pages, e.g. page 2 of
                // 5 gives "当前2/5页".
                getWaitDialog(SystemPostActivity.this).getInputView().setText(null);
                String commentTiet = "当前" + currentPage + "/" + totalPages + "页";
                loadingDialog.getTipView().setText(commentTiet);

                // The soft keyboard opens together with the dialog.
                loadingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                loadingDialog.show();
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onTabSelected(int titleIndex) {
                // The tab index becomes isTopic and the list restarts at page 1.
                setSelectedTab(SystemPostActivity.this, titleIndex);
                currentPage = 1;
                loadSettingsThenInit();
            }
        };
    }
    /**
     * The author uid as text.
     */
    public static String getAuthorId(SystemPostActivity activity) {
        return String.valueOf(activity.userId);
    }

    public static boolean callAfterShouldOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }
    public String postAvatar;
    public boolean hasShown = false;
    public boolean hasReloaded = false;
    public boolean isPaused = false;
    public String author;
    public String pageSource;
    public String pageParam;


    /**
     * Fetches the post HTML and Params for the current paging state. On success it loads the HTML
     * with a base URL and, unless the post is deleted, copies Params into fields and redraws the
     * bottom bar. Failures and non-success returns show the loading view's failed state, with a
     * retry that calls this method again. Exceptions while building the call are swallowed.
     */
    private void requestPostDetail() {
        try {
            // Only the first request shows the loading view from here.
            if (firstLoad) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                firstLoad = false;
            }
            // Reduces the mute setting to 0 or 1, e.g. 2 becomes 1.
            int muteContent = BaseSettingUtils.getInstance().getMuteContent() == 0 ? 0 : 1;
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("screen-width", String.valueOf(AppConfig.screenWidth));
            // Every paging field goes with the request, so each caller must set them before
            // calling.
            ApiClient.getInstance().create(ForumService.class).getWebString(queryMap, postId, currentPage, isTopic, floorStart, loadState, muteContent, sortType, pageStart).enqueue(new ApiCallback<BaseEntity<PostData>>() {
                @Override
                public void onSuc(BaseEntity<PostData> result) {
                    if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                        SystemPostActivity.getLoadingViewHolder(SystemPostActivity.this).dismissLoadingView();
                    }
                    // An empty HTML body skips the load and the Params handling, leaving only the
                    // log line and the badge alignment below.
                    if (!TextUtils.isEmpty(result.getData().getData())) {
                        // onDestroy sets webContainer to null, so a response that arrives after
                        // the screen closed stops here.
                        if (webContainer == null) {
                            return;
                        }
                        String baseUrl = BaseSettingUtils.getInstance().getWebBaseUrl();
                        // Without a configured web base URL, relative links in the HTML resolve
                        // against the API base plus "v5_0/".
                        if (TextUtils.isEmpty(baseUrl)) {
                            SystemPostActivity.getWebview(SystemPostActivity.this).loadDataWithBaseURL(ApiConfig.baseUrl + "v5_0/", result.getData().getData() +
                                    "", "text/html", "utf-8", null);
                        } else {
                            SystemPostActivity.getWebview(SystemPostActivity.this).loadDataWithBaseURL(baseUrl, result.getData().getData() + "", "text/html", "utf-8", null);
                        }
                        Params postParams = result.getData().getParams();
                        // The forward entity is stored even for deleted posts.
                        zhuanFaEntity = postParams.getRetweet();
                        // A deleted post hides share, collect and the bottom bar, and every other
                        // field keeps its value from the previous load.
                        if (postParams.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            postId = postParams.getTid() + "";
                            forumId = postParams.getFid();
                            anonymousFlag = postParams.getIs_anonymous();
                            // The QFNewPost bridge reads the ids from its own copy, so they are
                            // pushed on every load.
                            wapAppInterface.setFid(forumId);
                            userId = postParams.getTouid();
                            wapAppInterface.setAuthorId(userId);
                            wapAppInterface.setAnonymous(anonymousFlag);
                            wapAppInterface.setTid(postParams.getTid());
                            threadTitle = postParams.getThreadTitle();
                            likeState2 = postParams.getIsping();
                            // Copied into the like provider so its state matches the server.
                            likeState.isPing = likeState2;
                            collectState = postParams.getIsfavor();
                            // 分享的数据
                            shareLink = postParams.getSharelink();
                            // The share dialog reads the id and link under the names tid and postLink.
                            tid = postId;
                            postLink = shareLink;
                            shareImage = postParams.getShareimg();
                            shareTitle = postParams.getShareTitle();
                            // postAvatar holds Params sharecontent and fills the fourth field of
                            // ShareEntity.
                            postAvatar = postParams.getSharecontent();
                            wxParams = postParams.getWxMiniProgram();

                            contentUrl = postParams.getReplies() + "";
                            replyCount = postParams.getTotalReplies();
                            totalPages = postParams.getTotalpages();
                            canDelete = postParams.getIs_can_del();
                            floorNum = postParams.getPackage_id();
                            packageStatus = postParams.getPackage_status();
                            pageTitle = postParams.getDirect();
                            allowEditUrl = postParams.getAllow_edit_url();
                            author = postParams.getAuthor();
                            // forumName holds the poster address from share_poster_url; onShare
                            // and initSharePoster pass it to loadShareWeb.
                            forumName = postParams.getShare_poster_url();
                            hotPings = postParams.getIs_hot_pings();
                            favoriteCount = postParams.getIs_hide_poster();
                            hidePosterContent = postParams.getIs_hide_poster_content();

                            // Share is shown for a checked post (ifcheck 1) or for one the user
                            // may edit.
                            if (postParams.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(allowEditUrl)) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                icon_share.setVisibility(View.GONE);
                            }
                            // A history entry is written on every successful load unless the user
                            // turned history off.
                            saveReadHistory(postParams);
                            // At 0 replies the badge is hidden but keeps its space; otherwise it
                            // shows formatCount, e.g. 12345 as "1.2w".
                            if (replyCount == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
                                alignCounterViews();
                            }
                            likeCount = postParams.getPingnum();
                            // Unlike the reply badge, the like badge is GONE at 0.
                            if (postParams.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatCount(postParams.getPingnum() + ""));
                                alignCounterViews();
                            }

                            LogUtils.e("Client_get_paramsEvent", "totalPages==>" + totalPages);

                            // Values other than 0 and 1 leave the like icon as it was.
                            if (likeState2 == 1) {
                                imageView.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getContextForLikeIcon(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                        ConfigHelper.getColorMainInt(SystemPostActivity.getContextForLikeColor(SystemPostActivity.this))));
                            } else if (likeState2 == 0) {
                                imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            // The indicator combines the server's total with the local current
                            // page.
                            updatePageIndicator(totalPages, currentPage);
                            if (collectState == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getContextForCollectIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected),
                                        ConfigHelper.getColorMainInt(SystemPostActivity.getContextForCollectColor(SystemPostActivity.this))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getContextForUncollectIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected),
                                        ContextCompat.getColor(SystemPostActivity.getContextForUncollectColor(SystemPostActivity.this), R.color.color_666666)));
                            }
                            PreferenceStore.getInstance().putInt("author_id", userId);
                            // The share red dot shows only to the logged-in author of a
                            // non-anonymous post, while the red-dot setting is 1 and the stored
                            // forum_has_show_share_red_point flag is false.
                            if (UserSession.getInstance().isLogin()
                                    && userId == UserSession.getInstance().getUid()
                                    && BaseSettingUtils.getInstance().getShareRedPointOpen() == 1
                                    && !PreferenceStore.getInstance().getBoolean("forum_has_show_share_red_point", false) && anonymousFlag == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }
                            // packageStatus 0 means no red packet. The share count shows only when
                            // share_help_num is a nonzero number.
                            if (packageStatus == 0) {
                                imvRedPacket.setVisibility(View.GONE);
                                if (StringUtils.isEmpty(postParams.getShare_help_num()) || Integer.valueOf(postParams.getShare_help_num()).intValue() == 0) {
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(formatCount(postParams.getShare_help_num()));
                                }
                                share_tip.setVisibility(View.GONE);
                            } else if (packageStatus == 2) {
                                share_tip.setVisibility(View.GONE);
                                if (StringUtils.isEmpty(postParams.getShare_help_num()) || Integer.valueOf(postParams.getShare_help_num()).intValue() == 0) {
                                    post_share_num.setVisibility(View.GONE);
                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                    imvRedPacket.setVisibility(View.VISIBLE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    imvRedPacket.setVisibility(View.GONE);
                                    post_share_num.setText(formatCount(postParams.getShare_help_num()));
                                }
                            } else if (packageStatus == 1) {
                                if (!hasShowShareIcon && BaseSettingUtils.getInstance().getHideRedPacket() == 0) {
                                    share_tip.setVisibility(View.VISIBLE);
                                    share_tip.setText("分享领红包");
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            share_tip.setVisibility(View.GONE);
                                        }
                                    }, 5000);
                                    hasShowShareIcon = true;
                                } else {
                                    share_tip.setVisibility(View.GONE);
                                }
                                if (StringUtils.isEmpty(postParams.getShare_help_num()) || Integer.valueOf(postParams.getShare_help_num()).intValue() == 0) {
                                    post_share_num.setVisibility(View.GONE);
                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                    imvRedPacket.setVisibility(View.VISIBLE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    imvRedPacket.setVisibility(View.GONE);
                                    post_share_num.setText(formatCount(postParams.getShare_help_num()));
                                }
                            }
                            // isFirstLoad just copies package_open and is used only to allow the
                            // append option.
                            if (postParams.package_open == 1) {
                                isFirstLoad = true;
                            } else {
                                isFirstLoad = false;
                            }
                            // Edit mode applies only to an unchecked post (ifcheck 0) that has an
                            // edit URL.
                            if (postParams.getIfcheck() == 0 && !TextUtils.isEmpty(allowEditUrl)) {
                                allowEdit = true;
                            } else {
                                allowEdit = false;
                            }
                            // Must come after every field above, because initShareDialog reads
                            // allowEdit, isFirstLoad, floorNum, favoriteCount, canDelete and
                            // anonymousFlag.
                            SystemPostActivity.reloadPosts(SystemPostActivity.this);
                            // The float frame and the reply task are set only when red packets are
                            // not hidden.
                            if (BaseSettingUtils.getInstance().getHideRedPacket() == 0) {
                                postBottomRedPacket.setFloatFrame(postParams.getShow_float_frame(), postParams.getFloat_frame_icon(), postParams.getFloat_frame_direct());
                                if (postParams.getTask_reply_info() != null) {
                                    postBottomRedPacket.setTaskReplyInfo(postParams.getTask_reply_info());
                                    postBottomRedPacket.showTaskReplyTip(postParams.getTask_reply_info());
                                    // The praise tip never appears while the share tip is visible,
                                    // and it shows once per process.
                                    if (postParams.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                praise_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }
                                }
                            }
                            try {
                                PageStackManager.getInstance().addRecord(1, Integer.valueOf(postId), forumId);
                            } catch (Exception e) {
                                // postId may not be numeric
                            }
                            // The like button follows allow_like; any value other than 1 hides it.
                            if (postParams.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);
                            }
                            // The reply entry follows allow_reply: enabled with the configured
                            // hint or a default one, or disabled with the closed hint.
                            if (postParams.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(BaseSettingUtils.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyHint());
                                }
                                llWriteComment.setEnabled(true);
                            } else {
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyClosedHint());
                                llWriteComment.setEnabled(false);
                            }
                        }
                        // This is outside the deleted check, so it also runs for deleted posts;
                        // there postParams still decides whether post_share shows.
                        if (postParams.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(allowEditUrl)) {
                            post_share.setVisibility(View.VISIBLE);
                        } else {
                            post_share.setVisibility(View.GONE);
                        }
                    }
                    LogUtils.e("onResponse", result.getData().getData() + "");
                    alignCounterViews();
                }

                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int id) {
                    // Shows the failed state with the error id. Retry shows the loading view and
                    // repeats the request with the same paging state.
                    if (SystemPostActivity.getFailLoadingView(SystemPostActivity.this) != null) {
                        SystemPostActivity.getFailLoadingHolder(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getFailStateView(SystemPostActivity.this).showFailed(id);
                        SystemPostActivity.getFailRetryView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.retryRequest(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<PostData> result, int id) {
                    // A non-success return is shown the same way as a failure, with the same
                    // retry.
                    if (SystemPostActivity.getOtherLoadingView(SystemPostActivity.this) != null) {
                        SystemPostActivity.getOtherLoadingHolder(SystemPostActivity.this).dismissLoadingView();
                        SystemPostActivity.getOtherStateView(SystemPostActivity.this).showFailed(id);
                        SystemPostActivity.getOtherRetryView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.retryRequest(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onAfter() {

                }


            });
        } catch (Exception e) {

        }
    }

    public static boolean getIsPaused(SystemPostActivity activity) {
        return activity.isPaused;
    }

    public static boolean callHandleUrlRequest(SystemPostActivity activity, WebResourceRequest request) {
        return activity.handleUrlRequest(request);
    }

    public static WxParams getWxParams(SystemPostActivity activity) {
        return activity.wxParams;
    }

    public static boolean callAfterShouldOverrideUrlLoading(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static IX5WebChromeClient.CustomViewCallback getCustomViewCallback(SystemPostActivity activity) {
        return activity.x5CustomViewCallback;
    }

    public static void callOnWebUrlIntercepted(SystemPostActivity activity) {
        activity.onWebUrlIntercepted();
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Link handling for system WebView requests. tel: links open the dialer, links in the app's
     * own scheme open inside the app, and other non-http links go to any activity that can view
     * them. On API 26 and above, http(s) links return false so the WebView loads them; below 26
     * they call onWebUrlIntercepted and return true.
     */
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        LogUtils.e("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        // links using the app's own scheme are opened inside the app
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            AppUtils.openUrl(mContext, url, false);
            return true;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            onWebUrlIntercepted();
        }
        // Non-http links that no activity handles end up here: false on API 26 and above, true
        // below.
        return Build.VERSION.SDK_INT < 26;
    }

    public static void setAllowEditUrl(SystemPostActivity activity, String url) {
        activity.allowEditUrl = url;
    }

    public static void callHandleUrl(SystemPostActivity activity, String url) {
        activity.handleUrl(url);
    }

    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Puts the paging state back to its starting values: topic 0, loadState 2, floorStart 0, page
     * 1 of 1. sortType and pageStart keep their values.
     */
    private void resetPageParams() {
        isTopic = 0;
        loadState = 2;
        floorStart = 0;
        currentPage = 1;
        totalPages = 1;
    }

    public static void setAuthor(SystemPostActivity activity, String author) {
        activity.author = author;
    }
    public View headerView;

    /**
     * Time of the previous toolbar tap, used for double-tap detection; it is 0 right after a
     * double tap.
     */
    public long lastLoadTime = 0L;
    public int likedFlag;//为0时表示该帖子未点赞
    public String emptyText = "";
    /**
     * Incremented by refreshPage on every page finish; onSortChanged reads it through
     * getPageCount.
     */
    public int loadedCount;
    /**
     * Page count given to the page picker, and the upper bound checked by the jump dialog.
     */
    public int totalPagesCount = 1;//页码总数
    public int loadStatus;//为0时数据仍在加载
    /**
     * True after a toolbar tap that scrolled the page to the top.
     */
    public boolean doubleTapped;

    public static void callEnterFullScreenVideo(SystemPostActivity activity, View view) {
        activity.enterFullScreenVideo(view);
    }

    public static Context activityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCollectState(SystemPostActivity activity, int collectState) {
        activity.collectState = collectState;
    }

    public static String callFormatCount(SystemPostActivity activity, String value) {
        return activity.formatCount(value);
    }

    public static Context currentContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setUserId(SystemPostActivity activity, int userId) {
        activity.userId = userId;
    }

    public static IWebView getWebviewOf(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static Context localContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setPageStart(SystemPostActivity activity, int pageStart) {
        activity.pageStart = pageStart;
    }

    public static String callGetDisplayTitle(SystemPostActivity activity) {
        return activity.getDisplayTitle();
    }

    public static Context contextForToast(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setFullScreen(SystemPostActivity activity, boolean fullScreen) {
        activity.isFullScreen = fullScreen;
    }

    public static void callOnReplyClick(SystemPostActivity activity) {
        activity.onReplyClick();
    }

    public static Context contextForAnimator(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCurrentTitle(SystemPostActivity activity, String title) {
        activity.currentTitle = title;
    }

    public static void callHideKeyboard(SystemPostActivity activity) {
        activity.hideKeyboard();
    }

    public static Context contextForDrawable(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setLoadStatus(SystemPostActivity activity, int loadStatus) {
        activity.loadStatus = loadStatus;
    }

    public static void callInitShareDialog(SystemPostActivity activity) {
        activity.initShareDialog();
    }

    public static Context contextForColor(SystemPostActivity activity) {
        return activity.mContext;
    }

    private IWebView getIWebview() {
        return getWebviewStrategy().getWebView();
    }
    //自定义webview加载策略
    private IWebviewContainer getWebviewStrategy() {
        // Creates the container on first use, or again if its view is gone, choosing X5 when the
        // base setting asks for it. Every other call returns the existing container.
        if(webviewContainer == null || webviewContainer.getWebView() == null){
            IWebView customWebView;
            if(BaseSettingUtils.getInstance().useX5Webview()) {
                customWebView = new CustomWebviewX5(SystemPostActivity.this);
            }else{
                customWebView = new CustomWebview(SystemPostActivity.this);
            }
            webviewContainer = new IWebviewContainer(customWebView);
        }
        return webviewContainer;
    }

    private void initFileChooseDialog() {
        // Created on demand by the file-chooser handlers.
        photoDialog = new PhotoDialog(mContext);
    }

    private void hideKeyboard() {
        // Acts only while the input method is active. It uses the focused view's window, or the
        // jump dialog's input when nothing has focus.
        if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {//如果键盘是打开的
            if (SystemPostActivity.this.getCurrentFocus() != null) {
                if(SystemPostActivity.this.getCurrentFocus().getWindowToken() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            SystemPostActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        loadingDialog.getPageInput().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called from init only when a post id is present. It wires the toolbar, refresh, page picker,
     * collect, share, like, reply and jump handlers, registers the screen on the event bus and
     * sizes the bottom buttons.
     */
    private void initView() {
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);
        imageView = findViewById(R.id.imv_like);
        commentDialog = new CommentDialog(mContext);
        loadingDialog = new WaitDialog(mContext);
        if (DarkModeUtils.isDarkMode()) {
            // In dark mode the comment icon is tinted white.
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull-to-refresh keeps the current page and paging state. It shows the bottom bar, saves
        // the scroll position, marks the page not loaded and reloads.
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ll_bottom.setVisibility(View.VISIBLE);
                saveScrollState();
                prepareRefresh(SystemPostActivity.this);
                loadSettingsThenInit();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists totalPagesCount pages and is anchored to the toolbar.
                getCommentDialog(SystemPostActivity.this).show(totalPagesCount, currentPage, toolbar);
            }
        });
        //弹窗显示需要蒙层还是隐藏
        commentDialog.setCallback(new CommentDialog.Listener() {
            // The cover and the arrow on tvPage follow the picker: the arrow points up while the
            // picker is open and down when it closes.
            @Override
            public void onShown() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(commentDialog.getShowAnimation(getPostContext(SystemPostActivity.this)));
                Drawable drawable = ContextCompat.getDrawable(getShareContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onDismiss() {
                cover.startAnimation(commentDialog.getHideAnimation(contextForHide(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(contextOf(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            // A picked page resets sortType to "0", so the request asks for that page rather than
            // for a reply.
            @Override
            public void onPageSelected(int page) {
                setSelectedPage(SystemPostActivity.this, page);
                sortType = "0";
                //点击就直接请求加载翻页
                loadSettingsThenInit();
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 means collected, so the tap cancels with type 0; otherwise it
                // collects with type 1. postId is parsed as an int here.
                if (getCollectStatus(SystemPostActivity.this) == 1) {//取消收藏
                    showProgress("\u6b63\u5728\u53d6\u6d88\u6536\u85cf...");//如果该帖子已经收藏 则点击按钮之后进程为取消收藏中
                    requestCollect(Integer.parseInt(postId), 0);
                } else {//添加收藏
                    showProgress("\u6b63\u5728\u6536\u85cf...");//如果该帖子未收藏 则点击按钮之后进程为收藏中
                    requestCollect(Integer.parseInt(postId), 1);
                }
            }
        });

        // The page's bridge tags its events with this screen's tag.
        pageTag = webviewTag = WebAppInterface.pageTag(this);
        // The bus is registered only here, so the onEvent handlers run only for screens that
        // reached initView. onDestroy unregisters.
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {//分享按钮
            @Override
            public void onClick(View v) {
                // The tap also clears the red dot permanently by storing its flag.
                SystemPostActivity.this.showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                PrefsHelper.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });

        // Binds the bottom share and comment buttons.
        bindShareAndCommentClicks();
        initListener();

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two taps within 200 ms scroll to the top, e.g. taps 150 ms apart scroll and taps
                // 300 ms apart do not. The check runs only while isCanShowShare is false.
                if (!isCanShowShare(SystemPostActivity.this)) {
                    if (lastLoadTime > 0) {//是否是双击回到顶部
                        currentTapTime = System.currentTimeMillis();
                        if (currentTapTime - lastLoadTime < 200) {
                            getWebviewOf(SystemPostActivity.this).scrollTo(0, 0);
                            lastLoadTime = 0;
                            doubleTapped = true;
                            return;
                        }
                    }
                    lastLoadTime = System.currentTimeMillis();
                    doubleTapped = false;
                }
            }
        });

        //调试：切换海报固定地址
        addDebugFunction(new DebugItem("\u6d77\u62a5\u56fa\u5b9a\u5730\u5740") {
            // Debug entry that flips fromWeb, which switches onShare between the fixed poster
            // address and the normal one. It returns the label of the new mode.
            @Override
            public String call() throws Exception {
                fromWeb = !isWebLoaded(SystemPostActivity.this);
                return fromWeb ? "\u56fa\u5b9a\u5730\u5740" : "\u6b63\u5e38\u5730\u5740";
            }
        });
        // The button widths are set after the views are bound.
        adjustActionWidths();
    }

    /**
     * Wires the reply entry, the like button through a new PostDataProvider, and the jump dialog's
     * buttons.
     */
    private void initListener() {
    //评论按钮
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClick();
            }
        });
        likeState = new PostDataProvider();
        likeState.bind(rl_forum_detail_like, new PostDataProvider.ClickListener() {
        //点赞按钮
            @Override
            public void onClick() {
                // likePending is cleared on every tap, before any check.
                setLikePending(SystemPostActivity.this, false);
                if (UserSession.getInstance().isLogin()) {
                    // loadStatus 0 means the post is still loading, so the tap shows a toast and
                    // does not like.
                    if (loadStatus == 0) {
                        Toast.makeText(contextForToast(SystemPostActivity.this), "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u64cd\u4f5c...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //如果该帖子没有点赞过 则 点赞 如果已点赞过 则点赞数量-1
                    if (likedFlag == 0) {
                        likeState.likeMode = 2;
                    } else {
                        likeState.likeMode = 3;
                    }
                    // The request starts only when the click animation ends, so the icon animates
                    // first.
                    AnimatorSet set = (AnimatorSet)AnimatorInflater.loadAnimator(contextForAnimator(SystemPostActivity.this),
                            R.animator.btn_like_click);
                    set.setTarget(imageView);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                if (getLikeStatus(SystemPostActivity.this) == 0) {//点完之后 如果该帖子未被点赞 则显示心形图标
                                    imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(contextForDrawable(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                            ConfigHelper.getColorMainInt(contextForColor(SystemPostActivity.this))));
                                } else {//否则显示未点赞图标
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                // No page callback name is passed, so the page is informed through
                                // client_ping_thread unless detailLoaded is set.
                                requestThumbsUp(null);//请求点赞接口
                            } catch (Exception e) {
                            }

                        }
                    });


                } else {
                    // A logged-out tap opens the login screen, at most once per second.
                    if (isFastDoubleClick()) {//防止快速点击
                        return;
                    }
                    Intent intent = new Intent(getHostContext(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        loadingDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
        //跳转页弹窗确认
            @Override
            public void onClick(View v) {
                // The typed page must be between 1 and totalPagesCount. With 5 pages, "7" is
                // rejected, "abc" parses to 0 and is rejected, and "3" loads page 3.
                String pageStr = getPageJumpDialog(SystemPostActivity.this).getPageInput().getText().toString();//获取要跳转的页数
                if (StringUtils.isEmpty(pageStr.trim())) {
                    Toast.makeText(SystemPostActivity.this, "\u8bf7\u8f93\u5165\u9700\u8981\u8df3\u8f6c\u7684\u9875\u6570", Toast.LENGTH_SHORT).show();
                    return;
                }
                int pageCount = 0;
                try {
                    pageCount = Integer.valueOf(pageStr);
                } catch (NumberFormatException e) {
                }
                if (pageCount < 1 || pageCount > totalPagesCount) {
                    Toast.makeText(SystemPostActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9875\u6570", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The keyboard hides and the dialog closes before the reload.
                currentPage = pageCount;
                hideKeyboard();
                loadingDialog.dismiss();
                loadSettingsThenInit();
            }
        });
        loadingDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                hideKeyboard();
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * The isTopic value the page reports in PageStateEvent.
     */
    public int topicFlag;
    /**
     * From the "point" extra.
     */
    public int targetPoint;
    public String replyDraft = "";
    public int loadCount = 0;
    public int pendingCount = 0;
    public boolean isReplying = false;

        /**
         * Builds the web view once base settings arrive (called from init's observer). It adds the
         * view to webContainer, syncs cookies and appends AppConfig.USER_AGENT_SUFFIX to the
         * default user agent. It registers two WebAppInterface instances as QFNew and QFH5 and
         * wapAppInterface as QFNewPost, and installs scroll, file, link, chrome and request
         * handlers for X5 or the system view. The bridges get postId as it is at this moment. It
         * ends with the first loadSettingsThenInit.
         */
        private void initWebview() {


        webContainer.addView(getIWebview().getIView(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            webContainer.setVisibility(View.VISIBLE);
        getIWebview().setAcceptThirdPartyCookies(true);
        // Cookies are synced for the whole site domain before the first request.
        SystemCookieUtil.syncBBSCookie(this, "." + ResourceUtils.getString(R.string.site_domain));
        // The default user agent, then a semicolon and a space, then the app suffix.
        String defaultUserAgent = getIWebview().getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;

        wapAppInterface = new WapAppInterface(this, getIWebview(), baseUrl);
        if(WebViewChecker.isX5(getIWebview())) {

            WebViewSettingUtil.setupX5WebView(getIWebview().getX5WebView());
            // The video settings apply only when the X5 extension is present.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                // X5视频播放参数
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            WebviewBuilder webviewBuilder = new WebviewBuilder();
            webviewBuilder.webRoot = AppSettings.getWebRoot();
            webviewBuilder.userAgent = defaultUserAgent;
            webviewBuilder.setting = WebSettingUtil.getSetting();
            webviewBuilder.url = baseUrl;
            webviewBuilder.requestCode = defaultRequestCode();
            webviewBuilder.blockPopups = true;
            webviewBuilder.cacheEnabled = true;
            webviewBuilder.x5Available = X5InitHelper.isAvailable();
            getIWebview().setWebviewBuilderWithBuild(webviewBuilder
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost")
                    .setScrollListener(new WebviewLifecycle() {
                        @Override
                        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Refresh is allowed only near the top; a scrollY of 1 or less counts
                            // as the top.
                            if (scrollY <= 1) {
                                setLoadingVisible(SystemPostActivity.this, true);
                            } else {
                                setLoadingVisible(SystemPostActivity.this, false);
                            }
                            // PushManager checks its task on every scroll.
                            PushManager.getInstance().check();
                        }
                    })
                    .setX5FileChooser(new X5FileChooser() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                            return handleX5FileChooser(SystemPostActivity.this,valueCallback, fileChooserParams);
                        }
                    })
                    .setX5UrlLoading(new X5UrlLoadingHandler() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s2) {
                            // String form: goes to afterShouldOverrideUrlLoading(String), which
                            // always returns true.
                            return handleOverrideUrl(SystemPostActivity.this,  s2);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                            // Request form: goes to handleUrlRequest.
                            return dispatchWebRequest(SystemPostActivity.this, webResourceRequest);
                        }
                    }).setX5ChromeClient(new X5ChromeCallback() {
                        @Override
                        public void onHideCustomView() {
                            LogUtils.e("Debug", "onHideCustomView");
                            // Tells X5 the custom view is gone, then drops the callback so it is
                            // called only once.
                            if (getCustomViewCallback(SystemPostActivity.this) != null) {
                                getCustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                setX5CustomViewCallback(SystemPostActivity.this, null);
                            }

                            fl_all.setVisibility(View.VISIBLE);
                            frameFullVideoContent.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                        // The alert cannot be cancelled, and each button resolves jsResult, so the
                        // page's alert call always gets an answer.
                        @Override
                        public void onJsAlert(String s, String s2, JsResult jsResult) {
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(getWebContext2(SystemPostActivity.this));
                            localBuilder.setTitle("提示").setMessage(s2).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    jsResult.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    jsResult.confirm();
                                }
                            });
                            localBuilder.setCancelable(false);
                            localBuilder.create();
                            localBuilder.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            // Each page finish counts the load and runs initWebView.
                            super.onPageFinished(s);
                            refreshPage(SystemPostActivity.this);


                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);

                            // A new page start clears the collect-in-flight flag and disables
                            // share until initWebView enables it again.
                            try {
                                setCollectInFlight(SystemPostActivity.this,false);

                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }
                            }catch (Exception e){}
                        }

                        @Override
                        public void onPermissionRequest(com.tencent.smtt.export.external.interfaces.PermissionRequest permissionRequest) {
                            WebViewHelper.handlePermissionRequest(x5PermissionContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int newProgress) {
                            super.onProgressChanged(newProgress);
                            onProgressChanged2(SystemPostActivity.this,newProgress);

                        }

                        // The load is cancelled first; the dialog only informs the user.
                        @Override
                        public void onReceivedSslError(com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, SslError sslError) {
                            sslErrorHandler.cancel();
                            AlertDialog.Builder localBuilder;
                            localBuilder = new AlertDialog.Builder(getToastContext(SystemPostActivity.this));
                            localBuilder.setMessage("SSL证书验证失败");
                            localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            localBuilder.create().show();
                        }

                        @Override
                        public void onReceivedTitle(String title) {
                            super.onReceivedTitle(title);
                        }

                        // X5 full screen only swaps the frames. It does not change the window
                        // flags or rel_root the way enterFullScreenVideo does.
                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                            LogUtils.e("Debug", "onShowCustomViewX5");
                            setX5CustomViewCallback(SystemPostActivity.this, callback);
                            frameFullVideoContent.removeAllViews();
                            frameFullVideoContent.addView(view, 0);
                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }
                    })
                    .setX5Interceptor(new X5RequestInterceptor() {
                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                            // The interceptor may run off the main thread, so the cookie sync for
                            // the requested URL is posted to the UI thread. The response comes
                            // from OfflineWebResources.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = "";
                                    LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    s += request.getUrl().toString();

                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, s);
                                }
                            });

                            return OfflineWebResources.INSTANCE.interceptX5Request(request);
                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, final String url) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                }
                            });
                            // Returning null lets the web view fetch the URL itself.
                            return null;
                        }
                    })


            );
            // Downloads go to any app that can view the URL; if there is none, the download is
            // dropped.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                                                                 @Override
                                                                 public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                                                     Logger.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                                                                     String s = "";
                                                                     s += url;
                                                                     Uri uri = Uri.parse(s);
                                                                     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                                     if (intent.resolveActivity(getPackageManager()) != null) {
                                                                         startActivity(intent);
                                                                     }
                                                                 }
                                                             }

            );
        }else {

            // System WebView branch, using the same builder values and bridges as the X5 branch.
            WebViewSettingUtil.setupWebView(getIWebview().getWebView());
            WebviewBuilder webviewBuilder = new WebviewBuilder();
            webviewBuilder.webRoot = AppSettings.getWebRoot();
            webviewBuilder.userAgent = defaultUserAgent;
            webviewBuilder.setting = WebSettingUtil.getSetting();
            webviewBuilder.url = baseUrl;
            webviewBuilder.requestCode = defaultRequestCode();
            webviewBuilder.blockPopups = true;
            webviewBuilder.cacheEnabled = true;
            webviewBuilder.x5Available = X5InitHelper.isAvailable();
            getIWebview().setWebviewBuilderWithBuild(webviewBuilder
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost")
                    .setScrollListener(new WebviewLifecycle() {
                        @Override
                        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            if (scrollY <= 1) {
                                setLoadingVisible(SystemPostActivity.this, true);
                            } else {
                                setLoadingVisible(SystemPostActivity.this, false);
                            }
                            PushManager.getInstance().check();
                        }
                    })
                    .setFileChooser(new SystemFileChooser() {
                        @Override
                        public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> valueCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemPostActivity.handleFileChooser(SystemPostActivity.this,valueCallback,fileChooserParams);
                        }
                    })
                    .setUrlLoading(new SystemUrlLoadingHandler() {

                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                            return handleOverrideUrl(SystemPostActivity.this,  url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                            return overrideUrlLoading(SystemPostActivity.this, request);
                        }
                    }).setChromeClient(new SystemChromeCallback() {
                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            LogUtils.e("Debug", "onHideCustomView");
                            // The system view leaves full screen through exitFullScreenVideo,
                            // which also resets rel_root and the window flags.
                            callExitFullScreenVideo(SystemPostActivity.this);
                        }

                        @Override
                        public void onJsAlert(String url, String message, android.webkit.JsResult result) {
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(alertContext(SystemPostActivity.this));
                            localBuilder.setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });
                            localBuilder.setCancelable(false);
                            localBuilder.create();
                            localBuilder.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            refreshPage(SystemPostActivity.this);

                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);

                            try {
                                setCollectInFlight(SystemPostActivity.this,false);

                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }
                            }catch (Exception e){}

                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            WebViewHelper.handlePermissionRequest(permissionContext(SystemPostActivity.this), new AndroidPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int newProgress) {
                            super.onProgressChanged(newProgress);
                            onProgressChanged2(SystemPostActivity.this,newProgress);

                        }

                        @Override
                        public void onReceivedSslError(android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
                            // As in the X5 branch, the load is cancelled before the dialog shows.
                            sslErrorHandler.cancel();
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(contextForLoad(SystemPostActivity.this));
                            localBuilder.setMessage("SSL证书验证失败");
                            localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            localBuilder.create().show();
                        }

                        @Override
                        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                            super.onShowCustomView(view, customViewCallback);
                            LogUtils.e("Debug", "onShowCustomView");
                            // The callback is stored first so that exitFullScreenVideo and
                            // FullVideoSizeEvent can use it.
                            setSystemCustomViewCallback(SystemPostActivity.this, customViewCallback);
                            enterFullScreenVideo(view);
                        }
                    }).setInterceptor(new SystemRequestInterceptor() {

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = "";
                                    s += request.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, s);
                                }
                            });
                            // The same offline lookup as in the X5 branch.
                            return OfflineWebResources.INSTANCE.interceptRequest(request);
                        }

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, final String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            return null;
                        }
                    }));
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Logger.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    String s = "";
                    s += url;
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
            // A long press on an image opens loadingDialog2 with the post id, the title and the
            // image URL. Returning false leaves the web view's own long-press handling in place.
            getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if(WebViewChecker.isX5(getWebview(SystemPostActivity.this))) {

                        com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult2X5 = getWebview(SystemPostActivity.this).getHitTestResult2X5();
                        Logger.log("长按事件触发,type=====>"+ hitTestResult2X5.getType()+"extra=====>"+hitTestResult2X5.getExtra());
                        if (hitTestResult2X5.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult2X5.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            loadingDialog2.setPostInfo(postId + "", getDisplayTitle() + "", 0);
                            loadingDialog2.showForImage(hitTestResult2X5.getExtra());
                        }
                    }else{

                        WebView.HitTestResult hitTestResult2 = getWebview(SystemPostActivity.this).getHitTestResult2();
                        Logger.log("长按事件触发,type=====>"+hitTestResult2.getType()+"extra=====>"+hitTestResult2.getExtra());
                        if (hitTestResult2.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult2.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            loadingDialog2.setPostInfo(postId + "", getDisplayTitle() + "", 0);
                            loadingDialog2.showForImage(hitTestResult2.getExtra());
                        }
                    }

                    return false;
                }
            });
        // The drawing cache is the page image that the share dialogs receive.
        getIWebview().getIView().setDrawingCacheEnabled(true);
            // First detail load, once the view and its handlers exist.
            loadSettingsThenInit();
      }//initWebview

    public static void setCurrentTapTime(SystemPostActivity activity, long currentTapTime) {
        activity.currentTapTime = currentTapTime;
    }

    /**
     * Runs the builder initWebview, not the page-finish setup initWebView.
     */
    public static void callInitWebview(SystemPostActivity activity) {
        activity.initWebview();
    }

    public static Context hostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setAllowEdit(SystemPostActivity activity, boolean allowEdit) {
        activity.allowEdit = allowEdit;
    }

    public static void callRefreshViews(SystemPostActivity activity) {
        activity.refreshViews();
    }

    public static Context ownerContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getLikeState2(SystemPostActivity activity) {
        return activity.likeState2;
    }

    public static void setVideoFullscreen(SystemPostActivity activity, boolean videoFullscreen) {
        activity.isVideoFullscreen = videoFullscreen;
    }

    public static void callReloadPage(SystemPostActivity activity) {
        activity.reloadPage();
    }

    public static int getPendingCount(SystemPostActivity activity) {
        return activity.pendingCount;
    }

    public static void setFromWeb(SystemPostActivity activity, boolean fromWeb) {
        activity.fromWeb = fromWeb;
    }

    public static void callUpdatePosition(SystemPostActivity activity, int first, int second) {
        activity.updatePosition(first, second);
    }

    public static Context uiContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ReplyConfig getReplyConfig(SystemPostActivity activity) {
        return activity.replyConfig;
    }

    public static void setFavoriteCount(SystemPostActivity activity, int favoriteCount) {
        activity.favoriteCount = favoriteCount;
    }

    public static void callHandleResult(SystemPostActivity activity, String text) {
        activity.handleResult(text);
    }

    public static Context screenContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ProgressDialog getProgressDialog(SystemPostActivity activity) {
        return activity.progressDialog;
    }

    public static void callUpdateShareState(SystemPostActivity activity) {
        activity.updateShareState();
    }

    public static Context pageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getThreadTitle(SystemPostActivity activity) {
        return activity.threadTitle;
    }

    public static void callExitFullScreenVideo(SystemPostActivity activity) {
        activity.exitFullScreenVideo();
    }

    public static Context permissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getHotPings(SystemPostActivity activity) {
        return activity.hotPings;
    }

    public static void setReplying(SystemPostActivity activity, boolean replying) {
        activity.isReplying = replying;
    }

    public static void callApplyParams(SystemPostActivity activity, Params params) {
        activity.applyParams(params);
    }

    public static long getCurrentTapTime(SystemPostActivity activity) {
        return activity.currentTapTime;
    }

    public static void setAnonymousFlag(SystemPostActivity activity, int anonymousFlag) {
        activity.anonymousFlag = anonymousFlag;
    }

    public static void callFinishLoading(SystemPostActivity activity) {
        activity.finishLoading();
    }
    /**
     * Saved by enterFullScreenVideo.
     */
    public int savedPaddingTop;
    /**
     * Saved by enterFullScreenVideo and restored by exitFullScreenVideo.
     */
    public boolean savedFitsSystemWindows;
    /**
     * Read through getPostFilterOf by the comment button.
     */
    public String extra;
    /**
     * The full-screen video view; it stays hidden until FullVideoSizeEvent shows it.
     */
    public View customView;
    public int savedScrollY;
    public int floorEnd = 0;
    public String detailUrl = "";
    /**
     * Set together with pendingReplyView when the comment button asks the page to show the
     * replies.
     */
    public boolean scrollToComment = false;
    public boolean pendingReplyView = false;
    public boolean fromNewJs = false;

    public static Context getContextForCollectColor(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean isFromWeb(SystemPostActivity activity) {
        return activity.fromWeb;
    }

    public static void setSavedScrollY(SystemPostActivity activity, int scrollY) {
        activity.savedScrollY = scrollY;
    }

    public static void dispatchScrollState(SystemPostActivity activity, int scrollTo, int turn) {
        activity.updateScrollState(scrollTo, turn);
    }

    public static Context getContextForUncollectIcon(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean isScrollToComment(SystemPostActivity activity) {
        return activity.scrollToComment;
    }

    public static void dispatchPageState(SystemPostActivity activity, boolean state) {
        activity.updatePageState(state);
    }

    public static Context getContextForUncollectColor(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean getCanShowShare(SystemPostActivity activity) {
        return activity.canShowShare;
    }

    public static void setLikeState2(SystemPostActivity activity, int state) {
        activity.likeState2 = state;
    }

    public static void dispatchPosterGenerated(SystemPostActivity activity, Bitmap bitmap) {
        activity.onPosterGenerated(bitmap);
    }

    public static Context getThemeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static boolean getLoginPending(SystemPostActivity activity) {
        return activity.isLoginPending;
    }

    public static void setCollectInFlight(SystemPostActivity activity, boolean inFlight) {
        activity.isCollectInFlight = inFlight;
    }

    public static void dispatchSharePoster(SystemPostActivity activity) {
        activity.initSharePoster();
    }

    public static int getForumId(SystemPostActivity activity) {
        return activity.forumId;
    }

    public static void setFloorStart(SystemPostActivity activity, int value) {
        activity.floorStart = value;
    }

    public static int getCollectState(SystemPostActivity activity) {
        return activity.collectState;
    }

    public static void setFloorEnd(SystemPostActivity activity, int value) {
        activity.floorEnd = value;
    }

    public static Context getUiContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setAppendedUserAgent(SystemPostActivity activity, String userAgent) {
        activity.appendedUserAgent = userAgent;
    }

    public static Context getDialogContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getWindowContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static PostDataProvider getLikeState(SystemPostActivity activity) {
        return activity.likeState;
    }

    public static Context getResourceContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getDisplayContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Always returns true, which tells the WebView the chooser is handled, so photoDialog must
     * later answer or cancel filePathCallback.
     */
    public final boolean handleFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileChooser(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * The X5 version of handleFileChooser, with the same rule.
     */
    public final boolean handleX5FileChooser(ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FileChooser(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * 按每页 10 条计算页数，不足一页按一页算
     */
    public final int calcPageCount(int total) {
        // Ten replies per page, rounded up, with at least one page: 25 gives 2 + 1 = 3, 20 gives
        // 2, and 0 gives 1.
        int count = total / 10;
        int sup = total % 10 > 0 ? 1 : 0;
        if (total == 0) {
            return 1;
        } else {
            return count + sup;
        }
    }

    public final void jumpToReward() {
        // Asks the page to run its client_reward_jump function.
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    public final void toggleSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 底部评论、点赞、分享三个按钮平分可用宽度的固定比例
     */
    public final void adjustActionWidths() {
        // All three buttons get the same width. On a 1080 px screen where 43 dp is 129 px: (1080 −
        // 129) × 0.41551247 / 3 ≈ 131.7, truncated to 131 px.
        float width = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(mContext, 43.0F)) * 0.41551247F / 3.0F;
        ViewGroup.LayoutParams commentParams = post_comment.getLayoutParams();
        int itemWidth = (int) width;
        commentParams.width = itemWidth;
        post_comment.setLayoutParams(commentParams);
        ViewGroup.LayoutParams likeParams = rl_forum_detail_like.getLayoutParams();
        likeParams.width = itemWidth;
        rl_forum_detail_like.setLayoutParams(likeParams);
        ViewGroup.LayoutParams shareParams = post_share.getLayoutParams();
        shareParams.width = itemWidth;
        post_share.setLayoutParams(shareParams);
    }

    public final void checkBaseSettingAndLoad() {
        // Loads right away when the base URL, the wap URL and the allowed cookie domains are all
        // present. Otherwise it waits for the next base-setting result: success requests the
        // detail, and failure shows error 9999 with a retry that calls refreshPostPage and so this
        // method again. Each call made while settings are missing adds another observer.
        if (!TextUtils.isEmpty(BaseSettingUtils.getInstance().getBaseUrl()) && !TextUtils.isEmpty(BaseSettingUtils.getInstance().getWapUrl())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            requestPostDetail();
        } else {
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    if (isSuccess) {
                        try {
                            SystemPostActivity.requestPostDetailOf(SystemPostActivity.this);
                        } catch (Exception ignored) {
                        }
                    } else if (SystemPostActivity.loadingViewOf(SystemPostActivity.this) != null) {
                        SystemPostActivity.loadingViewForFailed(SystemPostActivity.this).hideLoading();
                        SystemPostActivity.loadingViewForErrorCode(SystemPostActivity.this).showFailed(9999);
                        SystemPostActivity.failedViewOf(SystemPostActivity.this)
                                .setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.refreshPostPage(SystemPostActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    public final void showProgressDialog(String message) {
        // Each call creates and shows a new dialog, replacing the one in progressDialog.
        if (DialogFactory.isAvailable()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

    /**
     * Moves the system view's video into frame_full_video and makes the window full screen.
     * rel_root's fitsSystemWindows and top padding are saved and then cleared; exitFullScreenVideo
     * restores fitsSystemWindows.
     */
    public final void enterFullScreenVideo(View view) {
        if (WebViewHelper.isVideoBackEnabled()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemPostActivity.exitFullScreenVideo(SystemPostActivity.this);
                }
            });
        }
        customView = view;
        // The video stays hidden until FullVideoSizeEvent reports its size; that event shows it
        // and may turn the screen to landscape.
        view.setVisibility(View.GONE);
        savedFitsSystemWindows = rel_root.getFitsSystemWindows();
        savedPaddingTop = rel_root.getPaddingTop();
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        // 隐藏状态栏和导航栏的沉浸式标志组合
        view.setSystemUiVisibility(775);
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        fl_all.setVisibility(View.GONE);
        // Window flags for full screen; exitFullScreenVideo reverses both.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * 一万及以上显示为 x.xw
     */
    public final String formatCount(String count) {
        // Numbers of 10000 or more get one decimal and a "w": 12345 gives "1.2w" and 99999 gives
        // "10.0w". Smaller numbers are parsed and printed again, so "007" becomes "7". Text that
        // is not a number comes back unchanged.
        try {
            int parseInt = Integer.parseInt(count);
            if (parseInt >= 10000) {
                return String.format("%.1f", Float.valueOf(parseInt / 10000.0F)) + "w";
            }
            count = "" + parseInt;
        } catch (Exception ignored) {
        }
        return count;
    }

    public final String getHostOf(String url) {
        String host = "";
        try {
            // A malformed URL gives the empty string.
            host = new URL(url).getHost();
        } catch (MalformedURLException ignored) {
        }
        return host;
    }

    public final int queryScrollY() {
        // The scroll position saved for this post, or 0 when none is saved; postId must be
        // numeric.
        ForumViewStateEntity entity = DraftQuery.queryForumViewState(Integer.parseInt(postId));
        return entity == null ? 0 : entity.getScrollY();
    }

    public final String getAuthorLabel() {
        // The author label, with the author's name in parentheses when it is known.
        return !TextUtils.isEmpty(author) ? "楼主(" + author + ")" : "楼主";
    }

    public final String getShareTitle() {
        // Falls back to the thread title when the share title is empty.
        return TextUtils.isEmpty(shareTitle) ? threadTitle : shareTitle;
    }

    /**
     * Starts a reply to the post itself. A tap within a second of the previous one is dropped, and
     * a logged-out user goes to login. A loading post, an unbound phone or a face-auth limit stops
     * it. Otherwise the reply sheet opens with rpid 1, addressed to the author.
     */
    public final void replyPost() {
        if (isFastDoubleClick()) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            if (loadStatus == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            isAutoRefresh = false;
            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            showReplyDialog("0", "回复 ", getAuthorLabel(), userId + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public final void initBottomActions() {
        // Share mode 1 opens the poster; any other mode opens the share sheet.
        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseSettingUtils.getInstance().getShareMode() == 1) {
                    SystemPostActivity.dispatchSharePoster(SystemPostActivity.this);
                } else {
                    SystemPostActivity.this.showShareDialog();
                }
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a filter in extra and a reply in sortType, a new screen for the same post
                // opens with toComment. Otherwise the page scrolls to its replies through
                // client_view_reply.
                if (!TextUtils.isEmpty(SystemPostActivity.getPostFilterOf(SystemPostActivity.this))
                        && !SystemPostActivity.this.sortType.equals("0")) {
                    if (SystemPostActivity.this.webContainer != null) {
                        Intent intent = new Intent(SystemPostActivity.this, SystemPostActivity.class);
                        intent.putExtra("tid", "" + SystemPostActivity.this.postId);
                        intent.putExtra("toComment", true);
                        SystemPostActivity.this.startActivity(intent);
                    }
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    if (activity.webContainer != null) {
                        activity.scrollToComment = true;
                        activity.pendingReplyView = true;
                        SystemPostActivity.webviewOf(activity).loadUrl("javascript:client_view_reply();");
                    }
                }
            }
        });
    }

    /**
     * Stores the web view's scroll position under the numeric post id, inserting a record the
     * first time and updating it after that.
     */
    public final void saveScrollY() {
        ForumViewStateEntity entity = DraftQuery.queryForumViewState(Integer.parseInt(postId));
        if (entity == null) {
            DraftQuery.insertForumViewState(Integer.parseInt(postId), getIWebview().getScrollY2(), 1);
        } else {
            entity.setScrollY(getIWebview().getScrollY2());
            HistoryManager.getInstance().save(entity);
        }
    }

    /**
     * 收藏 / 取消收藏
     */
    public final void requestCollect(int threadId, int type) {
        // Collects (type 1) or cancels (type 0). onSuc flips collectState from its value at that
        // moment: 0 becomes 1 with the tinted icon and a collect toast, and any other value
        // becomes 0 with a cancel toast; both cases log statistics. onFail and onOtherRet change
        // nothing, and onAfter dismisses the progress dialog unless the screen is finishing.
        ApiClient.getInstance().create(ForumService.class).requestCollectThreadNew(threadId, type).enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
                if (!SystemPostActivity.this.isFinishing() && SystemPostActivity.progressDialogOf(SystemPostActivity.this) != null) {
                    SystemPostActivity.this.progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<CollectResponse>> call, Throwable t, int op) {
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> ret, int op) {
            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> ret) {
                if (SystemPostActivity.getCollectState(SystemPostActivity.this) == 0) {
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.collectState = 1;
                    activity.imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContextForCollectIcon(activity),
                            R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(SystemPostActivity.getContextForCollectColor(SystemPostActivity.this))));
                    CollectToastUtil.INSTANCE.showCollectToast(ret.getData().getFavorite(), threadId, 2);
                    StatisticsApi.getProvider()
                            .newsInfoCollectV2(HostUrlBuilder.buildUrl(new StringBuilder(), ""),
                            threadId + "", SystemPostActivity.this.threadTitle, "4",
                            true);
                } else {
                    SystemPostActivity activity = SystemPostActivity.this;
                    activity.collectState = 0;
                    activity.imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContextForUncollectIcon(activity),
                            R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(SystemPostActivity.getContextForUncollectColor(SystemPostActivity.this),
                            R.color.color_666666)));
                    Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    StatisticsApi.getProvider()
                            .newsInfoCollectV2(HostUrlBuilder.buildUrl(new StringBuilder(), ""),
                            threadId + "", SystemPostActivity.this.threadTitle, "4",
                            false);
                }
            }
        });
    }

    /**
     * 点赞
     */
    public final void requestThumbsUp(String callbackName) {
        // Toggles the like. type is 0 (remove) when likeState2 is 1, otherwise 1. isFollowing
        // blocks overlapping calls until onAfter. On success it posts PaiPostLikeEvent, moves
        // likeCount by one, informs the page and then flips likeState2. For example, 3 likes on an
        // unliked post become 4, and 1 like on a liked post becomes 0 and hides the badge.
        if (isFollowing) {
            return;
        }
        int type = likeState2 == 1 ? 0 : 1;
        isFollowing = true;
        ApiClient.getInstance()
                .create(ForumService.class)
                .requestPingForum(type, userId + "", postId + "", threadTitle, 3)
                .enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> ret) {
                        String url = HostUrlBuilder.buildUrl(new StringBuilder(), "");
                        String loginToken = "" + UserSession.getInstance().getLoginToken();

                        String uid = "" + UserSession.getInstance().getUid();
                        PaiPostLikeEvent paiPostLikeEvent = new PaiPostLikeEvent();
                        // The event carries the forum id and whether this was a like; both are
                        // read before likeState2 flips below.
                        paiPostLikeEvent.setFid(Integer.valueOf(SystemPostActivity.getFidOf(SystemPostActivity.this)));
                        paiPostLikeEvent.setLike(likeState2 == 0);
                        MyApplication.getBus().post(paiPostLikeEvent);
                        if (likeState2 == 0) {
                            int temp = ++likeCount;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(formatCount(String.valueOf(temp)));
                        } else {
                            int temp = --likeCount;
                            if (temp <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatCount(String.valueOf(temp)));
                            }
                        }
                        // The badge positions are recomputed after the text changes.
                        alignCounterViews();
                        if (detailLoaded) {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContextForLikedIcon(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getContextForLikedColor(SystemPostActivity.this))));
                            JsBridgeUtils.callJs(SystemPostActivity.webviewOf(SystemPostActivity.this), callbackName + "(" + url + "," + loginToken + "," + uid + ");");
                        } else {
                            SystemPostActivity.webviewOf(SystemPostActivity.this).loadUrl("javascript:client_ping_thread(" + url + ",\"" + loginToken + "\",\"" + uid + "\")");
                        }

                        // likeState2 flips only after the page has been informed, so the checks
                        // above still see the old state.
                        if (likeState2 == 0) {
                            likeState2 = 1;
                        } else {
                            likeState2 = 0;
                        }
                        likeState.likeStatus = likeState2;
                        // Statistics log 1 for a like and 2 for a removal.
                        if (type == 1) {
                            StatisticsApi.getProvider().thumbsUpLogV2(UserInfoHelper.getUserId(), postId, threadTitle, 1, "4");
                        } else {
                            StatisticsApi.getProvider().thumbsUpLogV2(UserInfoHelper.getUserId(), postId, threadTitle, 2, "4");
                        }

                        // Task rewards come only with a like.
                        if (type == 1 && ret.getData() != null && ret.getData().task_info != null) {
                            postBottomRedPacket.bindTaskInfo(ret.getData().task_info);
                            postBottomRedPacket.showTaskInfo(ret.getData().task_info);
                        }
                    }


                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int op) {

                        // A failed request leaves likeState2 unchanged and releases the busy flag.
                        likeState.likeStatus = likeState2;
                        isFollowing = false;
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> ret, int op) {
                        // A non-success return redraws the icon from the unchanged likeState2,
                        // replacing whatever icon the animation left.
                        likeState.likeStatus = likeState2;

                        if (likeState2 == 0) {
                            imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContextForLikeIcon(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getContextForLikeColor(SystemPostActivity.this))));

                        }

                    }

                    @Override
                    public void onAfter() {
                        SystemPostActivity.setFollowing(SystemPostActivity.this, false);
                    }
                });

    }

    public long lastClickTime = 0L;
    public int savedPaddingBottom;
    public com.qianfanyun.base.wedgit.ShareDialog shareDialog2;
    public ImageActionDialog imageLoadDialog;
    public String pageUrl;
    public String pageContent;

    /**
     * Writes a history entry with the uid, thread id, title and reply text, type 1 and like count
     * -1, unless the user opted out of history.
     */
    public final void saveReadHistory(Params params) {
        // 勾选了不保存浏览记录时，不添加浏览记录
        boolean isSave = MMKV.defaultMMKV().getBoolean("not_save_read_history", false);
        if (isSave) {
            return;
        }
        ViewHistoryItemEntity entity = new ViewHistoryItemEntity();
        entity.setUid(UserSession.getInstance().getUid());
        entity.setSide_id(params.getTid());
        entity.setContent(params.getThreadTitle());
        entity.setNum_replay(params.getReplies());
        entity.setType(1);
        entity.setNum_like(-1);
        HistoryManager.getInstance().saveHistory(entity);
    }

    /**
     * 将回复数、点赞数、分享数的角标定位到对应图标的右上方
     */
    public final void positionBadgeNumbers() {
        // Each listener removes itself on its first layout pass, so one call places the badges
        // once. A badge's x is its icon's right edge minus width / 2.2, e.g. right 200 and width
        // 44 give 180, and the badge is lifted by a quarter of its height.
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2F);
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2F);
                DebugLogger.log("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>"
                        + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                post_zan_num.setTranslationY(-post_zan_num.getHeight() / 4);
            }
        });
        post_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_share_num.setX(pai_image_share.getRight() - post_share_num.getWidth() / 2.2F);
                post_share_num.setTranslationY(-post_share_num.getHeight() / 4);
            }
        });
    }

    /**
     * 处理页码
     *
     * @param pageCount   页数总数
     * @param pageCurrent 当前页数
     */
    public final void updatePageIndicator(final int pageCount, int pageCurrent) {
        // For example, page 2 of 5 shows "2/5".
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(pageCurrent + "/" + pageCount);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean enabled) {
        // Does nothing if the layout has not been bound.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }


    /**
     * Asks the server whether anonymous replies are open for this forum and thread. Then, in
     * onAfter, which runs whatever the outcome, it fills replyConfig and opens the reply sheet. A
     * failure or non-success return turns the anonymous option off.
     */
    public final void requestReplyConfig(final String page_title, final String page_title_pre, final String page_title_after, final String textPlaceholder, String options,
                                    final int rpid, Map<String, String> toReplyUser) {
        if (null == jsReplyView) {
            jsReplyView = new JsReplyView();
        }
        if (null == replyConfig) {
            replyConfig = new ReplyConfig();
        }
        ForumService mForumService = ApiClient.getInstance().create(ForumService.class);
        HashMap params = new HashMap<>();
        params.put("fid", forumId);
        params.put("tid", postId);
        mForumService.getHasOpenAnonymous(params).enqueue(new ApiCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<CheckAnonymous>> call, Throwable t, int statusCode) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int statusCode) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onSuc(BaseEntity<CheckAnonymous> BaseEntity) {
                // hideUser 2 shows an unchecked anonymous switch, 1 shows only the anonymous icon,
                // and 0 hides it.
                if (BaseEntity.getData().anonymous == 1) {
                    if (BaseEntity.getData().select_anonymous_btn == 1) {
                        //显示匿名不选中
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        //只显示匿名图标
                        SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).setCheckAnonymous(BaseEntity.getData());
            }

            @Override
            public void onAfter() {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).page_title_pre = page_title_pre;
                replyConfig.page_title_after = page_title_after;
                if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getReplyPlaceholder())) {
                    replyConfig.contentPlaceholder = SystemPostActivity.getPingContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = BaseSettingUtils.getInstance().getReplyPlaceholder();
                }
                //登录和内容为必填
                replyConfig.login = 0;
                // Content is required; login is not.
                replyConfig.content = 1;
                replyConfig.style = 0;
                // An empty or null options string turns on emoji, @ and attach mode 3. A JSON
                // string sets each of the three flags to 1 or 0 from its boolean (0 when it lacks the key).
                if (TextUtils.isEmpty(options)) {
                    //webview中没有配置时显示这三个功能
                    replyConfig.emoticon = 1;
                    replyConfig.at = 1;
                    replyConfig.attach = 3;
                } else {
                    JSONObject optionJson = JSON.parseObject(options);
                    boolean optionEmoji = optionJson.getBooleanValue("emoji");
                    if (optionEmoji) {
                        replyConfig.emoticon = 1;
                    } else {
                        replyConfig.emoticon = 0;
                    }
                    boolean optionAt = optionJson.getBooleanValue("at");
                    if (optionAt) {
                        replyConfig.at = 1;
                    } else {
                        replyConfig.at = 0;
                    }
                    // section maps to attach 1 or 0, replacing the attach mode 3 that applies when
                    // no options are given.
                    boolean optionSection = optionJson.getBooleanValue("section");
                    if (optionSection) {
                        replyConfig.attach = 1;
                    } else {
                        replyConfig.attach = 0;
                    }
                    // This local variable shadows the parameter only inside this block; the reply
                    // sheet below still gets the parameter. A non-empty value here changes the
                    // title to a reply-to prefix and sets the placeholder to the text with every
                    // "回复" removed.
                    String textPlaceholder = optionJson.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        replyConfig.page_title_pre = "回复给";
                        replyConfig.page_title_after = textPlaceholder.replace("回复", "");
                    }
                }

                replyConfig.filter_type = 0;
                //自己添加的一些字段
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                replyConfig.position = 1;

                // Skipped when the fragment manager is destroyed, e.g. when the screen closed
                // before the response arrived.
                if (!getSupportFragmentManager().isDestroyed()) {
                    // postId is parsed as an int here.
                    jsReplyView.showReplyView(getSupportFragmentManager(), replyConfig, SystemPostActivity.getWebview(SystemPostActivity.this), true, rpid, forumId, Integer.parseInt(postId), page_title, userId + "", textPlaceholder, threadTitle, toReplyUser, true, zhuanFaEntity);
                }
            }
        });
    }


    /**
     * Reads the post id, reply id and paging extras. Only with a non-empty id does it build the
     * views and wait for base settings before building the web view.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();

        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();

        imageLoadDialog = new ImageActionDialog(mContext);
        //获取传值
        String intentAction = getIntent().getAction();//Intent.ACTION_VIEW的值为android.intent.action.VIEW
        // Deep link: tid and replyid come from the URI query.
        if (Intent.ACTION_VIEW.equals(intentAction)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {

                    // Back leads to the main screen when this screen is the task root or the only
                    // activity.
                    if (isTaskRoot()) {
                        goToMainOnExit = true;
                    } else {
                        if (ActivityUtils.isOnlyActivity()) {
                            goToMainOnExit = true;
                        } else {
                            goToMainOnExit = false;
                        }
                    }
                    // A missing query key gives null, which + "" turns into the text "null".
                    postId = uri.getQueryParameter("tid") + "";
                    sortType = uri.getQueryParameter("replyid") + "";
                } catch (Exception e) {
                    postId = "";
                }
            }
        } else {
            try {
                // If the extras are missing, the exception is caught and the defaults stay: postId
                // null, sortType "0" and page 1.
                postId = getIntent().getExtras().getString("tid", "") + "";
                sortType = getIntent().getExtras().getString("reply_id", "0") + "";
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                targetPoint = getIntent().getExtras().getInt("point", 0);
                // The "toComment" extra is stored in isVideoFullscreen.
                isVideoFullscreen = getIntent().getExtras().getBoolean("toComment", false);
                LogUtils.e("reply_id", "" + sortType);
                LogUtils.e("reply_id", "reply_id==>" + sortType);
                //深度链接打开主页的操作
                goToMainOnExit = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
            }
        }
        webContainer = findViewById(R.id.web_layout);

        // With an id, baseUrl becomes the time followed by the id (e.g. 5000 and "42" give
        // "500042") and the views are set up.
        if (!StringUtils.isEmpty(postId)) {
            // 生成当前页面的唯一标识
            baseUrl = (System.currentTimeMillis() + postId);
            initView();
            if (null != mLoadingView) {
                mLoadingView.showLoading(true);
            }
            // The web view is built on any base-setting result, whether or not it succeeded.
            BaseSettingUtils.getInstance().addSettingObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean hasNetwork) {
                    SystemPostActivity.initWebviewFor(SystemPostActivity.this);
                }
            });
        }
        // Only a post id of digits names a post; none, "" or "null" counts no view.
        if (postId != null && postId.matches("\\d+")) {
            // Counted as a post view only for an id made entirely of digits.
            PostStatistics.recordPostView(Integer.parseInt(postId));
        }
    }

    public boolean isFastDoubleClick() {
        // lastClickTime is shared by all callers and every tap is recorded: taps 800 ms apart
        // count as a double click, taps 1100 ms apart do not.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000L;
    }


    public final void sharePost() {
        // forumId 0 means no load has succeeded yet.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (null == shareDialog2) {
                // Created once and reused.
                shareDialog2 = new com.qianfanyun.base.wedgit.ShareDialog(mContext, 1);
            }
            // Built from the Params share fields, with the post share URL followed by the id.
            shareEntity = new ShareEntity(postId + "", threadTitle + "", shareLink + "", postAvatar + "", shareImage + "", 0, floorNum, packageStatus, shareType, currentTitle + "",
                    ShareUrlBuilder.getShareUrl(ShareUrlBuilder.TYPE_POST) + postId, shareUrl, wxParams);
            shareDialog2.showShare(shareEntity, zhuanFaEntity);
        } catch (Exception e) {
        }
    }

    /**
     * 截出图片的回调封装方法
     *
     * @param bitmap
     */
    public final void onPosterGenerated(Bitmap bitmap) {

    }

    /**
     * @param view 生成海报所在的view
     */
    public final void generatePoster(final WebView view) {

        // The generator and its listener are built only on the first call, so later calls reuse
        // the view passed in the first time.
        if (posterGenerator == null) {
            PosterGenerator.Builder builder = new PosterGenerator.Builder(this);
            builder.contentView = view;
            builder.useDefPath = true;
            builder.paddingSize = 10;
            builder.posterListener = new PosterListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onPosterReady(Bitmap posterBitmap, boolean isUseDefPath) {
                    pbPoster.setVisibility(View.GONE);
                    onPosterGenerated(posterBitmap);
                    LogUtils.e("cost_time_pic_merg", "" + System.currentTimeMillis());
                    // Scrolls the captured view back to the top after the poster is made.
                    view.scrollTo(0, 0);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    pbPoster.setVisibility(View.GONE);
                }
            };
            posterGenerator = new PosterGenerator(builder);
        }

        posterGenerator.generate();
    }

    /**
     * 注册截屏监听分享
     */
    public final void registerScreenshotShare() {
        // Starts a screenshot listener once per screen. Each screenshot opens the crop-and-share
        // dialog on the top activity, unless totalPages is still 0.
        screenShotListener = ScreenShotListener.getInstance(mContext);
        if (isScreenShotListening || screenShotListener == null) {
            return;
        }
        screenShotListener.setCallback(new ScreenShotListener.Callback() {
            @Override
            public void onResult(String path) {
                if (SystemPostActivity.getPageNumber(SystemPostActivity.this) == 0) {
                    Toast.makeText(SystemPostActivity.getNotifyContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareEntity shareEntity = new ShareEntity(postId + "", getDisplayTitle() + "", shareLink + "", postAvatar + "", shareImage + "", 0,
                        floorNum, packageStatus, shareType, currentTitle + "",
                        ShareUrlBuilder.getShareUrl(ShareUrlBuilder.TYPE_POST) + postId + "",
                        shareUrl, wxParams);
                CropScreenShareDialog shareDialog = new CropScreenShareDialog();
                shareDialog.show2((BaseActivity) ActivityUtils.getTopActivity(), path, shareEntity);
            }
        });
        screenShotListener.startListening();
        isScreenShotListening = true;
    }


    /**
     * Opens the poster view for the given path with the last shareEntity; hidePosterContent 1
     * hides the content.
     */
    public void loadShareWeb(String shareAppPath) {
        NewSharePosterView mPoster = new NewSharePosterView();
        mPoster.setPosterData(shareAppPath, shareEntity, hidePosterContent == 1);
        mPoster.show(SystemPostActivity.this);
    }

    /**
     * Leaves system full screen. It tells the WebView the custom view is gone, clears the frame,
     * restores rel_root's fitsSystemWindows and sets its padding, resets the window flags, forces
     * portrait and shows the normal content.
     */
    public final void exitFullScreenVideo() {
        if (customViewCallback != null) {
            // The callback is cleared after use so it is called only once.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        // 移除被添加到content中的自定义视图
        contentView = null;

        rel_root.setFitsSystemWindows(savedFitsSystemWindows);
        rel_root.setPadding(0, 0, 0, savedPaddingBottom);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        fl_all.setVisibility(View.VISIBLE);
    }

    /**
     * Reports a content view. Both durations are measured from startTime, one in milliseconds and
     * the other in whole seconds.
     */
    public final void reportContentView() {
        UmengContentDetailEntity umengPostEntity = new UmengContentDetailEntity();
        umengPostEntity.setUM_Key_Content_id(postId);

        UserSession session = UserSession.getInstance();
        if (session.isLogin()) {
            umengPostEntity.setUM_Key_User_ID(session.getUid());
            umengPostEntity.setUM_Key_User_Level("0");
        }

        umengPostEntity.setUM_Key_Content_Type("帖子");

        umengPostEntity.setUM_Key_Content_forum(String.valueOf(forumId));

        // 视频观看时长（毫秒）
        umengPostEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);

        // 页面持续时长（秒）
        umengPostEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000L);

        UmengAnalytics.reportContentDetail(mContext, umengPostEntity);
    }

    /**
     * Handles two request codes. One opens the gift dialog for the author on RESULT_OK; the other
     * returns a picked location to the page callback named in the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 564:
                if (resultCode == RESULT_OK) {
                    GiftDialog giftDialog = new GiftDialog();
                    GiftSourceEntity sourceEntity = new GiftSourceEntity();
                    sourceEntity.setType(1);
                    sourceEntity.setToUid(this.userId);
                    sourceEntity.setTargetId(this.userId);
                    giftDialog.show(getSupportFragmentManager(), sourceEntity);
                }
                break;
            case 621:
                if (data != null) {
                    String poi_name = data.getExtras().getString("poi_name");
                    String latitude = data.getExtras().getString("latitude", "");
                    String lontitude = data.getExtras().getString("lontitude", "");
                    String jsCallbackName = data.getExtras().getString("jsCallbackName", "");
                    if (!TextUtils.isEmpty(jsCallbackName)) {
                        // Code 2 with an error when poi_name equals the fixed label; otherwise
                        // code 1 with address, latitude and lontitude.
                        if (poi_name.equals("显示位置")) {
                            JSON result = JsonUtils.buildJson("error", "未选择位置");
                            JsBridgeUtils.callbackToJs(getIWebview(), 2, result.toString(), jsCallbackName);
                        } else {
                            JSONObject responseData = new JSONObject();
                            responseData.put("address", poi_name);
                            responseData.put("latitude", latitude);
                            responseData.put("lontitude", lontitude);
                            JsBridgeUtils.callbackToJs(getIWebview(), 1, responseData.toString(), jsCallbackName);
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While a video is full screen, back only closes it. Otherwise back finishes the screen,
        // going to the main screen when goToMainOnExit is set.
        if (frame_full_video != null) {
            if (frame_full_video.getVisibility() == View.VISIBLE) {
                if (null != customViewCallback) {
                    customViewCallback.onCustomViewHidden();
                }
                fl_all.setVisibility(View.VISIBLE);
                frame_full_video.removeAllViews();
                frame_full_video.setVisibility(View.GONE);
                return;
            }
        }
        if (goToMainOnExit) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        // The finish button behaves like back.
        if (view.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Copy of postId, set on each load. The share, reply-like, reward-list and reply-success paths
     * read tid.
     */
    public String tid = null;
    public String fid = "0";
    public String extraParams;
    /**
     * Holds the same value as webviewTag, set in initView; event handlers compare against one or
     * the other.
     */
    public String pageTag;
    public String visitFrom;
    public int pageMode;
    public boolean initialized;
    public int localShareFlag;
    public String postLink;
    public String shareContent;
    public String replyTotal;
    public int shareImgType;
    public String shareExtra;
    public String localShareInfo;
    public String shareParam;
    public PaiPublishZhuanFaEntity forwardEntity;
    public String shareCallbackName;
    public String cloudAdParam;
    public WebviewHolder webviewHolder;
    public int manageFlag = 0;
    public int reportFlag = 0;
    /**
     * Page count kept for the reply-success and PageChangeEvent handlers.
     */
    public int totalPage = 1;


    public String parsedReplyContent;//表情符号解析过的内容回传给js

    /**
     * When true, the share sheet opens with extra options.
     */
    public boolean clickedShareButton = false;

    public int shareBtnIndex = 0;
    public int collectSwitch = 0;
    /**
     * Blocks a second follow request while one is running.
     */
    public boolean followRequesting = false;
    /**
     * Set by LoginEvent; the next onResume restarts push listening and clears it.
     */
    public boolean needRefreshOnResume = false;
    public boolean screenShotListening = false;

    @Override
    public void onDestroy() {
        try {
            long stopDate = System.currentTimeMillis();
            int pagetime = (int) ((stopDate - startTime) / 1000);
            StatisticsApi.getService().newsInfoVisitV2(UserSession.getInstance().getUid() + "", tid, visitFrom, "", "1", AppUtils.getAppVersion() + "",
                    pagetime, "4", (System.currentTimeMillis() / 1000) + "", "", "");
            cancelTasks();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (rel_root != null) {
                if (webContainer != null) {
                    if (systemWebView != null) {
                        systemWebView.destroy();
                    }
                    getIWebview().destroy();
                    webviewHolder = null;
                    webContainer.setVisibility(View.GONE);
                    webContainer.removeAllViews();
                    rel_root.removeView(webContainer);
                    webContainer = null;
                }
            }
            // Clears the tip runnables again after teardown.
            handler.removeCallbacksAndMessages(null);
            releaseResources();
            PushManager.getInstance().stopListening();
            PushManager.getInstance().clearCallbacks();
            PageStackManager.getInstance().onPageDestroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Deprecated
    public void onEvent(ForumEvent event) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
        if (needRefreshOnResume) {
            PushManager.getInstance().startListening();
            PushManager.getInstance().setJumpEnabled(true);
            needRefreshOnResume = false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    public void showShareDialog() {
        // Opens the share sheet unless loadState is 0. It builds ShareEntity from tid, postLink
        // and the share fields, and LocalShareEntity with the collect state, author-only flag
        // (floorStart 1) and sort order. It passes the web view's drawing cache as well.
        if (loadState == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (shareDialog == null) {
                initShareDialog();
            }
            shareEntity = new ShareEntity(tid + "", getShareTitle() + "", postLink + "", shareContent + "",
                    shareImage + "", 0, shareBtnIndex, collectSwitch, shareImgType, shareExtra + "",
                    ShareUrlBuilder.getUrl(ShareUrlBuilder.POST_SHARE) + tid, shareParam, wxParams);
            LocalShareEntity localShareEntity = new LocalShareEntity(tid + "", postLink + "", 0, loadState, shareBtnIndex, collectSwitch, localShareInfo + "", localShareFlag, userId, manageFlag == 1, reportFlag == 0, null);
            localShareEntity.settTitle(getShareTitle());
            // The sheet shows the page's state: collected, author only (floorStart 1) and the order.
            localShareEntity.setIsCollect(collectState);
            localShareEntity.setViewMaster(floorStart == 1);
            localShareEntity.setOrderDesc(orderDesc);
            if (clickedShareButton) {
                shareDialog.showWithOptions(true, true, shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            } else {
                shareDialog.show(shareEntity, localShareEntity, getIWebview().getIView().getDrawingCache());
            }

        } catch (Exception e) {
        }
    }


    public void stopScreenShotListen() {
        // Stops the listener only when screenShotListening is set.
        if (screenShotListening && screenShotListener != null) {
            screenShotListener.stopListen();
            screenShotListening = false;
        }
    }

    public void onEvent(SaveImageEvent event) {

        // The image is saved only for events tagged for this page.
        if (event != null && pageTag.equals(event.tag)) {
            SaveImageUtils.saveImage(event.imageData, new SaveImageUtils.SaveImageListenerCallBack() {

                @Override
                public void onError(String error) {
                    Toast.makeText(getFileContext(SystemPostActivity.this), error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String imgSrc) {
                    Toast.makeText(getReplyContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public boolean cloudAdRefreshing = false;
    public boolean firstResume = true;//记录是否是第一次展示页面

    public void onEvent(CloudAdEvent event) {
        // Loads the ad into the web view for events tagged for this page.
        if (event != null && pageTag.equals(event.tag)) {
            cloudAdRefreshing = false;
            CloudAdUtils.INSTANCE.loadAd(getIWebview(), event.adKey, event.adData, cloudAdParam);
        }
    }

    public boolean jsCallbackReceived = false;//标记是否出现过js回调

    public void onEvent(LoginEvent event) {
        // After login, if the web view exists, the paging state resets and the detail reloads
        // directly, without the base-setting check. onResume later restarts push listening.
        LogUtils.e("onEvent", "收到LoginEvent");
        if (webContainer != null) {
            resetData();
            cancelTasks();
            requestData();
        }
        needRefreshOnResume = true;

    }

    /**
     * String form used by both web clients. tel: opens the dialer, the app scheme opens inside the
     * app, http(s) opens a new SystemWebviewActivity, and other links go to any app that can view
     * them. It always returns true, so the post's web view never follows a link itself.
     */
    private boolean afterShouldOverrideUrlLoading(String s) {
        LogUtils.e("bbbbb", s + "");
        if (s.startsWith("tel:")) {
            Uri uri = Uri.parse(s);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        } else if (s.startsWith(getString(R.string.app_name_pinyin))) {
            AppUtils.openScheme(mContext, s, false);
        } else if (s.startsWith("http") || s.startsWith("https")) {
            Intent intent = new Intent(mContext, SystemWebviewActivity.class);
            intent.putExtra("url", s);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            try {
                if (!TextUtils.isEmpty(s)) {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }

        }
        return true;
    }

    //jsbridge需要使用到
    public void onEvent(WebviewLoginEvent event) {
        // Reports a login failure to the page only when the user is still logged out and the page
        // supplied a function name.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtils.e("onEvent", "收到WebviewLoginEvent");
        if ((webContainer != null) && !UserSession.getInstance().isLogin() && !TextUtils.isEmpty(event.getFunctionName())) {
            JSON json = JsonUtils.buildJson("error", "登录失败");
            String url = "javascript:" + event.getFunctionName() + "(" + "0" + "," + json.toString() + ");";
            getIWebview().loadUrl(url);
        }
    }


    //JSBridge 跳转绑定手机去绑定手机 绑定手机后 回调  type:成功的类型 1:绑定成功
    public void onEvent(QfH5_JumpBindMobileEvent event) {
        // On success the page gets code 1 with the user's basic fields and the detail reloads; on
        // failure it gets code 0 with an error.
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        if (event.isBindSuccess()) {
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = HostUrlBuilder.buildUrl(new StringBuilder(), "") + "";
            String etUserName = UserSession.getInstance().getUserName() + "";
            String face = UserSession.getInstance().getAvatar() + "";
            String deviceid = AppUtils.getDeviceId() + "";
            String phone = UserSession.getInstance().getPhone() + "";
            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", etUserName);
            jsonObject.put("face", face);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("phone", phone);
            JsBridgeUtils.invokeCallback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
            requestData();
        } else {
            jsonObject.put("error", "绑定手机失败");
            JsBridgeUtils.invokeCallback(getIWebview(), 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    //JSBridge 扫一扫返回
    public void onEvent(CaptureEvent event) {
        // A fixed content value means the scan was cancelled and is reported with code 2; any
        // other content goes back with code 1.
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        if (!event.getContent().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", event.getContent());
            JsBridgeUtils.invokeCallback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
        } else {
            //取消
            JSON json = JsonUtils.buildJson("error", "取消了扫一扫");
            JsBridgeUtils.invokeCallback(getIWebview(), 2, json.toString(), event.getFunctionName());
        }
    }

    public boolean replyToFloor = true;//用于判断用户点击回复时是点击的楼层还是从外部点击(顶贴)进行回复
    public String replyPid = "";//用于记录用户点击回复时的pid

    //点击了回复
    public void onEvent(ReplyEvent event) {
        // Reply to the post, requested by the page. replyToFloor is cleared so that the success
        // handler sends pid "0".
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            replyToFloor = false;
            if (loadState == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            showReplyDialog("0", "回复 ", getAuthorName(), userId + "", null, 1, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //点击了获取地址
    public void onEvent(QfH5_AddressEvent event) {
        // Sends the id back to the page with code 1.
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        JsBridgeUtils.invokeCallback(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
    }


    //JSBridge 设置标题
    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
    }

    //JSBridge js回调
    public void onEvent(JsCallbackEvent event) {
        // Every callback from the page is answered with code 1 and an empty payload.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        jsCallbackReceived = true;
        handleJsCallback(event.getJsCallbackName() + "");
    }

    /**
     * No tag check, so every post screen reloads.
     */
    public void onEvent(ForumRefreshEvent event) {
        refreshPost();
    }

    //关注用户
    public void onEvent(FollowUserEvent event) {
        // The page sends the current status, so it is inverted: 1 (following) becomes 0 to
        // unfollow, and any other value becomes 1 to follow. The progress dialog shows while the
        // request runs.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        int whatDo = event.getFollowStatus();
        if (whatDo == 1) {
            whatDo = 0;
        } else {
            whatDo = 1;
        }
        if (followRequesting) return;
        try {
            followRequesting = true;
            if (whatDo == 1) {
                setProgressMessage("正在关注用户...");
            } else if (whatDo == 0) {
                setProgressMessage("正在取消关注用户...");
            }

            progressDialog.show();
        } catch (Exception e) {
        }

        int finalWhatDo = whatDo;
        ApiClient.getInstance().create(UserService.class).followUser(userId + "", whatDo).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                // The page is informed of the new status only when ret is 0.
                if (response.getRet() == 0) {
                    JsBridgeUtils.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), event.getFunctionName() + "(" + finalWhatDo + ");");
                    if (finalWhatDo == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        TaskRewardUtils.INSTANCE.finishTask(SystemPostActivity.getDialogContext(SystemPostActivity.this), 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int status) {

            }

            @Override
            public void onAfter() {
                // The busy flag is cleared and the dialog dismissed on the UI thread.
                try {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemPostActivity.setFollowRequesting(SystemPostActivity.this, false);
                            if (!isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call,
                                  Throwable error, int id) {

            }
        });

    }

    /**
     * Reply success for the thread whose id equals the event tag. Smiley codes such as "[s:12]" in
     * the content become inline base64 images and the page gets client_comment_user. The reply
     * count and page count each go up by one, and the task info updates a second later.
     */
    public void onEvent(ForumReplySuccessEvent event) {
        try {
            if (!event.getTag().equals(tid)) {
                return;
            }
            //回复成功结果
            TaskRewardUtils.INSTANCE.finishTask(mContext, 4);
            String method_extra;
            // A floor reply sends the pid that was replied to; a reply to the post sends "0".
            if (replyToFloor == true) {
                method_extra = replyPid;
            } else {
                method_extra = "0";
            }
            parsedReplyContent = event.getReplyContent() + "";
            //解析表情符号
            Pattern p = Pattern.compile("\\[s:[0-9]+\\]");
            // Each match is compared with every known expression name.
            Matcher m = p.matcher(parsedReplyContent);
            while (m.find()) {
                // 查找字符串中是否有匹配正则表达式的字符/字符串
                String match = m.group();
                for (ExpressionClassification expressionClassification : ExpressionDataManager.getInstance().getClassifications()) {
                    for (EveryExpression everyExpression : expressionClassification.allExpression) {
                        if (everyExpression.getName().equals(match)) {

                            String path = everyExpression.getLocalSmilePath();
                            String webParseContent = "";
                            Bitmap bitmap;
                            if (path.startsWith(ExpressionDataManager.LOCAL_PATH_PREFIX)) {
                                bitmap = BitmapFactory.decodeFile(path);
                            } else {
                                bitmap = BitmapUtils.getBitmap(mContext, path);
                            }
                            String base64 = Base64Utils.bitmapToBase64(bitmap);
                            webParseContent = "<img src='" + "data:image/png;base64," + base64 + "' width='24' height='24' />";

                            // 替换表情后去掉回复内容中的换行符
                            String replaced = parsedReplyContent.replace(match, webParseContent);
                            // Line breaks are removed from the whole content after each
                            // replacement.
                            String removeEnter = replaced.replace("\n", "");
                            String finalRemove = removeEnter.replace("\r", "");
                            parsedReplyContent = finalRemove;
                        }
                    }
                }
            }
            // Every argument goes through toJsString, so quotes in names or content stay inside
            // their string literals.
            String url = "javascript:client_comment_user(" + toJsString(method_extra) + "," + toJsString(UserSession.getInstance().getAvatar()) + "," + toJsString(UserSession.getInstance().getUserName()) + "," + toJsString(parsedReplyContent) + "," + toJsString(event.getReply_username()) + "," + toJsString(event.getReply_avatar()) + "," + toJsString(event.getPid()) + ")";
            LogUtils.e("ForumReplySuccessEvent", "url: " + url);
            if (WebViewChecker.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        ValueLogger.log("s==>", s, "onReceiveValue");
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(url, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        ValueLogger.log("s==>", s, "onReceiveValue");
                    }
                });
            }
            // Local count and badge update, without a reload.
            replyCount = replyCount + 1;

            tv_reply_num.setText(formatReplyNum(String.valueOf(replyCount)));
            tv_reply_num.setVisibility(View.VISIBLE);
            updateReplyView();
            // replyTotal plus one gives the new page count, e.g. "20" becomes 21, which is 3
            // pages.
            int lastPage = Integer.parseInt(replyTotal);
            lastPage++;
            replyTotal = lastPage + "";
            totalPage = getPageCount(lastPage);
            updatePageInfo(totalPage, currentPage);
            // The task info updates one second after the reply.
            ThreadUtils.MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event.getTask_reply_info() != null) {
                        postBottomRedPacket.updateTaskInfo(event.getTask_reply_info());
                        postBottomRedPacket.showTaskInfo(event.getTask_reply_info());
                    }
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    private static String toJsString(Object value) {
        // Turns any value into a quoted JSON string, escaping quotes and backslashes; null becomes
        // the quoted text null.
        return JSON.toJSONString(String.valueOf(value));
    }

    public void onEvent(ReplyLikeEvent event) {
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        // A logged-out user goes to login instead.
        if (!UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        ReplyUtils.likeReply(mContext, Integer.valueOf(tid), Integer.valueOf(event.getPosition()), Integer.valueOf(event.getPid()));
    }

    public void onEvent(PageChangeEvent event) {
        // Adopts the page number the web page reports and shows it against totalPage.
        try {
            if (!event.getTag().equals(pageTag)) {
                return;
            }
            if (currentPage <= totalPage) {
                this.currentPage = event.getPage();
            }

            if (tvPage != null) {
                tvPage.setText(currentPage + "/" + totalPage);
            }
        } catch (Exception e) {
        }
    }

    //从js回复用户
    public void onEvent(ReplyToUserEvent event) {
        // Reply to a floor. The pid is stored for the success handler, and a name tagged as the
        // author gets a suffix.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        if (loadState == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!BindPhoneUtils.checkBindPhone(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        String replyContent = event.getUserName();
        // 回复楼主时在名字后加上后缀
        if (!TextUtils.isEmpty(event.getUserTag()) && event.getUserTag().contains("楼主")) {
            replyContent = event.getUserName() + "(楼主)";
        }
        showReplyDialog(event.getPid(), "回复", replyContent, event.getUid(), null, 1, null);
        replyToFloor = true;
        replyPid = event.getPid();
    }

    //打开打赏列表
    public void onEvent(RewardListEvent event) {
        // Opens the reward ranking for the thread; an empty tid sends 0.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtils.d("jdoe", "postActivity rewardlist");
        String pid = event.getRewardPid();
        String uid = event.getRewardUid();
        String header = event.getHeader();
        Intent intent = new Intent(this, RankListActivity.class);
        intent.putExtra("tid", (StringUtils.isEmpty(tid) ? 0 : Integer.valueOf(tid).intValue()));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", header);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        // Resets paging and reloads for events tagged for this page.
        if (!pageTag.equals(event.getTag())) {
            return;
        }
        resetData();
        requestData();
    }

    public void onEvent(ForumPageRefreshEvent event) {
        // No tag check, so every post screen resets and reloads.
        resetData();
        requestData();
    }


    public void onEvent(QfH5_OpenShareEvent event) {
        // Shares directly to one platform. Platforms 1 to 5 call the matching SharePlatformDialog
        // method and 6 uses the system share; any other value sends code 0 to shareCallbackName
        // when one is set.
        if (!event.getTag().equals(pageTag)) {
            return;
        }
        LogUtils.e("PostActivity", "QfH5_OpenShareEvent===>" + "platform: " + event.getPlatform());
        String title = getShareTitle() + "";
        int maskUrl = 0;
        int isLongLongImg = shareImgType;
        SharePlatformDialog sharePlatformDialog = new SharePlatformDialog(mContext, getSupportFragmentManager(), tid + "", title, postLink + "", shareContent + "", shareImage + "", maskUrl, isLongLongImg, wxParams, shareParam);
        sharePlatformDialog.drawingCache = getIWebview().getIView().getDrawingCache();
        switch (event.getPlatform()) {
            case 1:
                sharePlatformDialog.shareToWechat();
                break;
            case 2:
                sharePlatformDialog.shareToWechatMoments();
                break;
            case 3:
                sharePlatformDialog.shareToQzone();
                break;
            case 4:
                sharePlatformDialog.shareToQQ();
                break;
            case 5:
                sharePlatformDialog.shareToWeibo();
                break;
            case 6:
                //系统分享
                shareEntity = new ShareEntity(tid + "", getShareTitle() + "", postLink + "", shareContent + "",
                        shareImage + "", 0, shareImgType, shareExtra);
                ShareUtils.systemShare(mContext, shareEntity);
                break;
            default:
                //错误回调
                if (!StringUtils.isEmpty(shareCallbackName)) {
                    JSON json = JsonUtils.buildJson("error", "分享平台错误，platforum:0不存在");
                    JsBridgeUtils.invokeCallback(getIWebview(), 0, json.toString(), shareCallbackName);
                }
                break;
        }
    }

    public float rewardGold;
    public String shareAppLink;
    public String webviewTag;
    public int stateValue;
    public int modeValue;
    public int countValue;
    public boolean hasPreloadInspire = false;

    public void onEvent(QfH5_SetShareInfoEvent event) {
        // The page overrides the share fields. threadTitle changes as well, so later shares, likes
        // and statistics use the page's title.
        if (!event.getTag().equals(webviewTag)) return;
        threadTitle = event.getTitle() + "";
        shareLink = event.getUrl() + "";
        shareImage = event.getImage() + "";
        shareContent = event.getDescription() + "";
        shareType = event.getShareType();
        shareAppLink = event.getShareAppLink();
        fromNewJs = event.isFromNewJS();
        shareFunctionName = event.getFunctionName();
        LogUtils.e("PostActivity",
                "QfH5_SetShareInfoEvent===>threadTitle: " + threadTitle + "; shareLink : " + shareLink + ": sahreimg: " + shareImage + "; sharecontent: " + shareContent + "; fromNewJs: " + fromNewJs + "; shareFunctionName: " + shareFunctionName);
    }

    public String shareFunctionName;

    public void onEvent(final QfH5_ShareSuccessEvent event) {
        // Needs the function name from QfH5_SetShareInfoEvent; the page is informed 500 ms later
        // if the screen still exists.
        if (StringUtils.isEmpty(shareFunctionName)) return;
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getPlatType());
                        if (SystemPostActivity.canCallbackJs(SystemPostActivity.this)) {
                            JsBridgeUtils.sendResult(SystemPostActivity.webviewOf(SystemPostActivity.this), 1, jsonObject.toString(), shareFunctionName);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500);
        }
    }

    public void onEvent(final QfH5_ShareFailedEvent event) {
        // Same as the success handler, but with code 0 and the failure reason.
        if (StringUtils.isEmpty(shareFunctionName)) return;
        if (webContainer != null) {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", event.getFailedReason() + "");
                    if (SystemPostActivity.canCallbackJs(SystemPostActivity.this)) {
                        JsBridgeUtils.sendResult(SystemPostActivity.webviewOf(SystemPostActivity.this), 0, jsonObject.toString(), shareFunctionName);
                    }
                }
            }, 500);
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        // Type 2 with hideMenu 1 hides share and collect; type 2 with any other value shows them.
        if (!event.getTag().equals(webviewTag)) return;

        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(QfH5_SetSharableEvent event) {
        // Hides the share sheet for 1 and shows it otherwise; nothing happens before the sheet
        // exists.
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (shareDialog != null) {
                shareDialog.setHidden(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareDialog != null) {
                shareDialog.setHidden(false);
            }
        }
    }

    public void onEvent(QfH5_SetOutOpenEvent event) {
        // Sets the sheet's outOpen for 1 and clears it otherwise.
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        if (event.getHideOut() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareDialog != null) {
                shareDialog.outOpen = true;
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareDialog != null) {
                shareDialog.outOpen = false;
            }
        }
    }

    public void onEvent(PageStateEvent event) {
        // The page's state replaces topic, loadState and floorStart, which the next request sends.
        if (!event.getTag().equals(webviewTag)) return;

        topicFlag = event.isTopic();
        loadState = event.getLoadState();
        floorStart = event.getFloorStart();
    }

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        // Opens the share sheet at the page's request.
        if (!event.getTag().equals(webviewTag)) return;
        try {
            showShareDialog();
        } catch (Exception e) {
        }
    }

    public String rewardDesc;
    public int rewardOrderId;

    public void onEvent(CloseWebEvent event) {
        // Type 1 opens the main tabs first; the screen finishes either way.
        if (!event.getTag().equals(webviewTag)) return;
        if (event.getType() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void onEvent(RedPacketPayEvent event) {
        // Only payStatus 1 counts. Type 1 with payType 4 reports the gold at once, and payType 3
        // stores the order for PayResultEvent. Type 2 reports the error with code 2.
        if (!event.getTag().equals(webviewTag)) return;
        if (event.getPayStatus() != 1) return;
        if (event.getType() == 1) {
            if (event.getPayType() == 4) {
                try {
                    String desc = "";
                    String content = event.getPayResult().getContent();
                    if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(content = event.getPayResult().getContent())) {
                        desc = content;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getGold());
                    jsonObject.put("desc", desc);
                    JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), event.getFunctionName());
                } catch (Exception e) {
                }
            } else if (event.getPayType() == 3) {
                // remembered so that the matching PayResultEvent can report the reward to the page
                rewardOrderId = event.getOrderId();
                // Kept for the PayResultEvent whose order id matches.
                rewardGold = event.getGold();
                rewardDesc = event.getDesc();
            }
        } else if (event.getType() == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getErrorMsg() + "");
            JsBridgeUtils.sendResult(getIWebview(), 2, jsonObject.toString(), event.getFunctionName());
        }
    }

    public void onEvent(JsOpenRedPacketEvent event) {
        // No tag check. The payload is a one-element array holding the event's object plus open
        // and err, and open is also used as the result code.
        try {
            JSONArray jsonArrayAll = new JSONArray();
            JSONObject jsonObject;
            if (event.object != null) {
                jsonObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("open", event.open);
            jsonObject.put("err", event.err);
            jsonArrayAll.add(jsonObject);
            JsBridgeUtils.sendResult(getIWebview(), event.open, jsonArrayAll.toString(), event.getFunctionName());
        } catch (Exception e) {
        }
    }

    public void onEvent(PushStateEvent event) {
        // No tag check; redraws the task progress for this post.
        PushManager.getInstance().showTaskProgress(circle_task_progress, postId);
    }

    public void onEvent(final PayResultEvent event) {
        // A 9000 result for the stored reward order runs client_reward_success. Any other 9000
        // result sends the order id after 200 ms, and any other code is sent with the result text.
        if (!webviewTag.equals(event.getTag())) return;
        if (event.getResultCode() == 9000 && rewardOrderId == event.getOrderId()) {
            String url = "javascript:client_reward_success("
                    + UserSession.getInstance().getUid()
                    + ","
                    + JSON.toJSONString(String.valueOf(UserSession.getInstance().getToken()))
                    + ","
                    + JSON.toJSONString(String.valueOf(UserSession.getInstance().getNickname()))
                    + ",2,"
                    + rewardGold
                    + "," + JSON.toJSONString(String.valueOf(rewardDesc)) + ")";

            if (webContainer != null) {
                getIWebview().evaluateJs(url);
            }
        } else if (event.getResultCode() == 9000) {
            ThreadUtils.Companion.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", event.getOrderId());
                    JsBridgeUtils.sendResult(SystemPostActivity.webviewOf(SystemPostActivity.this), 1, jsonObject.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", event.getResultText());
            JsBridgeUtils.sendResult(getIWebview(), event.getResultCode(), jsonObject.toString(), event.getFunctionName());
        }
    }

    public void onEvent(UploadPaiSuccessEvent event) {
        // Answers the function stored by PostSideEvent; nothing happens without one.
        if (TextUtils.isEmpty(publishPaiFunctionName)) return;
        String sid = event.getSid() + "";
        String uid = HostUrlBuilder.buildUrl(new StringBuilder(), "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);
        JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), publishPaiFunctionName);
        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(publishPaiFunctionName)) return;
        JSONObject jsonObject = new JSONObject();
        String errorMessage = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", errorMessage + "");
        JsBridgeUtils.sendResult(getIWebview(), 0, jsonObject.toJSONString(), publishPaiFunctionName);
        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public void onEvent(PostSideEvent event) {
        // Stores the callback used by the upload events above.
        if (!webviewTag.equals(event.getTag())) return;
        publishPaiFunctionName = event.getFunctionName();
    }

    public String publishPaiFunctionName;

    public void onEvent(UploadForumFailedEvent event) {
        // Answers the function stored by PostThreadEvent with code 2.
        if (TextUtils.isEmpty(publishThreadFunctionName)) return;
        JSON jsonCut = JsonUtils.buildJson("error", "帖子发布失败");
        JsBridgeUtils.sendResult(getIWebview(), 2, jsonCut.toString(), publishThreadFunctionName);
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(publishThreadFunctionName)) return;
        String tid = event.getTid() + "";
        String fid = event.getFid() + "";
        String title = event.getTitle() + "";
        String uid = HostUrlBuilder.buildUrl(new StringBuilder(), "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);

        JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), publishThreadFunctionName);
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    public String publishThreadFunctionName;

    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        // Acknowledges with code 1 when the event comes from this page.
        LogUtils.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        if (TextUtils.isEmpty(event.getFunctionName() + "")) return;
        if (!webviewTag.equals(event.getFromTag())) return;
        JsBridgeUtils.sendResult(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        // Stores the callback used by the thread-upload events.
        if (!webviewTag.equals(event.getTag())) return;
        publishThreadFunctionName = event.getFunctionName();
    }

    public void onEvent(GiftResultEvent event) {
        // Success sends the order id, gift name and count with code 1; failure sends an empty
        // object with code 0.
        if (!webviewTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物成功");
        } else {
            JsBridgeUtils.sendResult(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketSendEvent event) {
        // A red packet sent or received for this post reloads it.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenInit();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            if (postId.equals(Integer.toString(event.getId()))) {
                loadSettingsThenInit();
            }
        }
    }

    public void onEvent(JsUploadEvent event) {
        // Passes the upload state and URLs straight to the page.
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsBridgeUtils.sendResult(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    public String shareWord;
    public String shareWordCallbackName;

    public void onEvent(QfH5_SetShareWordEvent event) {
        // An empty word is rejected with code 2; otherwise the word is stored and acknowledged.
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
        if (!TextUtils.isEmpty(shareWord)) {
            JsBridgeUtils.sendResult(getIWebview(), 1, "", shareWordCallbackName);
        } else {
            JSON jsonError = JsonUtils.buildJson("error", "口令不能为空哦");
            JsBridgeUtils.sendResult(getIWebview(), 2, jsonError.toString(), shareWordCallbackName);
        }
    }

    public void onEvent(JsAddRedPacketEvent event) {
        // No tag check; sends the order and package ids with code 1.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsBridgeUtils.sendResult(getIWebview(), 1, jsonObject.toString(), event.getFuncationName());
    }

    public void onEvent(RequestReplyEvent event) {
        // Opens the reply sheet with rpid 2 and a map carrying the page's request URL, extra
        // parameters, callback name and tag.
        if (webviewTag.equals(event.getTag())) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("additionalParams", event.getAdditionalParams());
            params.put("requestUrl", event.getRequestUrl());
            params.put("callbackName", event.getJsCallbackName());
            params.put("jsTag", webviewTag);

            requestReplyConfig("", "回复 ", getAuthorLabel(), "0", event.getContent(), 2, params);
        }
    }

    public void onEvent(CustomForumReplyEvent event) {
        // Counts the reply locally and returns the callback params with the anonymous flag added.
        if (webviewTag.equals(event.getTag())) {
            replyCount++;
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
            JSONObject jsonObject = JSON.parseObject(event.getCallbackParams());
            jsonObject.put("is_anonymous", event.getAnonymous());
            JsBridgeUtils.sendCallback(getIWebview(), jsonObject.toString(), event.getCallbackName());
        }
    }

    public void onEvent(UpdateInsipreTask updateInsipreTask) {
        // Refreshes the reply red-packet task for this page.
        if (webviewTag.equals(updateInsipreTask.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    public void onEvent(CusShareEvent event) {
        // Replaces the share sheet's custom share list.
        List<CusShareEntity> list = event.getList();
        shareDialog.setShareList(list);
        shareDialog.shareHelper.webView = getIWebview();
    }
    public String inspireCallbackName;

    public void onEvent(FullVideoSizeEvent event) {
        // Shows the stored full-screen view for this page, and turns the screen to landscape when
        // the video is wider than it is tall.
        LogUtils.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        if (null != customViewCallback && webviewTag.equals(event.getTag())) {
            if (customView != null) {
                customView.setVisibility(View.VISIBLE);
            }
            if (event.getWidth() > event.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void onEvent(PreloadInspireEvent event) {
        // Records the preload so the reward screen knows an ad is ready.
        LogUtils.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (webviewTag.equals(event.getTag())) {
            hasPreloadInspire = true;
            CloudAdUtils.INSTANCE.preloadRewardVideo(mContext, event.getType(), webviewTag);
        }
    }

    public void onEvent(InspireVideoEvent event) {
        // Stores the callback name and opens the reward video screen with the type, tag and
        // preload flag.
        LogUtils.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (webviewTag.equals(event.getTag())) {
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", webviewTag);
            intent.putExtra("has_preload", hasPreloadInspire);
            mContext.startActivity(intent);
        }
    }

    public void onEvent(PushStopEvent event) {
        // Stops task progress for events tagged for this page.
        if (event == null || !webviewTag.equals(event.getTag())) return;
        PushManager.getInstance().stopTaskProgress();
    }

    /**
     * Cleared on every like tap.
     */
    public boolean likePending;
    /**
     * Filled by addDebugFunction, in debug builds only.
     */
    public final List<DebugItem> debugItems = new java.util.ArrayList<>();

    /**
     * getWebview, webviewOf and iWebviewOf all return getIWebview.
     */
    public static IWebView getWebview(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static IWebView webviewOf(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static IWebView iWebviewOf(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static Context alertContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForHide(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForJs(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForLoad(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForPage(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForShare(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForWapJs(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForX5VideoJs(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextForX5WapJs(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context contextOf(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForCollectIcon(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForLikeColor(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForLikeIcon(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForLikedColor(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForLikedIcon(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getFileContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getNotifyContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPayContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPingContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getReplyContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getShareContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getWebContext2(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context x5PermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static LoadingView getLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewHolder(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getFailLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getFailLoadingHolder(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getFailStateView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getFailRetryView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherLoadingView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherLoadingHolder(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherStateView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getOtherRetryView(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView loadingViewOf(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView loadingViewForFailed(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView loadingViewForErrorCode(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView failedViewOf(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

    public static CommentDialog getCommentDialog(SystemPostActivity activity) {
        return activity.commentDialog;
    }

    public static WaitDialog getWaitDialog(SystemPostActivity activity) {
        return activity.loadingDialog;
    }

    public static WaitDialog getPageJumpDialog(SystemPostActivity activity) {
        return activity.loadingDialog;
    }

    public static ProgressDialog progressDialogOf(SystemPostActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Returns isSubmitting.
     */
    public static boolean isReplyPending(SystemPostActivity activity) {
        return activity.isSubmitting;
    }

    /**
     * Returns fromWeb, the debug poster toggle.
     */
    public static boolean isWebLoaded(SystemPostActivity activity) {
        return activity.fromWeb;
    }

    public static boolean isCanShowShare(SystemPostActivity activity) {
        return activity.canShowShare;
    }

    public static int getCollectStatus(SystemPostActivity activity) {
        return activity.collectState;
    }

    public static void setCollectStatus(SystemPostActivity activity, int collectState) {
        activity.collectState = collectState;
    }

    public static int getLikeStatus(SystemPostActivity activity) {
        return activity.likeState2;
    }

    public static void setLikePending(SystemPostActivity activity, boolean pending) {
        activity.likePending = pending;
    }

    /**
     * Number of page loads finished in the web view so far (see refreshPage).
     */
    public static int getPageCount(SystemPostActivity activity) {
        return activity.loadedCount;
    }

    /**
     * Returns totalPages; the screenshot callback treats 0 as not loaded.
     */
    public static int getPageNumber(SystemPostActivity activity) {
        return activity.totalPages;
    }

    public static int getFidOf(SystemPostActivity activity) {
        return activity.forumId;
    }

    /**
     * Returns extra.
     */
    public static String getPostFilterOf(SystemPostActivity activity) {
        return activity.extra;
    }

    public static void setFollowRequesting(SystemPostActivity activity, boolean requesting) {
        activity.followRequesting = requesting;
    }

    public static void setSelectedPage(SystemPostActivity activity, int page) {
        activity.currentPage = page;
    }

    /**
     * Writes isTopic.
     */
    public static void setSelectedTab(SystemPostActivity activity, int index) {
        activity.isTopic = index;
    }

    /**
     * Writes floorStart.
     */
    public static void setUnlockStep(SystemPostActivity activity, int step) {
        activity.floorStart = step;
    }

    public static void setSystemCustomViewCallback(SystemPostActivity activity, WebChromeClient.CustomViewCallback callback) {
        activity.customViewCallback = callback;
    }

    /**
     * Pull-to-refresh is allowed only while the page is scrolled to the top.
     */
    public static void setLoadingVisible(SystemPostActivity activity, boolean atTop) {
        activity.setRefreshEnabled(atTop);
    }

    public static void onProgressChanged2(SystemPostActivity activity, int newProgress) {
        activity.updateProgress(newProgress);
    }

    /**
     * False once the screen is finishing or after onDestroy sets webContainer to null; the delayed
     * share callbacks check it.
     */
    public static boolean canCallbackJs(SystemPostActivity activity) {
        return !activity.isFinishing() && activity.webContainer != null;
    }

    public static boolean handleX5FileChooser(SystemPostActivity activity, ValueCallback<Uri[]> callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        return activity.handleX5FileChooser(callback, params);
    }

    public static boolean handleFileChooser(SystemPostActivity activity, android.webkit.ValueCallback<Uri[]> callback,
            WebChromeClient.FileChooserParams params) {
        return activity.handleFileChooser(callback, params);
    }

    public static void exitFullScreenVideo(SystemPostActivity activity) {
        activity.exitFullScreenVideo();
    }

    public static boolean handleOverrideUrl(SystemPostActivity activity, String url) {
        return activity.afterShouldOverrideUrlLoading(url);
    }

    public static boolean dispatchWebRequest(SystemPostActivity activity, WebResourceRequest request) {
        return activity.handleUrlRequest(request);
    }

    public static boolean overrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static void initWebviewFor(SystemPostActivity activity) {
        activity.initWebview();
    }

    public static void requestPostDetailOf(SystemPostActivity activity) {
        activity.requestPostDetail();
    }

    /**
     * Called when a page load finishes: counts the load and runs the page setup (scripts, share
     * button, refresh state).
     */
    public static void refreshPage(SystemPostActivity activity) {
        activity.loadedCount++;
        activity.initWebView();
    }

    /**
     * The page counts as not loaded until the reload finishes and refreshPage runs again.
     */
    public static void prepareRefresh(SystemPostActivity activity) {
        activity.pageLoaded = false;
    }

    public static void resetBeforeReload(SystemPostActivity activity) {
        activity.resetPageParams();
    }

    /**
     * Rebuilds the share dialog so it picks up the flags of the post just loaded.
     */
    public static void reloadPosts(SystemPostActivity activity) {
        activity.initShareDialog();
    }

    /**
     * Retry from the failed state: shows the loading view, then repeats the request with the
     * paging state unchanged.
     */
    public static void retryRequest(SystemPostActivity activity) {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.showLoading(true);
        }
        activity.requestPostDetail();
    }

    /**
     * Retry after a base-setting failure: shows the loading view, then runs the full base-setting
     * check.
     */
    public static void refreshPostPage(SystemPostActivity activity) {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.showLoading(true);
        }
        activity.checkBaseSettingAndLoad();
    }

    /**
     * Most reload paths go through here, so they wait for base settings before requesting.
     */
    private void loadSettingsThenInit() {
        checkBaseSettingAndLoad();
    }

    /**
     * Requests at once, without the base-setting check.
     */
    private void requestData() {
        requestPostDetail();
    }

    private void resetData() {
        resetPageParams();
    }

    private void refreshPost() {
        loadSettingsThenInit();
    }

    /**
     * Resets all paging state and reloads.
     */
    private void reloadPage() {
        resetPageParams();
        loadSettingsThenInit();
    }

    /**
     * Reached from the http link handling below API 26 in afterShouldOverrideUrlLoading.
     */
    private void onWebUrlIntercepted() {
        loadSettingsThenInit();
    }

    private void handleUrl(String url) {
        afterShouldOverrideUrlLoading(url);
    }

    private void handleResult(String text) {
        if (!TextUtils.isEmpty(text)) {
            afterShouldOverrideUrlLoading(text);
        }
    }

    private void cancelTasks() {
        // Removes all pending handler runnables, including the tip timers, and stops the spinner.
        handler.removeCallbacksAndMessages(null);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void releaseResources() {
        // Stops screenshot listening under either flag, closes the dialogs and drops the poster
        // generator.
        if (isScreenShotListening && screenShotListener != null) {
            screenShotListener.stopListen();
            isScreenShotListening = false;
        }
        stopScreenShotListen();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        posterGenerator = null;
    }

    private int defaultRequestCode() {
        return getDefaultRequestCode();
    }

    private void alignCounterViews() {
        positionBadgeNumbers();
    }

    private void updateReplyView() {
        alignCounterViews();
    }

    private void bindShareAndCommentClicks() {
        initBottomActions();
    }

    private void saveScrollState() {
        try {
            saveScrollY();
        } catch (NumberFormatException e) {
            // postId is not numeric, so there is no record to save under
        }
    }

    private void showProgress(String message) {
        showProgressDialog(message);
    }

    private void setProgressMessage(String message) {
        // Only sets the message; the caller shows the dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setMessage(message);
    }

    private void showReplyDialog(String pageTitle, String titlePre, String titleAfter, String textPlaceholder, String options,
                                 int rpid, Map<String, String> toReplyUser) {
        requestReplyConfig(pageTitle, titlePre, titleAfter, textPlaceholder, options, rpid, toReplyUser);
    }

    private void onReplyClick() {
        replyPost();
    }

    private String formatReplyNum(String num) {
        return formatCount(num);
    }

    private String getAuthorName() {
        return getAuthorLabel();
    }

    private String getDisplayTitle() {
        return threadTitle;
    }

    private int getPageCount(int replyTotal) {
        // Unlike the static getPageCount(activity), which returns loadedCount, this turns a reply
        // total into a page count.
        return calcPageCount(replyTotal);
    }

    private void updatePageInfo(int pageCount, int pageCurrent) {
        updatePageIndicator(pageCount, pageCurrent);
    }

    private void updatePosition(int page, int pageCount) {
        // Sets the page and the count together and redraws the indicator.
        currentPage = page;
        totalPages = pageCount;
        updatePageIndicator(pageCount, page);
    }

    private void handleJsCallback(String functionName) {
        // Success code 1 with an empty payload.
        JsBridgeUtils.invokeCallback(getIWebview(), 1, "", functionName);
    }

    private void updateScrollState(int scrollTo, int turn) {
        // Always records the position; it scrolls only when turn is nonzero.
        savedScrollY = scrollTo;
        if (turn != 0) {
            getIWebview().scrollTo(0, scrollTo);
        }
    }

    private void updatePageState(boolean loaded) {
        // Share follows the loaded state.
        pageLoaded = loaded;
        icon_share.setEnabled(loaded);
    }

    private void updateShareState() {
        icon_share.setVisibility(canShowShare ? View.VISIBLE : View.GONE);
    }

    private void finishLoading() {
        // Hides every loading indicator.
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingView();
        }
        swipeRefreshLayout.setRefreshing(false);
        progressbar.setVisibility(View.GONE);
    }

    private void initSharePoster() {
        // Poster share: needs a loaded post, builds ShareEntity, then opens the poster at
        // forumName.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        shareEntity = new ShareEntity(postId + "", threadTitle + "", shareLink + "", postAvatar + "", shareImage + "", 0, floorNum, packageStatus, shareType, currentTitle + "",
                ShareUrlBuilder.getShareUrl(ShareUrlBuilder.TYPE_POST) + postId, shareUrl, wxParams);
        loadShareWeb(forumName);
    }

    /**
     * Copies the post's Params block into the fields and redraws the bottom bar from them.
     */
    private void applyParams(Params params) {
        // Unlike the success path of requestPostDetail, it does not update wapAppInterface, tid,
        // postLink, likeCount or the share dialog.
        zhuanFaEntity = params.getRetweet();
        if (params.getIs_delete() == 1) {
            icon_share.setVisibility(View.GONE);
            rlCollect.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            return;
        }
        postId = params.getTid() + "";
        forumId = params.getFid();
        anonymousFlag = params.getIs_anonymous();
        userId = params.getTouid();
        threadTitle = params.getThreadTitle();
        likeState2 = params.getIsping();
        collectState = params.getIsfavor();
        shareLink = params.getSharelink();
        shareImage = params.getShareimg();
        shareTitle = params.getShareTitle();
        wxParams = params.getWxMiniProgram();
        replyCount = params.getTotalReplies();
        totalPages = params.getTotalpages();
        canDelete = params.getIs_can_del();
        floorNum = params.getPackage_id();
        packageStatus = params.getPackage_status();
        allowEditUrl = params.getAllow_edit_url();
        author = params.getAuthor();
        allowEdit = params.getIfcheck() == 0 && !TextUtils.isEmpty(allowEditUrl);
        // The views are redrawn from the fields just set.
        refreshViews();
    }

    /**
     * Redraws the page indicator, reply count, like and collect icons from the current fields.
     */
    private void refreshViews() {
        // imageView and imvLike are the same view, since both are bound to R.id.imv_like.
        updatePageIndicator(totalPages, currentPage);
        if (replyCount == 0) {
            tv_reply_num.setVisibility(View.INVISIBLE);
        } else {
            tv_reply_num.setVisibility(View.VISIBLE);
            tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
        }
        if (likeState2 == 1) {
            imvLike.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                    ConfigHelper.getColorMainInt(mContext)));
        } else {
            imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
        }
        if (collectState == 1) {
            imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                    ConfigHelper.getColorMainInt(mContext)));
        } else {
            imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                    ContextCompat.getColor(mContext, R.color.color_666666)));
        }
        alignCounterViews();
    }

    /**
     * In debug builds, adds an entry to this screen's debug menu, opened by a long press on the
     * toolbar. Picking an entry runs it and toasts the text it returns.
     */
    public void addDebugFunction(DebugItem item) {
        // Outside debug builds nothing is added. The long-click listener is set again on each add,
        // with the same effect each time.
        if (!DebugConfig.isDebug()) {
            return;
        }
        debugItems.add(item);
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDebugMenu();
                return true;
            }
        });
    }

    private void showDebugMenu() {
        // Items are listed in the order they were added. An exception shows its message, which is
        // the text "null" when it has none; a null result shows no toast.
        String[] names = new String[debugItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = debugItems.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String result;
                try {
                    result = debugItems.get(which).call();
                } catch (Exception e) {
                    result = String.valueOf(e.getMessage());
                }
                if (result != null) {
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }
}
