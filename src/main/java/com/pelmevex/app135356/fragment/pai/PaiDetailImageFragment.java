/*
 * Shows one post with its images: the content and replies in a RecyclerView, a bottom bar with
 * like, comment and share counters, and a toolbar that can carry author details. initView reads
 * the arguments that newInstance stored and builds the adapter. It then binds any data passed in,
 * or relies on getData, whose success handler refills the adapter and calls bindPaiDetail. Most
 * click and event handlers then read the paiDetail field that bindPaiDetail sets. Replies are
 * paged by a scroll listener that calls loadMoreReplies with pageIndex and cursor, while hasMore
 * and loadingMore guard against extra requests. The fragment registers on the application bus in
 * initView and unregisters in onDestroy; its onEvent methods update counters or reload the post.
 */
package com.pelmevex.app135356.fragment.pai;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.TextAppendUtil;
import com.pelmevex.app135356.activity.Forum.UserInfoHelper;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.activity.Pai.adapter.PaiNewDetailAdapter;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.wedgit.PostAwardTip;
import com.pelmevex.app135356.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app135356.wedgit.postview.NewSharePosterView;
import com.qianfan.module.adapter.pai.PaiReplyAdapter;
import com.qianfan.module.adapter.gdt.InfoFlowGdtAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiDeleteReplyEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshPaiPostActivityEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.packet.PackageConfigEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiRedPackageEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.AdTrackUtils;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.PaiTrackUtils;
import com.qianfanyun.base.util.ScreenUtils;
import com.qianfanyun.base.util.SkinUtils;
import com.qianfanyun.base.util.TaskRewardUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.LayerIconsAvatar;
import com.qianfanyun.base.wedgit.RetweetShareDialog;
import com.qianfanyun.base.wedgit.UserLevelLayout;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.pai.PaiReplyView;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import router.LoginUtils;
import router.RouterUtils;

import screenshot.ScreenShotListener;

import java.util.List;

import events.LikeStatusEvent;
import packetevent.RedPacketSendEvent;

import log.Logger;

import retrofit2.Call;

import dialog.DialogFactory;
import support.widget.kit.dialog.share.ShareDialog;

import callback.ApiCallback;
import statistics.StatisticsApi;
import session.UserSession;
import upload.PaiDetailRefreshEvent;
import uploadevent.UploadFinishedEvent;
import event.UploadProgressEvent;

