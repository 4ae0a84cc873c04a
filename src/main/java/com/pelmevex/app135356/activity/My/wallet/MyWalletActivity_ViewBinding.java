/*
 * Wires three views of a MyWalletActivity layout into that activity's fields when constructed, and
 * clears them again on unbind. Each lookup is required and type-checked, so a missing id or a
 * different widget class fails during construction.
 */
package com.pelmevex.app135356.activity.My.wallet;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'btn_pay'", Button.class);
    target.btn_pay_wx = Utils.findRequiredViewAsType(source, R.id.pay_wx, "field 'btn_pay_wx'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Unbind works only once: the target is dropped before the fields are cleared, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay = null;
    target.btn_pay_wx = null;
    target.toolbar = null;
  }
}
