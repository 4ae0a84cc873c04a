/*
 * A dialog with one confirm button whose click handling is left to callers. initView inflates the
 * layout, sets it as content and lets ButterKnife fill btnSure, which getSureButton then exposes.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;

public class RemoveLBSDialog extends Dialog {

    @BindView(R.id.btn_sure)
    Button btnSure;
    public Context context;

    public RemoveLBSDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public Button getSureButton(){
        return btnSure;
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_lbs, null, false);
        this.setContentView(view);
        // Binding after setContentView makes btnSure available to callers as soon as the
        // constructor returns.
        ButterKnife.bind(this, view);
    }

    public RemoveLBSDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }
}
