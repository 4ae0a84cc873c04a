/*
 * Feeds a vertical RecyclerView of short-video posts and interleaved ad slots, binding each post's
 * author, caption, like, comment, reward, follow and full-screen controls onto a VideoViewHolder.
 * Ad slots load their ad only when they attach to the window. Each item's view type comes straight
 * from the entity's own type, so entity types must match the two constants that onCreateViewHolder
 * knows. Like taps flip the entity and views before the request and roll back on failure, while
 * follow taps change state only after the server replies. Adapter fields hold the shared progress
 * dialog, the login-pending flags and the publish-failed flag. The host supplies the share
 * listener, comment source and source type through setters, and reads pendingFollow and
 * pendingLike after a login round trip before clearing them.
 */
package com.pelmevex.app135356.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.RankListActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.Forum.UserInfoHelper;
import com.pelmevex.app135356.activity.GiftListActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.Pai.IconSwapper;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.activity.Pai.RewardActivity;
import com.pelmevex.app135356.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app135356.entity.live.userBean;
import com.pelmevex.app135356.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.webviewlibrary.WebViewHelper;
import com.pelmevex.app135356.wedgit.VideoGestureListener;
import com.pelmevex.app135356.wedgit.VideoLikeView;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.pelmevex.app135356.wedgit.video.ExpandTextView;
import com.pelmevex.app135356.wedgit.video.JsCommentListView;
import com.pelmevex.app135356.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.pelmevex.app135356.entity.reward.RewardDataEntity;
import com.qianfanyun.base.gdt.GDTNativeADUnifiedListener;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PostSyncUtil;
import com.qianfanyun.base.util.ScreenUtils;
import com.qianfanyun.base.util.StringUtils;
import com.qianfanyun.base.util.SystemBarUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app135356.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import ad.GdtAdManager;
import callback.ApiCallback;
import dialog.DialogFactory;
import helper.ThumbsUpHelper;
import image.ImageLoader;
import listener.NoDoubleClickListener;
import math.DivideUtil;
import network.ApiClient;
import statistics.StatisticsApi;
import session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public class NewDetailVideoAdapter extends RecyclerView.Adapter {
    public GestureDetector gestureDetector;
    /**
     * Backing list for every position. getData hands out this same list, so changes made through
     * it skip the RecyclerView notifications that the add and remove methods send.
     */
    public List<PaiNewDetailEntity> entities = new ArrayList<>();
    public LayoutInflater inflater;
    public VideoCommentView commentView;
    /**
     * One LayoutParams instance set on every holder's spaceView. Its height is fixed in the
     * constructor, so all spacers share it and a change to it affects every holder.
     */
    public LinearLayout.LayoutParams videoLayoutParams;
    public RecyclerView recyclerView;
    /**
     * Tinted liked icon, built once on first need and then reused by every holder.
     */
    public Drawable likeDrawable;
    /**
     * Read only when a VideoViewHolder is created, to choose the pile layout's left margin.
     */
    public CircleTaskProgress taskProgress;
    /**
     * When true, taps on the publish interceptor report a failed publish instead of one still in
     * progress. markPublishFailed sets it and nothing in the adapter resets it.
     */
    public boolean publishFailed = false;
    /**
     * Set when a follow tap had to send the user to login. The host reads it through
     * isPendingFollow and resets it with clearPendingActions.
     */
    public boolean pendingFollow = false;
    /**
     * Set when a like-button tap had to open the login screen. It is read through isPendingLike
     * and reset by clearPendingActions.
     */
    public boolean pendingLike = false;
    public Context context;
    /**
     * Told when an item goes full screen and when an ad slot fails to load. loadGdtAd calls it
     * directly, so it must be non-null whenever ad items are shown.
     */
    public FullScreenListener fullScreenListener;
    public Activity activity;
    /**
     * Both this and replyConfig are replaced on each openComment call that takes the reply_url
     * path.
     */
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    public FragmentManager fragmentManager;
    /**
     * Single dialog created lazily by showProgress and reused for every follow request.
     */
    public ProgressDialog progressDialog;
    /**
     * Adapter of the reward strip bound most recently. bindRewardList replaces it on every bind,
     * and bindRewardAvatars writes into whichever one it holds at that moment.
     */
    public LeaderboardAdapter rewardAdapter;
    /**
     * Attached to each holder's share button at bind time, so it must be set before items bind.
     * Holders bound earlier keep the old value until they are rebound.
     */
    public View.OnClickListener shareClickListener;
    /**
     * Passed to JsCommentListView when a post has a reply_url.
     */
    public String commentSource;
    /**
     * Passed to VideoCommentListView.show for posts without a reply_url.
     */
    public int sourceType;

    /**
     * The activity supplies screen sizes and destroyed checks, and the fragment manager hosts
     * every dialog. The RecyclerView is used to post layout work and to size covers.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView, CircleTaskProgress taskProgress, Activity activity, FragmentManager fragmentManager, FullScreenListener fullScreenListener) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.inflater = LayoutInflater.from(context);
        this.fullScreenListener = fullScreenListener;
        // The spacer height is twice ScreenUtils.getBarHeight. For example, a 72 px bar gives a
        // 144 px spacer for every holder.
        videoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLayoutParams.height = ScreenUtils.getBarHeight(activity) * 2;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            bindFollowButton(videoHolder, VideoViewHolder.getEntity(videoHolder));
            if (videoHolder.entity.getAttaches() != null && videoHolder.entity.getAttaches().size() != 0) {
                postVideoLayout(videoHolder, videoHolder.entity);
            }
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            loadGdtAd(gdtViewHolder, gdtViewHolder.getAdEntity().getAndroid_ad_id(), gdtViewHolder.getAdPosition());

        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Drops the holder's native comment list reference, and pauses ad video when an ad slot
        // leaves the window.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setCommentListView(null);
        } else if (holder instanceof GdtViewHolder) {
            GdtAdManager.getInstance().videoAdPause();
        }
    }

    /**
     * Runs updateVideoLayout on a later main-thread message. updateVideoLayout reads
     * bottomContainer.getHeight(), which is 0 until the item has been laid out, so calling it
     * straight from the attach hook could apply a zero margin.
     */
    public final void postVideoLayout(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateVideoLayout(holder, entity);
            }
        });
    }

    /**
     * Covers a post whose target_id is not positive with an overlay that swallows taps. The
     * inflate listener must be registered before the visibility change, because the first time a
     * ViewStub is made visible it inflates and fires the listener once; without that order the
     * overlay would get no click handler.
     */
    public final void bindInterceptor(VideoViewHolder holder) {
        VideoViewHolder.getInterceptorStub(holder).setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // The first call inflates the stub and runs the listener above. Later binds only show the
        // already inflated overlay again.
        holder.interceptorStub.setVisibility(View.VISIBLE);
    }

    /**
     * The null check covers layouts without the stub. A stub never made visible stays uninflated
     * when set to GONE.
     */
    public final void hideInterceptor(VideoViewHolder holder) {
        if (VideoViewHolder.getInterceptorStub(holder) != null) {
            holder.interceptorStub.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only the first post whose target_id matches. Unknown ids leave the list untouched.
     */
    public void deletePai(int id) {
        int position = findPositionByTargetId(id);
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Chooses how the cover scales before loading it. Tablets and landscape or square attachments
     * always fit inside the view. Portrait attachments fit only if, scaled to the screen width,
     * they plus 32dp still end above the screen height less 85dp; otherwise they are cropped to
     * fill.
     */
    public final void loadCover(VideoViewHolder holder, CommonAttachEntity entity, int light, int total) {
        if (DensityUtils.isTablet(context)) {
            holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (entity.getWidth() >= entity.getHeight()) {
            holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            int width = DensityUtils.getScreenWidth(activity);
            int height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(context, 85.0f);
            // Example: with a scale factor of 2.0 from DivideUtil and an attachment height of 960,
            // calcHeight is 1920. On a 2340 px screen at 3x density the limit is 2340 - 255 =
            // 2085, and 1920 + 96 = 2016 is below it, so the cover uses FIT_CENTER.
            double calcHeight = DivideUtil.INSTANCE.divide(width, entity.getWidth(), 1) * entity.getHeight();
            if (calcHeight + DensityUtils.dp2px(context, 32.0f) < height) {
                holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        // The load is skipped once the activity is destroyed, and any exception thrown by it is
        // swallowed, so a bind does not fail on the cover.
        try {
            if (!activity.isDestroyed()) {
                ImageLoader.INSTANCE.load(holder.coverImage, entity.getThumb_url() + "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the video container's bottom margin. In full-screen mode the margin is zero. Otherwise
     * it is the bottom bar's height when the list is at least twice as tall as wide or the device
     * is a tablet, and zero in other cases. Params are reassigned only when the margin changes,
     * which avoids a needless layout request. The non-full-screen path also reloads the cover and
     * so expects at least one attachment.
     */
    public final void updateVideoLayout(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.isFullVideo()) {
            int screenWidth = DensityUtils.getScreenWidth(activity);
            int screenHegit = DensityUtils.getScreenHeight(activity);
            int paddingBottom = 0;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.videoContainer.getLayoutParams();
            // Full-screen mode always drops the margin so the video gets the whole container
            // height.
            params.bottomMargin = paddingBottom;
            holder.videoContainer.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.videoContainer.getLayoutParams();
            int paddingBottomGdt = 0;
            if (isTallVideo() || DensityUtils.isTablet(context)) {
                paddingBottomGdt = holder.bottomContainer.getHeight();
            }
            if (params.bottomMargin != paddingBottomGdt) {
                params.bottomMargin = paddingBottomGdt;
                holder.videoContainer.setLayoutParams(params);
            }
            loadCover(holder, entity.getAttaches().get(0), recyclerView.getWidth(), recyclerView.getHeight() - paddingBottomGdt);
        }
    }

    public boolean isPendingFollow() {
        return this.pendingFollow;
    }

    public boolean isPendingLike() {
        return this.pendingLike;
    }

    /**
     * Resets both flags that record a like or follow tap interrupted by login.
     */
    public void clearPendingActions() {
        this.pendingFollow = false;
        this.pendingLike = false;
    }


    /**
     * Linear scan that returns the first index whose target_id equals id, or -1. Duplicates after
     * the first match are never reached.
     */
    public int findPositionByTargetId(int id) {
        for (int i = 0; i < entities.size(); i++) {
            PaiNewDetailEntity item = entities.get(i);
            if (item.getTarget_id() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Negative positions are ignored. A position at or past the list size throws from List.remove.
     */
    public void removeItemAt(int position) {
        if (position < 0) {
            return;
        }
        entities.remove(position);
        notifyItemRemoved(position);
    }

    public PaiNewDetailEntity getItem(int position) {
        return entities.get(position);
    }

    /**
     * Any exception, such as a null author or an out-of-range position, yields an empty string.
     */
    public String getAuthorDirect(int position) {
        try {
            return entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The three attachment getters read only the first attachment and fall back to 0 or an empty
     * string when there is none. The position itself must be in range.
     */
    public int getAttachWidth(int position) {
        List<CommonAttachEntity> attachList = entities.get(position).getAttaches();
        if (attachList != null && attachList.size() != 0) {
            CommonAttachEntity attach = attachList.get(0);
            return attach.getWidth();
        }
        return 0;
    }

    public int getAttachHeight(int position) {
        List<CommonAttachEntity> attachList = entities.get(position).getAttaches();
        if (attachList != null && attachList.size() != 0) {
            CommonAttachEntity attach = attachList.get(0);
            return attach.getHeight();
        }
        return 0;
    }

    public String getPlayUrl(int position) {
        List<CommonAttachEntity> attachList = entities.get(position).getAttaches();
        if (attachList != null && attachList.size() != 0) {
            CommonAttachEntity attach = attachList.get(0);
            return attach.getPlay_url();
        }
        return "";
    }

    public boolean isFullVideo(int position) {
        return entities.get(position).isFullVideo();
    }

    /**
     * Clears first and then copies, so passing the list returned by getData would leave the
     * adapter empty.
     */
    public void replaceData(List<PaiNewDetailEntity> data) {
        entities.clear();
        entities.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Example: with 10 items and 5 new ones, the start index is 10 and the range notification
     * covers positions 10 to 14.
     */
    public void addData(List<PaiNewDetailEntity> data) {
        int startIndex = entities.size();
        entities.addAll(data);
        notifyItemRangeInserted(startIndex, data.size());
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    public List<PaiNewDetailEntity> getData() {
        return entities;
    }

    public void setCommentSource(String commentSource) {
        this.commentSource = commentSource;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * The entity's own type is the view type, so it must be 501 or 127 to get a holder from
     * onCreateViewHolder. A null entity falls back to the video type 127.
     */
    @Override
    public int getItemViewType(int position) {
        if (entities == null || entities.get(position) == null) {
            return 127;
        } else {
            return entities.get(position).getType();
        }
    }

    /**
     * 替换一个实体
     *
     * @param newEntity
     */
    public void setSingleEntity(PaiNewDetailEntity newEntity) {
        // Drops every other post, leaving a one-item list, and rebinds everything.
        entities.clear();
        entities.add(newEntity);
        notifyDataSetChanged();
    }

    /**
     * Both the avatar and the username open the author's direct link through AppUtils.openDirect.
     * The empty-string concatenation turns a null avatar into the text null instead of passing
     * null to the loader.
     */
    public final void bindAvatar(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        AvatarLoader.INSTANCE.load(holder.avatarImage, entity.getAuthor().getAvatar() + "");
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openDirect(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    public final void bindAuthor(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        // String concatenation means a null username shows as @null.
        holder.usernameText.setText("@" + entity.getAuthor().getUsername());
        holder.usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openDirect(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    public final void bindAiMark(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        // The AI hint appears only when a mark exists with a positive mark_id.
        if (entity.getAi_mark() == null || entity.getAi_mark().getMark_id() <= 0) {
            VideoViewHolder.getAiHintText(holder).setVisibility(View.GONE);
        } else {
            VideoViewHolder.getAiHintText(holder).setVisibility(View.VISIBLE);
            holder.aiHintText.setText(entity.getAi_mark().getMark());
        }
    }

    /**
     * Hidden when the post has no location. Otherwise a tap hands the coordinates, as strings, and
     * the place name to MapAddressFetcher, whose result callback does nothing here.
     */
    public final void bindLocation(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        if (entity.getLocation() == null) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText("" + entity.getLocation().getString() + "");
            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapAddressFetcher.fetch(context, entity.getLocation().getLat() + "", entity.getLocation().getLng() + "", entity.getLocation().getString(), true, "", new GetDataListener<MapAddressResultData>() {

                        @Override
                        public void getData(MapAddressResultData obj) {

                        }
                    });
                }
            });
        }
    }

    /**
     * The link row depends on link_url alone: an empty URL hides it, otherwise a tap opens the URL
     * through NavigationHelper. The icon shows only when link_icon is non-empty. The URL is
     * captured at bind time, so a recycled holder opens the URL of the post it was last bound to.
     */
    public final void bindLink(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        String link_icon = entity.getLink_icon();
        String link_url = entity.getLink_url();
        String link_text = entity.getLink_text();
        if (TextUtils.isEmpty(link_url)) {
            VideoViewHolder.getVideoLinkLayout(holder).setVisibility(View.GONE);
        } else {
            VideoViewHolder.getVideoLinkLayout(holder).setVisibility(View.VISIBLE);
            holder.videoLinkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.openUrl(context, link_url, null);
                }
            });
            if (TextUtils.isEmpty(link_icon)) {
                holder.videoLinkImage.setVisibility(View.GONE);
            } else {
                holder.videoLinkImage.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.load(VideoViewHolder.getVideoLinkImage(holder), link_icon);
            }
            holder.videoLinkText.setText(link_text);
        }
    }

    public final void bindIpLocation(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        String ipLocation = entity.getIp_location();
        // The IP label is hidden for a null or empty value and shows the text as given otherwise.
        if (TextUtils.isEmpty(ipLocation)) {
            VideoViewHolder.getIpText(holder).setVisibility(View.GONE);
        } else {
            VideoViewHolder.getIpText(holder).setVisibility(View.VISIBLE);
            holder.ipText.setText(ipLocation);
        }
    }

    /**
     * Hides the follow buttons when is_followed is -1 or 1, or when the author is the logged-in
     * user; otherwise it resets the button to the unfollowed look. A tap while logged out opens
     * login and sets pendingFollow instead of following. Because is_followed 1 hides the button,
     * the followed look set by followUser stays only until the item is rebound.
     */
    public final void bindFollowButton(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        final int follwed = entity.getAuthor().getIs_followed();
        if (follwed == -1 || follwed == 1 || entity.getAuthor().getUser_id() == UserSession.getInstance().getUid()) {
            holder.followButton.setVisibility(View.GONE);
            VideoViewHolder.getFollowBgButton(holder).setVisibility(View.GONE);
        } else {
            holder.bindFollowState(0, false, null, null);
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.getInstance().isLogin()) {
                        followUser(entity, holder);
                    } else {
                        NavigationHelper.toLogin(context);
                        pendingFollow = true;
                    }
                }
            });
        }
    }

    /**
     * Hides the caption when content is empty. Otherwise StringUtils.buildContent builds it from
     * the tags, source and author, and it is set with a 290dp width, the saved expand flag and
     * whether target_type is 2. For target_type 2 the expand state is saved on the entity, so a
     * rebind restores it. For other types, expanding instead closes any SystemPostActivity and
     * opens the thread, for example the app_name_pinyin value followed by
     * ://thread/?tid=42&replyid=0 for target id 42.
     */
    public final void bindContent(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        if (com.wangjing.utilslibrary.StringUtils.isEmpty(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setExpandText(StringUtils.buildContent(context, holder.contentText, entity.getContent() + "", true, entity.getTags(), entity.getFrom(), 1, entity.getAuthor().getUser_id(), true, R.color.white_ffffff, false), DensityUtils.dp2px(context, 290.0f), entity.isExpand(), entity.getTarget_type() == 2);
            holder.contentText.setExpandListener(new ExpandTextView.ExpandListener() {
                @Override
                public void onCollapse(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }

                @Override
                public void onExpand(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        ActivityUtils.finishActivity(SystemPostActivity.class);
                        AppUtils.openDirect(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=" + 0, false);
                    }
                }
            });

            // Type 1 posts also open the thread on a plain tap of the caption.
            if (entity.getTarget_type() == 1) {
                holder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.finishActivity(SystemPostActivity.class);
                        AppUtils.openDirect(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=" + 0, false);
                    }
                });
            }
        }
    }

    /**
     * Only the first tag is shown, and a tap opens that tag's direct link.
     */
    public final void bindTopic(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        List<TopicEntity.DataEntity> tags = entity.getTags();
        if (tags != null && tags.size() > 0) {
            final TopicEntity.DataEntity dataEntity = tags.get(0);
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicText.setText(dataEntity.getName() + "");
            holder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openDirect(context, dataEntity.getDirect(), false);
                }
            });
        } else {
            holder.topicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The share button takes the shareClickListener field as it is at this moment, so that field
     * must be set before binding.
     */
    public final void bindActions(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        bindReplyButton(holder, entity);
        bindLikeButton(holder, entity);
        bindShareButton(holder);
        bindRedPacket(holder, entity.getHas_package());
    }

    /**
     * Builds the reward avatar strip from at most three users plus one trailing all-null entry,
     * and hands it to rewardAdapter with the reward count. For example, five rewarders give three
     * avatars plus the extra entry. The user id fills both of the first two constructor slots. A
     * null or empty list leaves the adapter untouched, and rewardAdapter must already be created
     * by bindRewardList.
     */
    public void bindRewardAvatars(List<CommonUserEntity> list, int replyNum) {
        if (list != null && list.size() > 0) {
            int length = list.size();
            if (list.size() > 3) {
                length = 3;
            }
            ArrayList<userBean> data = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                CommonUserEntity commonUserEntity = list.get(i);
                userBean user = new userBean(commonUserEntity.getUser_id(), commonUserEntity.getUser_id(), commonUserEntity.getAvatar(), null, null, null, null, null, null, null, null);
                data.add(user);
            }
            userBean more = new userBean(null, null, null
                    , null, null, null, null, null, null, null, null);
            data.add(more);
            rewardAdapter.setData(data, replyNum);

        }
    }

    /**
     * Creates a fresh horizontal LeaderboardAdapter for each bind, with reverseLayout on so the
     * first entry sits at the end edge. It stores the adapter in rewardAdapter before
     * bindRewardAvatars fills it.
     */
    public final void bindRewardList(VideoViewHolder holder, PaiNewDetailEntity entity) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);
        layoutManager.setStackFromEnd(false);
        holder.rewardList.setLayoutManager(layoutManager);
        rewardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        holder.rewardList.setAdapter(rewardAdapter);
        int rewardNumber = 0;
        // The count comes from reward_str when it is numeric, so "12" gives 12. It stays 0 when
        // reward_str is empty. When parsing throws it falls back to the reward list's size, or to
        // 0 if that list is null too.
        try {
            if (!TextUtils.isEmpty(entity.getReward_str())) {
                rewardNumber = Integer.parseInt(entity.getReward_str());
            }
        } catch (Exception e) {
            if (entity.getReward_list() != null) {
                rewardNumber = entity.getReward_list().size();
            }
        }
        bindRewardAvatars(entity.getReward_list(), rewardNumber);
        // The more entry opens the ranking screen for reward_mode 1, and the gift list with
        // request code 564 for mode 2; other modes do nothing. Target type 1 is passed as 1 and
        // every other type as 2.
        rewardAdapter.setOnMoreClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (entity.getReward_mode() == 1) {
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());
                    RewardDataEntity data = new RewardDataEntity();
                    data.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        data.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        data.setTargetType(2);
                        intent.putExtra("type", 2);
                    }
                    data.setTargetLink("");
                    data.setTargetTid(entity.getTarget_id());
                    data.setTargetSource(0);
                    data.setNeedUrl(true);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    Intent intent = new Intent(context, GiftListActivity.class);
                    intent.putExtra("target_id", entity.getTarget_id());
                    intent.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        intent.putExtra("from_type", 1);
                    } else {
                        intent.putExtra("from_type", 2);
                    }
                    activity.startActivityForResult(intent, 564);
                }
                return null;
            }
        });
    }

    /**
     * Installs a GestureDetector on the video surface, only for posts with attachments. A long
     * press plays at 2x and lifting the finger resets to 1x, a double tap likes, and a confirmed
     * single tap toggles play and pause. The speed badge is hidden at the start of each bind, so a
     * recycled holder does not keep showing 2.0X.
     */
    public final void bindGesture(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        VideoViewHolder.getSpeedLayout(holder).setVisibility(View.GONE);
        List<CommonAttachEntity> attachList = entity.getAttaches();
        if (attachList != null && attachList.size() > 0) {
            GestureDetector gestureDetector = new GestureDetector(context, new VideoGestureListener(0) {

                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(@Nullable MotionEvent e) {
                    PlayMedia3Util.INSTANCE.setSpeed(2.0f);

                    VideoViewHolder.getSpeedLayout(holder).setVisibility(View.VISIBLE);

                    VideoViewHolder.getSpeedText(holder).setText("2.0X");
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Works only when liking is enabled for the post. A logged-in double tap plays
                    // the heart animation and then only adds a like: it never removes one, and it
                    // sends no request while likeImage is disabled, which happens while a like
                    // request is in flight. Logged-out users are sent to login without pendingLike
                    // being set.
                    if (entity.likeEnable()) {
                        // 隐藏双击提示气泡
                        if (holder.likeHintStub != null) {
                            holder.likeHintStub.setVisibility(View.GONE);
                        }

                        if (UserSession.getInstance().isLogin()) {
                            // Offsetting by half the view's size centres the heart on the tap. For
                            // example, a tap at x 500 with a 200 px wide heart puts its left edge
                            // at 400.
                            holder.videoLikeView.setX(e.getX() - holder.videoLikeView.getWidth() / 2);
                            holder.videoLikeView.setY(e.getY() - holder.videoLikeView.getHeight() / 2);
                            holder.videoLikeView.playLikeAnimation();
                            if (entity.getIs_liked() == 0) {
                                if (holder.likeImage.isEnabled()) {
                                    toggleLike(entity, holder, false);
                                }

                            }
                        } else {
                            NavigationHelper.toLogin(context);
                        }
                    }

                    return false;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Chooses pause or resume from the static NewDetailVideoFragment.isPlaying
                    // flag rather than from this holder, and shows the play icon while paused.
                    if (NewDetailVideoFragment.isPlaying) {
                        PlayMedia3Util.INSTANCE.pause();

                        holder.playImage.setVisibility(View.VISIBLE);
                    } else {
                        PlayMedia3Util.INSTANCE.resume();

                        holder.playImage.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
            holder.videoView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The speed reset is checked before the event reaches the detector, so lifting
                    // the finger after a long press restores 1x playback and hides the badge.
                    if ((VideoViewHolder.getSpeedLayout(holder).getVisibility() == View.VISIBLE) && event.getAction() == MotionEvent.ACTION_UP) {
                        PlayMedia3Util.INSTANCE.setSpeed(1.0f);
                        holder.speedLayout.setVisibility(View.GONE);
                    }
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    public final void bindShareButton(final VideoViewHolder holder) {
        // A null shareClickListener clears any listener this view had before.
        holder.shareLayout.setOnClickListener(shareClickListener);
    }

    public final void bindLikeButton(final VideoViewHolder holder, final PaiNewDetailEntity entity) {

        // The liked icon uses the cached tinted drawable. The count goes through setLikeNum, which
        // shows a placeholder word for 0.
        if (entity.getIs_liked() == 1) {
            if (likeDrawable == null) {
                likeDrawable = ContextCompat.getDrawable(context, R.mipmap.video_zan);
                likeDrawable = DrawableTintUtil.tint(likeDrawable, ConfigHelper.getColorMainInt(context));
            }
            holder.likeImage.setImageDrawable(likeDrawable);

        } else {
            holder.likeImage.setImageResource(R.mipmap.video_zan_white);
        }

        holder.setLikeNum(entity.getLike_num() + "");
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is dropped at once to block repeated taps. When logged out, it is
                // restored and pendingLike is set before returning. When logged in, a tap that
                // ClickUtils does not rate as too fast goes to toggleLike, and onAfter of the
                // request restores clickability.
                holder.likeImage.setClickable(false);
                if (!UserSession.getInstance().isLogin()) {
                    // 跳转登录页
                    context.startActivity(new Intent(context, LoginActivity.class));
                    holder.likeImage.setClickable(true);
                    pendingLike = true;
                    return;
                } else {
                    if (!ClickUtils.isFastClick()) {
                        // 异步更新点赞状态
                        toggleLike(entity, holder, false);
                    }
                }
            }
        });
        // The like and reply controls are both tied to likeEnable, and they use INVISIBLE so the
        // column keeps its spacing.
        if (!entity.likeEnable()) {
            holder.likeImage.setVisibility(View.INVISIBLE);
            holder.likeNumText.setVisibility(View.INVISIBLE);
        } else {
            holder.likeNumText.setVisibility(View.VISIBLE);
            holder.likeImage.setVisibility(View.VISIBLE);
        }

        if (!entity.likeEnable()) {
            holder.replyImage.setVisibility(View.INVISIBLE);
            holder.replyNumText.setVisibility(View.INVISIBLE);
        } else {
            holder.replyImage.setVisibility(View.VISIBLE);
            holder.replyNumText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 切换点赞状态
     *
     * @param entity
     * @param holder
     */
    public void toggleLike(final PaiNewDetailEntity entity, final VideoViewHolder holder, boolean isSupportCount) {
        // Posts with a non-positive target_id cannot be liked. The like icon is disabled for the
        // whole round trip. The count and icon flip when the scale animation ends, and only then
        // is the request sent. likeNumSize keeps the count from before the flip so a failed
        // request can restore it. Example: 5 likes and not liked becomes 6 and liked, with
        // likeNumSize "5"; a failure puts back 5 and not liked.
        if (entity.getTarget_id() <= 0) {
            return;
        }
        final String likeNumSize = entity.getLike_num() + "";
        holder.likeImage.setEnabled(false);
        int type = entity.getIs_liked();
        AnimatorSet scaleAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        scaleAnimation.setTarget(holder.likeImage);
        scaleAnimation.start();
        scaleAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // The local count is adjusted only when its text has no w. It never goes below
                    // 0, and any exception leaves the count as it was.
                    if (!(entity.getLike_num() + "").contains("w")) {
                        int value = entity.getLike_num();
                        if (type == 1) {
                            value -= 1;
                        } else if (type == 0) {
                            value += 1;
                        }
                        if (value < 0) {
                            value = 0;
                        }
                        entity.setLike_num(value);
                        holder.setLikeNum(value + "");
                    }
                } catch (Exception e) {
                }

                // The liked state flips only for is_liked 0 or 1. Other values keep both the icon
                // and the state.
                if (type == 1) {
                    holder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (type == 0) {
                    IconSwapper.swap(context, ContextCompat.getDrawable(context, R.mipmap.video_zan), holder.likeImage);
                    entity.setIs_liked(1);
                }
                // Runs after the flip, so sendLikeRequest reads the new is_liked as the requested
                // state.
                sendLikeRequest(entity, holder, likeNumSize, isSupportCount);
            }
        });
    }

    /**
     * Sends the state now held in is_liked: 1 asks for a like, 0 for its removal. Forum posts
     * (target_type 1) go through ForumService.requestPingForum; other posts go through
     * PaiService.requestPaiLike with isSupportCount sent as 1 or 0. Both branches route onFail to
     * onOtherRet, which rolls back, and both re-enable the like icon in onAfter.
     */
    public final void sendLikeRequest(final PaiNewDetailEntity entity, final VideoViewHolder holder, final String likeNumSize, final boolean isSupportCount) {
        final int type = entity.getIs_liked();
        holder.likeImage.setEnabled(false);
        if (entity.getTarget_type() == 1) {
            ApiClient.getInstance().create(ForumService.class).requestPingForum(type, entity.getAuthor().getUser_id() + "", entity.getTarget_id() + "", entity.getContent() + "", 3).enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int id) {
                    onOtherRet(null, id);
                }

                @Override
                public void onSuc(BaseEntity<ThumbsUpEntity> okHttpResponse) {
                    if (entity.getTarget_type() == 1) {
                        PostSyncUtil.syncLike(entity.getTarget_id(), type == 1);
                    } else {
                        if (isSupportCount) {
                            if (okHttpResponse.getData() != null) {
                                holder.setLikeNum(likeNumSize + "");
                                int likeNum = Integer.parseInt("" + likeNumSize);
                                if (likeNum < 0) {
                                    likeNum = 0;
                                }
                                entity.setLike_num(likeNum);
                            }
                        } else {
                            PostSyncUtil.syncLike(entity.getTarget_id(), type == 1);
                        }
                    }

                    // 点赞统计
                    if (type == 0) {
                        StatisticsApi.getInstance().thumbsUpLogV2(UserInfoHelper.getUserId(), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    } else {
                        StatisticsApi.getInstance().thumbsUpLogV2(UserInfoHelper.getUserId(), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    }
                    if (type == 1) {
                        // The response data goes to ThumbsUpHelper only when a like was added.
                        ThumbsUpHelper.handleResult(okHttpResponse.getData());
                    }
                }

                @Override
                public void onAfter() {
                    holder.likeImage.setEnabled(true);
                    holder.likeImage.setClickable(true);
                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> okHttpResponse, int id) {
                    // Rollback restores the pre-tap count, clamped at 0, and flips is_liked and
                    // the icon back to what they were before the tap.
                    holder.setLikeNum(likeNumSize + "");
                    int likeNum = Integer.parseInt("" + likeNumSize);
                    if (likeNum < 0) {
                        likeNum = 0;
                    }
                    entity.setLike_num(likeNum);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        holder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        IconSwapper.swap(context, ContextCompat.getDrawable(context, R.mipmap.video_zan), holder.likeImage);
                    }
                }
            });
        } else {
            ApiClient.getInstance().create(PaiService.class).requestPaiLike(entity.getTarget_id() + "", isSupportCount ? 1 : 0, 1).enqueue(new ApiCallback<BaseEntity<Void>>() {
                @Override
                public void onFail(Call<BaseEntity<Void>> call, Throwable t, int id) {
                    onOtherRet(null, id);
                }

                @Override
                public void onSuc(BaseEntity<Void> okHttpResponse) {
                    if (entity.getTarget_type() == 1) {
                        PostSyncUtil.syncLike(entity.getTarget_id(), type == 1);
                    } else {
                        if (isSupportCount) {
                            if (okHttpResponse.getData() != null) {
                                holder.setLikeNum(likeNumSize + "");
                                int likeNum = Integer.parseInt("" + likeNumSize);
                                if (likeNum < 0) {
                                    likeNum = 0;
                                }
                                entity.setLike_num(likeNum);
                            }
                        } else {
                            PostSyncUtil.syncLike(entity.getTarget_id(), type == 1);
                        }
                    }

                    // 点赞统计
                    if (type == 0) {
                        StatisticsApi.getInstance().thumbsUpLogV2(UserInfoHelper.getUserId(), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    } else {
                        StatisticsApi.getInstance().thumbsUpLogV2(UserInfoHelper.getUserId(), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    }
                }

                @Override
                public void onAfter() {
                    holder.likeImage.setEnabled(true);
                    holder.likeImage.setClickable(true);
                }

                @Override
                public void onOtherRet(BaseEntity<Void> okHttpResponse, int id) {
                    holder.setLikeNum(likeNumSize + "");
                    int likeNum = Integer.parseInt(likeNumSize + "");
                    if (likeNum < 0) {
                        likeNum = 0;
                    }
                    entity.setLike_num(likeNum);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        holder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        IconSwapper.swap(context, ContextCompat.getDrawable(context, R.mipmap.video_zan), holder.likeImage);
                    }
                }
            });
        }


    }

    /**
     * The say-something box always opens the comment composer. The reply icon opens the comment
     * list. Posts without reply_url use a native VideoCommentListView kept on the holder and
     * cleared on detach. Others use a JsCommentListView built with the reply URL and guarded
     * against rapid taps. Each posted reply raises reply_num by one and updates the label.
     */
    public final void bindReplyButton(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        VideoViewHolder.getCommentEditText(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComment(holder, entity, false);
            }
        });
        holder.replyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    // A new list view is created for each tap and stored on the holder, replacing
                    // any earlier one.
                    holder.setCommentListView(new VideoCommentListView());
                    holder.commentListView.replyCallback = new VideoCommentListView.ReplyCallback() {
                        @Override
                        public void onReply(PaiReplyCallBackEntity replyEntity) {
                            int replyNum = entity.getReply_num() + 1;
                            entity.setReply_num(replyNum);
                            holder.setReplyNum(replyNum + "");
                        }
                    };
                    holder.commentListView.show(context, fragmentManager, entity.getTarget_id(), entity.getReply_num(), sourceType, entity.getContent(), entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)", entity.getAuthor());
                } else {
                    if (!ClickUtils.isFastClick()) {
                        JsCommentListView commentView1 = new JsCommentListView(context, fragmentManager, entity.getReply_num(), entity.getTarget_id(), commentSource, entity.getReply_url());
                        commentView1.forumId = entity.getForum_id();
                        // Logs the whole entity as JSON at debug level each time the web comment
                        // list opens.
                        LogUtils.d("小视频帖子实体" + JSON.toJSONString(entity));
                        commentView1.setOnReplyListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                int replyNum = entity.getReply_num() + 1;
                                entity.setReply_num(replyNum);
                                holder.setReplyNum(replyNum + "");
                                return null;
                            }
                        });
                        commentView1.show();
                    }
                }

            }
        });
        // Sets the initial label. setReplyNum shows a placeholder word for 0 or non-numeric text.
        holder.setReplyNum(entity.getReply_num() + "");
    }

    /**
     * 打开发布评论框
     *
     * @param holder
     */
    public final void openComment(final VideoViewHolder holder, final PaiNewDetailEntity entity, final boolean isAnonymous) {
        // Needs a logged-in user and no face-auth limit for code 1; otherwise it returns without
        // showing a composer, after opening login in the first case. Posts without reply_url get a
        // native VideoCommentView, whose callback raises reply_num and passes the new reply to
        // PostSyncUtil. Posts with a reply_url get a JsReplyView set up through ReplyConfig, whose
        // callback only raises the count.
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.toLogin(context);
            return;
        }

        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        if (TextUtils.isEmpty(entity.getReply_url())) {
            commentView = new VideoCommentView();
            commentView.showComment(fragmentManager, entity.getTarget_id(), 0, entity.getAuthor().getUsername() + "(楼主)", entity.getContent(), isAnonymous, entity.getReply_anonymous_type());
            commentView.setOnReplyListener(new Function1<PaiReplyCallBackEntity, Unit>() {
                @Override
                public Unit invoke(PaiReplyCallBackEntity replyEntity) {

                    int replyNumSize = entity.getReply_num() + 1;
                    holder.setReplyNum((replyNumSize) + "");
                    entity.setReply_num(replyNumSize);
                    PostSyncUtil.syncReply(entity.getTarget_id(), replyEntity.getReply().getData());
                    return null;
                }
            });

        } else {
            jsReplyView = new JsReplyView();
            replyConfig = new ReplyConfig();
            replyConfig.page_title_pre = "回复 ";
            replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
            // The placeholder comes from the server comment hint when one is set, and from the app
            // string resource otherwise, the same rule the holder uses for its comment box text.
            if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
            } else {
                replyConfig.contentPlaceholder = BaseSettingUtils.getInstance().getCommentHint();
            }
            replyConfig.hideUser = entity.getReply_anonymous_type();
            replyConfig.login = 0;
            replyConfig.content = 1;
            replyConfig.style = 0;
            replyConfig.emoticon = 1;
            replyConfig.at = 1;
            replyConfig.attach = 3;
            replyConfig.filter_type = 1;
            replyConfig.callBackName = "";
            replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
            jsReplyView.showReply(fragmentManager, replyConfig, WebViewHelper.fromContext(context), true, 0, entity.getForum_id(), entity.getTarget_id(), "0", entity.getAuthor().getUid() + "", "0", entity.getContent(), null);
            jsReplyView.setOnReplyListener(new JsReplyView.OnReplyListener() {
                @Override
                public void onReply(PaiReplyCallBackEntity replyEntity) {
                    int replyNumSize = entity.getReply_num() + 1;
                    holder.setReplyNum((replyNumSize) + "");
                    entity.setReply_num(replyNumSize);
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parent, final int position) {
        // Sets the holder's entity before anything else, because the attach hook and the
        // full-screen handlers read holder.entity. Posts without a positive target_id get the
        // interceptor and lose their decor layer, but the other binders still run. Ad slots only
        // store their ad entity and position here; the ad itself loads on attach.
        if (parent instanceof VideoViewHolder) {
            final VideoViewHolder holder = (VideoViewHolder) parent;
            PaiNewDetailEntity entity = entities.get(position);
            holder.setEntity(entity);
            if (entity.getTarget_id() <= 0) {
                bindInterceptor(holder);
                VideoViewHolder.getDecorLayout(holder).setVisibility(View.GONE);
            } else {
                hideInterceptor(holder);
                VideoViewHolder.getDecorLayout(holder).setVisibility(View.VISIBLE);
            }
            bindGesture(holder, entity);
            bindActions(holder, entity);
            bindItemInfo(holder, entity);
            bindRewardButton(holder, entity);
            bindRewardList(holder, entity);
            bindLink(holder, entity);
            // Only status 1 shows the share button and its label; INVISIBLE keeps their space in
            // the column.
            if (entity.getStatus() == 1) { // 可以分享
                holder.shareLayout.setVisibility(View.VISIBLE);
                VideoViewHolder.getShareText(holder).setVisibility(View.VISIBLE);
            } else {
                holder.shareLayout.setVisibility(View.INVISIBLE);
                VideoViewHolder.getShareText(holder).setVisibility(View.INVISIBLE);
            }
            if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
                // The full-screen button appears only for landscape attachments, where width
                // exceeds height. Square or portrait videos and posts without attachments hide it.
                if (entity.getAttaches().get(0).getWidth() > entity.getAttaches().get(0).getHeight()) {
                    holder.fullLookImage.setVisibility(View.VISIBLE);
                    holder.fullLookImage.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // 全屏
                            if (fullScreenListener != null) {
                                fullScreenListener.onEnterFullScreen();
                            }
                            entity.setFullVideo(true); // 用于显示尺寸
                            // 隐藏状态栏
                            SystemBarUtil.setStatusBarVisible(ActivityUtils.getTopActivity(), false);
                            SystemBarUtil.setNavigationBarVisible(ActivityUtils.Companion.getCurrentActivity(), false);
                            ActivityUtils.Companion.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 转横屏
                            // Entering full screen moves bodyParent out of the list item into the
                            // activity's content root in landscape. It then hides the info, option
                            // and bottom bars and the full-screen button, and shows the
                            // tiny-screen button.
                            ViewGroup root = (ViewGroup) ActivityUtils.Companion.getCurrentActivity().findViewById(android.R.id.content);
                            VideoViewHolder holderView = (VideoViewHolder) holder;
                            // The view must leave outerParent before it is added to root, since a
                            // view can have only one parent and addView throws otherwise.
                            holderView.outerParent.removeView(holderView.bodyParent);
                            root.addView(((VideoViewHolder) holder).bodyParent);
                            holderView.tinyImage.setVisibility(View.VISIBLE);
                            holder.infoLayout.setVisibility(View.GONE);
                            holder.optionLayout.setVisibility(View.GONE);
                            holder.bottomLayout.setVisibility(View.GONE);
                            holder.fullLookImage.setVisibility(View.GONE);
                            holderView.tinyImage.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // 小屏
                                    entity.setFullVideo(false); // 用于显示尺寸
                                    holderView.tinyImage.setVisibility(View.GONE);
                                    holder.infoLayout.setVisibility(View.VISIBLE);
                                    holder.optionLayout.setVisibility(View.VISIBLE);
                                    holder.bottomLayout.setVisibility(View.VISIBLE);
                                    holder.fullLookImage.setVisibility(View.VISIBLE);
                                    // 显示状态栏
                                    SystemBarUtil.setStatusBarVisible(ActivityUtils.getTopActivity(), true);
                                    SystemBarUtil.setNavigationBarVisible(ActivityUtils.Companion.getCurrentActivity(), true);
                                    ActivityUtils.Companion.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 转竖屏
                                    ViewGroup root = (ViewGroup) ActivityUtils.Companion.getCurrentActivity().findViewById(android.R.id.content);
                                    // Exiting reverses the steps. The activity returns to portrait
                                    // and the bars are shown again. bodyParent is removed from the
                                    // content root and appended back to outerParent, and the video
                                    // layout is recomputed with full screen off.
                                    root.removeView(holderView.bodyParent);
                                    holderView.outerParent.addView(holderView.bodyParent);
                                    updateVideoLayout(holder, holder.entity);
                                }
                            });
                            // With isFullVideo now true, updateVideoLayout clears the bottom
                            // margin.
                            updateVideoLayout(holder, holder.entity);
                        }
                    });
                } else {
                    holder.fullLookImage.setVisibility(View.GONE);
                }
            } else {
                holder.fullLookImage.setVisibility(View.GONE);
            }
        } else if (parent instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) parent;
            gdtViewHolder.setAdEntity(entities.get(position).getGdtAdEntity());
            // The stored position is what loadGdtAd reports on a failed load; it is the position
            // at bind time.
            gdtViewHolder.setAdPosition(position);

        }
    }

    /**
     * 关注/取关作者
     *
     * @param entity
     * @param holder
     */
    public void followUser(final PaiNewDetailEntity entity, final VideoViewHolder holder) {
        // Sends 1 to follow when is_followed is 0 and 0 to unfollow otherwise, disabling the
        // button and showing the shared progress dialog in the meantime. Only a response with ret
        // 0 changes anything: the entity flips and the button shows the new look. Failures and
        // other return codes change nothing, and onAfter always re-enables the button and closes
        // the dialog.
        holder.followButton.setEnabled(false);
        int token_is_followed = 0;
        if (entity.getAuthor().getIs_followed() == 0) {
            token_is_followed = 1;
            showProgress("关注中...");
        } else {
            showProgress("取关中...");
        }
        ApiClient.getInstance().create(UserService.class).followUser(entity.getAuthor().getUser_id() + "", token_is_followed).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> okHttpResponse) {
                if (okHttpResponse.getRet() == 0) {
                    if (entity.getAuthor().getIs_followed() == 0) {
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        holder.bindFollowState(1, false, null, null);
                        entity.getAuthor().setIs_followed(1);
                    } else {
                        Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                        holder.bindFollowState(0, false, null, null);
                        entity.getAuthor().setIs_followed(0);
                    }
                    int uid = entity.getAuthor().getUser_id();
                    // Every other entity by the same user id takes the same is_followed value, so
                    // those items show it when next bound. For example, after following user 7,
                    // each post by user 7 in the list gets is_followed 1.
                    for (int i = 0; i < entities.size(); i++) {
                        PaiNewDetailEntity itemEntity = entities.get(i);
                        CommonUserEntity author = itemEntity.getAuthor();
                        if (author != null && author.getUser_id() == uid) {
                            if (entity.getAuthor().getIs_followed() == 1) {
                                itemEntity.getAuthor().setIs_followed(1);
                            } else {
                                itemEntity.getAuthor().setIs_followed(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> okHttpResponse, int id) {
            }

            @Override
            public void onAfter() {
                if (holder.followButton != null) {
                    holder.followButton.setEnabled(true);
                }

                dismissProgress();
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 501 and 127 create holders; any other view type returns null.
        switch (viewType) {
            case GDT_VIEW_TYPE://广点通
                return new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));

            case VIEW_TYPE_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
            default:
                return null;
        }
    }

    /**
     * Reward mode 1 shows the reward icon and opens RewardActivity with a RewardDataEntity; mode 2
     * shows the gift icon and opens GiftDialog with a GiftSourceEntity. Any other mode hides the
     * icon. Both modes refuse a tip on the user's own post with a toast and send logged-out users
     * to login. Target type 1 maps to 1 and every other type to 2.
     */
    public final void bindRewardButton(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getReward_mode() == 1) {
            holder.giftImage.setVisibility(View.VISIBLE);
            holder.giftImage.setImageResource(R.mipmap.video_send_reward);
            holder.giftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserSession.getInstance().isLogin()) {
                        CommonUserEntity user = entity.getAuthor();
                        if (user.getUser_id() == UserSession.getInstance().getUid()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                        } else {
                            RewardDataEntity data = new RewardDataEntity();
                            data.setToUid(user.getUser_id());
                            if (entity.getTarget_type() == 1) {
                                data.setTargetType(1);
                            } else {
                                data.setTargetType(2);
                            }
                            data.setTargetLink("");
                            data.setTargetTid(entity.getTarget_id());
                            data.setTargetSource(0);
                            data.setNeedUrl(true);
                            Intent intent = new Intent(context, RewardActivity.class);
                            intent.putExtra("data", data);
                            context.startActivity(intent);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            });
        } else if (entity.getReward_mode() == 2) {
            holder.giftImage.setVisibility(View.VISIBLE);
            holder.giftImage.setImageResource(R.mipmap.video_send_gift);
            holder.giftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserSession.getInstance().isLogin()) {
                        if (UserSession.getInstance().getUid() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity data = new GiftSourceEntity();
                            data.setTargetId(entity.getTarget_id());
                            data.setToUid(entity.getAuthor().getUser_id());
                            if (entity.getTarget_type() == 1) {
                                data.setType(1);
                            } else {
                                data.setType(2);
                            }
                            giftDialog.showDialog(fragmentManager, data);
                        }
                    } else {
                        NavigationHelper.toLogin(context);
                    }

                }
            });
        } else {
            holder.giftImage.setVisibility(View.GONE);
        }
    }

    /**
     * getItemViewType returns each entity's type unchanged, so these values must match the type
     * values stored in the entities.
     */
    private static final int GDT_VIEW_TYPE = 501;
    private static final int VIEW_TYPE_VIDEO = 127;

    public final void bindItemInfo(final VideoViewHolder holder, final PaiNewDetailEntity entity) {
        bindLocation(holder, entity);
        bindContent(holder, entity);
        bindAiMark(holder, entity);
        bindAvatar(holder, entity);
        bindAuthor(holder, entity);
        bindIpLocation(holder, entity);
        bindFollowButton(holder, entity);
        bindTopic(holder, entity);
    }

    /**
     * True when the list is at least twice as tall as it is wide. For example, 1080 by 2340 gives
     * about 2.17 and counts as tall, while 1080 by 1920 gives about 1.78 and does not. Because of
     * float division, a zero width with a positive height gives infinity and counts as tall, while
     * 0 by 0 gives NaN and does not.
     */
    public final boolean isTallVideo() {
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        return ((float) height / width) >= 2;
    }


    public void bindRedPacket(VideoViewHolder holder, int has_package) {
        // Any nonzero has_package shows the red-packet icon.
        if (has_package != 0) {
            holder.redPacketImage.setVisibility(View.VISIBLE);
            holder.redPacketImage.setImageResource(R.mipmap.icon_pai_red_packet);
        } else {
            holder.redPacketImage.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static holder, so it can read the adapter's context, taskProgress,
     * videoLayoutParams and pendingFollow, and can call followUser. It holds every view a video
     * post binds, plus the bound entity and the native comment list opened from it.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout outerParent;
        public ConstraintLayout bodyParent;
        public ExoRenderView videoView;
        public FrameLayout videoContainer;
        public ProgressBar loadingBar;
        public ConstraintLayout decorLayout;
        public ImageView avatarImage;
        public TextView usernameText;
        public RTextView locationText;
        public ExpandTextView contentText;
        public RelativeLayout shareLayout;
        public TextView shareText;
        public RelativeLayout bottomLayout;
        public VariableStateButton followButton;
        public VariableStateButton followBgButton;
        public LinearLayout topicLayout;
        public TextView topicText;
        public ImageView redPacketImage;
        public LinearLayout infoLayout;
        public TextView durationText;
        public ImageView likeImage;
        public TextView commentEditText;
        public TextView likeNumText;
        public ImageView replyImage;
        public TextView replyNumText;
        public ImageView fullLookImage;
        public ImageView giftImage;
        public RecyclerView rewardList;
        public ViewStub likeHintStub;
        public LinearLayout videoLinkLayout;
        public ImageView videoLinkImage;
        public TextView videoLinkText;

        public ViewStub interceptorStub;
        public ViewStub scrollHintStub;

        public RelativeLayout bottomContainer;

        public LinearLayout optionLayout;
        public AppCompatSeekBar seekBar;
        public TextView aiHintText;
        public ImageView playImage;
        public ImageView coverImage;
        public View spaceView;
        public LinearLayout pileLayout;
        public VideoCommentListView commentListView;
        public VideoLikeView videoLikeView;
        public PaiNewDetailEntity entity;
        public ImageView tinyImage;
        public LinearLayout speedLayout;
        public TextView ipText;
        public TextView speedText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            speedText = itemView.findViewById(R.id.tv_speed);
            shareText = itemView.findViewById(R.id.tv_share);
            speedLayout = itemView.findViewById(R.id.ll_speed);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            outerParent = itemView.findViewById(R.id.out_parent);
            bodyParent = itemView.findViewById(R.id.body);
            coverImage = itemView.findViewById(R.id.sdv_cover);
            videoContainer = itemView.findViewById(R.id.fl_video_container);
            loadingBar = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            // Keeps the display on while the video surface is on screen.
            videoView.setKeepScreenOn(true);
            decorLayout = itemView.findViewById(R.id.cl_decor);
            avatarImage = itemView.findViewById(R.id.ca_avatar);
            usernameText = itemView.findViewById(R.id.tv_username);
            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            shareLayout = itemView.findViewById(R.id.imv_share);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            redPacketImage = itemView.findViewById(R.id.imv_red_packet);
            likeImage = itemView.findViewById(R.id.imv_like);
            likeNumText = itemView.findViewById(R.id.tv_like_num);
            replyNumText = itemView.findViewById(R.id.tv_reply_num);
            giftImage = itemView.findViewById(R.id.imv_gift);
            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            replyImage = itemView.findViewById(R.id.imv_reply);
            playImage = itemView.findViewById(R.id.imv_play);
            fullLookImage = itemView.findViewById(R.id.iv_full_look);
            spaceView = itemView.findViewById(R.id.space_video_list);
            videoLikeView = itemView.findViewById(R.id.videoLikeView);
            tinyImage = itemView.findViewById(R.id.iv_tiny);
            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            ipText = itemView.findViewById(R.id.tv_ip_address);
            likeHintStub = itemView.findViewById(R.id.stub_like_hint);
            infoLayout = itemView.findViewById(R.id.ll_info);
            // Uses the same ll_bottom id as bottomLayout, so both fields refer to the first view
            // with that id.
            bottomContainer = itemView.findViewById(R.id.ll_bottom);

            optionLayout = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            durationText = itemView.findViewById(R.id.duration_list_player);
            commentEditText = itemView.findViewById(R.id.ll_say_something);

            // The comment box hint is read once, when the holder is created, from the server
            // setting or the string resource.
            if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                commentEditText.setText(R.string.video_comment_hint);
            } else {
                commentEditText.setText(BaseSettingUtils.getInstance().getCommentHint());
            }
            // Every holder's spacer shares the adapter's single LayoutParams object.
            spaceView.setLayoutParams(videoLayoutParams);

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();

            // The margin depends on whether the task progress view was GONE when this holder was
            // created; it is not recomputed on rebind.
            if (taskProgress.getVisibility() == View.GONE) {
                params2.leftMargin = DensityUtils.dp2px(context, 44.0f);
            } else {
                params2.leftMargin = DensityUtils.dp2px(context, 105.0f);
            }
            pileLayout.setLayoutParams(params2);

            videoLinkLayout = itemView.findViewById(R.id.ll_video_link);
            videoLinkImage = itemView.findViewById(R.id.imv_video_link);
            videoLinkText = itemView.findViewById(R.id.tv_video_link);
            aiHintText = itemView.findViewById(R.id.tv_ai_hint);
        }

        static ImageView getVideoLinkImage(VideoViewHolder holder) {
            return holder.videoLinkImage;
        }

        static LinearLayout getVideoLinkLayout(VideoViewHolder holder) {
            return holder.videoLinkLayout;
        }

        static PaiNewDetailEntity getEntity(VideoViewHolder holder) {
            return holder.entity;
        }

        static ConstraintLayout getDecorLayout(VideoViewHolder holder) {
            return holder.decorLayout;
        }

        static VariableStateButton getFollowBgButton(VideoViewHolder holder) {
            return holder.followBgButton;
        }

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        static TextView getCommentEditText(VideoViewHolder holder) {
            return holder.commentEditText;
        }

        static VideoCommentListView getCommentListView(VideoViewHolder holder) {
            return holder.commentListView;
        }

        public void setCommentListView(VideoCommentListView listView) {
            this.commentListView = listView;
        }

        public static ViewStub getInterceptorStub(VideoViewHolder holder) {
            return holder.interceptorStub;
        }

        static TextView getAiHintText(VideoViewHolder holder) {
            return holder.aiHintText;
        }

        static TextView getIpText(VideoViewHolder holder) {
            return holder.ipText;
        }

        /**
         * For type 1 the button shows the followed look: label 已关注, main colour at 60% alpha,
         * background button visible. Any other type shows the plain follow look. When
         * needAttachListener is true it also installs a click handler that uses the given entity
         * and holder, which must then be non-null; the adapter's own calls pass false and null.
         */
        public void bindFollowState(int type, boolean needAttachListener, PaiNewDetailEntity entity, VideoViewHolder holder1) {
            followButton.setVisibility(View.VISIBLE);
            if (type == 1) { //state follow
                followButton.setText("已关注");
                followButton.setBgColor(ColorUtils.INSTANCE.setAlpha(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注");
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }

            if (needAttachListener) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.getInstance().isLogin()) {
                            followUser(entity, holder1);
                        } else {
                            NavigationHelper.toLogin(context);
                            pendingFollow = true;
                        }
                    }
                });
            }
        }

        @SuppressLint("SetTextI18n")
        public void setLikeNum(String size) {
            try {
                if (Integer.parseInt(size) == 0) {
                    likeNumText.setText("点赞");
                } else {
                    likeNumText.setText("" + size);
                }
            } catch (Exception e1) {
                likeNumText.setText("点赞");
            }
        }

        @SuppressLint("SetTextI18n")
        public void setReplyNum(String size) {
            try {
                if (Integer.parseInt(size) == 0) {
                    replyNumText.setText("评论");
                } else {
                    replyNumText.setText(size);
                }
            } catch (Exception e) {
                replyNumText.setText("评论");
            }
        }

        static LinearLayout getSpeedLayout(VideoViewHolder holder) {
            return holder.speedLayout;
        }

        public static TextView getSpeedText(VideoViewHolder holder) {
            return holder.speedText;
        }

        public static TextView getShareText(VideoViewHolder holder) {
            return holder.shareText;
        }

        public static TextView getVideoLinkText(VideoViewHolder holder) {
            return holder.videoLinkText;
        }
    }

    /**
     * Holds an ad slot's container, plus the ad entity and list position stored at bind time.
     * loadGdtAd fills the container when the slot attaches.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public GdtAdEntity adEntity;
        public int adPosition;
        public FrameLayout rootView;

        public GdtViewHolder(@NonNull View view) {
            super(view);
            adContainer = view.findViewById(R.id.fl_video_detail_ad);
            rootView = view.findViewById(R.id.root_video_detail_ad);

        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdEntity(GdtAdEntity entity) {
            this.adEntity = entity;
        }

        public int getAdPosition() {
            return adPosition;
        }

        public void setAdPosition(int position) {
            this.adPosition = position;
        }
    }

    public final void loadGdtAd(GdtViewHolder holder, final String ad_id, final int position) {
        // Clears the container first so a slot that attaches again does not stack a second ad on
        // the first. A failed load reports the stored position through
        // fullScreenListener.onAdLoadFailed, and a successful one makes the slot's root visible.
        holder.adContainer.removeAllViews();
        GdtAdManager.getInstance().loadNativeADUnifiedVideoAd(context, ad_id, holder.adContainer, new GDTNativeADUnifiedListener() {

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void loadFail() {
                fullScreenListener.onAdLoadFailed(position); // 加载广告失败时回调出去
            }

            @Override
            public void loadSucess() {
                holder.rootView.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * Creates one spinner dialog on first use and reuses it, replacing its message on each call.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * One-way switch for the interceptor toast; nothing in the adapter clears it.
     */
    public void markPublishFailed() {
        publishFailed = true;
    }


    /**
     * 全屏与广告加载失败回调
     */
    public interface FullScreenListener {
        /**
         * Called from the full-screen button before the item's body is moved into the content
         * root.
         */
        void onEnterFullScreen();

        /**
         * Receives the adapter position stored when the ad slot was bound.
         */
        void onAdLoadFailed(int position);
    }
}
