/*
 * Shows the files of one upload task in a list and keeps it current. naveToActivity stores the
 * task in a static field before starting the screen, and init reads it back and fills a list that
 * the adapter renders row by row from each file's progress, state and timestamps. A Handler
 * reposts a refresh every 3000 ms, copying the task's files into that list again, until onDestroy
 * removes it. The screen also listens on the application bus and closes when an upload-finished or
 * upload-failed event carries this task's id.
 */
package com.pelmevex.app135356.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import image.ImageLoader;

import format.SizeFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;

import uploadevent.UploadFinishedEvent;
import uploadevent.UploadFailedEvent;

import org.jetbrains.annotations.NotNull;

public class UploadFileDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Static hand-off set by naveToActivity; because it is static, a later call replaces the task
     * for any open instance as well.
     */
    public static UploadTask taskGroup;

    /**
     * The adapter is given this same list object, so reloadTasks must refill it in place rather
     * than replace it.
     */
    public List<FileEntity> allFileUploadTasks = new ArrayList<>();
    public BaseQuickAdapter adapter;
    public Handler handler;
    public Runnable refreshRunnable;
    public RelativeLayout finishLayout;

    private void reloadTasks() {
        // Cleared and refilled from taskGroup.getAllFile(), then the adapter is told the whole
        // data set changed.
        allFileUploadTasks.clear();
        for (FileEntity fileUploadTask : taskGroup.getAllFile()) {
            allFileUploadTasks.add(fileUploadTask);
        }
        adapter.notifyDataSetChanged();
    }

    public static void naveToActivity(Context context, UploadTask taskGroup) {
        Intent intent = new Intent(context, UploadFileDetailActivity.class);
        UploadFileDetailActivity.taskGroup = taskGroup;
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The task is handed over in memory, so a screen restored after the process died has none.
        if (taskGroup == null) {
            finish();
            return;
        }
        // Registered only after the null check passes; onDestroy unregisters it, and the onEvent
        // methods receive task events meanwhile.
        MyApplication.getBus().register(this);
        setContentView(R.layout.activity_upload_file_detail);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<FileEntity, BaseView>(R.layout.item_my_draft_uploading_detail,
                allFileUploadTasks) {

            @Override
            public void convert(@NonNull @NotNull BaseView helper, FileEntity item) {
                ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
                ImageView ivPlayIcon = (ImageView) helper.getView(R.id.iv_video_begin);
                ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progress);
                TextView tvSate = (TextView) helper.getView(R.id.tv_sate);
                TextView tvTip = (TextView) helper.getView(R.id.tv_tip);

                // Progress is scaled by 100 and truncated for the bar, so 0.456 gives 45; the
                // transferred size is progress times the total, so 0.5 of 2048 bytes formats 1024
                // bytes.
                double process = item.getProgress();
                progressBar.setMax(100);
                int percent = (int) (process * 100);
                progressBar.setProgress(percent);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/ HH:mm:ss");

                ImageLoader.INSTANCE.loadImage(ivPic, item.getPath());
                String totalSize = SizeFormatter.formatSize(item.getSize());
                String processSize = SizeFormatter.formatSize((long) (process * item.getSize()));
                // Type 0 hides the play icon; any other type shows it.
                if (item.getType() == 0) {
                    ivPlayIcon.setVisibility(View.GONE);
                } else {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }

                // Each of the state branches 0 through 4 writes both text views, so a recycled row
                // in one of these states does not keep the previous item's texts.
                if (item.getUploadState() == 0) {
                    tvSate.setText("");
                    tvTip.setText("");
                }

                if (item.getUploadState() == 1) {
                    tvTip.setText("\u5f00\u59cb\u4e0a\u4f20\u65f6\u95f4" + simpleDateFormat.format(item.getUploadStartTime()));
                    tvSate.setText("" + percent + "" + processSize + "" + totalSize);
                }

                // State 2 shows the upload duration; type 0 adds the final size, other types add
                // the transcode duration from its own start and finish times.
                if (item.getUploadState() == 2) {
                    Long startTime = item.getUploadStartTime();
                    Long endTime = item.getUploadSuccessTime();
                    // The end time goes first because formatDuration subtracts its second argument
                    // from its first.
                    String dig = formatDuration(endTime, startTime);
                    if (item.getType() == 0) {
                        tvTip.setText("" + dig + "");
                        tvSate.setText("\u4e0a\u4f20\u6210\u529f\u5927\u5c0f" + SizeFormatter.formatSize(item.getSize()));
                    } else {
                        Long startTranscodeTime = item.getStartTranscodeTime();
                        Long transcodeFinishTime = item.getTranscodeFinishTime();
                        tvTip.setText("" + dig + "" + formatDuration(transcodeFinishTime, startTranscodeTime) + "");
                        tvSate.setText("\u4e91\u7aef\u8f6c\u7801\u4e2d,\u5927\u5c0f" + totalSize + "");
                    }
                }
                // State 3 shows the item's error message and clears the tip.
                if (item.getUploadState() == 3) {
                    tvSate.setText("\u4e0a\u4f20\u5931\u8d25,\u539f\u56e0" + item.getErrorMessage());
                    tvTip.setText("");
                }

                // State 4 shows the upload duration followed by the formatted transcode start
                // time.
                if (item.getUploadState() == 4) {
                    Long startTime = item.getUploadStartTime();
                    Long endTime = item.getUploadSuccessTime();
                    String dig = formatDuration(endTime, startTime);
                    tvTip.setText("" + dig + "" + simpleDateFormat.format(item.getStartTranscodeTime()));
                    tvSate.setText("\u4e91\u7aef\u8f6c\u7801\u4e2d,\u5927\u5c0f" + totalSize + "");
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Created on the thread running init, so the refresh runs on that same thread, where the
        // adapter is updated.
        handler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                reloadTasks();
                // Reposting itself keeps the refresh going every 3000 ms until onDestroy removes
                // the callback; without that removal it would keep reloading after the screen
                // closes.
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(refreshRunnable, 3000);
        // An immediate load fills the list without waiting for the first 3000 ms tick.
        reloadTasks();
    }

    /**
     * 格式化时间
     */
    public final String formatDuration(long startTime, long endTime) {
        BigDecimal bigDecimal;
        // Worked example: arguments 15230 and 10000 give 5230 ms, that is 5.23 s, returned as
        // "5.23"; equal times give "0.00".
        long duration = startTime - endTime;//毫秒
        float howMuchTime = duration / 1000f;
        // Rounding to two places HALF_UP hides float noise: 5.23f is not exact in binary but still
        // prints as 5.23.
        bigDecimal = new BigDecimal(howMuchTime).setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.toString() + "";
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Both are null when init returned early, so the guard skips removal then.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    public void onEvent(UploadFailedEvent event) {
        // Only an event for this screen's task closes it; events for other tasks are ignored.
        if (event.getTaskId().equals(taskGroup.getTaskId())) {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Like a failure, a finished event for this task closes the screen through onBackPressed.
     */
    public void onEvent(UploadFinishedEvent event) {
        if (event.getTaskId().equals(taskGroup.getTaskId())) {
            onBackPressed();
        }
    }
}
