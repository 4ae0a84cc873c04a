/*
 * Opens the upload detail screen for an OldPublishForumTask when its row in the uploading list is
 * tapped. It uses the adapter's context, since the listener holds no context of its own.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import com.pelmevex.app135356.activity.My.UploadFileDetailActivity;
import com.pelmevex.app135356.entity.forum.OldPublishForumTask;

public class ForumTaskClickListener implements View.OnClickListener {

    private final UploadingTaskAdapter adapter;
    private final OldPublishForumTask task;

    public ForumTaskClickListener(UploadingTaskAdapter uploadingTaskAdapter, OldPublishForumTask oldPublishForumTask) {
        this.adapter = uploadingTaskAdapter;
        this.task = oldPublishForumTask;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }

}
