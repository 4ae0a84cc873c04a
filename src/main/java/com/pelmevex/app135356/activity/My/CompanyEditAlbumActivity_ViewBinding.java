/*
 * Binds CompanyEditAlbumActivity's toolbar, title, grid, save button, add row and right-hand label
 * by id. It routes clicks on save, add, the right label and the finish area to the activity's
 * single onClick. The four clickable views are kept in fields so unbind can detach their
 * listeners. Every lookup is required, so a missing view or a wrong type fails at bind time.
 */
package com.pelmevex.app135356.activity.My;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class CompanyEditAlbumActivity_ViewBinding implements Unbinder {
  private CompanyEditAlbumActivity target;

  private View btnSaveView;
  private View llAddView;
  private View tvRightView;
  private View rlFinishView;

  public CompanyEditAlbumActivity_ViewBinding(CompanyEditAlbumActivity target, View source) {
    this.target = target;

    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handed off, so a fast double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish area has no field in the activity; only its click is bound, so this view is kept
    // here solely for unbind.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyEditAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching fields that are already
    // cleared.
    this.target = null;

    target.tv_toolbar_title = null;
    target.rv_album = null;
    target.btn_save = null;
    target.ll_add = null;
    target.tool_bar = null;
    target.tv_right = null;

    // Removes the listeners, so the views no longer hold listeners that reference the activity
    // once unbind returns.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
