/*
 * Binds PaiLikeListActivity's two view fields by resource id from a root view, and clears them on
 * unbind. Views missing from the layout, or of the wrong type, fail at bind time.
 */
package com.pelmevex.app135356.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

public class PaiLikeListActivity_ViewBinding implements Unbinder {
  public PaiLikeListActivity target;

  @UiThread
  public PaiLikeListActivity_ViewBinding(PaiLikeListActivity target) {
    // With no root view given, binds from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiLikeListActivity_ViewBinding(PaiLikeListActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_participate_list, "field 'recyclerView'", QfPullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiLikeListActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.recyclerView = null;
  }
}
