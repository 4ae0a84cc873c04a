/*
 * Wires ForumPlateActivity's view fields to an inflated layout with ButterKnife. The constructor
 * looks up sixteen views by resource id and stores each one in the matching field of the target,
 * and unbind clears the same fields. The source view must already contain every one of those ids.
 * unbind may run only once.
 */
package com.pelmevex.app135356.activity.Forum;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.AlphaMaskLayout;
import com.pelmevex.app135356.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app135356.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app135356.wedgit.QFSwipeRefreshLayout;

public class ForumPlateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private ForumPlateActivity target;

  /**
   * Each lookup searches source for the id and casts the result to the listed class. If the view
   * is absent or of another type, it fails with an error that quotes the field text, so
   * construction stops at that line and later fields stay unset.
   */
  public ForumPlateActivity_ViewBinding(ForumPlateActivity target, View source) {
    this.target = target;

    target.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.imv_filter = Utils.findRequiredViewAsType(source, R.id.imv_filter, "field 'imv_filter'", ImageView.class);
    target.imv_collect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imv_collect'", ImageView.class);
    target.rl_toolbar =
        Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", DoubleTapRelativeLayout.class);
    target.iv_publish =
        Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    target.aml_layout = Utils.findRequiredViewAsType(source, R.id.aml_layout, "field 'aml_layout'", AlphaMaskLayout.class);
    target.iv_forward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'iv_forward'", ImageView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tabLayout =
        Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewpager =
        Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoHScrollFixedViewPager.class);
    target.srf_refresh =
        Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", QFSwipeRefreshLayout.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", LinearLayout.class);
    // Field names and ids differ here: fl_ad fills flAd and appBar fills barLayout, so renaming
    // either side means keeping both in step.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'barLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ForumPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_forum_name = null;
    target.toolbar = null;
    target.rl_finish = null;
    target.imv_filter = null;
    target.imv_collect = null;
    target.rl_toolbar = null;
    target.iv_publish = null;
    target.aml_layout = null;
    target.iv_forward = null;
    target.rv_content = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.srf_refresh = null;
    target.icon_share = null;
    target.flAd = null;
    target.barLayout = null;
  }
}
