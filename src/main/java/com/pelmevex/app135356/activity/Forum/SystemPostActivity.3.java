package com.pelmevex.app135356.activity.Forum;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.PageStackManager;
import com.pelmevex.app135356.wedgit.PostAwardTip;
import com.pelmevex.app135356.wedgit.PostBottomRedPacket;
import com.pelmevex.app135356.wedgit.dialog.CommentDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import java.util.HashMap;

import appconfig.AppConfig;
import callback.ApiCallback;
import host.ApiConfig;
import http.ApiClient;
import poster.PosterGenerator;
import provider.PostDataProvider;
import retrofit2.Call;
import share.ShareDialog;
import storage.PreferenceStore;
import user.UserSession;
import webview.WebViewWrapper;

/**
 * Shows one post: the server returns ready-made HTML for the web view plus a Params block that
 * drives the bottom bar (like, collect, share, reply). Most fields are filled from that block on
 * every successful load.
 */
public class SystemPostActivity extends BaseActivity {
    //帖子详情接口的id
    public String postId = null;
    public String contentUrl;
    public PaiPublishZhuanFaEntity zhuanFaEntity;
    //帖子详情里的分享图片
    public String shareImage;
    //帖子详情里的分享链接
    public String shareLink;
    //帖子详情里的分享标题
    public String shareTitle;
    public String sortType = "0";
    //帖子标题
    public String threadTitle;
    public String postAvatar;
    public int replyCount;
    //帖子详情里分享的小程序参数
    public WxParams wxParams;
    //是否可以编辑
    public boolean allowEdit = false;
    public int canDelete;
    /**
     * Static, so it is shared by every instance for the life of the process. Once the "share for
     * red packet" tip has shown in any post, it is not shown again.
     */
    public static boolean hasShowShareIcon;
    /**
     * Static like hasShowShareIcon. The praise tip appears at most once per process.
     */
    public static boolean hasShowPraise;
    public int floorNum = 0;
    public int packageStatus = 0;
    public String draftTitle = "";
    public String draftContent = "";
    public boolean isVideoFullscreen = false;
    public boolean firstLoad = true;
    public boolean canShowShare = true;
    public int isTopic = 0;
    /**
     * The paging values below are sent with every detail request. resetPageParams restores exactly
     * these starting values, so keep the two in step.
     */
    public int loadState = 2;
    public int floorStart = 0;
    public int currentPage = 1;
    public int totalPages = 1;
    /**
     * Runs the 5000 ms runnables that hide the share and praise tips.
     */
    public Handler handler = new Handler();
    public int pageStart = 0;
    public boolean needRefresh = false;
    public boolean hasShown = false;
    public boolean hasReloaded = false;
    public boolean isFirstLoad = false;
    public boolean isPaused = false;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public int hotPings;
    public int favoriteCount;
    //收藏状态
    public int collectState;
    public String author;
    public String forumName;
    public int hidePosterContent;
    public String pageTitle;
    public String allowEditUrl;
    public int forumId;
    //匿名标志
    public int anonymousFlag;
    public int userId;
    public String authorId;
    public String pageSource;
    public String pageParam;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public int likeState2;
    public PostDataProvider likeState;

    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public ShareDialog shareDialog;
    public CommentDialog commentDialog;
    public ImageActionDialog imageActionDialog;
    public float density;
    public PosterGenerator posterGenerator;
    public View contentView;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;


