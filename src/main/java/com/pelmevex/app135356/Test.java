/*
 * Activity that drives StreamManager. On start it connects a camera preview surface to camera
 * streaming, and a tap on the image switches to screen streaming at 480 by 848. createLive asks
 * LiveApiService to create a live session and streams the screen to the push address in the reply.
 * A back press asks the server to delete the session and stops streaming from the delete callback.
 * Resume, stop and destroy are forwarded to StreamManager.
 */
package com.pelmevex.app135356;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelmevex.app135356.base.retrofit.HostManager;
import com.pelmevex.app135356.entity.live.LiveEntity;
import com.pelmevex.app135356.wedgit.CameraGLSurfaceView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.live.listener.StreamSessionListener;
import com.qianfanyun.base.live.listener.StreamStateChangedListener;
import com.wangjing.utilslibrary.ResourceUtils;

import network.ApiClient;
import callback.ApiCallback;
import net.ellazo.LiveApiService;
import streaming.StreamManager;

import retrofit2.Call;

public class Test extends BaseActivity {

    /**
     * Set in init and read by startStreaming as the screen push address.
     */
    public String streamUrl;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.test_screenscream);

        // This GL view is the camera preview surface handed to initCameraStreaming.
        CameraGLSurfaceView gl = findViewById(R.id.gl);
        findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startStreaming();
            }
        });
        // streamUrl and the camera session get the same address literal.
        streamUrl = "rtmp://pili-publish.qnsdk.com/sdk-live/3bc0f7cb-d80a-4ad6-83e9-85502186bdbb?e=1634703294&token=YOUR_STREAM_TOKEN";
        StreamManager.initCameraStreaming(mContext, gl, "rtmp://pili-publish.qnsdk.com/sdk-live/3bc0f7cb-d80a-4ad6-83e9-85502186bdbb?e=1634703294&token=YOUR_STREAM_TOKEN"
        , new StreamStateChangedListener() {
                    @Override
                    public void streamingStateChange(int state) {
                        // Camera streaming starts only when the reported state equals 1; every
                        // other state is ignored.
                        if (state == 1) {
                            StreamManager.startCameraStreaming();
                        }
                    }
                },
                new StreamSessionListener() {
                    @Override
                    public void onRestartStreamingHandled(int i) {

                    }

                    @Override
                    public void onRecordAudioFailedHandled(int i) {

                    }
                }, ResourceUtils.getResourceValue(R.string.debug));
    }

    /**
     * Screen streaming to streamUrl at 480 by 848; the last argument is true here, where the
     * camera call passes the debug resource.
     */
    public final void startStreaming() {
        StreamManager.initScreenStreaming(this.mContext, streamUrl, 480, 848
                , new StreamStateChangedListener() {
                    @Override
                    public void streamingStateChange(int state) {
                        // As with the camera, streaming begins only after the listener reports
                        // state 1.
                        if (state == 1) {
                            StreamManager.startScreenStreaming();
                        }
                    }
                },
                new StreamSessionListener() {
                    @Override
                    public void onRestartStreamingHandled(int i) {

                    }

                    @Override
                    public void onRecordAudioFailedHandled(int i) {

                    }
                }, true);
    }

    /**
     * Sends fixed values: a title, a cover file name, zero numeric fields and empty strings; only
     * the success callback starts streaming.
     */
    public final void createLive() {
        LiveApiService liveApiService = ApiClient.getInstance().create(LiveApiService.class);
        liveApiService.createLive(HostManager.HOST + "live/live/create"
                , "title"
                , "front2_0_2564_FmYSvhK8SOcuc3DWb-iBhZ03hJvY.1634709110_13_51_50.jpg"
                , ""
                , ""
                , ""
                , 0.00
                , 0.00
                , 0
                , "0"
                , "")
                .enqueue(new ApiCallback<BaseEntity<LiveEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<LiveEntity> baseEntity) {
                        // The push address comes from the response data, and contextOf supplies
                        // the activity's context inside the callback.
                        StreamManager.initScreenStreaming(contextOf(Test.this), baseEntity.getData().getPush_stream(), 480, 848
                                , new StreamStateChangedListener() {
                                    @Override
                                    public void streamingStateChange(int state) {
                                        if (state == 1) {
                                            StreamManager.startScreenStreaming();
                                        }
                                    }
                                },
                                new StreamSessionListener() {
                                    @Override
                                    public void onRestartStreamingHandled(int i) {

                                    }

                                    @Override
                                    public void onRecordAudioFailedHandled(int i) {

                                    }
                                }, true);
                    }

                    // Failure, other return codes and completion do nothing, so a failed create
                    // starts no stream.
                    @Override
                    public void onFail(Call<BaseEntity<LiveEntity>> response, Throwable t, int id) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<LiveEntity> o, int id) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing while the delete request is
        // pending.
        super.onBackPressed();
        ApiClient.getInstance().create(LiveApiService.class).deleteLive(HostManager.HOST + "live/live/delete").enqueue(new ApiCallback<BaseEntity<LiveEntity>>() {
            @Override
            public void onSuc(BaseEntity<LiveEntity> baseEntity) {

            }

            @Override
            public void onFail(Call<BaseEntity<LiveEntity>> response, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<LiveEntity> o, int id) {

            }

            @Override
            public void onAfter() {
                // Streaming is stopped only here, because onSuc and onFail are empty.
                StreamManager.stopStreaming();
            }
        });
    }

    /**
     * Static accessor that gives the anonymous callbacks the activity's mContext.
     */
    public static Context contextOf(Test test) {
        return test.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both camera and screen sessions are released, whichever of them was started.
        StreamManager.releaseCameraStreaming();
        StreamManager.releaseScreenStreaming();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets StreamManager resume along with the activity.
        StreamManager.onActivityResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells StreamManager the activity has stopped, after super.onStop.
        StreamManager.onActivityStop();
    }

    @Override
    public void setAppTheme() {
    }
}
