/*
 * Binds LevelUpDialog's views: the constructor looks up the four views by ID and stores them in
 * the dialog's fields, and unbind sets those fields back to null so the dialog no longer holds the
 * views.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class LevelUpDialog_ViewBinding implements Unbinder {
  public LevelUpDialog target;

  @UiThread
  public LevelUpDialog_ViewBinding(LevelUpDialog target) {
    // Uses the decor view of the dialog's window as the search root, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelUpDialog_ViewBinding(LevelUpDialog target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing or the view has another type, and names the field
    // in the message.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpDialog target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvRank = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
