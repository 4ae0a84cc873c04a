/*
 * Fills the activity's view fields from the given root: each required id is looked up and, where a
 * concrete type is needed, cast to it, and a missing view or wrong type throws
 * IllegalStateException naming the field. unbind may run once; it clears the stored target first
 * and then nulls every field it set, and a second call throws.
 */
package com.pelmevex.app135356.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

public class BindAccountActivity_ViewBinding implements Unbinder {
  public BindAccountActivity target;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Uses the decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    target.v_edit_username = Utils.findRequiredView(source, R.id.v_edit_username, "field 'v_edit_username'");
    target.v_edit_password = Utils.findRequiredView(source, R.id.v_edit_password, "field 'v_edit_password'");
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target locally so the field can be cleared first while the copy is used to null the
    // views.
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_edit_username = null;
    target.v_edit_password = null;
    target.edit_username = null;
    target.edit_password = null;
    target.btn_login = null;
    target.tv_forget = null;
    target.btn_finish = null;
    target.toolbar = null;
  }
}
