/*
 * Binds PaiCustomFragment_Friend's recyclerView by id when constructed and sets it to null on
 * unbind; a second unbind throws IllegalStateException because target is cleared first.
 */
package com.pelmevex.app135356.fragment.pai;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class PaiCustomFragment_Friend_ViewBinding implements Unbinder {
  private PaiCustomFragment_Friend target;

  public PaiCustomFragment_Friend_ViewBinding(PaiCustomFragment_Friend target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaiCustomFragment_Friend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
