/*
 * Opens the upload detail screen for a PublishForumUploadTask when its row in the uploading list
 * is tapped. It uses the adapter's context, since the listener has no context of its own.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import com.pelmevex.app135356.activity.My.UploadFileDetailActivity;

import upload.PublishForumUploadTask;

public class PublishTaskClickListener implements View.OnClickListener {

    private final UploadingTaskAdapter adapter;
    private final PublishForumUploadTask task;

    public PublishTaskClickListener(UploadingTaskAdapter uploadingTaskAdapter, PublishForumUploadTask publishForumUploadTask) {
        this.adapter = uploadingTaskAdapter;
        this.task = publishForumUploadTask;

    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
