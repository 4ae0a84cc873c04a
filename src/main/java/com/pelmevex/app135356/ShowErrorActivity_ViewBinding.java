/*
 * Connects ShowErrorActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.pelmevex.app135356;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qianfanyun.qfui.rlayout.RTextView;

public class ShowErrorActivity_ViewBinding implements Unbinder {
    public ShowErrorActivity target;

    @UiThread
    public ShowErrorActivity_ViewBinding(ShowErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowErrorActivity_ViewBinding(ShowErrorActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing or the view has another type,
        // and the message names the field.
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvErrorLocation = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tvErrorLocation'", TextView.class);
        target.rvRestart = Utils.findRequiredViewAsType(source, R.id.rv_restart, "field 'rvRestart'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowErrorActivity target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvError = null;
        target.tvErrorLocation = null;
        target.rvRestart = null;
    }
}
