/*
 * Plays a bundled video on a SurfaceView as a guide page, and once the video ends a tap opens the
 * main tab screen and finishes the host activity. initViews creates the player and registers for
 * surface events. The player gets its display and source only in surfaceCreated, while showing the
 * page starts playback. onDestroy stops and releases the player.
 */
package com.pelmevex.app135356.activity.guide;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.BaseFragment;

public class GuideSurfaceViewFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceview)
    public SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;

    /**
     * Must run after initPlayer, because the completion listener is attached to the player created
     * there.
     */
    private void initListeners() {
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                GuideSurfaceViewFragment.this.surfaceView.setEnabled(true);
            }
        });
        // The surface starts disabled, so this click handler only responds once the completion
        // listener has re-enabled it.
        this.surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideSurfaceViewFragment.this.context, MainTabActivity.class);
                GuideSurfaceViewFragment.this.startActivity(intent);
                GuideSurfaceViewFragment.this.getActivity().finish();
            }
        });
    }

    private void initPlayer() {
        this.surfaceView.setEnabled(false);
        this.mediaPlayer = new MediaPlayer();
        SurfaceHolder holder = this.surfaceView.getHolder();
        this.surfaceHolder = holder;
        // Registering here means surfaceCreated runs once the surface exists, and only then does
        // the player get its display and data source.
        holder.addCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only when playing, but always releases, so the player cannot be used after this
        // point.
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.release();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(getActivity());
        // initPlayer has to come before initListeners, which reads the player field it sets.
        initPlayer();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initViews, so both fields may still be null here. When the
        // page is shown, a running player is paused before start is called. When it is hidden,
        // tapping is disabled again.
        if (getUserVisibleHint()) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                }
                this.mediaPlayer.start();
                return;
            }
            return;
        }
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) {
            surfaceView.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_surfaceview;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The display and source are set here because the holder has a usable surface only after
        // this callback. prepare runs synchronously, and any failure is only printed, which leaves
        // the player unprepared.
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setDisplay(this.surfaceHolder);
        try {
            this.mediaPlayer.setDataSource(this.context, Uri.parse("android.resource://" + this.context.getPackageName() + "/2131689472"));
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
