/*
 * Runs the anchor's flow in stages. startLive checks the title and asks the create endpoint.
 * handleLiveData then receives the room, keeps it in liveBean and starts camera streaming on the
 * room's push address. A MSG_STREAM_EVENT that reaches handler while the camera is streaming runs
 * onStreamReady, which swaps the preview controls for the live controls and starts the duration
 * clock. liveBean, liveFinished and closeConfirmed together decide whether back asks before
 * leaving and whether onDestroy still ends the room on the site. Listener and callback classes
 * reach this state through the public getters and setters.
 */
package com.pelmevex.app135356.activity.live;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.pelmevex.app135356.databinding.ActivityStartliveBinding;
import com.pelmevex.app135356.entity.live.LiveEntity;
import com.pelmevex.app135356.wedgit.dialog.live.BottomPopularityDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import java.util.Locale;

import config.HostConfig;
import net.ellazo.LiveApiService;
import network.ApiClient;
import streaming.StreamManager;

/**
 * The anchor's live screen: a camera preview with a title to go live with; once the site has opened the room,
 * the camera stream is pushed to it and the live controls show. Closing asks first, ends the room and shows its
 * totals on LiveFinishActivity.
 */
public class StartLiveActivity extends BaseActivity {

    /**
     * The only what value the handler acts on; messages with other values are consumed without
     * effect.
     */
    private static final int MSG_STREAM_EVENT = 100;

    private ActivityStartliveBinding binding;
    private BaseEntity<LiveEntity> liveBean;
    private ProgressDialog progressDialog;
    /**
     * liveFinished and closeConfirmed change only through their setters. onDestroy ends the room
     * itself only when both are still false.
     */
    private boolean liveFinished;
    private boolean closeConfirmed;
    /**
     * False until onStreamReady, so getDuration reports 00:00:00 before the stream is up.
     */
    private boolean streamReady;
    private boolean musicOn;
    private boolean musicClosed;
    private String musicName;
    private String musicUrl;
    /**
     * elapsedRealtime keeps counting across wall-clock changes, so the duration is not skewed if
     * the device time is set.
     */
    private long liveStartedAt;
    private PickerView pickerView;

    /**
     * Bound to the main looper, so onStreamReady touches views on the UI thread whichever thread
     * posts the message. Returning true marks every message handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_STREAM_EVENT && StreamManager.isCameraStreaming()) {
            onStreamReady();
        }
        return true;
    });

    @Override
    public void init(Bundle savedInstanceState) {
        binding = (ActivityStartliveBinding) new StartLiveBindingLambda(this).invoke();
        binding.previewControlLayout.btnStartLive.setOnClickListener(v -> startLive());
        // Closing from the preview just finishes. If a room was already created, onDestroy still
        // ends it because liveBean is set.
        binding.previewControlLayout.ivClose.setOnClickListener(v -> finish());
        binding.liveControlLayout.ivClose.setOnClickListener(v -> confirm("确定结束直播吗？", "closelive"));
        binding.liveControlLayout.root.setOnClickListener(new StartLiveClickListener());
        // The user id is read at tap time and is null while no room exists or the room has no
        // user.
        binding.liveInfoLayout.ivAvatar.setOnClickListener(v -> new StartLiveInitViewLambda(this)
                .invoke(liveBean == null || liveBean.getData().getUser() == null ? null : liveBean.getData().getUser().getUser_id()));
        binding.liveInfoLayout.hotLayout.root.setOnClickListener(v ->
                new BottomPopularityDialog(this, 0, liveBean.getData().getId()).show());
        binding.llMusic.setOnClickListener(v -> {
            Custom2btnDialog dialog = new Custom2btnDialog(mContext);
            // The confirm button's listener receives the dialog, the type "music" and this
            // activity; cancel only closes the dialog.
            dialog.getConfirmButton().setOnClickListener(new MusicDialogClickListener(dialog, "music", this));
            dialog.showInfo("确定关闭背景音乐吗？", "确定", "取消");
        });
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    private void startLive() {
        String title = binding.etTitle.getText().toString().trim();
        // The check runs after trim, so a title of only spaces is refused here without a request.
        if (title.isEmpty()) {
            Toast.makeText(mContext, "请填写直播标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both buttons are disabled before the request, so a second tap cannot send another create
        // request while the first is pending.
        binding.previewControlLayout.btnStartLive.setEnabled(false);
        binding.previewControlLayout.btnSwitch.setEnabled(false);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在创建直播...");
        progressDialog.show();
        ApiClient.getInstance().create(LiveApiService.class)
                .createLive(HostConfig.getHost() + "live/live/create", title, "", "", "", "", 0, 0, 0, "0", "")
                .enqueue(new StartLiveRequestCallback(this));
    }

    /** The room the site opened: the camera stream is set up on its push address. */
    public void handleLiveData(LiveEntity data, boolean restart) {
        // A null room is ignored, leaving liveBean and the preview as they were.
        if (data == null) {
            return;
        }
        liveBean = new BaseEntity<>();
        liveBean.setData(data);
        StartLiveStreamListener streamListener = new StartLiveStreamListener(this);
        // On STATE_READY the push starts; every state, ready or not, is passed on to
        // streamListener. A restart uses RestartStreamListener, otherwise EmptyStreamListener, and
        // the final false is passed through unchanged.
        StreamManager.initCameraStreaming(mContext, binding.glPreview, data.getPush_stream(), state -> {
            if (state == StreamManager.STATE_READY) {
                StreamManager.startCameraStreaming();
            }
            streamListener.onStreamEvent();
        }, restart ? new RestartStreamListener() : new EmptyStreamListener(), false);
    }

