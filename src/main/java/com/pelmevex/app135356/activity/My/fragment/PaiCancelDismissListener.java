/*
 * Handles the negative button of the PaiPublishTask cancel dialog by closing the dialog, with no
 * change to the task or its uploads.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PaiCancelDismissListener implements View.OnClickListener {

    private final PaiCancelClickListener listener;
    private final Custom2btnDialog dialog;

    public PaiCancelDismissListener(PaiCancelClickListener paiCancelClickListener, Custom2btnDialog dialog) {
        this.listener = paiCancelClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
