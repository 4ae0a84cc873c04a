/*
 * Binds the views of the image moment detail layout into the target fragment's fields as soon as
 * the binding is built from the inflated root. Eight of those views also get a click listener that
 * forwards to the fragment's single onClick, which tells them apart by the view passed in. unbind
 * reverses both steps and may run only once; fields read after it are null.
 */
package com.pelmevex.app135356.fragment.pai;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.pelmevex.app135356.wedgit.PostAwardTip;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

/**
 * Keeps the bound fragment and each clickable view so unbind can later clear the fields and detach
 * the listeners it set.
 */
public class PaiDetailImageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means unbind has already run.
   */
  private PaiDetailImageFragment target;

  /**
   * One field for each view given a listener, including btn_finish_old, which has no fragment
   * field of its own.
   */
  private View viewLlWriteComment;
  private View viewPaiComment;
  private View viewBtnFinish;
  private View viewRlPaiDetailLike;
  private View viewBtnFinishOld;
  private View viewRlShare;
  private View viewPaiShare;
  private View viewRlShareOld;

  /**
   * source must be the inflated layout root. findRequiredView and castView throw
   * IllegalStateException, naming the field in the message, when an id is absent or its view has
   * another type, so a layout change fails here and not later with a null.
   */
  public PaiDetailImageFragment_ViewBinding(final PaiDetailImageFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_old = Utils.findRequiredViewAsType(source, R.id.toolbar_old, "field 'toolbar_old'", Toolbar.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_content'", RecyclerView.class);
    // Clickable views go through findRequiredView and then castView, because the raw View is also
    // needed as the listener holder.
    view = Utils.findRequiredView(source, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike' and method 'onClick'");
    target.rlPaiDetailLike = Utils.castView(view, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike'", RelativeLayout.class);
    viewRlPaiDetailLike = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second tap on any of these views is dropped until the main thread re-enables clicks on its
    // next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.paiZanNum = Utils.findRequiredViewAsType(source, R.id.pai_zan_num, "field 'paiZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pai_comment, "field 'paiComment' and method 'onClick'");
    target.paiComment = Utils.castView(view, R.id.pai_comment, "field 'paiComment'", RelativeLayout.class);
    viewPaiComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.paiCommentNum = Utils.findRequiredViewAsType(source, R.id.pai_comment_num, "field 'paiCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.pai_image_share = Utils.findRequiredViewAsType(source, R.id.pai_image_share, "field 'pai_image_share'", ImageView.class);
    target.pai_share_num = Utils.findRequiredViewAsType(source, R.id.pai_share_num, "field 'pai_share_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pai_share, "field 'relativeShare' and method 'onClick'");
    target.relativeShare = Utils.castView(view, R.id.pai_share, "field 'relativeShare'", RelativeLayout.class);
    viewPaiShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    target.share_tip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'share_tip'", PostAwardTip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_write_comment, "field 'll_write_comment' and method 'onClick'");
    target.ll_write_comment = Utils.castView(view, R.id.ll_write_comment, "field 'll_write_comment'", LinearLayout.class);
    viewLlWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_publish_status = Utils.findRequiredViewAsType(source, R.id.tv_publish_status, "field 'tv_publish_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_old, "field 'rlShareOld' and method 'onClick'");
    target.rlShareOld = Utils.castView(view, R.id.rl_share_old, "field 'rlShareOld'", RelativeLayout.class);
    viewRlShareOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vb_transparent = Utils.findRequiredViewAsType(source, R.id.vb_transparent, "field 'vb_transparent'", ViewStub.class);
    // v_status_bar is kept as a plain View, so no type check is made.
    target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Only a click target: no fragment field is assigned, and the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_finish_old, "method 'onClick'");
    viewBtnFinishOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaiDetailImageFragment target = this.target;
    // A second unbind fails here and not with a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.toolbar = null;
    target.toolbar_old = null;
    target.swiperefreshlayout = null;
    target.rv_content = null;
    target.rlPaiDetailLike = null;
    target.imvLike = null;
    target.paiZanNum = null;
    target.paiComment = null;
    target.imvComment = null;
    target.paiCommentNum = null;
    target.btnFinish = null;
    target.linBottom = null;
    target.pai_image_share = null;
    target.pai_share_num = null;
    target.relativeShare = null;
    target.imvShareNew = null;
    target.imvRedPacket = null;
    target.rlRedPacket = null;
    target.share_tip = null;
    target.tvTitle = null;
    target.ll_write_comment = null;
    target.rlShare = null;
    target.tv_publish_status = null;
    target.rlShareOld = null;
    target.vb_transparent = null;
    target.v_status_bar = null;
    target.tv_tips = null;

    // The anonymous listeners capture the fragment, so each is detached from its view. Otherwise
    // the views would keep the fragment reachable after unbind.
    viewLlWriteComment.setOnClickListener(null);
    viewLlWriteComment = null;
    viewPaiComment.setOnClickListener(null);
    viewPaiComment = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewRlPaiDetailLike.setOnClickListener(null);
    viewRlPaiDetailLike = null;
    viewBtnFinishOld.setOnClickListener(null);
    viewBtnFinishOld = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewPaiShare.setOnClickListener(null);
    viewPaiShare = null;
    viewRlShareOld.setOnClickListener(null);
    viewRlShareOld = null;
  }
}
