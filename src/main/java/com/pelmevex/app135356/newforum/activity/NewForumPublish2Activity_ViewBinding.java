/*
 * Looks up the second publish screen's views in the given source view, stores each in the matching
 * activity field, and gives four of them debouncing click listeners that all call onViewClicked.
 * Each clickable view is also kept in its own field here so unbind can detach its listener; unbind
 * then nulls every field it set and refuses a second call.
 */
package com.pelmevex.app135356.newforum.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.widget.PostDetailBottomTextNav2;
import com.pelmevex.app135356.newforum.widget.RichEditor;
import com.pelmevex.app135356.wedgit.DeclarationBarView;

public class NewForumPublish2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private NewForumPublish2Activity target;

  /**
   * Kept here, not only in the activity, because ll_center_title has no activity field and unbind
   * still needs to reach it.
   */
  private View viewTvCancel;
  private View viewTvDraft;
  private View viewTvForumPublish;
  private View viewLlCenterTitle;

  @UiThread
  public NewForumPublish2Activity_ViewBinding(final NewForumPublish2Activity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the view fields below capture each one.
    View view;
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", PostDetailBottomTextNav2.class);
    // Fetched once and shared by the field and the listener; the message names both so a missing
    // id reports where it was needed.
    view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tvForumPublish' and method 'onViewClicked'");
    // castView checks the type of the view already found.
    target.tvForumPublish = Utils.castView(view, R.id.tv_forum_publish, "field 'tvForumPublish'", TextView.class);
    viewTvForumPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The field is named recyclerView but the id rv_biao_qian decides which view it gets.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_biao_qian, "field 'recyclerView'", RecyclerView.class);
    // Taken as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.rich_webView, "field 'mEditor'", RichEditor.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvWarnMessage = Utils.findRequiredViewAsType(source, R.id.tv_warn_message, "field 'tvWarnMessage'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.zhifuTipMessage = Utils.findRequiredViewAsType(source, R.id.zhifu_tip_message, "field 'zhifuTipMessage'", TextView.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'topTip'", RelativeLayout.class);
    target.publishForumTitle = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_zhe_zhao is also taken as a plain View.
    target.v_zhe_zhao = Utils.findRequiredView(source, R.id.v_zhe_zhao, "field 'v_zhe_zhao'");
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onViewClicked'");
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    viewTvDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_draft_state = Utils.findRequiredViewAsType(source, R.id.tv_draft_state, "field 'tv_draft_state'", TextView.class);
    target.rl_advance_setting = Utils.findRequiredViewAsType(source, R.id.rl_advance_setting, "field 'rl_advance_setting'", RelativeLayout.class);
    target.declarationBarView = Utils.findRequiredViewAsType(source, R.id.declarationBarView, "field 'declarationBarView'", DeclarationBarView.class);
    // Cast to ImageView; binding fails if the layout declares another type for this id.
    target.rl_tou_piao = Utils.findRequiredViewAsType(source, R.id.rl_tou_piao, "field 'rl_tou_piao'", ImageView.class);
    target.web_top_view = Utils.findRequiredViewAsType(source, R.id.web_top_view, "field 'web_top_view'", LinearLayout.class);
    // Bound only for clicks; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_center_title, "method 'onViewClicked'");
    viewLlCenterTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumPublish2Activity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released; any later use of them on the
    // activity sees null.
    target.bottomNav = null;
    target.tvForumPublish = null;
    target.etTitle = null;
    target.recyclerView = null;
    target.line = null;
    target.rl_bg = null;
    target.rlTitleBar = null;
    target.mEditor = null;
    target.llTop = null;
    target.tvWarnMessage = null;
    target.iv_arrow = null;
    target.zhifuTipMessage = null;
    target.topTip = null;
    target.publishForumTitle = null;
    target.tvTextNumber = null;
    target.tvCancel = null;
    target.v_zhe_zhao = null;
    target.tvDraft = null;
    target.tv_draft_state = null;
    target.rl_advance_setting = null;
    target.declarationBarView = null;
    target.rl_tou_piao = null;
    target.web_top_view = null;

    // All four were set unconditionally in the constructor, so none is null here.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvDraft.setOnClickListener(null);
    viewTvDraft = null;
    viewTvForumPublish.setOnClickListener(null);
    viewTvForumPublish = null;
    viewLlCenterTitle.setOnClickListener(null);
    viewLlCenterTitle = null;
  }
}
