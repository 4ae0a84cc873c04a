/*
 * Binds the draft screen's back button, clean button, toolbar, tab strip and pager to the
 * activity, wiring both buttons to its onClick through debounced listeners. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears the target and all
 * references, and throws if called twice.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;

public class MyDraftActivity_ViewBinding implements Unbinder {
  public MyDraftActivity target;

  public View rlFinishView;

  public View tvCleanView;

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDraftActivity_ViewBinding(final MyDraftActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // Kept so unbind can remove this listener later.
    rlFinishView = view;
    // ButterKnife's debouncing listener drops taps that arrive while a previous click is still
    // being handled, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click binding, so only their fields are set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraftActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rl_finish = null;
    target.tv_clean = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.view_page = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
