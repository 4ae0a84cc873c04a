/*
 * Butter Knife binding for the hot-topic fragment. The constructor finds the required
 * R.id.recyclerView view in source and stores it in the fragment's field, throwing if it is
 * missing or of another type. unbind clears that field.
 */
package com.pelmevex.app135356.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

public class Pai_Topic_HotFragment_ViewBinding implements Unbinder {
  public Pai_Topic_HotFragment target;

  @UiThread
  public Pai_Topic_HotFragment_ViewBinding(Pai_Topic_HotFragment target, View source) {
    this.target = target;

    target.qfPullRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'qfPullRefreshRecycleView'", QfPullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pai_Topic_HotFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qfPullRefreshRecycleView = null;
  }
}
