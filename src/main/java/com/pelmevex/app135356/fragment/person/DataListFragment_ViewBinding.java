/*
 * Wires the views of DataListFragment's layout to its fields when constructed, looking each one up
 * by id in the source view and checking its type. Three views, rl_photo, ll_yuyintiao and tv_more,
 * also send their clicks to the fragment's onClick through debounced listeners, and they are kept
 * so those listeners can be removed later. unbind undoes all of this: it nulls every bound field,
 * detaches the three listeners and clears the target. It may therefore run only once per binding,
 * and the fragment must not use these fields afterwards.
 */
package com.pelmevex.app135356.fragment.person;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.labelLayout.LabelLayout;

public class DataListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. Being null marks a binding that has already been
   * cleared.
   */
  private DataListFragment target;

  /**
   * The three views with click listeners, held so unbind can remove those listeners even after the
   * fragment's fields are nulled.
   */
  private View viewRlPhoto;
  private View viewLlYuyintiao;
  private View viewTvMore;

  /**
   * Every view named here must exist in source; a missing id or a view of the wrong class throws
   * during construction, which fails the fragment's setup.
   */
  @UiThread
  public DataListFragment_ViewBinding(final DataListFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used only in the error message
    // if the id is not found.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'onClick'");
    target.rl_photo = Utils.castView(view, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    viewRlPhoto = view;
    // Butterknife's debouncing listener drops a second tap on any debounced view until its posted
    // reset runs on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.rv_jiaoyou_photo, "field 'rv_jiaoyou_photo'", RecyclerView.class);
    target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
    target.ll_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_photo, "field 'll_jiaoyou_photo'", LinearLayout.class);
    // vs_auth_info is bound to the ll_auth_info view as a LinearLayout.
    target.vs_auth_info = Utils.findRequiredViewAsType(source, R.id.ll_auth_info, "field 'vs_auth_info'", LinearLayout.class);
    // vs_info is a ViewStub, so it stays unexpanded until the fragment inflates it.
    target.vs_info = Utils.findRequiredViewAsType(source, R.id.vs_info, "field 'vs_info'", ViewStub.class);
    target.tv_declaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'tv_declaration'", TextView.class);
    target.rl_jiaoyou = Utils.findRequiredViewAsType(source, R.id.rl_jiaoyou, "field 'rl_jiaoyou'", RelativeLayout.class);
    // The divider views are bound as plain View, with no type check.
    target.div_jiaoyou = Utils.findRequiredView(source, R.id.div_jiaoyou, "field 'div_jiaoyou'");
    target.div_jiaoyou2 = Utils.findRequiredView(source, R.id.div_jiaoyou2, "field 'div_jiaoyou2'");
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.div_jiaoyou_age = Utils.findRequiredView(source, R.id.div_jiaoyou_age, "field 'div_jiaoyou_age'");
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.rl_constellation = Utils.findRequiredViewAsType(source, R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
    target.lbl_label = Utils.findRequiredViewAsType(source, R.id.lbl_label, "field 'lbl_label'", LabelLayout.class);
    // The second of the three clickable views; it goes through the same shared onClick as
    // rl_photo.
    view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
    target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
    viewLlYuyintiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_yuyin = Utils.findRequiredViewAsType(source, R.id.rl_yuyin, "field 'rl_yuyin'", RelativeLayout.class);
    target.tv_yuyin_time = Utils.findRequiredViewAsType(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.btn_play_anim = Utils.findRequiredViewAsType(source, R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
    target.div_yuyin = Utils.findRequiredView(source, R.id.div_yuyin, "field 'div_yuyin'");
    target.div_jiaoyou_info = Utils.findRequiredView(source, R.id.div_jiaoyou_info, "field 'div_jiaoyou_info'");
    target.ll_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_info, "field 'll_jiaoyou_info'", LinearLayout.class);
    // The third clickable view, again routed to the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.v_bottom_gradient = Utils.findRequiredView(source, R.id.v_bottom_gradient, "field 'v_bottom_gradient'");
    target.lineConstellation = Utils.findRequiredView(source, R.id.line_constellation, "field 'lineConstellation'");
    // vs_auth_jiaoyou is bound to ll_auth_jiaoyou as a LinearLayout.
    target.vs_auth_jiaoyou = Utils.findRequiredViewAsType(source, R.id.ll_auth_jiaoyou, "field 'vs_auth_jiaoyou'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListFragment target = this.target;
    // A second unbind call fails here rather than silently nulling fields of a fragment it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is already marked unbound as soon as
    // this method starts working.
    this.target = null;

    // Every field set in the constructor is nulled, so that the fragment keeps no references to
    // views of a destroyed layout.
    target.rl_photo = null;
    target.rv_jiaoyou_photo = null;
    target.tv_photo_num = null;
    target.ll_jiaoyou_photo = null;
    target.vs_auth_info = null;
    target.vs_info = null;
    target.tv_declaration = null;
    target.rl_jiaoyou = null;
    target.div_jiaoyou = null;
    target.div_jiaoyou2 = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.div_jiaoyou_age = null;
    target.tv_constellation = null;
    target.rl_constellation = null;
    target.lbl_label = null;
    target.ll_yuyintiao = null;
    target.rl_yuyin = null;
    target.tv_yuyin_time = null;
    target.iv_loading = null;
    target.btn_play_anim = null;
    target.div_yuyin = null;
    target.div_jiaoyou_info = null;
    target.ll_jiaoyou_info = null;
    target.tv_more = null;
    target.ll_tags = null;
    target.svRoot = null;
    target.ll_age = null;
    target.v_bottom_gradient = null;
    target.lineConstellation = null;
    target.vs_auth_jiaoyou = null;

    // Removing the listeners breaks the link from each view back to the fragment through the click
    // callbacks.
    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;
    viewLlYuyintiao.setOnClickListener(null);
    viewLlYuyintiao = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
