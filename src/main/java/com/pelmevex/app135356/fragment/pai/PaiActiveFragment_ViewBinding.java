/*
 * Binds the single QfPullRefreshRecycleView field of PaiActiveFragment from the layout and clears
 * it in unbind. Because target is nulled first, a second unbind throws IllegalStateException.
 */
package com.pelmevex.app135356.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

public class PaiActiveFragment_ViewBinding implements Unbinder {
  public PaiActiveFragment target;

  @UiThread
  public PaiActiveFragment_ViewBinding(PaiActiveFragment target, View source) {
    this.target = target;

    // Binding fails with an error naming the field if the layout lacks this id or the view is of
    // another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
