/*
 * Shows the upload tasks from UploadTaskManager whose state is 1 in a pull-refresh list. The list
 * is filled once when lazy loading starts. It is rebuilt from the manager on a 3-second timer, on
 * each upload event from the application bus, and when the fragment is shown again after being
 * hidden. The task list is shared with UploadingTaskAdapter, and an empty result switches the
 * loading view to its empty message.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import upload.UploadTaskManager;

import event.TaskStateChangedEvent;
import uploadevent.UploadFailedEvent;
import uploadevent.UploadFinishedEvent;
import event.UploadProgressEvent;

public class PublishUploadingFragment extends BaseLazyFragment {

    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;

    /**
     * This list is the same instance handed to UploadingTaskAdapter, so it is only cleared and
     * refilled in place; replacing it would leave the adapter showing a stale list.
     */
    public List<UploadTask> uploadTasks = new ArrayList<>();

    public Handler refreshHandler;
    public Runnable refreshRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

        // Registers for the onEvent handlers below. It is undone in onDestroy so the bus does not
        // keep calling a destroyed fragment.
        MyApplication.getBus().register(this);
        loadingView.showLoading(false);

        initTasks();
        refreshHandler = new Handler();
        // refresh the list every 3 seconds while the fragment lives
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                reloadTasks();
                // Re-posting from inside run keeps the refresh repeating until onDestroy removes
                // the callback.
                refreshHandler.postDelayed(refreshRunnable, 3000);
            }
        };
        refreshHandler.postDelayed(refreshRunnable, 3000);
    }


    /**
     * Set by onHide and not cleared here, so every onShow after the first hide resets the list and
     * reloads it.
     */
    public boolean paused = false;

    @Override
    public void onHide() {
        paused = true;
    }

    @Override
    public void onShow() {
        if (paused) {
            pullRecyclerView.reset();
            reloadTasks();
        }
    }

    private void initTasks() {
        // The loop reads the manager's shared list directly, without copying it.
        List<UploadTask> tasks = UploadTaskManager.getInstance().taskList;

        for (UploadTask task : tasks) {
            if (task.getTaskState() == 1) {
                uploadTasks.add(task);
            }
        }
        if (uploadTasks.size() == 0) {
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            loadingView.dismissLoadingView();
        }

        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        UploadingTaskAdapter uploadingTaskAdapter = new UploadingTaskAdapter(this, R.layout.item_my_draft_uploading, uploadTasks);
        pullRecyclerView.setAdapter(uploadingTaskAdapter);
        // A page size of 999 makes the whole filtered list count as a single page for the
        // pull-refresh view.
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14), true));


    }

    private void reloadTasks() {
        // Rebuilds the list from the manager rather than patching it, so tasks that left state 1
        // disappear and new ones appear on the same pass.
        uploadTasks.clear();
        List<UploadTask> tasks = UploadTaskManager.getInstance().taskList;

        for (UploadTask task : tasks) {
            if (task.getTaskState() == 1) {
                uploadTasks.add(task);
            }
        }
        // Notifies before choosing between the empty message and the list, so the adapter already
        // reflects the new contents either way.
        pullRecyclerView.notifyDataSetChanged();
        if (uploadTasks.size() == 0) {
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            loadingView.dismissLoadingView();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Guards the case where loadData never ran for this lazy fragment, in which case neither
        // the handler nor the runnable was created.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Every upload event below triggers the same full reload; the event contents are not read.
     */
    public void onEvent(UploadFailedEvent event) {
        reloadTasks();
    }

    public void onEvent(UploadFinishedEvent event) {
        reloadTasks();
    }

    public void onEvent(UploadProgressEvent event) {
        reloadTasks();
    }

    public void onEvent(TaskStateChangedEvent event) {
        reloadTasks();
    }

    public void onEvent(FileEntity event) {
        reloadTasks();
    }
}
