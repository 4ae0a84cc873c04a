/*
 * Binds NewGiftGetDialog's close and gift images, gold text, shop button and gold row from a given
 * root view, and clears those fields on unbind. The id btn_login_get fills imvEnterShop, which is
 * declared as a Button. Each lookup throws if its view is missing or of another type, and unbind
 * may run only once.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class NewGiftGetDialog_ViewBinding implements Unbinder {
  public NewGiftGetDialog target;

  @UiThread
  public NewGiftGetDialog_ViewBinding(NewGiftGetDialog target, View source) {
    this.target = target;

    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    target.imvGift = Utils.findRequiredViewAsType(source, R.id.imv_gift, "field 'imvGift'", ImageView.class);
    target.txGoldNum = Utils.findRequiredViewAsType(source, R.id.tx_gold_num, "field 'txGoldNum'", TextView.class);
    // Field and id names differ here; the type check is against Button, so the view at this id
    // must be a Button or one of its subclasses.
    target.imvEnterShop = Utils.findRequiredViewAsType(source, R.id.btn_login_get, "field 'imvEnterShop'", Button.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiftGetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first lets a second unbind detect the cleared state and throw.
    this.target = null;

    target.imvClose = null;
    target.imvGift = null;
    target.txGoldNum = null;
    target.imvEnterShop = null;
    target.llGold = null;
  }
}
