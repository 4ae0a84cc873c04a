package com.pelmevex.app135356.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A confirm step before a paid or account-wide action. type 0: the photo wall is full and more
 * slots are bought; type 1: a paid dating action; type 2: syncing the new photo to the avatar.
 * Confirming hands the type to onConfirm; no payment is made here.
 */
public class ConfirmPayDialog {
    private final AlertDialog dialog;

    public ConfirmPayDialog(Context context, final int type, String message, final Function1<Integer, Unit> onConfirm) {
        String text = !TextUtils.isEmpty(message) ? message : defaultMessage(type);
        dialog = new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(type == 2 ? "同步" : "去开通", (d, which) -> onConfirm.invoke(type))
                .setNegativeButton("取消", null)
                .create();
    }

    private static String defaultMessage(int type) {
        switch (type) {
            case 0:
                return "照片数量已达上限，开通会员可上传更多照片";
            case 2:
                return "是否将新上传的照片同步设置为头像？";
            default:
                return "该功能需要开通会员后使用";
        }
    }

    public void show() {
        dialog.show();
    }
}
