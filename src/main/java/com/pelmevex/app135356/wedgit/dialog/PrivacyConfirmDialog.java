/*
 * Wraps an AlertDialog with three buttons. Agree runs the given onConfirm, view opens the privacy
 * policy through NavigationHelper, and disagree only closes. Each show builds a new dialog, so
 * onConfirm is never kept between calls.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pelmevex.app135356.util.NavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Asks for consent to the agreement and privacy policy when the checkbox was not ticked. */
public class PrivacyConfirmDialog {
    private final Context context;

    public PrivacyConfirmDialog(Context context) {
        this.context = context;
    }

    /** Shows the dialog; agreeing runs onConfirm. */
    public void show(final Function0<Unit> onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle("服务协议及隐私保护")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后继续")
                .setPositiveButton("同意并继续", (d, which) -> onConfirm.invoke())
                .setNeutralButton("查看隐私政策", (d, which) -> NavigationHelper.openPrivacyPolicy(context))
                .setNegativeButton("不同意", null)
                .show();
    }

    public void setOnConfirmListener(Function0<Unit> onConfirm) {
        show(onConfirm);
    }

    public void showDialog(Function0<Unit> onConfirm) {
        show(onConfirm);
    }

    public void showConfirm(Function0<Unit> onConfirm) {
        show(onConfirm);
    }

    public void showWithAgreeAction(Function0<Unit> onConfirm) {
        show(onConfirm);
    }

    public void setOnConfirm(Function0<Unit> onConfirm) {
        show(onConfirm);
    }
}
