/*
 * Binds PersonHomeActivity's views to its fields and routes six clickable views to its onClick, in
 * the ButterKnife manner. The constructor looks up each view by id in source and casts it to the
 * field's type. It also stores the clickable views in view_* fields so that unbind can detach
 * their listeners. unbind clears the target's fields and those listeners, and it can run only once
 * per binding. After it, the activity must not touch the bound fields.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.qfui.rlayout.RImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import android.widget.TextView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class PersonHomeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null and relies on that to reject a second call.
     */
    public PersonHomeActivity target;

    /**
     * These are kept only to detach listeners in unbind. rl_finish has no field on the target, so
     * this is its only reference.
     */
    public View view_rl_finish;
    public View view_rl_share;
    public View view_iv_active_company;
    public View view_iv_sayhi_company;
    public View view_iv_gift_company;
    public View view_bt_care_top;

    @UiThread
    public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
        // With no view given, views are looked up in the activity's window decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up as a plain View first so its listener
        // can be set, and then cast into the target field.
        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the type doesn't match, so a layout change shows up at bind time.
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        view_rl_share = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it has handled. All
        // six clickable views call the same target.onClick, which must tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        // The next three views follow one pattern: look up, cast into the field, keep a reference
        // and attach the debounced click.
        view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
        target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
        view_iv_sayhi_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
        target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
        view_iv_gift_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
        target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
        view_iv_active_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are bound to fields only, with no listener.
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        // The top follow button is a VariableStateButton, and it also clicks through to onClick.
        view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
        target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
        view_bt_care_top = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
        // The close row is bound for its click alone; the target has no field for it.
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
        PersonHomeActivity target = this.target;
        // A second unbind, or any call after this binding was cleared, throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Every field the constructor set is nulled, so the activity keeps no views after unbind.
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.rl_share = null;
        target.icon_arrow_left = null;
        target.icon_more = null;
        target.cl_root = null;
        target.topSpace = null;
        target.ivSayhi = null;
        target.ivGift = null;
        target.ivActive = null;
        target.divider_bottom = null;
        target.tv_title_bakname = null;
        target.tv_title_username = null;
        target.ll_blacklist = null;
        target.iv_black_msg = null;
        target.tv_black_msg = null;
        target.activeView = null;
        target.rl_title = null;
        target.rv_header = null;
        target.scrollableLayout = null;
        target.flShopContainer = null;
        target.btTopFollow = null;
        target.ivTopAvatar = null;

        // Each kept view loses its listener before the reference is dropped, so the views no
        // longer call back into the activity.
        view_rl_finish.setOnClickListener(null);
        view_rl_finish = null;
        view_rl_share.setOnClickListener(null);
        view_rl_share = null;
        view_iv_active_company.setOnClickListener(null);
        view_iv_active_company = null;
        view_iv_sayhi_company.setOnClickListener(null);
        view_iv_sayhi_company = null;
        view_iv_gift_company.setOnClickListener(null);
        view_iv_gift_company = null;
        view_bt_care_top.setOnClickListener(null);
        view_bt_care_top = null;
    }
}
