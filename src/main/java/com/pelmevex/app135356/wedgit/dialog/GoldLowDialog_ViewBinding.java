/*
 * Binds GoldLowDialog's two buttons and its description by id, searching the dialog window's decor
 * view or a given root, and clears them on unbind. A missing or wrongly typed view makes
 * construction fail, naming the field.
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

public class GoldLowDialog_ViewBinding implements Unbinder {
    public GoldLowDialog target;

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target, View source) {
        this.target = target;

        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldLowDialog target = this.target;
        // The target is nulled first, so calling unbind twice throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_left = null;
        target.btn_right = null;
        target.tv_des = null;
    }
}
