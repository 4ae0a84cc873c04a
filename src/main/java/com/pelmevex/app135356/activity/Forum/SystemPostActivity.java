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

import data.PostDataProvider;
import screenshot.ScreenShotListener;
import debug.DebugConfig;
import statistics.StatisticsApi;
import poster.PosterGenerator;
import user.UserSession;
import jsbridge.JsBridgeUtils;
import jsbridge.WebViewChecker;
import share.ShareDialog;
import webview.IWebviewContainer;
import task.PushManager;
import log.Logger;

public class SystemPostActivity extends BaseActivity {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int REQUEST_CODE_PHOTO = 520;
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public int userId;
    public IWebviewContainer webviewContainer;
    public String authorId;
    public ViewStub webViewStub;
    public String forumName;
    public PostDataProvider likeState;
    public WebView systemWebView;
    public String allowEditUrl;
    public ScreenShotListener screenShotListener;
    public String baseUrl;
    public int shareId;
    public boolean isVideoFullscreen;
    public String contentUrl;
    public ShareDialog shareDialog;
    public ShareDialogBase shareDialogBase;
    public ShareEntity shareEntity;
    public WaitDialog loadingDialog;
    public ProgressDialog progressDialog;
    public String pageTitle;
    public PosterGenerator posterGenerator;
    public CommentDialog commentDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.cover)
    View cover;
    public ImageActionDialog imageActionDialog;
    public String currentDocId;
    public String currentTitle;
    public String shareLink;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public View contentView;
    public int forumId;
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
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public int menuId;
    public float density;
    public PhotoDialog photoDialog;
    public JsReplyView jsReplyView;
    public String content;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    public int anonymousFlag;
    public String cloudAdKey;
    public int replyCount;
    public int likeCount;
    public String threadTitle;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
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
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    public int shareCount;
    public boolean fromShare;
    public int collectCount;
    public long startTime;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public int postType;
    public WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String shareType;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public String shareTitle;
    public String shareImage;
    public ReplyConfig replyConfig;
    public PaiPublishZhuanFaEntity zhuanFaEntity;
    public String imagePath;
    public String shareUrl;
    public String platformName;
    public int hidePosterContent;
    public String appMessageDesc;
    public WxParams wxParams;
    public String postId = null;
    public String sortType = "0";
    public boolean allowEdit = false;
    public int floorNum = 0;
    public int packageStatus = 0;
    public boolean isFollowing = false;
    public boolean isAutoRefresh = true;
    public String draftTitle = "";
    public String draftContent = "";
    public boolean isLoginPending = false;
    public boolean detailLoaded = false;
    public boolean isSubmitting = false;
    public boolean isFirstResume = true;
    public boolean firstLoad = true;
    public boolean pageLoaded = false;
    public int floorStart = 0;
    public int loadState = 2;
    public int pageStart = 0;
    public int currentPage = 1;
    public int totalPages = 1;
    public int isTopic = 0;
    public boolean isFullScreen = false;
    public Handler handler = new Handler();
    public long currentTapTime = 0L;
    public long lastTapTime = 0L;
    public int commentCount = 0;
    public boolean needRefresh = false;
    public boolean fromWeb = false;
    public boolean isCollectInFlight = false;
    public boolean adShown = false;
    public long pageEnterTime = 0L;
    public boolean goToMainOnExit = false;
    public boolean isCloudAd = false;
    public boolean canShowShare = true;
    public boolean adReported = false;
    public boolean isScreenShotListening = false;

    public static JsReplyView jsReplyViewOf(SystemPostActivity activity) {
        return activity.jsReplyView;
    }

    public static void setSortType(SystemPostActivity activity, String sortType) {
        activity.sortType = sortType;
    }

    public static LoadingView loadingViewOf1(SystemPostActivity activity) {
        return activity.mLoadingView;
    }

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

    private void initWebView() {
        if (DebugConfig.isDebug()) {
            JsBridgeUtils.evaluateJs(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        StatisticsApi.getInstance().newsInfoVisitV2(UserSession.getInstance().getUserId() + "", postId + "", threadTitle + "", "", "0", AppUtils.getVersionCode() + "", 0, "4", "", "", "");

        try {
            // 页面中没有QF时，依次注入视频、Wap和通用JS
            if (WebViewChecker.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (!"true".equals(s)) {
                            Logger.log("");
                            JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidVideoJs(contextForX5VideoJs(SystemPostActivity.this)), null, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidWapJs(contextForX5WapJs(SystemPostActivity.this)), null, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), AndroidJsUtil.getAndroidJs(contextForX5Js(SystemPostActivity.this)), null, new ValueCallback() {
                                                @Override
                                                public void onReceiveValue(Object value) {
                                                    JsBridgeUtils.callJs(iWebviewOf(SystemPostActivity.this), "", null, new ValueCallback() {
                                                        @Override
                                                        public void onReceiveValue(Object value) {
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


            swipeRefreshLayout.setRefreshing(false);
            pageLoaded = true;
            icon_share.setEnabled(true);


            if (firstLoad) {
                firstLoad = false;
            }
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

    public static void setShareType(SystemPostActivity activity, String shareType) {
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

    public static String shareTypeOf(SystemPostActivity activity) {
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
}