    /**
     * The duration time base is taken here, when the stream is confirmed and not at creation, so
     * setup time is not counted.
     */
    private void onStreamReady() {
        streamReady = true;
        liveStartedAt = SystemClock.elapsedRealtime();
        LiveEntity data = liveBean.getData();
        binding.previewControlLayout.root.setVisibility(View.GONE);
        binding.liveControlLayout.root.setVisibility(View.VISIBLE);
        binding.liveInfoLayout.root.setVisibility(View.VISIBLE);
        // A null count or heat shows as zero: a null look_num gives "0观看".
        binding.liveInfoLayout.tvLook.setText((data.getLook_num() == null ? "0" : data.getLook_num()) + "观看");
        binding.liveInfoLayout.hotLayout.tvHot.setText(data.getHot() == null ? "0" : data.getHot());
    }

    private void confirm(String message, String type) {
        Custom2btnDialog dialog = new Custom2btnDialog(mContext);
        // LiveDialogClickListener gets the dialog, the type string and this activity; both close
        // paths pass "closelive".
        dialog.getConfirmButton().setOnClickListener(new LiveDialogClickListener(dialog, type, this));
        dialog.showInfo(message, "确定", "取消");
    }

    /** Ends the room on the site; without showResult the totals page follows. */
    public void closeLive(boolean showResult) {
        // FinishLiveCallback receives showResult and this activity and handles the answer of the
        // delete request.
        ApiClient.getInstance().create(LiveApiService.class)
                .deleteLive(HostConfig.getHost() + "live/live/delete")
                .enqueue(new FinishLiveCallback(showResult, this));
    }

    @Override
    public void onBackPressed() {
        // Back asks only while a room exists and has not been marked finished; before creation or
        // after the end it behaves normally.
        if (liveBean != null && !liveFinished) {
            confirm("确定结束直播吗？", "closelive");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StreamManager is told of each resume and stop so it can follow the screen's lifecycle.
        StreamManager.onActivityResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        StreamManager.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, so onStreamReady cannot run against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        // The room is ended here only if nothing earlier finished it or confirmed the close. true
        // is passed and the push is stopped. The camera is released in every case.
        if (liveBean != null && !liveFinished && !closeConfirmed) {
            closeLive(true);
            StreamManager.stopStreaming();
        }
        StreamManager.releaseCameraStreaming();
    }

    public ActivityStartliveBinding getBinding() {
        return binding;
    }

    public BaseEntity<LiveEntity> getLiveBean() {
        return liveBean;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public Handler getHandler() {
        return handler;
    }

    /** The open picker, which PickerConfirmClickListener submits and dismisses; the live screen shows none. */
    public PickerView getPickerView() {
        return pickerView;
    }

    public interface PickerView {
        void submit();

        void dismiss();
    }

    /** How long the stream has been live, as HH:mm:ss. */
    public String getDuration() {
        // Whole seconds since the stream became ready. For example, 3725 s gives 01:02:05; hours
        // are not wrapped, so 100 h shows as 100:00:00. Locale.ROOT keeps the digits ASCII.
        long seconds = streamReady ? (SystemClock.elapsedRealtime() - liveStartedAt) / 1000 : 0;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public boolean isStreamReady() {
        return streamReady;
    }

    public boolean isLiveFinished() {
        return liveFinished;
    }

    public void setLiveFinished(boolean liveFinished) {
        this.liveFinished = liveFinished;
    }

    public boolean isCloseConfirmed() {
        return closeConfirmed;
    }

    public void setCloseConfirmed(boolean closeConfirmed) {
        this.closeConfirmed = closeConfirmed;
    }

    public boolean isMusicOn() {
        return musicOn;
    }

    public void setMusicOn(boolean musicOn) {
        this.musicOn = musicOn;
    }

    public boolean isMusicClosed() {
        return musicClosed;
    }

    public void setMusicClosed(boolean musicClosed) {
        this.musicClosed = musicClosed;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
