/*
 * Opens the upload detail screen for a PaiPublishTask when its row in the uploading list is
 * tapped. It passes the adapter's context, because the listener has none of its own.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import com.pelmevex.app135356.activity.My.UploadFileDetailActivity;
import com.pelmevex.app135356.entity.pai.PaiPublishTask;

public class PaiTaskClickListener implements View.OnClickListener {

    private final UploadingTaskAdapter adapter;
    private final PaiPublishTask task;

    public PaiTaskClickListener(UploadingTaskAdapter uploadingTaskAdapter, PaiPublishTask paiPublishTask) {
        this.adapter = uploadingTaskAdapter;
        this.task = paiPublishTask;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);

    }
}
