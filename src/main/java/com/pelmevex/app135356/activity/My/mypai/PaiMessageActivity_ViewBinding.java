/*
 * Fills the activity's clear-messages view, list, refresh layout and close view from the root
 * view, and nulls the same fields on unbind. Each lookup throws, naming its field, when the id is
 * absent or the view has a different type, so all four must exist in the layout before the
 * activity uses them.
 */
package com.pelmevex.app135356.activity.My.mypai;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class PaiMessageActivity_ViewBinding implements Unbinder {
  private PaiMessageActivity target;

  public PaiMessageActivity_ViewBinding(PaiMessageActivity target, View source) {
    this.target = target;

    target.rl_clear_msg = Utils.findRequiredViewAsType(source, R.id.rl_clear_msg, "field 'rl_clear_msg'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaiMessageActivity target = this.target;
    // Calling unbind twice throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_clear_msg = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rl_finish = null;
  }
}
