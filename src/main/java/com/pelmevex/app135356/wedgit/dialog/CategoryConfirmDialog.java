/*
 * Shows a CustomDialog asking whether to publish with the mobile given at construction. A click on
 * its confirm view closes the dialog and then calls the listener, if one is set.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.content.Context;

import custom.CustomDialog;

/** Asks to confirm the contact mobile entered before a classified item is published. */
public class CategoryConfirmDialog extends CustomDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final String mobile;
    private OnConfirmListener onConfirmListener;

    public CategoryConfirmDialog(Context context, String mobile) {
        super(context);
        this.mobile = mobile;
        getConfirmView().setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    public void showDialog() {
        // The text uses the mobile passed to the constructor, since the field is final.
        showInfo("确认联系电话", "联系电话已修改为 " + mobile + "，确定发布吗？", "确定", "取消");
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }
}
