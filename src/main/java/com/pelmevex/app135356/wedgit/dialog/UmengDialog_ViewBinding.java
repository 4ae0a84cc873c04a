/*
 * Binds UmengDialog's title, content and two buttons by id and clears all four on unbind. A
 * missing view or a type mismatch makes findRequiredViewAsType fail with the quoted field name, so
 * the layout must contain all four ids.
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

public class UmengDialog_ViewBinding implements Unbinder {
    public UmengDialog target;

    @UiThread
    public UmengDialog_ViewBinding(UmengDialog target) {
        // The default source is the dialog window's decor view, so the content must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UmengDialog_ViewBinding(UmengDialog target, View source) {
        this.target = target;

        target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
        target.dialog_content = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialog_content'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UmengDialog target = this.target;
        // Unbinding twice throws, because the first call drops target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog_title = null;
        target.dialog_content = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
