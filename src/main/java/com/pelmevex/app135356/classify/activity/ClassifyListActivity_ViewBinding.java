/*
 * Binds ClassifyListActivity's view fields to views found in a source view, and clears them again
 * on unbind, following ButterKnife's Unbinder contract. The constructor fills every field at once,
 * so the activity can use them as soon as the binding exists. unbind nulls the same fields and may
 * run only once.
 */
package com.pelmevex.app135356.classify.activity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QFSwipeRefreshLayout;
import com.samluys.filtertab.FilterTabView;

public class ClassifyListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound until unbind clears it. A null value marks the binding as
     * already released.
     */
    private ClassifyListActivity target;

    public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type. The
        // quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", QFSwipeRefreshLayout.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.rl_publish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rl_publish'", RelativeLayout.class);
        target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
        target.ftv_filter = Utils.findRequiredViewAsType(source, R.id.ftv_filter, "field 'ftv_filter'", FilterTabView.class);
        // ll_result_tips must be a RelativeLayout in the layout, since the lookup casts to that
        // type.
        target.ll_result_tips = Utils.findRequiredViewAsType(source, R.id.ll_result_tips, "field 'll_result_tips'", RelativeLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_change_classify = Utils.findRequiredViewAsType(source, R.id.tv_change_classify, "field 'tv_change_classify'", TextView.class);
        target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // v_divide is only needed as a plain View, so it uses findRequiredView without a cast.
        target.v_divide = Utils.findRequiredView(source, R.id.v_divide, "field 'v_divide'");
        target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        ClassifyListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.toolbar = null;
        target.rl_finish = null;
        target.rv_content = null;
        target.srf_refresh = null;
        target.tv_toolbar_title = null;
        target.rl_publish = null;
        target.rv_category = null;
        target.ftv_filter = null;
        target.ll_result_tips = null;
        target.tv_content = null;
        target.tv_change_classify = null;
        target.fl_search = null;
        target.tv_search = null;
        target.v_divide = null;
        target.iv_publish = null;
    }
}
