/*
 * Butter Knife binding for CashDetailActivity: it assigns the five annotated views to the
 * activity's fields by ID, and unbind sets them back to null.
 */
package com.pelmevex.app135356.activity.My.gift;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
    public CashDetailActivity target;

    @UiThread
    public CashDetailActivity_ViewBinding(CashDetailActivity cashDetailActivity) {
        // Uses the window's decor view as the root, so the lookups only succeed after
        // setContentView has inflated the layout, as init does before ButterKnife.bind.
        this(cashDetailActivity, cashDetailActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        CashDetailActivity cashDetailActivity = this.target;
        // target is cleared on the first unbind, so any later call skips this branch and throws.
        if (cashDetailActivity != null) {
            this.target = null;
            cashDetailActivity.rv_content = null;
            cashDetailActivity.rl_finish = null;
            cashDetailActivity.srf_refresh = null;
            cashDetailActivity.tv_total_num = null;
            cashDetailActivity.tv_unit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public CashDetailActivity_ViewBinding(CashDetailActivity cashDetailActivity, View view) {
        this.target = cashDetailActivity;
        // Each lookup throws if the ID is missing or the view has a different type, naming the
        // field in the message. Binding therefore either fills all five fields or fails.
        cashDetailActivity.rv_content = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        cashDetailActivity.rl_finish = Utils.findRequiredViewAsType(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        cashDetailActivity.srf_refresh = Utils.findRequiredViewAsType(view, R.id.srf_refresh, "field 'srf_refresh'", SwipeRefreshLayout.class);
        cashDetailActivity.tv_total_num = Utils.findRequiredViewAsType(view, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
        cashDetailActivity.tv_unit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    }
}
