/*
 * Assigns NewGiftDialog's button, close image and two text views from the view inflated in its
 * onCreateView, and nulls them on unbind. Only the constructor taking an explicit source is
 * present, which matches the ButterKnife.bind(this, view) call there. Each lookup throws if its id
 * is missing or has another type, and a second unbind throws.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class NewGiftDialog_ViewBinding implements Unbinder {
  public NewGiftDialog target;

  @UiThread
  public NewGiftDialog_ViewBinding(NewGiftDialog target, View source) {
    this.target = target;

    target.btnLoginGet = Utils.findRequiredViewAsType(source, R.id.btn_login_get, "field 'btnLoginGet'", Button.class);
    target.imv_close = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageView.class);
    target.tv_gold_num = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
    target.tv_gold_name = Utils.findRequiredViewAsType(source, R.id.tv_gold_name, "field 'tv_gold_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail the null check.
    this.target = null;

    target.btnLoginGet = null;
    target.imv_close = null;
    target.tv_gold_num = null;
    target.tv_gold_name = null;
  }
}
