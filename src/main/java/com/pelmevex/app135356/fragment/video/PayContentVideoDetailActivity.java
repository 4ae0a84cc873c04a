/*
 * Shows the detail screen for one paid-content video, with its player, title, counts, related
 * modules and comment list, and lets the user like, comment and share. init reads the intent
 * extras, wires the views and the delegate adapter, then starts the first request. getData pages
 * through the server by cursor: the first response binds the video and builds the hot and
 * all-comment sections, and later responses append comments. The fields page, cursor, hasMore and
 * isLoading are shared by getData, showLoadError, the footer handler and the scroll loader. A
 * static callback set by naveToActivity receives the bound video info when the user leaves with
 * back.
 */
package com.pelmevex.app135356.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app135356.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app135356.wedgit.playvideo.WebViewPlayView;
import com.pelmevex.app135356.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.apiservice.VideoApiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;

import network.ApiClient;

import callback.ApiCallback;

import image.ImageLoader;
import image.ImageOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listener.NoDoubleClickListener;

import retrofit2.Call;

import session.UserSession;

import share.ShareDialog;

public class PayContentVideoDetailActivity extends BaseActivity {
    public Drawable praiseDrawable;
    public PayContentVideoDetailAdapter videoDetailAdapter;
    public TextView titleView, viewCountView, descriptionView, commentCountView, bottomCommentCountView, praiseCountView;
    public ContentPayVideoPlayView playVideoView;
    public WebViewPlayView webPlayView;
    public LinearLayout commentContainer, praiseContainer;
    public RelativeLayout bottomPraiseLayout;
    public ImageView praiseIcon, bottomPraiseIcon;
    public ForumPlateShareEntity shareEntity;
    public RecyclerView recyclerView;
    public RLinearLayout commentLayout;
    public RelativeLayout commentIconLayout;
    public RelativeLayout shareLayout;
    public RImageView avatarView;
    public String videoId;
    /**
     * Paging state read by the scroll loader. isLoading stays true while a request is in flight so
     * no second load starts, and hasMore stops further loads. cursor is sent with each request and
     * replaced by the server's cursor after every success; "0" asks for the start.
     */
    public boolean isLoading = false;
    public boolean hasMore = true;
    public String cursor = "0";
    public ShareDialog shareDialog;
    /**
     * Kept in a field so onDestroy can remove the delayed post if the screen closes before it
     * runs.
     */
    public Runnable addExpRunnable;
    /**
     * Taken from the intent and copied into the video info before it is bound, so the player
     * receives the caller's position.
     */
    public long currentProgress;
    public VideoCommentView commentView;
    public ContentPayVideoInfo videoInfo;
    /**
     * Static because an Intent cannot carry a listener. The second naveToActivity sets it, and
     * onBackPressed invokes it once, when needCallBack is true, and then clears it.
     */
    public static GetDataListener<ContentPayVideoInfo> callBack;
    public boolean needCallBack = false;
    /**
     * Stays 1 until a first response with a non-empty feed arrives. While it is 1, getData takes
     * the first-page branch and showLoadError shows the full-screen failure instead of a footer
     * error.
     */
    public int page = 1;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view);
        // Registration is guarded so a repeated init does not register twice; onEvent receives
        // ReplyInfoEvent only through this bus.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // The one-argument naveToActivity sends only videoId, so in that case progress defaults to
        // 0 and needCallBack to false.
        videoId = getIntent().getStringExtra("videoId");
        currentProgress = getIntent().getLongExtra("currentProgress", 0L);
        needCallBack = getIntent().getBooleanExtra("needCallBack", false);
        titleView = findViewById(R.id.tv_title);
        viewCountView = findViewById(R.id.tv_view_count);
        descriptionView = findViewById(R.id.tv_jianjian_title);
        commentCountView = findViewById(R.id.tv_comment_number);
        praiseCountView = findViewById(R.id.tv_praise_number);
        playVideoView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);
        commentContainer = findViewById(R.id.ll_comment);
        praiseContainer = findViewById(R.id.ll_praise);
        bottomPraiseLayout = findViewById(R.id.rl_bottom_praise);
        praiseIcon = findViewById(R.id.iv_praise);
        bottomPraiseIcon = findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        commentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentCountView = findViewById(R.id.tv_bottom_comments_num);
        shareLayout = findViewById(R.id.rl_share);
        avatarView = findViewById(R.id.iv_avatar);
        // The logged-in user's avatar for the comment bar is loaded as a 200x200 circle, with the
        // default avatar as both placeholder and error image.
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        String avatarUrl = UserSession.getInstance().getAvatar();
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.builder();
        optionsBuilder.placeholderResId = R.mipmap.icon_default_avatar;
        optionsBuilder.placeholderDrawable = null;
        optionsBuilder.errorResId = R.mipmap.icon_default_avatar;
        optionsBuilder.errorDrawable = null;
        optionsBuilder.width = 200;
        optionsBuilder.height = 200;
        optionsBuilder.circleCrop = true;
        imageLoader.loadImage(avatarView, avatarUrl, optionsBuilder.build());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A change duration of 0 makes notifyItemChanged updates redraw at once, without a
        // cross-fade.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        videoDetailAdapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, videoId);
        recyclerView.setAdapter(videoDetailAdapter);
        videoDetailAdapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int i) {
                // Footer codes: 1106, set by showLoadError, retries the same cursor. 1109 resets
                // paging and reloads everything. 1108, set when the first page has no comments,
                // opens the reply box.
                if (i == 1106) {
                    getData();
                } else if (i == 1109) {
                    // Resetting page to 1 and cursor to "0" sends the next response through the
                    // first-page branch again, so the video is rebound and every section is
                    // rebuilt after the adapter is cleared.
                    page = 1;
                    cursor = "0";
                    videoDetailAdapter.cleanDataWithNotify();
                    getData();
                    mLoadingView.showLoading();
                } else if (i == 1108) {
                    showBottomReplyView();
                }
            }
        });
        // The loader checks hasMoreData and isLoading before calling getMoreData. Preloading is
        // off with offset 0, so loading begins only when the end is reached. The footer switches
        // to 1103 before each request.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                videoDetailAdapter.setFooterState(1103);
                getData();
            }

            @Override
            public int getPreLoadOffset() {
                return 0;
            }

            @Override
            public boolean openPreLoad() {
                return false;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        }));
        commentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomReplyView();
            }
        });
        commentIconLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                videoDetailAdapter.scrollToComment();
            }
        });
        // The full-screen loading view covers the first request. onSuc dismisses it, and on a
        // first-page failure showLoadError replaces it with the failed state.
        mLoadingView.showLoadingView(true);
        getData();
        scheduleAddExp();
    }

    /**
     * Requests one page for videoId at the current cursor. Results are routed by page: page 1
     * fills the header, video and comment sections; later pages append comments. Both success and
     * failure lead to onAfter, which clears isLoading.
     */
    private void getData() {
        isLoading = true;
        ApiClient.getInstance().create(VideoApiService.class)
                .view(videoId, cursor).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                showLoadError(code);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> info) {
                mLoadingView.dismissLoadingView();
                if (page == 1) {
                    // The first head item is parsed into a video entity and removed, so only the
                    // remaining head modules go to the adapter. If the head is empty, no video is
                    // bound.
                    List<ModuleItemEntity> itemEntities = info.getData().getHead();
                    if (itemEntities.size() > 0) {
                        // The first head item carries the video itself
                        InfoFlowVideoEntity data = getInfoFlowEntity(itemEntities.get(0).getData(), InfoFlowVideoEntity.class);
                        bindVideoInfo(data);
                        itemEntities.remove(0);
                    }
                    videoDetailAdapter.addData(itemEntities);
                    // ext may be absent, in which case there are no hot replies and no share data.
                    List<ModuleItemEntity> hotReply = info.getData().getExt() != null ? info.getData().getExt().getHot_reply() : null;
                    if (hotReply != null && hotReply.size() > 0) {
                        ModuleItemEntity moduleItemEntity = new ModuleItemEntity();
                        moduleItemEntity.setLine(0);
                        moduleItemEntity.setType(999999);
                        InfoFlowTitleModelEntity infoFlowTitleModelEntity = new InfoFlowTitleModelEntity();
                        infoFlowTitleModelEntity.title = "热门评论";
                        moduleItemEntity.setData(infoFlowTitleModelEntity);
                        hotReply.add(0, moduleItemEntity);
                        videoDetailAdapter.addData(hotReply);
                    }
                    List<ModuleItemEntity> referReply = info.getData().getFeed();
                    // A non-empty feed gets its own title item, moves page to 2 and sets footer
                    // 1104. An empty feed sets footer 1108 and hasMore false, so the scroll loader
                    // stops and a footer tap opens the reply box instead.
                    if (referReply != null && referReply.size() > 0) {
                        ModuleItemEntity moduleItemEntity1 = new ModuleItemEntity();
                        moduleItemEntity1.setLine(0);
                        moduleItemEntity1.setType(999999);
                        InfoFlowTitleModelEntity infoFlowTitleModelEntity1 = new InfoFlowTitleModelEntity();
                        infoFlowTitleModelEntity1.title = "全部评论";
                        moduleItemEntity1.setData(infoFlowTitleModelEntity1);
                        referReply.add(0, moduleItemEntity1);
                        videoDetailAdapter.addData(referReply);
                        page++;
                        hasMore = true;
                        videoDetailAdapter.setFooterState(1104);
                    } else {
                        videoDetailAdapter.setFooterState(1108);
                        hasMore = false;
                    }
                    // The share icons on both players and the share bar are wired only when share
                    // data came back, because showShareDialog reads shareEntity's fields.
                    if (info.getData().getExt() != null) {
                        shareEntity = info.getData().getExt().getShare();
                        if (shareEntity != null) {
                            playVideoView.setShareIconVisiable(new GetDataListener() {
                                @Override
                                public void getData(Object o) {
                                    showShareDialog();
                                }
                            });
                            webPlayView.setShareIconVisiable(new GetDataListener() {
                                @Override
                                public void getData(Object o) {
                                    showShareDialog();
                                }
                            });
                            shareLayout.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    showShareDialog();
                                }
                            });
                        }
                    }
                } else {
                    // For later pages the comments are appended without a title. An empty page
                    // sets footer 1105 and hasMore false, which ends paging.
                    List<ModuleItemEntity> referReply = info.getData().getFeed();
                    if (referReply != null && referReply.size() > 0) {
                        videoDetailAdapter.addData(referReply);
                        hasMore = true;
                        page++;
                    } else {
                        hasMore = false;
                        videoDetailAdapter.setFooterState(1105);
                    }
                }
                // The cursor is replaced after every success, including an empty page. For
                // example, the first request sends "0", and the next one sends whatever cursor the
                // server returned.
                cursor = info.getData().getCursors();
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> info, int errcode) {
                showLoadError(errcode);
            }

            @Override
            public void onAfter() {
                isLoading = false;
            }
        });
    }

    /**
     * Only the first item is used, cast to ContentPayVideoInfo. A non-empty url shows the web
     * player with that url; otherwise the native player gets the info and videoId. Only the chosen
     * player is made visible.
     */
    public final void bindVideoInfo(InfoFlowVideoEntity data) {
        if (data.getItems().size() > 0) {
            videoInfo = (ContentPayVideoInfo) data.getItems().get(0);
            videoInfo.setCurrentProgress(currentProgress);
            if (!StringUtils.isEmpty(videoInfo.getUrl())) {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(videoInfo.getUrl());
            } else {
                playVideoView.setVisibility(View.VISIBLE);
                playVideoView.setVideoData(videoInfo, videoId);
            }
            titleView.setText(videoInfo.getTitle());
            // A view count of "0" shows a fixed label instead of the number. For example, "0"
            // shows the label and "15" shows 15.
            if (!videoInfo.getView_num().equals("0")) {
                viewCountView.setText(videoInfo.getView_num() + "");
            } else {
                viewCountView.setText("播放");
            }
            descriptionView.setText(videoInfo.getDescription());
            setCommentCount(videoInfo.getReply_num());
            updatePraiseState(videoInfo);
            // The listeners are set here, after binding, so each one captures the bound videoInfo.
            // Both the praise row and the bottom praise button send the same like request.
            commentContainer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBottomReplyView();
                }
            });
            praiseContainer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    likeVideo(videoInfo);
                }
            });
            bottomPraiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    likeVideo(videoInfo);
                }
            });
        }
    }

    /**
     * Sends a like for videoId, parsed to an int, with 0 as the first argument. On success the
     * info is marked liked, its count is taken from the server, and both praise icons are
     * refreshed. Failures and error responses change nothing on screen.
     */
    public final void likeVideo(ContentPayVideoInfo videoInfo) {
        ApiClient.getInstance().create(VideoApiService.class).ping(0, Integer.valueOf(videoId))
                .enqueue(new ApiCallback<BaseEntity<PraiseResult>>() {
                    @Override
                    public void onFail(Call<BaseEntity<PraiseResult>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<PraiseResult> info) {
                        videoInfo.setIs_like(true);
                        videoInfo.setLike_num(info.getData().getLike_num());
                        updatePraiseState(videoInfo);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PraiseResult> info, int errcode) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * On the first page it shows the failed state with the code, and tapping it retries. Later
     * it sets footer 1106, which the footer click handler turns into a retry.
     */
    public final void showLoadError(final int errorcode) {
        // Any exception while switching the loading view is caught and ignored.
        try {
            if (page == 1) {
                mLoadingView.showFailed(errorcode);
                mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mLoadingView.showLoading();
                        getData();
                    }
                });
            } else {
                // The footer error keeps the loaded list visible. The loading view is dismissed in
                // case a reload had shown it.
                videoDetailAdapter.setFooterState(1106);
                mLoadingView.dismissLoadingView();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A count of "0" shows a label in the top view and leaves the bottom badge empty; any other
     * value fills both. This runs when the video is bound and after each reply, with the count
     * from the server.
     */
    public final void setCommentCount(String replyNum) {
        if (!replyNum.equals("0")) {
            commentCountView.setText(replyNum);
            bottomCommentCountView.setText(replyNum);
        } else {
            commentCountView.setText("评论");
            bottomCommentCountView.setText("");
        }
    }

    /**
     * Opens the screen with only the video id, so no progress is passed in and no callback fires
     * on back.
     */
    public static void naveToActivity(Context context, String attachId) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", attachId);
        context.startActivity(intent);
    }

    /**
     * The callback goes into the static field before the activity starts, because extras can carry
     * only the id, the progress and the flag.
     */
    public static void naveToActivity(Context context, String videoId, long currentProgress,
                                      boolean needCallBack, GetDataListener<ContentPayVideoInfo> callBack) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("needCallBack", needCallBack);
        PayContentVideoDetailActivity.callBack = callBack;
        context.startActivity(intent);
    }

    /**
     * The liked drawable is built once, tinted with the main theme color and cached, then shared
     * by both icons. When not liked, both icons go back to the plain resource and the count text
     * turns dark grey. A like count of "0" shows a label instead of the number.
     */
    public final void updatePraiseState(ContentPayVideoInfo videoInfo) {
        if (videoInfo.getIs_like()) {
            if (praiseDrawable == null) {
                praiseDrawable = ContextCompat.getDrawable(mContext, R.mipmap.praise_icon_selected);
                praiseDrawable = DrawableTintUtil.tint(praiseDrawable, ConfigHelper.getColorMainInt(mContext));
            }
            praiseIcon.setImageDrawable(praiseDrawable);
            bottomPraiseIcon.setImageDrawable(praiseDrawable);
            praiseCountView.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } else {
            praiseIcon.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIcon.setImageResource(R.mipmap.praise_icon);
            praiseCountView.setTextColor(Color.parseColor("#222222"));
        }
        if (!videoInfo.getLike_num().equals("0")) {
            praiseCountView.setText(videoInfo.getLike_num() + "");
        } else {
            praiseCountView.setText("点赞");
        }
    }

    // For logged-in users, reports viewing experience 15 seconds after opening
    public final void scheduleAddExp() {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        // The request's outcome is ignored in every callback. The runnable is posted on the main
        // handler with a 15 * 1000 = 15000 ms delay.
        addExpRunnable = new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance().create(VideoApiService.class).addExp(Integer.valueOf(videoId))
                        .enqueue(new ApiCallback<BaseEntity<Void>>() {

                            @Override
                            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {

                            }

                            @Override
                            public void onSuc(BaseEntity<Void> info) {

                            }

                            @Override
                            public void onOtherRet(BaseEntity<Void> info, int errcode) {

                            }

                            @Override
                            public void onAfter() {

                            }
                        });
            }
        };
        ThreadUtils.MainHandler.getInstance().postDelayed(addExpRunnable, 15 * 1000);
    }

    /**
     * Converts a module's untyped data by serializing the JSONObject back to JSON text and parsing
     * it as objclass. If jsonData is not a JSONObject, the cast throws ClassCastException and null
     * is returned. The cast to T is unchecked.
     */
    public static <T> T getInfoFlowEntity(Object jsonData, Class objclass) {
        try {
            return (T) JSON.parseObject(((JSONObject) jsonData).toJSONString(), objclass);
        } catch (ClassCastException e) {
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // When the native player is visible and not in portrait, back forces the top activity to
        // portrait and leaves full screen without closing the screen.
        if (playVideoView.getVisibility() == View.VISIBLE && !playVideoView.isPortrait()) {
            ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playVideoView.exitFullScreen();
            return;
        }
        super.onBackPressed();
        // After the screen finishes, the caller gets videoInfo, which is still null if no video
        // was bound. The field is cleared so a later opening does not reuse this listener.
        if (callBack != null && needCallBack) {
            callBack.getData(videoInfo);
            callBack = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending experience report so closing within 15 seconds sends nothing.
        ThreadUtils.MainHandler.getInstance().removeCallbacks(addExpRunnable);
        super.onDestroy();
    }

    public void onEvent(ReplyInfoEvent event) {
        // Only comment-type events for this screen's video open the reply box, aimed at the
        // event's reply id and user name.
        if (event.getSideId() == Integer.valueOf(videoId) && "comment".equals(event.getType())) {
            showReplyView(event.getSideId(), event.getReplyId(), event.getReplyUsername());
        }
    }

    /**
     * A reply to the video itself uses replyId 0 and a fixed user label. Users who are not logged
     * in are sent to login instead.
     */
    public void showBottomReplyView() {
        if (UserSession.getInstance().isLogin()) {
            showReplyView(Integer.valueOf(videoId), 0, "楼主");
        } else {
            NavigationHelper.openLoginActivity(mContext);
        }
    }

    public void showReplyView(int videoId, int replyId, String replyUserName) {
        // Returns without opening anything when the limit check for type 1 applies.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        // A new comment view is created on every call, with comment type 1. Its success callback
        // captures replyId to decide where the new reply goes.
        commentView = new VideoCommentView();
        commentView.commentType = 1;
        commentView.showComment(getSupportFragmentManager(), videoId, replyId, replyUserName, "", false, 0);
        commentView.setOnReplySuccess(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity entity) {
                // A reply to a comment updates every loaded comment adapter whose reply id
                // matches. Its reply count string goes up by one, for example "4" becomes "5", and
                // the new reply is added to the preview only while fewer than 3 are shown.
                if (replyId > 0) {
                    List<VideoCommentAdapter> adapterList = videoDetailAdapter.findAdaptersByType(VideoCommentAdapter.class);
                    for (VideoCommentAdapter commentAdapter : adapterList) {
                        PaiReplyEntity reply = commentAdapter.replyEntity;
                        if (reply.getId() == replyId) {
                            List<PaiReplyEntity> items = reply.getItems();
                            reply.setReply_num((Integer.valueOf(reply.getReply_num()) + 1) + "");
                            if (items.size() < 3) {
                                PaiReplyEntity reply1 = entity.getReply().getData();
                                // If the new reply has attachments, the bracketed marker string is
                                // added to its content once, so the preview shows that images are
                                // attached.
                                if (reply1.getAttaches() != null && reply1.getAttaches().size() > 0 && !reply1.getContent().contains("[图片]")) {
                                    reply1.setContent(reply1.getContent() + "[图片]");
                                }
                                items.add(reply1);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A top-level reply is added through the adapter. If the list showed footer
                    // 1108 because there were no comments, it switches to 1105.
                    videoDetailAdapter.addReply(entity.getReply());
                    if (videoDetailAdapter.getFooterState() == 1108) {
                        videoDetailAdapter.setFooterState(1105);
                    }
                }
                // The comment counts come from the server's reply_num, not from local arithmetic.
                setCommentCount(entity.getReply_num());
                return Unit.INSTANCE;
            }
        });
    }

    public void showShareDialog() {
        // The dialog is built once, with type 8, and reused. The ShareEntity is rebuilt on each
        // call from shareEntity, which is non-null here because this method is wired only after
        // share data arrives.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 8).build();
        }
        ShareEntity shareEntity1 = new ShareEntity(videoId + "", shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 8, 0, 0, 1, shareEntity.getDirect());
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.showShare(shareEntity1, localShareEntity, null);
    }

}