    /**
     * Loads the current page of the post and applies the result. Only the first call shows the
     * loading view. Failures and non-success replies show a failed state with a retry button.
     */
    private void requestPostDetail() {
        try {
            if (firstLoad) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                // Cleared here, so later reloads such as paging or retry keep the page on screen
                // instead of covering it with a spinner.
                firstLoad = false;
            }
            // Any nonzero setting is sent as 1, so the server only ever sees 0 or 1.
            int muteContent = BaseSettingUtils.getInstance().getMuteContent() == 0 ? 0 : 1;
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("screen-width", AppConfig.screenWidth);
            // The argument order must match ForumService.getWebString. The paging fields are read
            // at call time, so set them before calling.
            ApiClient.getInstance().create(ForumService.class).getWebString(queryMap, postId, currentPage, isTopic, floorStart, loadState, muteContent, sortType, pageStart).enqueue(new ApiCallback<BaseEntity<PostData>>() {
                @Override
                public void onSuc(BaseEntity<PostData> result) {
                    if (SystemPostActivity.getLoadingView(SystemPostActivity.this) != null) {
                        SystemPostActivity.getLoadingViewHolder(SystemPostActivity.this).dismissLoadingView();
                    }
                    // With empty HTML nothing is loaded or updated. Only the log and
                    // alignCounterViews below still run.
                    if (!TextUtils.isEmpty(result.getData().getData())) {
                        // The view is gone or not built yet. Returning here also skips the
                        // trailing log and alignCounterViews.
                        if (webContainer == null) {
                            return;
                        }
                        String baseUrl = BaseSettingUtils.getInstance().getWebBaseUrl();
                        // Without a configured base URL, ApiConfig.baseUrl + "v5_0/" is used.
                        // Relative links and resources in the HTML resolve against it.
                        if (TextUtils.isEmpty(baseUrl)) {
                            SystemPostActivity.getWebview(SystemPostActivity.this).loadDataWithBaseURL(ApiConfig.baseUrl + "v5_0/", result.getData().getData() +
                                    "", "text/html", "utf-8", null);
                        } else {
                            SystemPostActivity.getWebview(SystemPostActivity.this).loadDataWithBaseURL(baseUrl, result.getData().getData() + "", "text/html", "utf-8", null);
                        }
                        Params postParams = result.getData().getParams();
                        zhuanFaEntity = postParams.getRetweet();
                        // For a deleted post the share, collect and bottom bar are hidden, and no
                        // field below is updated. postId, allowEditUrl and the counters keep the
                        // values from the previous load.
                        if (postParams.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            // The request id is replaced by the server's numeric tid. Later
                            // requests and the page-stack record at 360 use this value.
                            postId = postParams.getTid() + "";
                            forumId = postParams.getFid();
                            anonymousFlag = postParams.getIs_anonymous();
                            wapAppInterface.setFid(forumId);
                            userId = postParams.getTouid();
                            wapAppInterface.setAuthorId(userId);
                            wapAppInterface.setAnonymous(anonymousFlag);
                            wapAppInterface.setTid(postParams.getTid());
                            threadTitle = postParams.getThreadTitle();
                            likeState2 = postParams.getIsping();
                            likeState.isPing = likeState2;
                            collectState = postParams.getIsfavor();
                            // 分享的数据
                            shareLink = postParams.getSharelink();
                            shareImage = postParams.getShareimg();
                            shareTitle = postParams.getShareTitle();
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
                            forumName = postParams.getShare_poster_url();
                            hotPings = postParams.getIs_hot_pings();
                            favoriteCount = postParams.getIs_hide_poster();
                            hidePosterContent = postParams.getIs_hide_poster_content();

                            // allowEditUrl was set a few lines above, so this check sees the
                            // current post's value.
                            if (postParams.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(allowEditUrl)) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                icon_share.setVisibility(View.GONE);
                            }
                            saveReadHistory(postParams);
                            // A zero reply count uses INVISIBLE, which keeps the slot's space. A
                            // zero like count below uses GONE.
                            if (replyCount == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(formatCount(String.valueOf(replyCount)));
                                alignCounterViews();
                            }
                            if (postParams.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatCount(postParams.getPingnum() + ""));
                                alignCounterViews();
                            }

                            LogUtils.e("Client_get_paramsEvent", "totalPages==>" + totalPages);

                            // Only 1 and 0 change the icon. Any other value leaves the previous
                            // drawable in place.
                            if (likeState2 == 1) {
                                imageView.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getContextForLikeIcon(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                        ConfigHelper.getColorMainInt(SystemPostActivity.getContextForLikeColor(SystemPostActivity.this))));
                            } else if (likeState2 == 0) {
                                imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            updatePageIndicator(totalPages, currentPage);
                            if (collectState == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getContextForCollectIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected),
                                        ConfigHelper.getColorMainInt(SystemPostActivity.getContextForCollectColor(SystemPostActivity.this))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getContextForUncollectIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected),
                                        ContextCompat.getColor(SystemPostActivity.getContextForUncollectColor(SystemPostActivity.this), R.color.color_666666)));
                            }
                            // Stored on every load, so it always holds the author of the post
                            // opened last.
                            PreferenceStore.getInstance().putInt("author_id", userId);
                            // The "new" dot on share appears only when all of these hold: the
                            // viewer is logged in and is the author, the feature is on, the dot
                            // has not been shown yet, and the post is not anonymous.
                            if (UserSession.getInstance().isLogin()
                                    && userId == UserSession.getInstance().getUid()
                                    && BaseSettingUtils.getInstance().getShareRedPointOpen() == 1
                                    && !PreferenceStore.getInstance().getBoolean("forum_has_show_share_red_point", false) && anonymousFlag == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }
                            // 0 means no red packet: only the share count can show. 2 shows the
                            // empty packet icon when there is no share count. 1 shows the full
                            // icon and, once per process, the share tip. Any other value leaves
                            // these views as they were.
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
                                // The tip hides itself after 5000 ms. It is skipped when red
                                // packets are hidden in settings.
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
                                // The count and the red packet icon take turns in one slot: a
                                // nonzero share count hides the icon.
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
                            if (postParams.package_open == 1) {
                                isFirstLoad = true;
                            } else {
                                isFirstLoad = false;
                            }
                            // Editing is allowed only when ifcheck is 0 and an edit URL is
                            // present. ifcheck 1 still shows the share icon but disables editing.
                            if (postParams.getIfcheck() == 0 && !TextUtils.isEmpty(allowEditUrl)) {
                                allowEdit = true;
                            } else {
                                allowEdit = false;
                            }
                            SystemPostActivity.reloadPosts(SystemPostActivity.this);
                            // The floating frame, reply task and praise tip are all skipped when
                            // red packets are hidden in settings.
                            if (BaseSettingUtils.getInstance().getHideRedPacket() == 0) {
                                postBottomRedPacket.setFloatFrame(postParams.getShow_float_frame(), postParams.getFloat_frame_icon(), postParams.getFloat_frame_direct());
                                if (postParams.getTask_reply_info() != null) {
                                    postBottomRedPacket.setTaskReplyInfo(postParams.getTask_reply_info());
                                    postBottomRedPacket.showTaskReplyTip(postParams.getTask_reply_info());
                                    // The praise tip waits if the share tip is showing from this
                                    // same pass, so the two tips never appear together. It also
                                    // shows at most once per process.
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
                                // The record takes a numeric id. A non-numeric postId throws here,
                                // and the record is skipped without error.
                                PageStackManager.getInstance().addRecord(1, Integer.valueOf(postId), forumId);
                            } catch (Exception e) {
                                // postId may not be numeric
                            }
                            if (postParams.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);
                            }
                            // With replies closed, the write-comment bar stays visible but is
                            // disabled and shows the closed hint.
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
                        // This runs even for deleted posts, after 199 has already hidden the bar.
                        // For a deleted post it uses allowEditUrl from the previous load.
                        if (postParams.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(allowEditUrl)) {
                            post_share.setVisibility(View.VISIBLE);
                        } else {
                            post_share.setVisibility(View.GONE);
                        }
                    }
                    LogUtils.e("onResponse", result.getData().getData() + "");
                    // Runs after every successful reply, even when no HTML came back.
                    alignCounterViews();
                }

                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int id) {
                    // Transport failure: the retry button reruns the request with the same paging
                    // values.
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
                    // The server answered with a non-success code. It is handled like a failure,
                    // with the code passed to showFailed.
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

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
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
        return activity.customViewCallback;
    }

    public static void callOnWebUrlIntercepted(SystemPostActivity activity) {
        activity.onWebUrlIntercepted();
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    /**
     * Routes a link from the page. tel: opens the dialer. The app's own scheme opens in-app. Other
     * non-http schemes launch a matching app when one exists. Below API 26 http links go to
     * onWebUrlIntercepted and the load is consumed (true). From 26 on, http links are left to the
     * web view (false).
     */
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        LogUtils.e("aaaa", "" + request.getUrl().toString());
        // Prefixing "" makes url a plain String before the prefix checks.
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
        // Any URL starting with "http" also covers "https", so the https test never changes the
        // result.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Launching only when an activity resolves avoids ActivityNotFoundException.
                    // Without a match the method falls through and returns by API level.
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
     * Goes back to the first page with the same values as the field initializers. Call it before
     * requestPostDetail to reload from the start.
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

}
