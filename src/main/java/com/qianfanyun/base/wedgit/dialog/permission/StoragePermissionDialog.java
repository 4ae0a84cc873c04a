package com.qianfanyun.base.wedgit.dialog.permission;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * Tells why the storage permission is asked for, before the system asks; the caller sets what the
 * buttons do.
 */
public class StoragePermissionDialog extends Custom2btnDialog {

    public StoragePermissionDialog(Context context, String purpose) {
        super(context);
        messageView.setText("需要存储权限，用于" + purpose);
        confirmButton.setText("去授权");
        cancelButton.setText("取消");
    }
}
