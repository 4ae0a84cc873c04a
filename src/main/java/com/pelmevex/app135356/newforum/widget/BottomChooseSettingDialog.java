/*
 * Shows a single-choice system dialog with two options, preselecting the first when isOpen is true
 * and the second otherwise. Picking either one closes the dialog, then reports true for the first
 * option and false for the second. setData must run before show; otherwise the dialog opens on the
 * second option and has no callback.
 */
package com.pelmevex.app135356.newforum.widget;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Chooses who may reply or like: everyone, or nobody. */
public class BottomChooseSettingDialog {
    private static final String[] OPTIONS = {"所有人", "关闭"};
    private final Context context;
    private boolean isOpen;
    private Function1<? super Boolean, Unit> onChoose;

    public BottomChooseSettingDialog(Context context) {
        this.context = context;
    }

    public void setData(boolean isOpen, Function1<? super Boolean, Unit> onChoose) {
        this.isOpen = isOpen;
        this.onChoose = onChoose;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(OPTIONS, isOpen ? 0 : 1, (dialog, which) -> {
                    dialog.dismiss();
                    // Without a callback, a pick only closes the dialog.
                    if (onChoose != null) {
                        onChoose.invoke(which == 0);
                    }
                })
                .show();
    }
}
