/*
 * Fills FinishTaskDialog's five view fields by id and clears them again. The one-argument
 * constructor searches the dialog window's decor view. Each lookup uses findRequiredViewAsType,
 * which fails with the quoted field name when a view is missing or has the wrong type.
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

public class FinishTaskDialog_ViewBinding implements Unbinder {
    public FinishTaskDialog target;
    @UiThread
    public FinishTaskDialog_ViewBinding(FinishTaskDialog target) {
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public FinishTaskDialog_ViewBinding(FinishTaskDialog target, View source) {
        this.target = target;

        target.imvClose=Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.tvTaskName=Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvSuccess=Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvDes=Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.btnBottom=Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishTaskDialog target = this.target;
        // target is cleared before the fields, so a second unbind throws "Bindings already
        // cleared.". After unbind, the dialog's setters would dereference null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvClose = null;
        target.tvTaskName = null;
        target.tvSuccess = null;
        target.tvDes = null;
        target.btnBottom = null;
    }
}
