/*
 * Connects a SystemPostActivity to its layout: the constructor looks up 34 views by id in a root
 * view and stores each in a field of the activity, then attaches a debounced click listener to the
 * rl_finish view that calls the activity's onClick. unbind undoes both steps, nulling every field
 * and detaching the listener, and can succeed only once per binding. The assignments in the
 * constructor and the nulling in unbind are matching lists, so a field added to one must also be
 * added to the other.
 */
package com.pelmevex.app135356.activity.Forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.PostAwardTip;
import com.pelmevex.app135356.wedgit.PostBottomRedPacket;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

public class SystemPostActivity_ViewBinding implements Unbinder {
  public SystemPostActivity target;

  /**
   * Kept only so unbind can remove the click listener from the finish view; it is not a field of
   * the activity.
   */
  public View rlFinish;

  @UiThread
  public SystemPostActivity_ViewBinding(SystemPostActivity target) {
    // Binds against the window's decor view, which holds the content views only after the activity
    // has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener below can call it. Each lookup fails with a message
   * naming the field when the id is absent or the view has another type, so a layout lacking any
   * of these ids cannot be bound.
   */
  @UiThread
  public SystemPostActivity_ViewBinding(final SystemPostActivity target, View source) {
    this.target = target;

    target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
    // Several fields have names unlike their ids, such as llWriteComment from ll_say_post; failure
    // messages name the field, not the id.
    target.llWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_say_post, "field 'llWriteComment'", RLinearLayout.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.tv_say_post, "field 'tvWriteComment'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.post_share = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'post_share'", RelativeLayout.class);
    target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
    target.post_zan_num = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.pai_image_share = Utils.findRequiredViewAsType(source, R.id.pai_image_share, "field 'pai_image_share'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.post_share_num = Utils.findRequiredViewAsType(source, R.id.post_share_num, "field 'post_share_num'", TextView.class);
    // findRequiredView returns a plain View, so no class is checked for cover.
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imvCollect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.ll_novideo = Utils.findRequiredViewAsType(source, R.id.ll_novideo, "field 'll_novideo'", LinearLayout.class);
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.frame_full_video = Utils.findRequiredViewAsType(source, R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
    target.frameFullVideoContent = Utils.findRequiredViewAsType(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
    target.imvVideoBack = Utils.findRequiredViewAsType(source, R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    // These four fields are app widget classes, so the layout must declare these exact types or
    // subclasses of them for the checked cast to pass.
    target.postBottomRedPacket = Utils.findRequiredViewAsType(source, R.id.post_bottom_redPacket, "field 'postBottomRedPacket'", PostBottomRedPacket.class);
    target.share_tip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'share_tip'", PostAwardTip.class);
    target.praise_tip = Utils.findRequiredViewAsType(source, R.id.praise_tip, "field 'praise_tip'", PostAwardTip.class);
    target.circle_task_progress = Utils.findRequiredViewAsType(source, R.id.circle_task_progress, "field 'circle_task_progress'", CircleTaskProgress.class);
    // pbPoster is bound from the fl_poster_loading id and checked as a RelativeLayout.
    target.pbPoster = Utils.findRequiredViewAsType(source, R.id.fl_poster_loading, "field 'pbPoster'", RelativeLayout.class);
    // The description names the handler method rather than a field, so a missing rl_finish view is
    // reported against onClick.
    View view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinish = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view unchanged to the activity's onClick.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPostActivity target = this.target;
    // Clearing target first makes any later unbind throw here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.rl_forum_detail_like = null;
    target.llWriteComment = null;
    target.tvWriteComment = null;
    target.linBottom = null;
    target.post_share = null;
    target.post_comment = null;
    target.post_zan_num = null;
    target.imvComment = null;
    target.pai_image_share = null;
    target.ll_bottom = null;
    target.tv_reply_num = null;
    target.imvLike = null;
    target.rel_root = null;
    target.icon_share = null;
    target.toolbar = null;
    target.progressbar = null;
    target.tvPage = null;
    target.post_share_num = null;
    target.cover = null;
    target.swipeRefreshLayout = null;
    target.imvCollect = null;
    target.rlCollect = null;
    target.ll_novideo = null;
    target.imvShareNew = null;
    target.imvRedPacket = null;
    target.frame_full_video = null;
    target.frameFullVideoContent = null;
    target.imvVideoBack = null;
    target.fl_all = null;
    target.postBottomRedPacket = null;
    target.share_tip = null;
    target.praise_tip = null;
    target.circle_task_progress = null;
    target.pbPoster = null;

    // The anonymous listener holds a reference to the activity, so it is detached before the view
    // reference is dropped.
    rlFinish.setOnClickListener(null);
    rlFinish = null;
  }
}
