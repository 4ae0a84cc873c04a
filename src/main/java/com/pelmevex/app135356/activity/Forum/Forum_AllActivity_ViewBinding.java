/*
 * Binds Forum_AllActivity's two recycler views and its publish button with ButterKnife, and routes
 * clicks on that button and on btn_finish to the activity's onClick. The clicked views are kept in
 * fields of this class so unbind can detach their listeners after nulling the activity's fields.
 */
package com.pelmevex.app135356.activity.Forum;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class Forum_AllActivity_ViewBinding implements Unbinder {
  private Forum_AllActivity target;

  /**
   * Kept only so unbind can remove the click listener. btn_finish has no field on the activity, so
   * finishView is its only reference.
   */
  private View publishView;
  private View finishView;

  public Forum_AllActivity_ViewBinding(Forum_AllActivity target, View source) {
    this.target = target;

    target.parent_forum_recyclerview =
        Utils.findRequiredViewAsType(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
    target.child_forum_recyclerview =
        Utils.findRequiredViewAsType(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
    target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    publishView = view;
    // The debounced listener passes the clicked view, so the activity's single onClick must tell
    // the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Forum_AllActivity target = this.target;
    // A second call throws. The listeners are removed after the activity fields are cleared, and
    // then both view references are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_forum_recyclerview = null;
    target.child_forum_recyclerview = null;
    target.iv_publish = null;

    publishView.setOnClickListener(null);
    publishView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
