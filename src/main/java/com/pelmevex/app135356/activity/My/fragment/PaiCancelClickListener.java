/*
 * Handles the cancel control on an uploading PaiPublishTask row. It opens a two-button dialog over
 * the adapter's context. The negative button gets a listener that only closes the dialog, and the
 * positive button gets one that cancels the file uploads and then the task.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.pai.PaiPublishTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PaiCancelClickListener implements View.OnClickListener {

    private final UploadingTaskAdapter adapter;
    /**
     * Package-private so PaiCancelConfirmListener can read the task through this listener when the
     * user confirms.
     */
    final PaiPublishTask task;

    public PaiCancelClickListener(UploadingTaskAdapter uploadingTaskAdapter, PaiPublishTask paiPublishTask) {
        this.adapter = uploadingTaskAdapter;
        this.task = paiPublishTask;
    }

    @Override
    public void onClick(final View v) {
        final Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.contentText.setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.negativeButton.setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.negativeButton.setOnClickListener(new PaiCancelDismissListener(this, dialog));
        dialog.positiveButton.setOnClickListener(new PaiCancelConfirmListener(this, dialog));
    }
}
