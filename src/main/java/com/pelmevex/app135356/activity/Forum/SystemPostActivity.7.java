package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app135356.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.UmengAnalytics;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.ShareDialog;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import java.util.HashMap;
import java.util.Map;

import account.UserSession;
import callback.ApiCallback;
import history.HistoryManager;
import jsbridge.JsBridgeUtils;
import logging.DebugLogger;
import network.ApiClient;
import poster.PosterGenerator;
import postercallback.PosterListener;
import screenshot.ScreenShotListener;
import share.ShareUrlBuilder;
import statistics.PostStatistics;

/**
 * Shows one forum post inside a web container. The post id comes either from a VIEW deep link
 * (query "tid" and "replyid") or from the extras "tid", "reply_id", "target_page", "point" and
 * "toComment".
 */
public class SystemPostActivity extends BaseActivity {
    public String postId = null;//帖子的id
    public String sortType = "0";
    public ImageView imageView;

    public ShareEntity shareEntity;
    public int shareType;
    public int floorNum = 0;
    public float density;
    public long startTime;
    public int forumId;
    public String currentTitle;
    public String baseUrl;
    public int packageStatus = 0;
    public String draftTitle = "";
    public String draftContent = "";
    public boolean goToMainOnExit = false;
    public ReplyConfig replyConfig;
    public JsReplyView jsReplyView;
    public PaiPublishZhuanFaEntity zhuanFaEntity;  //转发entity
    public boolean isVideoFullscreen = false;
    public int isTopic = 0;
    public int currentPage = 1;
    public int targetPoint = 0;
    public long lastLoadTime = 0L;

    public long lastClickTime = 0L;

