/*
 * Wraps one list item whose root is a ConstraintLayout and holds public final references to 46
 * descendant views found by id, plus the root under two names. inflate builds the view tree and
 * passes its root to bind. bind queries every required id in a fixed order and builds the holder
 * only when each lookup returns a view. The first id that cannot be found stops the lookups, and a
 * NullPointerException reports it by resource name. Nothing is configured beyond finding views, so
 * callers set text, listeners and adapters themselves.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.VideoLikeView;
import com.pelmevex.app135356.wedgit.video.ExpandTextView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.qfui.rlayout.RTextView;

public final class ItemPaiDetailVideoListBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by both getRoot and getRootLayout; it is the same object as
   * itemLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  /**
   * btnFollow and btnFollowBg share a type but are found under separate ids, so they are two
   * distinct views.
   */
  @NonNull
  public final VariableStateButton btnFollow;

  @NonNull
  public final VariableStateButton btnFollowBg;

  @NonNull
  public final ImageView caAvatar;

  @NonNull
  public final ConstraintLayout clDecor;

  @NonNull
  public final TextView durationListPlayer;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView imvGift;

  @NonNull
  public final ImageView imvLike;

  @NonNull
  public final ImageView imvPlay;

  @NonNull
  public final ImageView imvRedPacket;

  @NonNull
  public final ImageView imvReply;

  /**
   * Typed as a RelativeLayout despite its prefix, so code that treats it as an ImageView will not
   * compile against this field.
   */
  @NonNull
  public final RelativeLayout imvShare;

  @NonNull
  public final ImageView imvVideoLink;

  @NonNull
  public final ImageView ivFullLook;

  @NonNull
  public final ImageView ivTiny;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutOptionListPlayer;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * A TextView despite its prefix, so it takes text directly and has no children to look up.
   */
  @NonNull
  public final TextView llSaySomething;

  @NonNull
  public final RLinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llVideoLink;

  /**
   * Never looked up by id: bind fills it with the root itself cast to ConstraintLayout, so it and
   * rootView are one object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout pileLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Only found here; no adapter or layout manager is set, so the caller must attach both before it
   * shows anything.
   */
  @NonNull
  public final RecyclerView rvRewardListPlayer;

  @NonNull
  public final ImageView sdvCover;

  /**
   * Progress range and change listener are left at layout defaults until a caller sets them.
   */
  @NonNull
  public final AppCompatSeekBar seekListPlayer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View spaceVideoList;

  /**
   * All three stubs must still be in the tree when bind runs, because an inflated ViewStub removes
   * itself from its parent. These fields keep pointing at the stub objects after inflation, not at
   * the views that replace them.
   */
  @NonNull
  public final ViewStub stubInterceptor;

  @NonNull
  public final ViewStub stubLikeHint;

  @NonNull
  public final ViewStub stubScrollHint;

  @NonNull
  public final TextView tvAiHint;

  @NonNull
  public final ExpandTextView tvContent;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final RTextView tvLocation;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVideoLink;

  @NonNull
  public final VideoLikeView videoLikeView;

  @NonNull
  public final ExoRenderView videoView;

  public ItemPaiDetailVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull VariableStateButton btnFollow,
      @NonNull VariableStateButton btnFollowBg, @NonNull ImageView caAvatar,
      @NonNull ConstraintLayout clDecor, @NonNull TextView durationListPlayer,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView imvGift,
      @NonNull ImageView imvLike, @NonNull ImageView imvPlay, @NonNull ImageView imvRedPacket,
      @NonNull ImageView imvReply, @NonNull RelativeLayout imvShare,
      @NonNull ImageView imvVideoLink, @NonNull ImageView ivFullLook, @NonNull ImageView ivTiny,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutOptionListPlayer,
      @NonNull RelativeLayout llBottom, @NonNull LinearLayout llInfo,
      @NonNull TextView llSaySomething, @NonNull RLinearLayout llSpeed,
      @NonNull LinearLayout llTopic, @NonNull LinearLayout llVideoLink,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout pileLayout,
      @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView rvRewardListPlayer,
      @NonNull ImageView sdvCover, @NonNull AppCompatSeekBar seekListPlayer,
      @NonNull View spaceVideoList, @NonNull ViewStub stubInterceptor,
      @NonNull ViewStub stubLikeHint, @NonNull ViewStub stubScrollHint,
      @NonNull TextView tvAiHint, @NonNull ExpandTextView tvContent,
      @NonNull TextView tvIpAddress, @NonNull TextView tvLikeNum,
      @NonNull RTextView tvLocation, @NonNull TextView tvReplyNum, @NonNull TextView tvShare,
      @NonNull TextView tvSpeed, @NonNull TextView tvTopic, @NonNull TextView tvUsername,
      @NonNull TextView tvVideoLink, @NonNull VideoLikeView videoLikeView,
      @NonNull ExoRenderView videoView) {
    this.rootView = rootView;
    this.body = body;
    this.btnFollow = btnFollow;
    this.btnFollowBg = btnFollowBg;
    this.caAvatar = caAvatar;
    this.clDecor = clDecor;
    this.durationListPlayer = durationListPlayer;
    this.flVideoContainer = flVideoContainer;
    this.imvGift = imvGift;
    this.imvLike = imvLike;
    this.imvPlay = imvPlay;
    this.imvRedPacket = imvRedPacket;
    this.imvReply = imvReply;
    this.imvShare = imvShare;
    this.imvVideoLink = imvVideoLink;
    this.ivFullLook = ivFullLook;
    this.ivTiny = ivTiny;
    this.layoutBottom = layoutBottom;
    this.layoutOptionListPlayer = layoutOptionListPlayer;
    this.llBottom = llBottom;
    this.llInfo = llInfo;
    this.llSaySomething = llSaySomething;
    this.llSpeed = llSpeed;
    this.llTopic = llTopic;
    this.llVideoLink = llVideoLink;
    this.itemLayout = itemLayout;
    this.pileLayout = pileLayout;
    this.progressBarLoading = progressBarLoading;
    this.rvRewardListPlayer = rvRewardListPlayer;
    this.sdvCover = sdvCover;
    this.seekListPlayer = seekListPlayer;
    this.spaceVideoList = spaceVideoList;
    this.stubInterceptor = stubInterceptor;
    this.stubLikeHint = stubLikeHint;
    this.stubScrollHint = stubScrollHint;
    this.tvAiHint = tvAiHint;
    this.tvContent = tvContent;
    this.tvIpAddress = tvIpAddress;
    this.tvLikeNum = tvLikeNum;
    this.tvLocation = tvLocation;
    this.tvReplyNum = tvReplyNum;
    this.tvShare = tvShare;
    this.tvSpeed = tvSpeed;
    this.tvTopic = tvTopic;
    this.tvUsername = tvUsername;
    this.tvVideoLink = tvVideoLink;
    this.videoLikeView = videoLikeView;
    this.videoView = videoView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract with the wider View type.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from XML are not resolved against
   * any container.
   */
  @NonNull
  public static ItemPaiDetailVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiDetailVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the item's own root as the return value, while a non-null parent
    // still supplies layout parameters. The addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.item_pai_detail_video_list, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Receives the item root, not the parent, because adding the view does not change what inflate
    // returned.
    return bind(root);
  }

  @NonNull
  public static ItemPaiDetailVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each step stores the id it is about to query before the lookup, so at a break id holds
    // exactly the failing one. For example, if body is found but btn_follow is absent, the block
    // is left with id equal to R.ViewIds.btn_follow, and the message names that resource.
    missingId: {
      id = R.ViewIds.body;
      // findChildViewById searches the root's descendants but not the root itself, which is why
      // the root is never queried by id here.
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.ViewIds.btn_follow;
      VariableStateButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.ViewIds.btn_follow_bg;
      VariableStateButton btnFollowBg = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowBg == null) {
        break missingId;
      }

      id = R.ViewIds.ca_avatar;
      ImageView caAvatar = ViewBindings.findChildViewById(rootView, id);
      if (caAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.cl_decor;
      ConstraintLayout clDecor = ViewBindings.findChildViewById(rootView, id);
      if (clDecor == null) {
        break missingId;
      }

      id = R.ViewIds.duration_list_player;
      TextView durationListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (durationListPlayer == null) {
        break missingId;
      }

      id = R.ViewIds.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.ViewIds.imv_gift;
      ImageView imvGift = ViewBindings.findChildViewById(rootView, id);
      if (imvGift == null) {
        break missingId;
      }

      id = R.ViewIds.imv_like;
      ImageView imvLike = ViewBindings.findChildViewById(rootView, id);
      if (imvLike == null) {
        break missingId;
      }

      id = R.ViewIds.imv_play;
      ImageView imvPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvPlay == null) {
        break missingId;
      }

      id = R.ViewIds.imv_red_packet;
      ImageView imvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imvRedPacket == null) {
        break missingId;
      }

      id = R.ViewIds.imv_reply;
      ImageView imvReply = ViewBindings.findChildViewById(rootView, id);
      if (imvReply == null) {
        break missingId;
      }

      id = R.ViewIds.imv_share;
      RelativeLayout imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.ViewIds.imv_video_link;
      ImageView imvVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (imvVideoLink == null) {
        break missingId;
      }

      id = R.ViewIds.iv_full_look;
      ImageView ivFullLook = ViewBindings.findChildViewById(rootView, id);
      if (ivFullLook == null) {
        break missingId;
      }

      id = R.ViewIds.iv_tiny;
      ImageView ivTiny = ViewBindings.findChildViewById(rootView, id);
      if (ivTiny == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.ViewIds.layout_option_list_player;
      LinearLayout layoutOptionListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionListPlayer == null) {
        break missingId;
      }

      id = R.ViewIds.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.ViewIds.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.ViewIds.ll_say_something;
      TextView llSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (llSaySomething == null) {
        break missingId;
      }

      id = R.ViewIds.ll_speed;
      RLinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.ViewIds.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.ViewIds.ll_video_link;
      LinearLayout llVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (llVideoLink == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly. Because this step follows all the
      // lookups above, a missing earlier id is reported first. Only when those all succeed does a
      // root that is not a ConstraintLayout fail here with a ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root step; their order decides which id is reported when several
      // are absent.
      id = R.ViewIds.pileLayout;
      LinearLayout pileLayout = ViewBindings.findChildViewById(rootView, id);
      if (pileLayout == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.ViewIds.rv_reward_list_player;
      RecyclerView rvRewardListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardListPlayer == null) {
        break missingId;
      }

      id = R.ViewIds.sdv_cover;
      ImageView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.ViewIds.seek_list_player;
      AppCompatSeekBar seekListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekListPlayer == null) {
        break missingId;
      }

      id = R.ViewIds.space_video_list;
      View spaceVideoList = ViewBindings.findChildViewById(rootView, id);
      if (spaceVideoList == null) {
        break missingId;
      }

      id = R.ViewIds.stub_interceptor;
      // Finds the stub only while it has not been inflated, as noted at the stubInterceptor field.
      ViewStub stubInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (stubInterceptor == null) {
        break missingId;
      }

      id = R.ViewIds.stub_like_hint;
      ViewStub stubLikeHint = ViewBindings.findChildViewById(rootView, id);
      if (stubLikeHint == null) {
        break missingId;
      }

      id = R.ViewIds.stub_scroll_hint;
      ViewStub stubScrollHint = ViewBindings.findChildViewById(rootView, id);
      if (stubScrollHint == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ai_hint;
      TextView tvAiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHint == null) {
        break missingId;
      }

      id = R.ViewIds.tv_content;
      // The generic lookup is checked only at this assignment, so a view with this id of another
      // class fails with a ClassCastException rather than the missing-view exception. The same
      // holds for every custom type in this method.
      ExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.ViewIds.tv_location;
      RTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.ViewIds.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.ViewIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.ViewIds.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.ViewIds.tv_video_link;
      TextView tvVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLink == null) {
        break missingId;
      }

      id = R.ViewIds.videoLikeView;
      VideoLikeView videoLikeView = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeView == null) {
        break missingId;
      }

      // This is the last lookup, so passing its check means all 46 ids resolved.
      id = R.ViewIds.videoView;
      ExoRenderView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casts the root again for the rootView parameter, so it and itemLayout receive the same
      // reference.
      return new ItemPaiDetailVideoListBinding((ConstraintLayout) rootView, body, btnFollow,
          btnFollowBg, caAvatar, clDecor, durationListPlayer, flVideoContainer, imvGift, imvLike,
          imvPlay, imvRedPacket, imvReply, imvShare, imvVideoLink, ivFullLook, ivTiny, layoutBottom,
          layoutOptionListPlayer, llBottom, llInfo, llSaySomething, llSpeed, llTopic, llVideoLink,
          itemLayout, pileLayout, progressBarLoading, rvRewardListPlayer, sdvCover, seekListPlayer,
          spaceVideoList, stubInterceptor, stubLikeHint, stubScrollHint, tvAiHint, tvContent,
          tvIpAddress, tvLikeNum, tvLocation, tvReplyNum, tvShare, tvSpeed, tvTopic, tvUsername,
          tvVideoLink, videoLikeView, videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package, type
    // and entry name for the message, and throws Resources.NotFoundException instead if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it, and a missing view
    // surfaces at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