public class PaiDetailImageFragment extends BaseFragment {
    /**
     * Only one of the two toolbars is visible at a time: bindPaiDetail shows this one when
     * view_style is 1 and toolbar_old for any other style.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_old)
    Toolbar toolbar_old;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView rv_content;
    @BindView(R.id.rl_pai_detail_like)
    RelativeLayout rlPaiDetailLike;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    /**
     * Besides showing the like count, this badge's text is parsed back as the current count by
     * onLikeClick and by the failure paths of requestLike, so it must always hold a plain integer
     * string.
     */
    @BindView(R.id.pai_zan_num)
    TextView paiZanNum;
    @BindView(R.id.pai_comment)
    RelativeLayout paiComment;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.pai_comment_num)
    TextView paiCommentNum;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.pai_share_num)
    TextView pai_share_num;
    @BindView(R.id.pai_share)
    RelativeLayout relativeShare;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;
    /**
     * The red-packet share hint; updateRedPacket shows it at most once per fragment and hides it
     * again after five seconds.
     */
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_write_comment)
    LinearLayout ll_write_comment;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_publish_status)
    TextView tv_publish_status;
    @BindView(R.id.rl_share_old)
    RelativeLayout rlShareOld;
    /**
     * Inflated by showPublishStatus into a full-size overlay that catches taps while an upload is
     * in progress.
     */
    @BindView(R.id.vb_transparent)
    ViewStub vb_transparent;
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Created in initView before initListener runs, because the scroll and footer listeners call
     * it directly.
     */
    private PaiNewDetailAdapter adapter;
    /**
     * Written only by updateFooterState; it becomes true when a page holds 10 or more items, and
     * the scroll listener loads the next page only while it is true.
     */
    private boolean hasMore;
    private Activity activity;
    private VirtualLayoutManager layoutManager;
    /**
     * Parsed from the first feed item in bindPaiDetail and null until then; the like, share and
     * comment handlers read it without their own null checks.
     */
    private PaiNewDetailEntity paiDetail;
    /**
     * Holds the data passed in through the arguments at first and is replaced by each successful
     * getData response.
     */
    private ModuleDataEntity.DataEntity dataEntity;

    /**
     * A nonzero value makes getData request the post focused on that reply; handler message 17,
     * refreshData and PaiDetailRefreshEvent reset it to 0 so the full thread loads.
     */
    private int replyId = 0;

    private ShareDialog shareManager;
    private RetweetShareDialog shareDialog;
    private FrameLayout transparentLayout;

    /**
     * Cycled by the publish animator as index modulo 3, so the status text ends in one, two or
     * three dots.
     */
    private String[] loadingDots = new String[]{".", "..", "..."};
    private String publishingText = "发布中";
    private ValueAnimator publishAnimator;

    private ProgressDialog progressDialog;

    /**
     * The page of replies to request next. The scroll listener increments it before
     * loadMoreReplies and the failure callbacks decrement it, so a retry asks for the same page:
     * at 2, scrolling moves it to 3, and a failed request puts it back to 2.
     */
    private int pageIndex = 1;

    private int paiId;
    /**
     * The paging token sent with each reply request; it starts at "0" and is replaced by
     * getCursors() from each detail response and each non-empty page.
     */
    private String cursor = "0";
    /**
     * 是否从热门推荐页面进入
     */
    private boolean fromHotFragment = false;

    private PaiReplyView replyView;
    /**
     * Starts as an empty entity and is replaced only when the post carries a red package, so the
     * share dialogs can read its id and status even before a post is bound.
     */
    private PaiRedPackageEntity redPackage = new PaiRedPackageEntity();
    /**
     * Set in getIntentData when a reply id was passed; scrollToReply uses it to jump to the last
     * adapter item, and onCommentClick reloads instead of scrolling while it is set.
     */
    private boolean scrollToBottomPending = false;
    /**
     * Keeps the red-packet share hint to a single showing, even though updateRedPacket runs on
     * every bind and reload.
     */
    private boolean shareTipShown = false;
    private boolean showUpload;
    private boolean publishFailed;

    /**
     * The caller's list position, sent back in LikeStatusEvent so the list that opened this screen
     * can update the matching item.
     */
    private int position = -1;

    private String pageTitle = "详情";

    /**
     * True only when the toComment argument is "1"; scrollToReply then scrolls to the first reply
     * section.
     */
    private boolean needScrollToComment;

    /**
     * Filled each time a share dialog is built; the screenshot callback and the poster view reuse
     * it, so both need a share dialog to have been shown first.
     */
    private ShareEntity shareEntity;

    private ScreenShotListener screenShareHelper;

    /**
     * Each badge waits for its next global layout, when widths are known, and then removes its own
     * listener so later layouts do not move it again. X is the icon's right edge minus 40% of the
     * badge width: icon right at 100px with a 20px badge gives x = 92, so the badge overlaps the
     * icon's top-right corner.
     */
    private void layoutCountBadges() {
        paiCommentNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paiCommentNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiCommentNum.setX(imvComment.getRight() - (paiCommentNum.getWidth() / 2.5f));
                // Raises the badge by a quarter of its height; the division is on ints, so a 18px
                // badge moves up 4px, not 4.5px.
                paiCommentNum.setTranslationY(-paiCommentNum.getHeight() / 4);
            }
        });
        paiZanNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paiZanNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiZanNum.setX(imvLike.getRight() - (paiZanNum.getWidth() / 2.5f));
                Logger.debug("pai_zan_num_x===>" + paiZanNum.getX() + "pai_zan_num_trans===>" + paiZanNum.getTranslationX() + "width===>" + paiZanNum.getWidth());
                // Copies the comment badge's Y instead of computing its own offset, so the like
                // badge lines up with whatever position the comment badge has when this listener
                // runs.
                paiZanNum.setY(paiCommentNum.getY());
            }
        });
        pai_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pai_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pai_share_num.setX(pai_image_share.getRight() - (pai_share_num.getWidth() / 2.5f));
                pai_share_num.setTranslationY(-pai_share_num.getHeight() / 4);
            }
        });
    }

    /**
     * Reads the keys written by newInstance. An empty or missing "ID" gives paiId 0, while a
     * non-numeric one makes Integer.valueOf throw. Without any arguments the detail is requested
     * straight away instead.
     */
    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataEntity = (ModuleDataEntity.DataEntity) getArguments().getSerializable(
                    "INIT_DATA");
            // This local shadows the field; the string is converted into this.paiId below.
            String paiId = getArguments().getString("ID");
            replyId = getArguments().getInt("REPLY_ID");
            position = getArguments().getInt("position");
            fromHotFragment = getArguments().getBoolean("source_from_hot_fragment");
            showUpload = getArguments().getBoolean("SHOW_UPLOAD");
            pageTitle = getArguments().getString("pagettitle");
            needScrollToComment = "1".equals(getArguments().getString("toComment", "0"));
            this.paiId = StringUtils.isEmpty(paiId) ? 0 : Integer.valueOf(paiId);
            if (replyId != 0) {
                scrollToBottomPending = true;
            } else {
                scrollToBottomPending = false;
            }
            // Runs before the adapter exists and touches only the status text, the animator and
            // the view stub.
            showPublishStatus(showUpload);
        } else {
            getData();
        }
    }

    /**
     * Must run after initView has assigned layoutManager and adapter, since both listeners use
     * them at once.
     */
    private void initListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh frees ad views first because getData clears and refills the
                // adapter; pageIndex goes back to 1 and the cursor is replaced from the new
                // response.
                destroyGdtAds(adapter);
                pageIndex = 1;
                getData();
            }
        });


        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept from the last onScrolled call because onScrollStateChanged does not report a
            // position.
            int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling stops with the last item in view: with 25 items
                // and last visible position 24, 24 + 1 equals 25. It also needs hasMore, no load
                // already running, and a footer state other than 1110.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (hasMore && !loadingMore && adapter.getFooterState() != 1110) {
                        // Set before the request and cleared in loadMoreReplies' onAfter, so
                        // repeated idle events cannot start a second request for the same page.
                        loadingMore = true;
                        pageIndex += 1;
                        loadMoreReplies();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Footer taps are sent as handler messages, reusing the codes handleMessage understands:
        // 1108 opens the comment box and 1109 clears the reply focus and reloads.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int status) {
                switch (status) {
                    case 1108:
                        handler.sendEmptyMessage(2052);
                        break;
                    case 1109:
                        handler.sendEmptyMessage(17);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * The bundle keys here must match getIntentData. pai_id is passed as a numeric string, and
     * toComment must be "1" to scroll to the replies.
     */
    public static PaiDetailImageFragment newInstance(ModuleDataEntity.DataEntity dataEntity, String pai_id, int reply_id, int position, boolean fromHotFragment, boolean show_upload, String pageTitle, String toComment) {
        PaiDetailImageFragment fragment = new PaiDetailImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("INIT_DATA", dataEntity);
        args.putString("ID", pai_id);
        args.putInt("REPLY_ID", reply_id);
        args.putInt("position", position);
        args.putBoolean("source_from_hot_fragment", fromHotFragment);
        args.putBoolean("SHOW_UPLOAD", show_upload);
        args.putString("pagettitle", pageTitle);
        args.putString("toComment", toComment);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Guards loadMoreReplies against overlapping requests; only the scroll listener sets it and
     * only that request's onAfter clears it.
     */
    private boolean loadingMore = false;

    /**
     * Runs on the main looper. Message 1 reloads the post, 17 drops the reply focus and reloads
     * the full thread, and 2052 opens the comment composer. It also carries the delayed hiding of
     * the share hint and the hiding of the upload overlay.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getData();
                    break;
                case 17:
                    replyId = 0;
                    getData();
                    break;
                case 2052:
                    writeComment();
                    break;
            }
        }
    };

    private void scrollToTop() {
        // The scroll runs only when ClickUtils.isFastClick(1000L) returns true, so title taps are
        // filtered by that helper's one-second check.
        if (ClickUtils.isFastClick(1000L)) {
            rv_content.smoothScrollToPosition(0);
        }
    }

    /**
     * Converts the first feed item into paiDetail and sets the toolbars, share buttons, address,
     * red packet, comment box and like button from it. An empty feed leaves paiDetail and the UI
     * as they were, and any exception ends binding quietly at the step that threw.
     */
    private void bindPaiDetail(ModuleDataEntity.DataEntity dataEntity) {
        try {
            if (dataEntity.getFeed().size() > 0) {
                if (dataEntity.getFeed().get(0) != null && dataEntity.getFeed().get(0).getData() != null) {
                    paiDetail = BaseQfDelegateAdapter.getInfoFlowEntity(dataEntity.getFeed().get(0).getData(), PaiNewDetailEntity.class);
                    // Style 1 uses the toolbar with author details; the share buttons show only
                    // when status is 1, and each style toggles its own toolbar share button
                    // together with the bottom one.
                    if (paiDetail.getView_style() == 1) {
                        toolbar.setVisibility(View.VISIBLE);
                        toolbar_old.setVisibility(View.GONE);
                        setAuthorInfo(paiDetail.getAuthor());
                        if (paiDetail.getStatus() == 1) {
                            rlShare.setVisibility(View.VISIBLE);
                            relativeShare.setVisibility(View.VISIBLE);
                        } else {
                            rlShare.setVisibility(View.GONE);
                            relativeShare.setVisibility(View.GONE);
                        }
                    } else {
                        toolbar.setVisibility(View.GONE);
                        toolbar_old.setVisibility(View.VISIBLE);

                        if (paiDetail.getStatus() == 1) {
                            rlShareOld.setVisibility(View.VISIBLE);
                            relativeShare.setVisibility(View.VISIBLE);
                        } else {
                            rlShareOld.setVisibility(View.GONE);
                            relativeShare.setVisibility(View.GONE);
                        }
                    }
                    setAddress(paiDetail);

                    if (paiDetail.getRedpackage() != null) {
                        redPackage = paiDetail.getRedpackage();
                    }
                    // Taken from the entity so that later reply, like and refresh requests use the
                    // id the server returned.
                    paiId = paiDetail.getId();
                    updateRedPacket(redPackage);

                    // When reply_ban is 1 the comment counter is hidden, the write box is disabled
                    // and the ban tip is shown; otherwise the hint comes from settings, or from
                    // the string resource when that setting is empty.
                    if (paiDetail.getReply_ban() == 1) {
                        paiComment.setVisibility(View.GONE);
                        ll_write_comment.setEnabled(false);
                        tv_tips.setText(BaseSettingUtils.getInstance().getReplyBanTips());
                    } else {
                        paiComment.setVisibility(View.VISIBLE);
                        ll_write_comment.setEnabled(true);
                        if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                            tv_tips.setText(context.getResources().getString(R.string.video_comment_hint));
                        } else {
                            tv_tips.setText(BaseSettingUtils.getInstance().getCommentHint());
                        }
                    }

                    if (!paiDetail.likeEnable()) {
                        rlPaiDetailLike.setVisibility(View.GONE);
                    } else {
                        rlPaiDetailLike.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the next page using pageIndex and cursor. Failures roll pageIndex back, and onAfter
     * clears loadingMore whatever the outcome.
     */
    private void loadMoreReplies() {
        ApiClient.getInstance().getService(PaiService.class).getPaiReplyList(String.valueOf(paiId), pageIndex, cursor, 0).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                loadingMore = false;
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable arg1, int arg2) {
                pageIndex -= 1;
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> arg0, int arg1) {
                pageIndex -= 1;
                // Any non-success return also ends paging in the footer, beyond rolling back the
                // page number.
                adapter.setFooterState(1105);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> returnEntity) {
                if (returnEntity.getData() != null) {
                    List<ModuleItemEntity> replyItemList = returnEntity.getData().getFeed();
                    if (replyItemList != null && replyItemList.size() > 0) {
                        // Passing -1 makes updateFooterState treat the reply count as nonzero: 7
                        // items give footer 1105 and hasMore false, while 10 items give 1104 and
                        // hasMore true, so the next idle scroll asks for another page.
                        if (replyItemList.size() < 10) {
                            adapter.setFooterState(1105);
                        }
                        updateFooterState(replyItemList, -1);
                        // The cursor moves on only for a non-empty page, so an empty page does not
                        // change the token.
                        cursor = returnEntity.getData().getCursors();
                        ModuleDataEntity.DataEntity res = returnEntity.getData();
                        adapter.addData(res);
                    } else {
                        adapter.setFooterState(1105);
                    }
                }
            }
        });
    }

    /**
     * Fetches the post, focused on replyId when it is nonzero. onAfter stops the refresh spinner,
     * closes the loading view and calls scrollToReply after the success and failure handlers.
     */
    private void getData() {
        ApiClient.getInstance().getService(PaiService.class).getPaiDetail(paiId, replyId).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

            @Override
            public void onAfter() {
                swiperefreshlayout.setRefreshing(false);
                loadingView.dismissLoadingView();
                scrollToReply();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> arg0, Throwable throwable, int error) {
                try {
                    rlShare.setVisibility(View.INVISIBLE);
                    swiperefreshlayout.setRefreshing(false);
                    // The failure view retries by calling getData again with the same paiId and
                    // replyId.
                    loadingView.showFailed(error);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();

                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> lastReturnEntity, int arg1) {
                // Return codes 1202 to 1205 show the empty view with the server's text; any other
                // code only closes the loading view, and both hide the toolbar share button.
                if (lastReturnEntity.getRet() == 1202 || lastReturnEntity.getRet() == 1203 || lastReturnEntity.getRet() == 1204 || lastReturnEntity.getRet() == 1205) {
                    if (loadingView.isShowing()) {
                        loadingView.dismissLoadingView();
                    }
                    rlShare.setVisibility(View.INVISIBLE);
                    loadingView.showEmpty(true, lastReturnEntity.getText());
                } else {
                    if (loadingView.isShowing()) {
                        loadingView.dismissLoadingView();
                    }
                    rlShare.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> returnEntity) {
                if (returnEntity.getData() != null) {
                    dataEntity = returnEntity.getData();
                    if (dataEntity != null) {
                        cursor = dataEntity.getCursors();
                        // Replies come from getFoot() while the reply total comes from ext.
                        // updateFooterState runs before the adapter is refilled, and bindPaiDetail
                        // must run before the counter updates because they read paiDetail.
                        List<ModuleItemEntity> replyItemList = dataEntity.getFoot();
                        int replyNum = dataEntity.getExt().getReply_num();
                        updateFooterState(replyItemList, replyNum);
                        adapter.cleanData();
                        adapter.addData(dataEntity);
                        bindPaiDetail(dataEntity);
                        updateRedPacket(redPackage);
                        updateLikeNum(paiDetail.getLike_num());
                        refreshLikeView();
                        updateCommentNum(paiDetail.getReply_num());
                        // Repeated here for both toolbar share buttons, since bindPaiDetail only
                        // updates the one that belongs to the current view style.
                        if (paiDetail.getStatus() == 1) {
                            rlShare.setVisibility(View.VISIBLE);
                            rlShareOld.setVisibility(View.VISIBLE);
                            relativeShare.setVisibility(View.VISIBLE);
                        } else {
                            rlShare.setVisibility(View.GONE);
                            rlShareOld.setVisibility(View.GONE);
                            relativeShare.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }


    private void hideSoftInput() {
        // Uses the toolbar's window token, which is valid whenever the fragment's view is
        // attached.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * A positive count shows the badge and repositions it; zero or a negative count hides it but
     * still writes the number, so the text always matches the model.
     */
    private void updateCommentNum(int comments) {
        if (comments > 0) {
            paiCommentNum.setVisibility(View.VISIBLE);
            paiCommentNum.setText(String.valueOf(comments));
            layoutCountBadges();
        } else {
            paiCommentNum.setVisibility(View.INVISIBLE);
            paiCommentNum.setText(String.valueOf(comments));
        }
    }

    /**
     * The argument only picks the branch; the text always comes from paiDetail.getLike_num(), so
     * both must agree for the badge to make sense.
     */
    private void updateLikeNum(int like) {
        if (like == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
            paiZanNum.setText(String.valueOf(paiDetail.getLike_num()));
        } else {
            paiZanNum.setText(String.valueOf(paiDetail.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            layoutCountBadges();
        }
    }

    /**
     * Syncs the heart icon with is_liked and the badge with like_num; on zero the old text stays
     * but is hidden.
     */
    private void refreshLikeView() {
        updateLikeIcon();
        if (paiDetail.getLike_num() == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
        } else {
            paiZanNum.setText(String.valueOf(paiDetail.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            layoutCountBadges();
        }
    }

    /**
     * Shows the post's address in the signature view, or hides that view when the address is
     * empty. A tap opens MapAddressFetcher with the latitude and longitude as strings, and its
     * result callback does nothing.
     */
    private void setAddress(PaiNewDetailEntity paiNewDetailEntity) {
        TextView tvSignature = getContentView().findViewById(R.id.tv_signature);
        if (!StringUtils.isEmpty(paiNewDetailEntity.getAddress())) {
            tvSignature.setVisibility(View.VISIBLE);
            tvSignature.setText("" + paiNewDetailEntity.getAddress());
        } else {
            tvSignature.setVisibility(View.GONE);
        }

        tvSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapAddressFetcher.fetch(context, "" + paiNewDetailEntity.getLatitude(), "" + paiNewDetailEntity.getLongitude(), paiNewDetailEntity.getAddress(), true, "", new GetDataListener<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData t) {
                            }
                        }
                );
            }
        });
    }

    /**
     * Builds the animator once and reuses it. It runs from 0 to 3 over one second forever, and
     * value 3 modulo 3 gives index 0, so the dots go one, two, three, one. The overlay taps open a
     * dialog to the drafts tab when the upload failed and show a toast while it is still running.
     */
    private void showPublishStatus(boolean showUpload) {
        if (showUpload) {
            tv_publish_status.setVisibility(View.VISIBLE);
            if (publishAnimator == null) {
                publishAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
                publishAnimator.setRepeatCount(ValueAnimator.INFINITE);
                publishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int index = (int) animation.getAnimatedValue();
                        TextAppendUtil.append(new StringBuilder().append(publishingText), loadingDots[index % loadingDots.length], tv_publish_status);
                    }
                });
            }
            publishAnimator.start();

            // A ViewStub can be inflated only once; this path is reached only from getIntentData,
            // which runs once per view in initView.
            vb_transparent.inflate();
            transparentLayout = rootView.findViewById(R.id.ll_transparent);
            if (transparentLayout != null) {
                transparentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (publishFailed) {
                            final Custom2btnDialog dialog = new Custom2btnDialog(context);
                            // Tab index 2 is passed to MyDraftActivity so the drafts screen opens
                            // on that tab.
                            dialog.setup("内容发送失败，您可前往草稿箱查看", "去草稿箱", "取消");
                            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, MyDraftActivity.class);
                                    intent.putExtra("tabIndex", 2);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else {
            tv_publish_status.setVisibility(View.GONE);
        }
    }

    /**
     * With a reply focus the footer is set to 1109 and the list jumps to its last item while the
     * pending flag is set; that flag is cleared only in the branch where replyId is 0. A comment
     * request scrolls to the first PaiReplyAdapter position instead.
     */
    private void scrollToReply() {
        if (replyId != 0) {
            adapter.setFooterState(1109);
            if (scrollToBottomPending) {
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else if (scrollToBottomPending) {
            rv_content.scrollToPosition(adapter.getItemCount() - 1);
            scrollToBottomPending = false;
        }

        if (needScrollToComment) {
            int position = adapter.findAdapterPositionByType(PaiReplyAdapter.class);
            rv_content.scrollToPosition(position);
        }
    }

    /**
     * A null package or status 0 hides the red packet. Status 2 shows the empty icon, and any
     * other status shows the full icon plus a one-time five-second hint when the shared hint count
     * setting is 0. A positive share_help_num then hides the red packet and shows that number:
     * status 1 with 3 helpers shows the badge "3" and no red packet.
     */
    private void updateRedPacket(PaiRedPackageEntity redPackage) {
        if (redPackage == null || redPackage.getStatus() == 0) {
            rlRedPacket.setVisibility(View.GONE);
            share_tip.setVisibility(View.GONE);
        } else {
            if (redPackage.getStatus() == 2) {
                share_tip.setVisibility(View.GONE);
                rlRedPacket.setVisibility(View.VISIBLE);
                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);

            } else {

                if (!shareTipShown && BaseSettingUtils.getInstance().getRedPacketShareTipCount() == 0) {
                    shareTipShown = true;
                    share_tip.setText("分享领红包");
                    share_tip.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            share_tip.setVisibility(View.GONE);
                        }
                    }, 5000);
                } else {
                    share_tip.setVisibility(View.GONE);
                }
                rlRedPacket.setVisibility(View.VISIBLE);
                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
            }
        }

        if (paiDetail != null && paiDetail.getShare() != null) {
            if (paiDetail.getShare().getShare_help_num() > 0) {
                rlRedPacket.setVisibility(View.GONE);
                pai_share_num.setText("" + paiDetail.getShare().getShare_help_num());
                pai_share_num.setVisibility(View.VISIBLE);
            } else {
                pai_share_num.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Drops any reply focus and shows the loading view before reloading, so the reloaded post
     * shows the full thread.
     */
    private void refreshData() {
        replyId = 0;
        loadingView.showLoading();
        getData();
    }

    /**
     * is_liked 0 shows the plain heart and 1 shows the selected heart tinted in the main skin
     * colour; other values leave the icon as it is, and exceptions such as a null paiDetail are
     * ignored.
     */
    private void updateLikeIcon() {
        try {
            if (paiDetail.getIs_liked() == 0) {
                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
            } else if (paiDetail.getIs_liked() == 1) {
                imvLike.setImageDrawable(DrawableTintUtil.tint(
                        ContextCompat.getDrawable(context,
                                R.mipmap.ic_forum_like_selected),
                        ConfigHelper.getColorMainInt(context)
                ));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set from the red-package config fetched in share() and read only when building
     * showRedPacketTip.
     */
    private boolean shareEnabled = false;

    /**
     * The first tap fetches the red-package config and builds the dialog in onAfter, so a dialog
     * is built even when that request fails. Later taps reuse shareManager, so the builder flags
     * are fixed at the first build.
     */
    private void share() {
        if (paiDetail.getShare() != null) {
            if (shareManager != null) {
                showShareDialog();
            } else {
                ApiClient.getInstance().getService(PackageService.class).getRedPackageConfig(0).enqueue(new ApiCallback<BaseEntity<PackageConfigEntity>>() {
                    @Override
                    public void onAfter() {
                        ShareDialog.Builder builder = new ShareDialog.Builder(context, 1);
                        builder.showBasic = true;
                        builder.showCopyLink = true;
                        builder.showPoster = BaseSettingUtils.getInstance().getShareEnabled();
                        builder.showCollect = BaseSettingUtils.getInstance().getCollectMode() != 0;
                        // && binds tighter than ||, so this reads: logged in and either the user's
                        // own post with the owner setting 1, or the general setting 1.
                        builder.showReport =
                                UserSession.getInstance().isLogin() &&
                                        (paiDetail.getAuthor().getUid() == UserSession.getInstance().getUserId() && BaseSettingUtils.getInstance().getShowOwnRedPacket() == 1 ||
                                                BaseSettingUtils.getInstance().getShowRedPacket() == 1);
                        // The red-packet tip needs all of these: logged in, the user is the
                        // author, the owner setting is 1, no active red package, and a
                        // share_status of 1 from the config response.
                        builder.showRedPacketTip =
                                UserSession.getInstance().isLogin() &&
                                        paiDetail.getAuthor().getUid() == UserSession.getInstance().getUserId() &&
                                        (BaseSettingUtils.getInstance().getShowRedPacketOwner() == 1) &&
                                        (redPackage == null || redPackage.getStatus() == 0) && shareEnabled;
                        builder.showRedPacket =
                                redPackage != null && redPackage.getStatus() != 0;
                        shareManager = builder.build()
                        ;
                        // Deleting the post from the dialog tracks it and leaves the screen,
                        // collect changes are written back to paiDetail so later dialogs show
                        // them, and the poster option opens showPoster.
                        shareManager.callback = new ShareCallback() {
                            @Override
                            public void onDeleted() {
                                PaiTrackUtils.trackCollect(paiDetail.getId());
                                ((Activity) context).onBackPressed();
                            }

                            @Override
                            public void onCollectChanged(int collect) {
                                paiDetail.setIs_collected(collect);
                            }

                            @Override
                            public void onPosterClick() {
                                showPoster();
                            }
                        };
                        showShareDialog();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PackageConfigEntity>> call, Throwable arg1, int arg2) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PackageConfigEntity> arg0, int arg1) {
                    }

                    @Override
                    public void onSuc(BaseEntity<PackageConfigEntity> returnEntity) {
                        PackageConfigEntity hongbaoVo = returnEntity.getData();
                        if (hongbaoVo != null) {
                            if (hongbaoVo.share_status == 1) {
                                shareEnabled = true;
                            } else {
                                shareEnabled = false;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * When the share title is empty it is built from the author's username and the configured pai
     * name. The ShareEntity is stored in the field for the screenshot and poster paths, while the
     * local LocalShareEntity carries the report details; the local shadows the field, hence
     * this.shareEntity.
     */
    private void showShareDialog() {
        String targetID = paiDetail.getId() + "";
        String title = !TextUtils.isEmpty(paiDetail.getShare().getTitle()) ? (paiDetail.getShare().getTitle()) : ("来自" + paiDetail.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(context));
        String desc = paiDetail.getShare().getContent();
        String link = paiDetail.getShare().getUrl();
        String imageUrl = paiDetail.getShare().getImage();
        shareEntity = new ShareEntity(targetID, title, link, desc, imageUrl, 1, redPackage.getId(), redPackage.getStatus(), 1, paiDetail.getShare().getDirect());
        shareEntity.setWxParams(paiDetail.getShare().getWxMiniProgram());
        LocalShareEntity shareEntity = new LocalShareEntity(targetID, link, 1, redPackage.getId(), redPackage.getStatus(), paiDetail.getIs_collected(), null);
        shareEntity.setReportUid(paiDetail.getAuthor().getUid());
        shareEntity.setReportType(1);
        shareEntity.setReportBelongId(paiDetail.getId());
        shareEntity.settTitle(paiDetail.getShare().getTitle());
        shareManager.show(this.shareEntity, shareEntity, null);
    }

    private void onCommentClick() {
        // With no reply focus the counter either reloads the post, while a bottom scroll is still
        // pending, or scrolls so the post item sits 50dp below the top; with a reply focus it
        // sends message 17 to load the full thread.
        if (replyId <= 0) {
            if (scrollToBottomPending) {
                getData();
            } else {
                int pos = adapter.getPaiPosition();
                layoutManager.scrollToPositionWithOffset(pos, DensityUtils.dip2px(context, 50.0f));
            }
        } else {
            handler.sendEmptyMessage(17);
        }
    }

    /**
     * Logged-out users go to login. The heart animation plays first, and the like state flips only
     * in onAnimationEnd, where the count is taken from the badge text. With "5" shown and is_liked
     * 1, the state becomes 0, the badge shows 4 and requestLike(1) is sent. The button stays
     * disabled until requestLike's onAfter.
     */
    private void onLikeClick() {
        if (!UserSession.getInstance().isLogin()) {
            Intent like = new Intent(context, LoginActivity.class);
            context.startActivity(like);
        } else {
            if (ClickUtils.isFastClick()) {
                return;
            }
            rlPaiDetailLike.setEnabled(false);
            adapter.refreshPaiItem(paiDetail);
            final AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
            set.setTarget(imvLike);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    rlPaiDetailLike.setEnabled(false);
                    adapter.refreshPaiItem(paiDetail);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        // isLike keeps the state from before the toggle, which requestLike uses to
                        // choose between removing and adding a like and to undo the change on
                        // failure.
                        int isLike = 0;
                        int likeNum = 0;
                        // An empty badge counts as 0.
                        if (!StringUtils.isEmpty(paiZanNum.getText().toString())) {
                            likeNum = Integer.parseInt(paiZanNum.getText().toString());
                        }
                        if (paiDetail.getIs_liked() == 1) {
                            isLike = 1;
                            paiDetail.setIs_liked(0);
                            likeNum -= 1;
                        } else if (paiDetail.getIs_liked() == 0) {
                            isLike = 0;
                            paiDetail.setIs_liked(1);
                            likeNum += 1;
                        }

                        if (likeNum <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(likeNum));
                        } else {
                            paiZanNum.setText(String.valueOf(likeNum));
                            paiZanNum.setVisibility(View.VISIBLE);
                            layoutCountBadges();
                        }

                        updateLikeIcon();
                        adapter.refreshPaiItem(paiDetail);
                        LogUtils.e("onAnimationEnd", "isLike: " + isLike + ",zan_num:" + likeNum);
                        requestLike(isLike);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Stops at a fast repeat tap, a missing login, a missing bound phone or a face-auth limit. The
     * reply view is created once and reused. Each new reply is added to the adapter, bumps
     * reply_num and updates the counter, so the count follows local replies without a reload.
     */
    private void writeComment() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            if (!BindPhoneUtils.checkBindPhone(context, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.instance.isLimited(1)) {
                return;
            }
            if (replyView == null) {
                replyView = new PaiReplyView();
            }
            replyView.show(getChildFragmentManager(), paiId);
            replyView.setOnReplyListener(new PaiReplyView.OnReplyListener() {
                @Override
                public void onReply(PaiReplyCallBackEntity callBackEntity) {
                    adapter.setFooterState(1105);
                    adapter.addReply(callBackEntity.getReply());
                    PaiReplyEntity replyEntity = callBackEntity.getReply().getData();
                    PaiTrackUtils.trackReply(paiId, replyEntity);
                    paiDetail.setReply_num(paiDetail.getReply_num() + 1);
                    updateCommentNum(paiDetail.getReply_num());
                    TaskRewardUtils.instance.reward(context, 1);
                }
            });
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void initView() {
        // startTime is used for the visit duration sent in onDestroy and in reportContentDetail.
        startTime = System.currentTimeMillis();
        activity = (Activity) context;
        // Checked first so a second initView on the same instance does not register it twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Sizes the spacer to the status bar height so the content starts below the system bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(activity)
        );
        v_status_bar.setLayoutParams(layoutParams);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
        if (SkinUtils.isTintEnabled()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // Reads the arguments before the adapter is created; only the publish status UI and the
        // fields are touched then.
        getIntentData();
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar_old.setContentInsetsAbsolute(0, 0);
        rlShare.setVisibility(View.INVISIBLE);
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new VirtualLayoutManager(context);
        rv_content.setLayoutManager(layoutManager);

        // A change duration of 0 makes refreshPaiItem updates apply without the default change
        // animation.
        if (rv_content.getItemAnimator() != null) {
            rv_content.getItemAnimator().setChangeDuration(0);
        }

        adapter = new PaiNewDetailAdapter(context, getChildFragmentManager(), rv_content.getRecycledViewPool(), layoutManager);
        rv_content.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        rv_content.setAdapter(adapter);
        adapter.setFootEmptyText("没有更多回复");
        // Mirrors getData's success path for data passed in through the arguments. The reply count
        // falls back to 0 when ext is missing, which with fewer than 10 replies gives footer 1108.
        if (dataEntity != null) {
            cursor = dataEntity.getCursors();
            adapter.cleanData();
            adapter.addData(dataEntity);
            bindPaiDetail(dataEntity);
            int replyNum = dataEntity.getExt() != null ? dataEntity.getExt().getReply_num() : 0;
            updateFooterState(dataEntity.getFoot(), replyNum);
            updateRedPacket(redPackage);
            updateLikeNum(paiDetail.getLike_num());
            refreshLikeView();
            scrollToReply();
            updateCommentNum(paiDetail.getReply_num());
        }
        setPageTitle(tvTitle, pageTitle);
        initListener();
        // Marks the visit start with flag "0"; onDestroy sends the matching record with flag "1"
        // and the duration.
        StatisticsApi.getInstance().newsInfoVisitV2(UserInfoHelper.getUserId(), String.valueOf(paiId),
                paiDetail != null ? paiDetail.getContent() : "", "", "0", AppUtils.getDeviceId() + "",
                0, "6", "", "", ""); // 访问量统计
        resizeBottomButtons();
    }

    private void resizeBottomButtons() {
        // Each of the three bottom buttons gets one 7.22th of the screen width: 1080px gives
        // 149.58, truncated to 149.
        int screenWidth = (int) (DensityUtils.getScreenWidth(getActivity()) / 7.22f);
        ViewGroup.LayoutParams layoutParams = rlPaiDetailLike.getLayoutParams();
        layoutParams.width = screenWidth;
        rlPaiDetailLike.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = paiComment.getLayoutParams();
        layoutParams2.width = screenWidth;
        paiComment.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = relativeShare.getLayoutParams();
        layoutParams3.width = screenWidth;
        relativeShare.setLayoutParams(layoutParams3);

    }

    /**
     * A null or empty list, or fewer than 10 replies with a total of 0, gives footer 1108. Fewer
     * than 10 with a nonzero total, including the -1 from paging, gives 1105. Ten or more gives
     * 1104 and the only case with hasMore true.
     */
    private void updateFooterState(List<ModuleItemEntity> replys, int replyNum) {
        if (replys != null && replys.size() > 0) {
            if (replys.size() < 10) {
                if (replyNum == 0) {
                    hasMore = false;
                    adapter.setFooterState(1108);
                } else {
                    hasMore = false;
                    adapter.setFooterState(1105);
                }
            } else {
                hasMore = true;
                adapter.setFooterState(1104);
            }
        } else {
            hasMore = false;
            adapter.setFooterState(1108);
        }
    }


    /**
     * 填充作者信息
     */
    private void setAuthorInfo(CommonUserEntity lastItem) {
        // Fills the author header; the level row shows only for gender 0, 1 or 2 with non-null
        // tags. The follow button reads is_followed: 0 shows the follow label in blue, 1 shows the
        // chat label in orange, and any other value hides it. followUser calls this again after a
        // follow so the button switches to chat.
        LayerIconsAvatar imv_face = getContentView().findViewById(R.id.ca_avatar);
        imv_face.setAvatarAndBadges(lastItem.getAvatar(), lastItem.getBadges());
        imv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RouterUtils.getTargetClass(QfRouterClass.PersonHomeActivity));
                intent.putExtra("uid", lastItem.getUid() + "");
                context.startActivity(intent);
            }
        });
        TextView tv_userName = getContentView().findViewById(R.id.tv_name);
        UserLevelLayout user_level = getContentView().findViewById(R.id.user_level);
        tv_userName.setText(lastItem.getUsername() + "");
        if (lastItem.getGender() == 0 || lastItem.getGender() == 1 || lastItem.getGender() == 2) {
            user_level.setVisibility(View.VISIBLE);
            if (lastItem.getTags() != null) {
                user_level.setTags(lastItem.getTags());
            } else {
                user_level.setVisibility(View.GONE);
            }
        } else {
            user_level.setVisibility(View.GONE);
        }
        final RTextView tv_follow_user = getContentView().findViewById(R.id.tv_follow_user);
        if (lastItem.getIs_followed() == 0) {
            tv_follow_user.setText("关注");
            tv_follow_user.getHelper().setBorderColorNormal(Color.parseColor("#4B8DFF"));
            tv_follow_user.setTextColor(Color.parseColor("#4B8DFF"));
            tv_follow_user.setVisibility(View.VISIBLE);
        } else if (lastItem.getIs_followed() == 1) {
            tv_follow_user.setText("聊天");
            tv_follow_user.getHelper().setBorderColorNormal(Color.parseColor("#FF7154"));
            tv_follow_user.setTextColor(Color.parseColor("#FF7154"));
            tv_follow_user.setVisibility(View.VISIBLE);
        }  else {
            tv_follow_user.setVisibility(View.GONE);
        }
        tv_follow_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_followed is read at tap time from the shared entity, so after a follow
                // succeeds the same button opens the chat.
                if (!UserSession.getInstance().isLogin()) {
                    LoginUtils.goLogin(context);
                } else {
                    if (lastItem.getIs_followed() == 1) {
                        Intent targetIntent = new Intent(context, RouterUtils.getTargetClass(QfRouterClass.ChatActivity));
                        targetIntent.putExtra("uid", lastItem.getUid() + "");
                        targetIntent.putExtra("nickname", lastItem.getUsername() + "");
                        targetIntent.putExtra("headimagename", lastItem.getAvatar() + "");
                        context.startActivity(targetIntent);
                    } else if (lastItem.getIs_followed() == 0) {
                        followUser(lastItem.getUid() + "", tv_follow_user, lastItem);
                    }
                }
            }
        });
    }

    /**
     * 关注用户
     */
    private void followUser(String uid, final TextView rTextView, final CommonUserEntity lastItem) {
        // Disables the button and shows a progress dialog, which onAfter undoes. Only a return
        // code of 0 marks the author as followed, redraws the header and grants task reward type
        // 2.
        try {
            if (rTextView != null) {
                rTextView.setEnabled(false);
            }
            progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(context.getString(R.string.pai_user_following));
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

        ApiClient.getInstance().getService(UserService.class).followUser(uid, 1).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                try {
                    if (rTextView != null) {
                        rTextView.setEnabled(true);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable arg1, int arg2) {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> arg0, int arg1) {
            }

            @Override
            public void onSuc(BaseEntity<String> returnEntity) {
                try {
                    if (returnEntity.getRet() == 0) {
                        lastItem.setIs_followed(1);
                        setAuthorInfo(lastItem);
                        TaskRewardUtils.instance.reward(context, 2);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 点赞
     *
     */
    private void requestLike(final int like) {
        // like is the state from before the optimistic toggle. Any failure restores is_liked to it
        // and reverses the count: a liked post whose badge went from 5 to 4 is set back to 1 and
        // shows 5. On success the model count and liked_users list are updated, and
        // LikeStatusEvent tells the opening list.
        rlPaiDetailLike.setEnabled(false);
        adapter.refreshPaiItem(paiDetail);
        ApiClient.getInstance().getService(PaiService.class).requestPaiLike("" + paiDetail.getId(), 0, 1)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {


                    @Override
                    public void onAfter() {
                        rlPaiDetailLike.setEnabled(true);
                        adapter.refreshPaiItem(paiDetail);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> arg0, Throwable arg1, int arg2) {
                        paiDetail.setIs_liked(like);
                        int likeNum = Integer.parseInt(paiZanNum.getText().toString());
                        if (like == 1) {
                            likeNum += 1;
                        } else {
                            likeNum -= 1;
                        }
                        if (likeNum <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(likeNum));
                        } else {
                            paiZanNum.setText(String.valueOf(likeNum));
                            paiZanNum.setVisibility(View.VISIBLE);
                            layoutCountBadges();
                        }
                        updateLikeIcon();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> arg0, int arg1) {
                        paiDetail.setIs_liked(like);
                        int likeNum = Integer.parseInt(paiZanNum.getText().toString());
                        if (like == 1) {
                            likeNum += 1;
                        } else {
                            likeNum -= 1;
                        }
                        if (likeNum <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(likeNum));
                        } else {
                            paiZanNum.setText(String.valueOf(likeNum));
                            paiZanNum.setVisibility(View.VISIBLE);
                            layoutCountBadges();
                        }
                        updateLikeIcon();
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> returnEntity) {

                        int likeNum = paiDetail.getLike_num();
                        // like 1 means the user just unliked, so the count drops and the user's
                        // own entry is removed from liked_users; like 0 adds a minimal entry for
                        // the user at the front.
                        if (like == 1) { // 取消点赞
                            paiDetail.setIs_liked(0);
                            paiDetail.setLike_num(likeNum - 1);
                            for (int i = 0; i < paiDetail.getLiked_users().size(); i++) {
                                if (paiDetail.getLiked_users().get(i).getUid() == UserSession.getInstance().getUserId()) {
                                    paiDetail.getLiked_users().remove(i);
                                    break;
                                }
                            }
                            StatisticsApi.getInstance().thumbsUpLogV2(UserInfoHelper.getUserId(),
                                    String.valueOf(paiDetail.getId()), paiDetail.getContent(), 2, "6");
                        } else if (like == 0) {
                            paiDetail.setLike_num(likeNum + 1);
                            paiDetail.setIs_liked(1);
                            CommonUserEntity commonUserEntity = new CommonUserEntity();
                            commonUserEntity.setUid(UserSession.getInstance().getUserId());
                            commonUserEntity.setUsername("" + UserSession.getInstance().getUsername());
                            paiDetail.getLiked_users().add(0, commonUserEntity);
                            StatisticsApi.getInstance().thumbsUpLogV2(UserInfoHelper.getUserId(),
                                    String.valueOf(paiDetail.getId()), paiDetail.getContent(), 1, "6");

                        }
                        // The position and fromHotFragment flag from the arguments let the
                        // receiving list match this post.
                        LikeStatusEvent likeStatusEvent = new LikeStatusEvent(position, paiDetail.getIs_liked());
                        likeStatusEvent.fromHotFragment = fromHotFragment;
                        MyApplication.getBus().post(likeStatusEvent);
                        paiDetail.setIs_liked(paiDetail.getIs_liked());
                        updateLikeIcon();
                        PaiTrackUtils.trackLike(paiId, paiDetail.getIs_liked() == 1);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_detail_image;
    }

    /**
     * Both finish buttons hide the keyboard before going back. Share taps are debounced, and the
     * bottom share button opens the repost dialog when the share style setting is 1.
     */
    @OnClick({R.id.ll_write_comment, R.id.pai_comment, R.id.btn_finish, R.id.rl_pai_detail_like, R.id.btn_finish_old, R.id.rl_share, R.id.pai_share, R.id.rl_share_old})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_old:
                hideSoftInput();
                activity.onBackPressed();
                break;
            case R.id.rl_pai_detail_like:
                onLikeClick();
                break;
            case R.id.ll_write_comment:
                writeComment();
                break;
            case R.id.pai_comment:
                onCommentClick();
                break;
            case R.id.btn_finish:
                hideSoftInput();
                activity.onBackPressed();
                break;
            case R.id.rl_share_old:
                if (ClickUtils.isFastClick())
                    return;
                hideSoftInput();
                share();
                break;
            case R.id.pai_share:
                if (ClickUtils.isFastClick())
                    return;
                hideSoftInput();
                if (BaseSettingUtils.getInstance().getShareStyle() == 1) {
                    showRetweetShareDialog();
                } else {
                    share();
                }
                break;
            case R.id.rl_share:
                if (ClickUtils.isFastClick())
                    return;
                hideSoftInput();
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Scans the sub-adapters for InfoFlowGdtAdapter holders with a GDT view, destroys each view
     * and clears the holder so the same view is not destroyed again. It runs before each full
     * reload and in onDestroy.
     */
    public void destroyGdtAds(PaiNewDetailAdapter adapter) {
        if (adapter != null && adapter.getAdapters() != null) {
            for (int i = 0; i < adapter.getAdapters().size(); i++) {
                if (adapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                    InfoFlowGdtAdapter gdtAdapter = (InfoFlowGdtAdapter) adapter.getAdapters().get(i);
                    if (gdtAdapter != null && gdtAdapter.getAdHolder() != null && gdtAdapter.getAdHolder().getViewGroup() != null) {
                        ViewGroup nativeExpressADView = gdtAdapter.getAdHolder().getViewGroup();
                        if (nativeExpressADView != null && GDTUtils.isGdtView(nativeExpressADView)) {
                            GDTUtils.destroyView(nativeExpressADView);
                            gdtAdapter.getAdHolder().setViewGroup(null);
                        }
                    }
                }
            }
        }

    }

    private long startTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Whole seconds since initView: 95400ms gives 95.
        final int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        StatisticsApi.getInstance().newsInfoVisitV2(
                UserInfoHelper.getUserId(),
                String.valueOf(paiId),
                pageTitle,
                "",
                "1",
                AppUtils.getDeviceId() + "",
                duration,
                "6",
                (System.currentTimeMillis() / 1000) + "",
                "",
                ""); // 访问量统计
        // The ad view may sit two levels down inside the first item, so it digs into the first
        // child of that item's first child.
        if (layoutManager != null) {
            View topView = layoutManager.findViewByPosition(0);
            if (topView != null && topView instanceof ViewGroup) {
                if (((ViewGroup) topView).getChildCount() > 0) {
                    topView = ((ViewGroup) topView).getChildAt(0);
                    if (topView instanceof ViewGroup) {
                        if (((ViewGroup) topView).getChildCount() > 0) {
                            GDTUtils.destroyAd(((ViewGroup) topView).getChildAt(0));
                        }
                    }
                }
            }
        }
        destroyGdtAds(adapter);
        // Unregisters what initView registered, so the onEvent methods stop receiving events once
        // the fragment is destroyed.
        MyApplication.getBus().unregister(this);
        if (publishAnimator != null) {
            publishAnimator.cancel();
        }
        reportContentDetail();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard whenever the fragment pauses, so it does not stay open over the next
        // screen.
        hideSoftInput();
    }

    /**
     * Each topic name is added as "#name# ", so topics A and B give "#A# #B# ". The picture count
     * is the size of the attachments. The watch length is sent in milliseconds and the hold
     * duration in seconds, both measured from initView.
     */
    private void reportContentDetail() {
        UmengContentDetailEntity umengContentDetailEntity = new UmengContentDetailEntity();
        UserSession userSession = UserSession.getInstance();


        umengContentDetailEntity.setUM_Key_Content_id(String.valueOf(paiId));
        if (userSession.isLogin()) {
            umengContentDetailEntity.setUM_Key_User_ID(userSession.getUserId());
            umengContentDetailEntity.setUM_Key_User_Level("0");
        }
        umengContentDetailEntity.setUM_Key_Content_Type("圈子");
        StringBuilder stringBuilder = new StringBuilder();
        if (paiDetail != null && paiDetail.getTopics() != null) {
            for (TopicEntity.DataEntity dataEntity : paiDetail.getTopics()) {
                stringBuilder.append("#");
                stringBuilder.append(dataEntity.getName());
                stringBuilder.append("# ");
            }
        }
        umengContentDetailEntity.setUM_Key_Content_talk(stringBuilder.toString()); // 相关的话题
        if (paiDetail != null) {
            umengContentDetailEntity.setUM_Key_Content_details(paiDetail.getContent());
            umengContentDetailEntity.setUM_Key_Content_picnum(paiDetail.getAttaches().size());
        }
        umengContentDetailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        umengContentDetailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000);
        AdTrackUtils.trackContentDetail(context, umengContentDetailEntity);
    }

    /**
     * Counts a reply made elsewhere only when its site id matches this post and face auth allows
     * it; the count goes up by one and the reward is granted.
     */
    public void onEvent(ReplyInfoEvent replyInfoEvent) {
        if (replyInfoEvent.getSideId() == paiId) {
            if (FaceAuthLimitUtil.instance.isLimited(1)) {
                return;
            }
            paiDetail.setReply_num(paiDetail.getReply_num() + 1);
            updateCommentNum(paiDetail.getReply_num());
            TaskRewardUtils.instance.reward(context, 1);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the whole post after a reward, starting again from page 1, for logged-in users only.
     */
    public void onEvent(RewardSuccessEvent rewardSuccessEvent) {
        if (UserSession.getInstance().isLogin() && rewardSuccessEvent != null) {
            destroyGdtAds(adapter);
            pageIndex = 1;
            getData();
        }
    }

    /**
     * Handles the refresh event from a web view the same way, again only for logged-in users.
     */
    public void onEvent(QfH5_RefreshPaiPostActivityEvent event) {
        if (UserSession.getInstance().isLogin() && event != null) {
            destroyGdtAds(adapter);
            pageIndex = 1;
            getData();
        }
    }

    /**
     * Clears the failure flag, stops the dots and hides the overlay. The UI changes are posted to
     * the main thread, so this handler works from whichever thread posts the event.
     */
    public void onEvent(UploadFinishedEvent uploadFinishedEvent) {
        publishFailed = false;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishAnimator.cancel();
                    tv_publish_status.setVisibility(View.GONE);
                }
            });
        }
        LogUtils.d("发布成功");
        if (transparentLayout != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    transparentLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Marks the upload as failed and stops the dots. The overlay stays in place, so a tap on it
     * now opens the drafts dialog.
     */
    public void onEvent(final UploadProgressEvent uploadProgressEvent) {
        LogUtils.d("发布失败");
        publishFailed = true;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishAnimator.cancel();
                    tv_publish_status.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces the list with the entity from the event and rebinds it; the counters and red packet
     * are not refreshed here.
     */
    public void onEvent(PaiDetailRefreshEvent paiDetailRefreshEvent) {
        adapter.cleanData();
        adapter.addData(paiDetailRefreshEvent.getEntity());
        bindPaiDetail(paiDetailRefreshEvent.getEntity());
        replyId = 0;
    }

    public void onEvent(PaiDeleteReplyEvent event) {
        // Removes the deleted reply and its nested replies from the total: 12 with a deleted reply
        // holding 3 gives 12 - 3 - 1 = 8. The nested count arrives as a string, so it must be
        // numeric.
        paiDetail.setReply_num(paiDetail.getReply_num() - Integer.valueOf(event.getpaiReplyEntity().getReply_num()) - 1);
        updateCommentNum(paiDetail.getReply_num());
        adapter.removeReply(event.getDeleteAdapter(), event.getpaiReplyEntity().getId());
        // Once no reply is left the footer moves to 1108, the same state updateFooterState uses
        // for an empty list.
        if (adapter.getReplyItems().size() == 0) {
            adapter.setFooterState(1108);
        }
    }

    /**
     * A successful gift reloads the post so its data and counts match the server.
     */
    public void onEvent(GiftResultEvent giftResultEvent) {
        if (giftResultEvent.getIsSuccess() == 1) {
            refreshData();
        }
    }

    /**
     * Red-packet changes reload only when the event targets this post type and this paiId.
     */
    public void onEvent(RedPacketSendEvent redPacketSendEvent) {
        if (redPacketSendEvent.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI) {
            if (paiId == redPacketSendEvent.getTargetId()) {
                refreshData();
            }
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI) {

            if (paiId == event.getId()) {
                refreshData();
            }
        }
    }

    /**
     * The dialog is built once, so its post type is fixed at that point: 1 when the post reposts a
     * post of type 2, otherwise 2. The description prefers the adapter's share content over the
     * post text.
     */
    private void showRetweetShareDialog() {
        if (shareDialog == null) {
            int postType = 2;
            if (paiDetail.getRetweet() != null && paiDetail.getRetweet().getPost_type() == 2) {
                postType = 1;
            } else {
                postType = 2;
            }
            shareDialog = new RetweetShareDialog(context, postType);
        }
        if (paiDetail.getShare() != null) {
            String targetID = paiDetail.getId() + "";
            String title = !TextUtils.isEmpty(paiDetail.getShare().getTitle()) ? (paiDetail.getShare().getTitle()) : ("来自" + paiDetail.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(context));
            String desc = !StringUtils.isEmpty(adapter.getShareContent()) ? adapter.getShareContent() : paiDetail.getContent();
            String link = paiDetail.getShare().getUrl();
            String imageUrl = paiDetail.getShare().getImage();
            shareEntity = new ShareEntity(targetID, title, link, desc, imageUrl, 1, redPackage.getId(), redPackage.getStatus(), 1, paiDetail.getShare().getDirect());
            shareEntity.setWxParams(paiDetail.getShare().getWxMiniProgram());
            shareDialog.show(shareEntity, null, paiDetail, paiDetail.getRetweet());
        }
    }

    /**
     * 注册屏幕分享监听
     */
    private void registerScreenShot() {
        // screenShareInited stops the callback being set and listening started twice. A screenshot
        // opens the crop-and-share dialog on the top activity using the latest shareEntity.
        ScreenShotListener screenShotListener = ScreenShotListener.create(context);
        screenShareHelper = screenShotListener;
        if (!screenShareInited && screenShareHelper != null) {
            screenShareHelper.setCallback(new ScreenShotListener.Callback() {
                @Override
                public void onScreenShot(String imagePath) {
                    new CropScreenShareDialog().show2((BaseActivity) ActivityUtils.getTopActivity(), imagePath, shareEntity);
                }
            });
            screenShareHelper.startListening();
            screenShareInited = true;
        }

    }

    private boolean screenShareInited = false;

    /**
     * 关闭监听
     */
    public void unregisterScreenShot() {
        // Stops listening and clears the flag only if listening was started, so extra calls do
        // nothing.
        if (screenShareInited && screenShareHelper != null) {
            screenShareHelper.stopListening();
            screenShareInited = false;
        }
    }

    /**
     * 显示海报弹窗
     */
    private void showPoster() {
        // Builds the poster from the adapter's poster items and the current shareEntity, so a
        // share dialog must have been built first for shareEntity to be set.
        NewSharePosterView posterView = new NewSharePosterView();
        posterView.init(adapter.getPosterItems(), shareEntity, BaseSettingUtils.getInstance().getPosterConfig());
        posterView.show((BaseActivity) getActivity());
    }
}