    public String shareUrl;
    public int savedPaddingBottom;
    public boolean savedFitsSystemWindows;
    public ShareDialog shareDialog2;
    public PosterGenerator posterGenerator;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public ImageActionDialog imageLoadDialog;
    public String pageTitle;
    public String pageUrl;
    public View contentView;
    public int hidePosterContent;
    public int totalPages;
    public String pageContent;
    public int likeCount;
    public int userId;
    public String threadTitle;
    public int replyCount;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public String shareLink;
    public String shareImage;
    public String postAvatar;
    public WxParams wxParams;
    public ScreenShotListener screenShotListener;
    public boolean isScreenShotListening = false;

    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;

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
        // The like count is stored as -1, not as a real count.
        entity.setNum_like(-1);
        HistoryManager.getInstance().saveHistory(entity);
    }

    /**
     * 将回复数、点赞数、分享数的角标定位到对应图标的右上方
     */
    public final void positionBadgeNumbers() {
        // Each listener removes itself on the first layout pass, so the badge is placed once,
        // after the widths are known. A badge then sits across the top-right corner of its icon.
        // For example, icon right 100 and badge width 22 give x = 100 - 10 = 90. Height 30 gives
        // translationY -7, because the int division truncates.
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
        tvPage.setVisibility(View.VISIBLE);
        // Shows the current page over the total, for example "2/5".
        tvPage.setText(pageCurrent + "/" + pageCount);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean enabled) {
        // Skipped while the view is not bound.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }


    /**
     * Asks the server whether anonymous replies are open for this forum and thread, then always
     * opens the reply view in onAfter, whatever the outcome. hideUser ends up 0 on failure, on an
     * unexpected return code, or when anonymous replies are off. It is 2 when anonymous replies
     * are on and select_anonymous_btn is 1, and 1 otherwise.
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
        mForumService.getHasOpenAnonymous(params).g(new ApiCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onFail(retrofit2.d_2<BaseEntity<CheckAnonymous>> call, Throwable t, int statusCode) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int statusCode) {
                SystemPostActivity.getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onSuc(BaseEntity<CheckAnonymous> BaseEntity) {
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
                replyConfig.content = 1;
                replyConfig.style = 0;
                // An empty or null options string turns on emoji, @ and attach mode 3. A JSON
                // string sets each of the three flags to 1 or 0 from its boolean.
                if (TextUtils.isEmpty(options)) {
                    //webview中没有配置时显示这三个功能
                    replyConfig.emoticon = 1;
                    replyConfig.at = 1;
                    replyConfig.attach = 3;
                } else {
                    JSONObject optionJson = JSON.parseObject(options);
                    boolean optionEmoji = optionJson.getBoolean("emoji");
                    if (optionEmoji) {
                        replyConfig.emoticon = 1;
                    } else {
                        replyConfig.emoticon = 0;
                    }
                    boolean optionAt = optionJson.getBoolean("at");
                    if (optionAt) {
                        replyConfig.at = 1;
                    } else {
                        replyConfig.at = 0;
                    }
                    boolean optionSection = optionJson.getBoolean("section");
                    if (optionSection) {
                        replyConfig.attach = 1;
                    } else {
                        replyConfig.attach = 0;
                    }
                    // This local textPlaceholder hides the parameter only inside this block, so
                    // showReplyView below still receives the parameter. For example, "回复楼主"
                    // becomes page_title_after "楼主".
                    String textPlaceholder = optionJson.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        replyConfig.page_title_pre = "回复给";
                        replyConfig.page_title_after = textPlaceholder.replace("回复", "");
                    }
                }

                replyConfig.filter_type = 0;
                //自己添加的一些字段
                replyConfig.callBackName = "";
                // Fixed attachment options sent to the reply view, including 9 uploads at most.
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                replyConfig.position = 1;

                // The request answers asynchronously, so the activity may already be gone. Showing
                // a fragment on a destroyed manager would throw.
                if (!getSupportFragmentManager().isDestroyed()) {
                    // postId must parse as an int at this point.
                    jsReplyView.showReplyView(getSupportFragmentManager(), replyConfig, SystemPostActivity.getWebview(SystemPostActivity.this), true, rpid, forumId, Integer.parseInt(postId), page_title, userId + "", textPlaceholder, threadTitle, toReplyUser, true, zhuanFaEntity);
                }
            }
        });
    }


    @Override
    public void init(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();

        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        setSlideBack();

        imageLoadDialog = new ImageActionDialog(mContext);
        //获取传值
        String intentAction = getIntent().getAction();//Intent.ACTION_VIEW的值为android.intent.action.VIEW
        if (Intent.ACTION_VIEW.equals(intentAction)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {

                    // A deep link that opened this as the task root, or as the only activity, sets
                    // back to open the main screen instead of leaving the app.
                    if (isTaskRoot()) {
                        goToMainOnExit = true;
                    } else {
                        if (ActivityUtils.isOnlyActivity()) {
                            goToMainOnExit = true;
                        } else {
                            goToMainOnExit = false;
                        }
                    }
                    // Appending "" turns a missing query parameter into the text "null". postId is
                    // therefore not empty then, and the page still loads.
                    postId = uri.getQueryParameter("tid") + "";
                    sortType = uri.getQueryParameter("replyid") + "";
                } catch (Exception e) {
                    postId = "";
                }
            }
        } else {
            // If there are no extras, the exception is caught and the fields keep their defaults,
            // for example currentPage 1 and sortType "0".
            try {
                postId = getIntent().getExtras().getString("tid", "") + "";
                sortType = getIntent().getExtras().getString("reply_id", "0") + "";
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                targetPoint = getIntent().getExtras().getInt("point", 0);
                isVideoFullscreen = getIntent().getExtras().getBoolean("toComment", false);
                LogUtils.e("reply_id", "" + sortType);
                LogUtils.e("reply_id", "reply_id==>" + sortType);
                //深度链接打开主页的操作
                goToMainOnExit = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
            }
        }
        webContainer = findViewById(R.id.web_layout);

        // An empty postId skips the view setup, the loading view and the web view setup.
        if (!StringUtils.isEmpty(postId)) {
            // 生成当前页面的唯一标识
            baseUrl = (System.currentTimeMillis() + postId);
            initView();
            if (null != mLoadingView) {
                mLoadingView.showLoading(true);
            }
            // The web view is only set up once the base settings have arrived.
            BaseSettingUtils.getInstance().addSettingObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean hasNetwork) {
                    SystemPostActivity.initWebviewFor(SystemPostActivity.this);
                }
            });
        }
        PostStatistics.recordPostView(Integer.parseInt(postId));
    }

    /**
     * Returns true when called within 1000 ms of the previous call. Every call, including one that
     * returns true, resets lastClickTime, so steady tapping keeps returning true. The first call
     * compares against 0 and returns false.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000L;
    }


    public final void sharePost() {
        // forumId stays 0 until the post data has loaded, so sharing waits for it.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (null == shareDialog2) {
                shareDialog2 = new ShareDialog(mContext, 1);
            }
            // Appending "" turns null fields into the text "null" rather than passing null. Any
            // exception while building or showing the dialog is dropped.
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

        // The generator is built only on the first call, and later calls reuse it. The first
        // WebView passed in stays the capture source and the view scrolled back to the top.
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
                    // Capturing scrolls the web view, so it is reset to the top afterwards.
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
        // The flag guards against registering the callback and starting the listener a second
        // time.
        screenShotListener = ScreenShotListener.getInstance(mContext);
        if (isScreenShotListening || screenShotListener == null) {
            return;
        }
        screenShotListener.setCallback(new ScreenShotListener.Callback() {
            @Override
            public void onResult(String path) {
                // Screenshots are ignored with a toast while getPageNumber returns 0.
                if (SystemPostActivity.getPageNumber(SystemPostActivity.this) == 0) {
                    Toast.makeText(SystemPostActivity.getNotifyContext(SystemPostActivity.this), "请稍后操作，请稍后操作...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareEntity shareEntity = new ShareEntity(postId + "", getDisplayTitle() + "", shareLink + "", postAvatar + "", shareImage + "", 0,
                        floorNum, packageStatus, shareType, currentTitle + "",
                        ShareUrlBuilder.getShareUrl(ShareUrlBuilder.TYPE_POST) + postId + "",
                        shareUrl, wxParams);
                CropScreenShareDialog shareDialog = new CropScreenShareDialog();
                // The screenshot may be taken while another activity is in front, so the dialog
                // goes on the top activity, not on this one.
                shareDialog.show2((BaseActivity) ActivityUtils.getTopActivity(), path, shareEntity);
            }
        });
        screenShotListener.startListening();
        isScreenShotListening = true;
    }


    public void loadShareWeb(String shareAppPath) {
        NewSharePosterView mPoster = new NewSharePosterView();
        // The poster content is hidden only when hidePosterContent is exactly 1.
        mPoster.setPosterData(shareAppPath, shareEntity, hidePosterContent == 1);
        mPoster.show(SystemPostActivity.this);
    }

    /**
     * Leaves fullscreen video. The callback is told first and then cleared, so a later call does
     * not notify it twice. Layout values are restored from savedFitsSystemWindows and
     * savedPaddingBottom, and the screen is locked to portrait.
     */
    public final void exitFullScreenVideo() {
        if (customViewCallback != null) {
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
     * Reports the time since init twice, once in milliseconds and once in whole seconds. For
     * example, 65400 ms is reported as 65. The user level is always sent as "0" for a logged-in
     * user.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result 564 opens the gift dialog only on RESULT_OK, with userId as both the receiver
            // and the target.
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
            // Result 621 returns a picked location to the JS callback named in the extras. The poi
            // name "显示位置" means nothing was chosen and is sent with status 2. Otherwise status 1
            // is sent with the address and coordinates. The key spelling "lontitude" must match
            // both the sender and the page script.
            case 621:
                if (data != null) {
                    String poi_name = data.getExtras().getString("poi_name");
                    String latitude = data.getExtras().getString("latitude", "");
                    String lontitude = data.getExtras().getString("lontitude", "");
                    String jsCallbackName = data.getExtras().getString("jsCallbackName", "");
                    // Without a callback name there is no one to answer, so the result is dropped.
                    if (!TextUtils.isEmpty(jsCallbackName)) {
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
        // While fullscreen video is showing, back only closes it and keeps the activity open.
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
        // Set from a deep link, or from the "isGoToMain" extra.
        if (goToMainOnExit) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
