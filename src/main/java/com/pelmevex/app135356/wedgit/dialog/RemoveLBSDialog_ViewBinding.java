/*
 * Fills RemoveLBSDialog.btnSure from the view with id btn_sure and nulls it again on unbind. It
 * fails with the quoted field name if that view is absent or is not a Button.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class RemoveLBSDialog_ViewBinding implements Unbinder {
    public RemoveLBSDialog target;

    @UiThread
    public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target) {
        // Searches from the window's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target, View source) {
        this.target = target;

        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoveLBSDialog target = this.target;
        // Throws on a second unbind, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
    }
}
