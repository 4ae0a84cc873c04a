package com.pelmevex.app135356.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.wedgit.dialog.CommentDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app135356.wedgit.dialog.PhotoDialog;
import com.pelmevex.app135356.wedgit.dialog.WaitDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DarkModeUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.StringUtils;

import account.UserSession;
import debugtools.DebugItem;
import likeaction.PostDataProvider;
import preferences.PrefsHelper;
import webview.IWebView;
import webview.IWebviewContainer;

public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.cover)
    View cover;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    public ImageView imageView;
    public FrameLayout webContainer;
    public View headerView;

    /**
     * This holds the time of the last toolbar tap for double-tap detection; 0 means no pending
     * first tap.
     */
    public long lastLoadTime = 0L;
    public String currentTitle, shareTitle, shareImage, contentUrl;


    public String postId = null;
    public String appendedUserAgent;

    public String sortType = "0";

    public int collectState;
    public PostDataProvider likeState;//点赞状态
    /**
     * 0 means this post is not liked.
     */
    public int likedFlag;//为0时表示该帖子未点赞
    public int replyCount;
    public String forumName;
    public CommentDialog commentDialog;
    public WaitDialog loadingDialog;
    public PhotoDialog photoDialog;
    public ImageActionDialog loadingDialog2;

    public int packageStatus = 0;

    public String authorId;

    public int forumId;
    public String emptyText = "";
    public int canDelete;
    /**
     * Pages are 1-based.
     */
    public int currentPage = 1;//当前页码
    public int loadedCount;
    /**
     * This is the upper bound for page-jump input; it defaults to 1 so a single page is valid
     * before data loads.
     */
    public int totalPagesCount = 1;//页码总数
    public boolean isFullScreen = false;
    /**
     * 0 means data is still loading; like taps are refused in that state.
     */
    public int loadStatus;//为0时数据仍在加载

    public long currentTapTime = 0L;
    public boolean doubleTapped;
    public int pageStart = 0;
    public boolean fromWeb = false;

    public WapAppInterface wapAppInterface;

    public IWebviewContainer webviewContainer;
    public int hidePosterContent;
    public int favoriteCount;
    public int userId;

    /**
     * These static helpers let other classes read and set this activity's private state and call
     * its private methods. Several of them return the same mContext.
     */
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
        // The container is built lazily and rebuilt only when it or its web view is missing. The
        // X5 or system web view choice is read only at that moment, so changing the setting later
        // does not swap a web view that already exists.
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
        photoDialog = new PhotoDialog(mContext);
    }

    private void hideKeyboard() {
        // When nothing has focus, the token comes from the page-jump dialog's input, so
        // loadingDialog must already exist; initView creates it.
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

    private void initView() {
        setSupportActionBar(toolbar);
        // This makes the root pad itself for the system bars.
        rel_root.setFitsSystemWindows(true);
        // This removes the toolbar's default start inset so its custom content can use the full
        // width.
        toolbar.setContentInsetsAbsolute(0, 0);
        // This finds the same view as imvLike (both use R.id.imv_like), so the two like-icon
        // branches below update one ImageView.
        imageView = findViewById(R.id.imv_like);
        commentDialog = new CommentDialog(mContext);
        loadingDialog = new WaitDialog(mContext);
        if (DarkModeUtils.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // The refresh spinner cycles through these colours in this order.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The bottom bar is shown again and the scroll position saved before the reload
                // replaces the content.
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
                getCommentDialog(SystemPostActivity.this).show(totalPagesCount, currentPage, toolbar);
            }
        });
        //弹窗显示需要蒙层还是隐藏
        commentDialog.setCallback(new CommentDialog.Listener() {
            @Override
            public void onShown() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(commentDialog.getShowAnimation(getPostContext(SystemPostActivity.this)));
                Drawable drawable = ContextCompat.getDrawable(getShareContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // arrow would have zero size and not show.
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

            @Override
            public void onPageSelected(int page) {
                setSelectedPage(SystemPostActivity.this, page);
                // Choosing a page resets the sort to "0" before loading that page.
                sortType = "0";
                //点击就直接请求加载翻页
                loadSettingsThenInit();
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCollectStatus(SystemPostActivity.this) == 1) {//取消收藏
                    showProgress("\u6b63\u5728\u53d6\u6d88\u6536\u85cf...");//如果该帖子已经收藏 则点击按钮之后进程为取消收藏中
                    // parseInt throws if postId is null or not numeric, so this click needs postId
                    // set to a numeric id first. Status 1 means the post is collected, so 0 asks
                    // to remove it.
                    requestCollect(Integer.parseInt(postId), 0);
                } else {//添加收藏
                    showProgress("\u6b63\u5728\u6536\u85cf...");//如果该帖子未收藏 则点击按钮之后进程为收藏中
                    requestCollect(Integer.parseInt(postId), 1);
                }
            }
        });

        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {//分享按钮
            @Override
            public void onClick(View v) {
                SystemPostActivity.this.showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                // Storing the flag keeps the share red dot hidden in later sessions, not just on
                // this screen.
                PrefsHelper.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });

        bindShareAndCommentClicks();
        initListener();

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two toolbar taps less than 200 ms apart scroll the web view to the top. For
                // example, taps at 1000 ms and 1150 ms are 150 ms apart and trigger it.
                // lastLoadTime here holds the time of the previous tap, not of a page load.
                if (!isCanShowShare(SystemPostActivity.this)) {
                    if (lastLoadTime > 0) {//是否是双击回到顶部
                        currentTapTime = System.currentTimeMillis();
                        if (currentTapTime - lastLoadTime < 200) {
                            getWebviewOf(SystemPostActivity.this).scrollTo(0, 0);
                            // Resetting to 0 makes the next tap start a new pair, so a third quick
                            // tap does not scroll again.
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
            @Override
            public String call() throws Exception {
                // The toggle sets fromWeb and returns a label for the new state to show in the
                // debug menu.
                fromWeb = !isWebLoaded(SystemPostActivity.this);
                return fromWeb ? "\u56fa\u5b9a\u5730\u5740" : "\u6b63\u5e38\u5730\u5740";
            }
        });
        adjustActionWidths();
    }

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
                setLikePending(SystemPostActivity.this, false);
                if (UserSession.getInstance().isLogin()) {
                    // While loadStatus is 0 the post is still loading, so the like is refused
                    // rather than sent against incomplete state.
                    if (loadStatus == 0) {
                        Toast.makeText(contextForToast(SystemPostActivity.this), "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u64cd\u4f5c...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //如果该帖子没有点赞过 则 点赞 如果已点赞过 则点赞数量-1
                    if (likedFlag == 0) {
                        // Mode 2 is used when the post is not yet liked and mode 3 when it already
                        // is.
                        likeState.likeMode = 2;
                    } else {
                        likeState.likeMode = 3;
                    }
                    AnimatorSet set = (AnimatorSet)AnimatorInflater.loadAnimator(contextForAnimator(SystemPostActivity.this),
                            R.animator.btn_like_click);
                    set.setTarget(imageView);
                    set.start();
                    // All work happens in the end callback; the start callback only calls super.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The like request is inside the same try as the icon update. If the
                            // icon update throws, the request is not sent, and the exception is
                            // dropped.
                            try {
                                if (getLikeStatus(SystemPostActivity.this) == 0) {//点完之后 如果该帖子未被点赞 则显示心形图标
                                    imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(contextForDrawable(SystemPostActivity.this), R.mipmap.ic_forum_like_selected),
                                            ConfigHelper.getColorMainInt(contextForColor(SystemPostActivity.this))));
                                } else {//否则显示未点赞图标
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                requestThumbsUp(null);//请求点赞接口
                            } catch (Exception e) {
                            }

                        }
                    });


                } else {
                    // This stops a fast double tap from opening the login screen twice.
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
                String pageStr = getPageJumpDialog(SystemPostActivity.this).getPageInput().getText().toString();//获取要跳转的页数
                if (StringUtils.isEmpty(pageStr.trim())) {
                    Toast.makeText(SystemPostActivity.this, "\u8bf7\u8f93\u5165\u9700\u8981\u8df3\u8f6c\u7684\u9875\u6570", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Input that is not an integer, including one too large for an int or one with
                // surrounding spaces (only the empty check trims), leaves 0 here. The range check
                // below then rejects it.
                int pageCount = 0;
                try {
                    pageCount = Integer.valueOf(pageStr);
                } catch (NumberFormatException e) {
                }
                // Valid pages are 1 to totalPagesCount inclusive. With 5 pages, "3" is accepted
                // and "7" or "0" is rejected.
                if (pageCount < 1 || pageCount > totalPagesCount) {
                    Toast.makeText(SystemPostActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9875\u6570", Toast.LENGTH_SHORT).show();
                    return;
                }
                currentPage = pageCount;
                // Hide the keyboard before dismissing, while the dialog's input still has a window
                // token for the fallback in hideKeyboard.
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


}
