/*
 * Binds AnonymousPersonHomeActivity's view fields to its layout and routes taps on the share and
 * close views to the activity's onClick. The constructor looks up each view by id, failing at once
 * if one is missing or of another type. It keeps the two clickable views so unbind can detach
 * their listeners. unbind clears the fields and listeners and may run only once per binding.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

public class AnonymousPersonHomeActivity_ViewBinding implements Unbinder {
    public AnonymousPersonHomeActivity target;

    public View view_rl_finish;
    public View view_rl_share;

    @UiThread
    public AnonymousPersonHomeActivity_ViewBinding(AnonymousPersonHomeActivity target) {
        // Searches the whole window, so every id must be reachable from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnonymousPersonHomeActivity_ViewBinding(final AnonymousPersonHomeActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is absent or of another class makes the lookup throw, and the
        // message names the field.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        // Field and id names differ here (ll_sayhi comes from view_active_company, and topSpace
        // below from space_company), so a renamed id must be changed here by id, not by field
        // name.
        target.ll_sayhi = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'll_sayhi'", LinearLayout.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        // rl_share is both a field and a click target. It is found once and then cast, and the raw
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        view_rl_share = view;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_finish only takes a click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        view_rl_finish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnonymousPersonHomeActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as unbound from here on.
        this.target = null;

        target.rl_title = null;
        target.icon_arrow_left = null;
        target.icon_more = null;
        target.tv_title_username = null;
        target.tv_title_bakname = null;
        target.divider_bottom = null;
        target.rv_header = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.flShopContainer = null;
        target.scrollableLayout = null;
        target.iv_black_msg = null;
        target.tv_black_msg = null;
        target.ll_sayhi = null;
        target.ll_blacklist = null;
        target.cl_root = null;
        target.topSpace = null;
        target.rl_share = null;

        // The listeners hold the activity through target, so removing them stops the views from
        // holding it after unbind.
        view_rl_share.setOnClickListener(null);
        view_rl_share = null;
        view_rl_finish.setOnClickListener(null);
        view_rl_finish = null;
    }
}
