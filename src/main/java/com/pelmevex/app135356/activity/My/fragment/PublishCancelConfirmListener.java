/*
 * Runs the confirmed cancel for a PublishForumUploadTask. Each of its file upload tasks is
 * cancelled first, then the task itself, and the dialog is closed last.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import listener.NoDoubleClickListener;

import upload.FileUploadTask;

public class PublishCancelConfirmListener extends NoDoubleClickListener {

    private final PublishCancelClickListener listener;
    private final Custom2btnDialog dialog;

    public PublishCancelConfirmListener(PublishCancelClickListener publishCancelClickListener, Custom2btnDialog dialog) {
        this.listener = publishCancelClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Reads the task through the opening listener. An empty file list skips straight to
        // cancelling the task.
        for (FileUploadTask fileUploadTask : listener.task.getFileUploadTasks()) {
            fileUploadTask.cancel();
        }
        listener.task.cancel();
        dialog.dismiss();
    }
}
