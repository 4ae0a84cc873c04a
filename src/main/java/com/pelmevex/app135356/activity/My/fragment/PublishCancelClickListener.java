/*
 * Handles the cancel control on an uploading PublishForumUploadTask row by opening a two-button
 * dialog over the adapter's context. The negative button gets a listener that only closes the
 * dialog. The positive button gets one that cancels the task's file uploads, then the task.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import upload.PublishForumUploadTask;

public class PublishCancelClickListener implements View.OnClickListener {

    private final UploadingTaskAdapter adapter;
    /**
     * Package-private so PublishCancelConfirmListener can reach the task through this listener
     * when the user confirms.
     */
    final PublishForumUploadTask task;

    public PublishCancelClickListener(UploadingTaskAdapter uploadingTaskAdapter, PublishForumUploadTask publishForumUploadTask) {
        this.adapter = uploadingTaskAdapter;
        this.task = publishForumUploadTask;
    }

    @Override
    public void onClick(final View v) {
        final Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.contentText.setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.negativeButton.setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.negativeButton.setOnClickListener(new PublishCancelDismissListener(this, dialog));
        dialog.positiveButton.setOnClickListener(new PublishCancelConfirmListener(this, dialog));
    }
}
