/*
 * Connects WalletDetailActivity's annotated fields to views in a given root view and routes clicks
 * on rl_finish and rl_clean to the activity's onClick through DebouncingOnClickListener. Each
 * lookup is required, so a missing id fails during construction. unbind nulls the fields, removes
 * both click listeners and clears target, so a second call throws IllegalStateException.
 */
package com.pelmevex.app135356.activity.Chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
	private WalletDetailActivity target;

	/**
	 * Kept only so unbind can remove the click listeners it set.
	 */
	private View finishView;
	private View cleanView;

	public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View view) {
		this.target = target;

		// The description string appears in the exception raised when the id is absent or the view
		// has the wrong type.
		View view1 = Utils.findRequiredView(view, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
		target.rl_finish = Utils.castView(view1, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
		finishView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View view2 = Utils.findRequiredView(view, R.id.rl_clean, "field 'rl_clean' and method 'onClick'");
		target.rl_clean = Utils.castView(view2, R.id.rl_clean, "field 'rl_clean'", RelativeLayout.class);
		cleanView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swiperefreshlayout = Utils.findRequiredViewAsType(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		WalletDetailActivity target = this.target;
		// Guards against a second unbind: target is null once bindings are cleared.
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		} else{
			this.target = null;
			target.rl_finish = null;
			target.rl_clean = null;
			target.recyclerView = null;
			target.swiperefreshlayout = null;
			target.toolbar = null;
			finishView.setOnClickListener(null);
			finishView = null;
			cleanView.setOnClickListener(null);
			cleanView = null;
		}
	}
}
