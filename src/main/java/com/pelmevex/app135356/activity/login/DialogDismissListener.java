/*
 * Confirm-button handler for the dialog that UserInfoRegisterCallback shows on code 10004. It
 * closes the dialog, posts LoginStatusEvent(0) on the app bus and finishes the registration
 * activity.
 */
package com.pelmevex.app135356.activity.login;

import android.view.View;

import com.pelmevex.app135356.MyApplication;

import event.LoginStatusEvent;

import dialog.ConfirmDialog;

public  class DialogDismissListener implements View.OnClickListener {
    private final UserInfoRegisterCallback registerCallback;
    private final ConfirmDialog dialog;

    public DialogDismissListener(UserInfoRegisterCallback registerCallback, ConfirmDialog dialog) {
        this.registerCallback = registerCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        //通知登录页更新
        MyApplication.getBus().post(new LoginStatusEvent(0));
        registerCallback.activity.finish();

    }
}
