/*
 * Handles the cancel control on an uploading forum-task row. It opens a two-button dialog over the
 * adapter's context and hands the dialog to two helper listeners. The negative button only closes
 * the dialog, while the positive button cancels the task's file uploads and then the task itself.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.forum.OldPublishForumTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class ForumCancelClickListener implements View.OnClickListener {

    private final UploadingTaskAdapter adapter;
    /**
     * Package-private so ForumCancelConfirmListener can reach the task through this listener when
     * the user confirms.
     */
    final OldPublishForumTask task;

    public ForumCancelClickListener(UploadingTaskAdapter uploadingTaskAdapter, OldPublishForumTask oldPublishForumTask) {
        this.adapter = uploadingTaskAdapter;
        this.task = oldPublishForumTask;
    }

    @Override
    public void onClick(final View v) {
        final Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.contentText.setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.negativeButton.setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.negativeButton.setOnClickListener(new ForumCancelDismissListener(this, dialog));
        dialog.positiveButton.setOnClickListener(new ForumCancelConfirmListener(this, dialog));
    }
}
