/*
 * Binds SignatureActivity's views and clicks. The constructor looks up the required edit field,
 * the save button and the finish view, stores the first two on the target, and routes clicks on
 * both buttons through debouncing listeners to target.onClick. unbind clears the fields and
 * listeners and may run only once; a second call throws.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class SignatureActivity_ViewBinding implements Unbinder {
    public SignatureActivity target;

    /**
     * Kept so unbind can detach the click listeners from the save button and the finish view.
     */
    public View view2131362201;
    public View view2131364906;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        // Without an explicit root view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        target.edit_signature = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'edit_signature'", EditText.class);
        // findRequiredView fails when the id is absent from source, so the layout must keep these
        // ids.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        view2131362201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_finish is looked up only to receive clicks and is not stored on the target.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        view2131364906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of detaching views
        // twice.
        this.target = null;

        target.edit_signature = null;
        target.btn_save = null;

        view2131362201.setOnClickListener(null);
        view2131362201 = null;
        view2131364906.setOnClickListener(null);
        view2131364906 = null;
    }
}
