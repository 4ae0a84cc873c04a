/*
 * Binds each statistics view of ClassifyStatisticsAdapter.ViewHolder by looking up its id in the
 * inflated item view and casting it to the field's type, then clears all those fields again on
 * unbind.
 */
package com.pelmevex.app135356.classify.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.RollingNumberTextView;

public class ClassifyStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as released.
   */
  private ClassifyStatisticsAdapter.ViewHolder target;

  public ClassifyStatisticsAdapter$ViewHolder_ViewBinding(ClassifyStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or has
    // another view type, so each layout id and field type must agree.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rntv_flow = Utils.findRequiredViewAsType(source, R.id.rntv_flow, "field 'rntv_flow'", RollingNumberTextView.class);
    target.tv_separator = Utils.findRequiredViewAsType(source, R.id.tv_separator, "field 'tv_separator'", TextView.class);
    target.rntv_publish = Utils.findRequiredViewAsType(source, R.id.rntv_publish, "field 'rntv_publish'", RollingNumberTextView.class);
    target.tv_publish_label = Utils.findRequiredViewAsType(source, R.id.tv_publish_label, "field 'tv_publish_label'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdv_icon'", ImageView.class);
    target.tv_separator1 = Utils.findRequiredViewAsType(source, R.id.tv_separator1, "field 'tv_separator1'", TextView.class);
    target.rntv_share = Utils.findRequiredViewAsType(source, R.id.rntv_share, "field 'rntv_share'", RollingNumberTextView.class);
    target.tv_share_label = Utils.findRequiredViewAsType(source, R.id.tv_share_label, "field 'tv_share_label'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyStatisticsAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so the holder no longer keeps its
    // views.
    target.tv_title = null;
    target.rntv_flow = null;
    target.tv_separator = null;
    target.rntv_publish = null;
    target.tv_publish_label = null;
    target.tv_label = null;
    target.sdv_icon = null;
    target.tv_separator1 = null;
    target.rntv_share = null;
    target.tv_share_label = null;
  }
}
