/*
 * Binds the views of ForumDetailEditActivity to its fields using ButterKnife. The two-argument
 * constructor looks up each required view under the source view, casts it into the activity's
 * field, and gives nine of them a debouncing click listener that calls onViewClicked. A reference
 * to each of those nine clickable views is kept here so unbind can detach its listener later.
 * unbind nulls every bound field and listener and may run only once per binding.
 */
package com.pelmevex.app135356.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.widget.ChooseImagesWithDragRecycleView;
import com.pelmevex.app135356.newforum.widget.PostDetailBottomTextNav;
import com.pelmevex.app135356.newforum.widget.RichEditor;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

public class ForumDetailEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private ForumDetailEditActivity target;

  /**
   * This and the other View fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivBackView;

  private View ivGoView;

  private View tvFinishView;

  private View ivBiaoqingView;

  private View ivAtView;

  private View ivHuatiView;

  private View ivDashangTipView;

  private View tvDashangPermissionView;

  private View rlGoToDashangView;

  @UiThread
  public ForumDetailEditActivity_ViewBinding(ForumDetailEditActivity target) {
    // For an activity, the search root is the whole window's decor view, so every id below must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailEditActivity_ViewBinding(final ForumDetailEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout, so a renamed id fails here during binding rather than later on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the declared class, so a layout change to a different
    // widget type fails here instead of at a later cast.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view calls the same onViewClicked, so the activity must branch on the
    // clicked view's id; the debouncing wrapper keeps rapid repeat taps from reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and typed in one call, and no extra reference is
    // kept because unbind has no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.iv_biaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = Utils.castView(view, R.id.iv_biaoqing, "field 'ivBiaoqing'", ImageView.class);
    ivBiaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
    target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
    ivAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huati, "field 'ivHuati' and method 'onViewClicked'");
    target.ivHuati = Utils.castView(view, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    ivHuatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dashang_tip, "field 'ivDashangTip' and method 'onViewClicked'");
    target.ivDashangTip = Utils.castView(view, R.id.iv_dashang_tip, "field 'ivDashangTip'", ImageView.class);
    ivDashangTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dashang_permission, "field 'tvDashangPermission' and method 'onViewClicked'");
    target.tvDashangPermission = Utils.castView(view, R.id.tv_dashang_permission, "field 'tvDashangPermission'", TextView.class);
    tvDashangPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_to_dashang, "field 'rlGoToDashang' and method 'onViewClicked'");
    target.rlGoToDashang = Utils.castView(view, R.id.rl_go_to_dashang, "field 'rlGoToDashang'", RLinearLayout.class);
    rlGoToDashangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // choosePic and llBottomNav are custom widgets, so their layout tags must match these exact
    // classes for the type check to pass.
    target.choosePic = Utils.findRequiredViewAsType(source, R.id.choose_pic, "field 'choosePic'", ChooseImagesWithDragRecycleView.class);
    target.llBottomNav = Utils.findRequiredViewAsType(source, R.id.ll_bottom_nav, "field 'llBottomNav'", PostDetailBottomTextNav.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailEditActivity target = this.target;
    // A second unbind call throws, so the owner must call it exactly once, typically when the
    // activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the guard above catches any repeat
    // call even if a later step fails.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is going away.
    target.ivBack = null;
    target.ivGo = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.rlTitleBar = null;
    target.mEditor = null;
    target.ivBiaoqing = null;
    target.ivAt = null;
    target.ivHuati = null;
    target.ivDashangTip = null;
    target.tvDashangPermission = null;
    target.rlGoToDashang = null;
    target.choosePic = null;
    target.llBottomNav = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity; the order matches the binding order and is not otherwise required.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivBiaoqingView.setOnClickListener(null);
    ivBiaoqingView = null;
    ivAtView.setOnClickListener(null);
    ivAtView = null;
    ivHuatiView.setOnClickListener(null);
    ivHuatiView = null;
    ivDashangTipView.setOnClickListener(null);
    ivDashangTipView = null;
    tvDashangPermissionView.setOnClickListener(null);
    tvDashangPermissionView = null;
    rlGoToDashangView.setOnClickListener(null);
    rlGoToDashangView = null;
  }
}
