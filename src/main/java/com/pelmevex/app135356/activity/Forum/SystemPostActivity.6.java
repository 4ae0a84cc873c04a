package com.pelmevex.app135356.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app135356.HostUrlBuilder;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.webviewlibrary.WebViewHelper;
import com.pelmevex.app135356.wedgit.PostBottomRedPacket;
import com.pelmevex.app135356.wedgit.dialog.PhotoDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

import share.DialogFactory;
import share.ShareDialog;

import postdata.PostDataProvider;
import callback.ApiCallback;
import network.ApiClient;
import statistics.StatisticsApi;
import storage.HistoryManager;
import database.DraftQuery;
import account.UserSession;
import jsbridge.JsBridgeUtils;

public class SystemPostActivity extends BaseActivity {
    public PostDataProvider likeState;
    public String author;
    public int savedPaddingTop;
    public boolean savedFitsSystemWindows;
    public ShareDialog shareDialog;
    public ProgressDialog progressDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public ImageActionDialog loadingDialog2;
    public String contentUrl;
    public String extra;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public View customView;
    public int savedScrollY;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    public PhotoDialog photoDialog;
    public String postAvatar;
    public int loadStatus;
    public int forumId;
    public int userId;
    public String threadTitle;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    public int likeState2;
    public int collectState;     //收藏状态
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public int replyCount;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public String shareImage;
    public String shareTitle;
    public ReplyConfig replyConfig;
    public PaiPublishZhuanFaEntity zhuanFaEntity;
    public String pageTitle;
    public String appendedUserAgent;
    public int canDelete;
    public WxParams wxParams;
    public String postId = null;
    public String sortType = "0";
    public int floorStart = 0;
    public int floorEnd = 0;
    public boolean isFollowing = false;
    public boolean isAutoRefresh = true;
    public String detailUrl = "";
    public boolean scrollToComment = false;
    public boolean canShowShare = true;
    public boolean isCollectInFlight = false;
    public int currentPage = 0;
    public int totalPages = 0;
    public boolean pendingReplyView = false;
    public boolean isLoginPending = false;
    public boolean fromNewJs = false;
    public boolean detailLoaded = false;
    public boolean fromWeb = false;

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

    public static void setCollectState(SystemPostActivity activity, int state) {
        activity.collectState = state;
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

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getForumId(SystemPostActivity activity) {
        return activity.forumId;
    }

    public static void setFloorStart(SystemPostActivity activity, int value) {
        activity.floorStart = value;
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getCollectState(SystemPostActivity activity) {
        return activity.collectState;
    }

    public static void setFloorEnd(SystemPostActivity activity, int value) {
        activity.floorEnd = value;
    }

    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getUiContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getLikeState2(SystemPostActivity activity) {
        return activity.likeState2;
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

    public static void setTotalPages(SystemPostActivity activity, int value) {
        activity.totalPages = value;
    }

    public static Context getResourceContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static Context getDisplayContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public final boolean handleFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileChooser(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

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
        int count = total / 10;
        int sup = total % 10 > 0 ? 1 : 0;
        if (total == 0) {
            return 1;
        } else {
            return count + sup;
        }
    }

    public final void jumpToReward() {
        getIWebview().loadUrl("javascript:client_reward_jump()");
    }

    public final void toggleSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 底部评论、点赞、分享三个按钮平分可用宽度的固定比例
     */
    public final void adjustActionWidths() {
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
        if (DialogFactory.isAvailable()) {
            progressDialog = ProgressDialog.show(mContext, null, message);
        } else {
            progressDialog = ProgressDialog.show(mContext, null, message);
        }
    }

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
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * 一万及以上显示为 x.xw
     */
    public final String formatCount(String count) {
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
            host = new URL(url).getHost();
        } catch (MalformedURLException ignored) {
        }
        return host;
    }

    public final int queryScrollY() {
        ForumViewStateEntity entity = DraftQuery.queryForumViewState(Integer.parseInt(postId));
        return entity == null ? 0 : entity.getScrollY();
    }

    public final String getAuthorLabel() {
        return !TextUtils.isEmpty(author) ? "楼主(" + author + ")" : "楼主";
    }

    public final String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? threadTitle : shareTitle;
    }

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
        ApiClient.getInstance().create(ForumService.class).requestCollectThreadNew(threadId, type).g(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
                if (!SystemPostActivity.this.isFinishing() && SystemPostActivity.progressDialogOf(SystemPostActivity.this) != null) {
                    SystemPostActivity.this.progressDialog.dismiss();
                }
            }

            @Override
            public void onFail(retrofit2.d_2<BaseEntity<CollectResponse>> call, Throwable t, int op) {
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
        if (isFollowing) {
            return;
        }
        int type = likeState2 == 1 ? 0 : 1;
        isFollowing = true;
        ApiClient.getInstance()
                .create(ForumService.class)
                .requestPingForum(type, userId + "", postId + "", threadTitle, 3)
                .g(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> ret) {
                        String url = HostUrlBuilder.buildUrl(new StringBuilder(), "");
                        String loginToken = "" + UserSession.getInstance().getLoginToken();

                        String uid = "" + UserSession.getInstance().getUid();
                        PaiPostLikeEvent paiPostLikeEvent = new PaiPostLikeEvent();
                        paiPostLikeEvent.setFid(Integer.valueOf(SystemPostActivity.getFidOf(SystemPostActivity.this)));
                        paiPostLikeEvent.setLike(likeState2 == 0);
                        MyApplication.getBus().post(paiPostLikeEvent);
                        if (likeState2 == 0) {
                            int temp = StringUtils.isEmpty(post_zan_num.getText().toString()) ? 0 : Integer.parseInt(post_zan_num.getText().toString());
                            temp += 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(formatCount(String.valueOf(temp)));
                        } else {
                            int temp = Integer.parseInt(post_zan_num.getText().toString());
                            temp -= 1;
                            if (temp <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatCount(String.valueOf(temp)));
                            }
                        }
                        alignCounterViews();
                        if (detailLoaded) {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getContextForLikedIcon(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getContextForLikedColor(SystemPostActivity.this))));
                            JsBridgeUtils.callJs(SystemPostActivity.webviewOf(SystemPostActivity.this), callbackName + "(" + url + "," + loginToken + "," + uid + ");");
                        } else {
                            SystemPostActivity.webviewOf(SystemPostActivity.this).loadUrl("javascript:client_ping_thread(" + url + ",\"" + loginToken + "\",\"" + uid + "\")");
                        }

                        if (likeState2 == 0) {
                            likeState2 = 1;
                        } else {
                            likeState2 = 0;
                        }
                        likeState.likeStatus = likeState2;
                        if (type == 1) {
                            StatisticsApi.getProvider().thumbsUpLogV2(UserInfoHelper.getUserId(), postId, threadTitle, 1, "4");
                        } else {
                            StatisticsApi.getProvider().thumbsUpLogV2(UserInfoHelper.getUserId(), postId, threadTitle, 2, "4");
                        }

                        if (type == 1 && ret.getData() != null && ret.getData().task_info != null) {
                            postBottomRedPacket.bindTaskInfo(ret.getData().task_info);
                            postBottomRedPacket.showTaskInfo(ret.getData().task_info);
                        }
                    }


                    @Override
                    public void onFail(retrofit2.d_2<BaseEntity<ThumbsUpEntity>> call, Throwable t, int op) {

                        likeState.likeStatus = likeState2;
                        isFollowing = false;
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> ret, int op) {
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

}
