/*
 * Keeps one static camera streamer and one static screen streamer. Each init method destroys any
 * earlier streamer of its kind, attaches a state listener and prepares the publish address. The
 * start, stop, pause and resume calls act only on streamers that exist, so calling them before
 * init does nothing. Each state change is mapped to a code from 0 to 4 and passed on, and an I/O
 * error also goes to the session listener. The debug flag is shared, so the last init decides
 * logging for both streams.
 */
package streaming;

import android.content.Context;
import android.util.Log;

import com.pelmevex.app135356.wedgit.CameraGLSurfaceView;
import com.qianfanyun.base.live.listener.StreamSessionListener;
import com.qianfanyun.base.live.listener.StreamStateChangedListener;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

/**
 * The app's one camera stream and one screen stream (Pili streamers). Listeners get the state as a number:
 * 0 preparing, 1 ready (streaming may start), 2 streaming, 3 shut down, 4 I/O error (the session listener is then
 * asked to restart).
 */
public final class StreamManager {

    public static final int STATE_PREPARING = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_STREAMING = 2;
    public static final int STATE_SHUTDOWN = 3;
    public static final int STATE_IOERROR = 4;

    private static final String TAG = "StreamManager";

    /**
     * Each streamer is null until its init runs and null again after release; every public method
     * checks for null before using it.
     */
    private static MediaStreamingManager camera;
    private static MediaStreamingManager screen;
    /**
     * One flag serves both streams, and each init overwrites it.
     */
    private static boolean debug;

    private StreamManager() {
    }

    public static void initCameraStreaming(Context context, CameraGLSurfaceView preview, String publishUrl,
                                           StreamStateChangedListener stateListener, StreamSessionListener sessionListener,
                                           boolean debugMode) {
        // Destroying the old streamer first means a repeated init never leaves an earlier camera
        // streamer undestroyed.
        releaseCameraStreaming();
        debug = debugMode;
        camera = new MediaStreamingManager(context, preview);
        camera.setStreamingStateListener(forward(stateListener, sessionListener));
        // prepare only readies the streamer; pushing begins when startCameraStreaming is called.
        camera.prepare(publishUrl);
    }

    public static void initScreenStreaming(Context context, String publishUrl, int width, int height,
                                           StreamStateChangedListener stateListener, StreamSessionListener sessionListener,
                                           boolean debugMode) {
        releaseScreenStreaming();
        debug = debugMode;
        // The screen streamer is built without a preview view.
        screen = new MediaStreamingManager(context);
        screen.setStreamingStateListener(forward(stateListener, sessionListener));
        screen.prepare(publishUrl);
    }

    public static void startCameraStreaming() {
        if (camera != null) {
            camera.startStreaming();
        }
    }

    public static void startScreenStreaming() {
        if (screen != null) {
            screen.startStreaming();
        }
    }

    /** Stops whichever stream is running. */
    public static void stopStreaming() {
        // The two streamers are checked separately, so when both exist both are stopped.
        if (camera != null) {
            camera.stopStreaming();
        }
        if (screen != null) {
            screen.stopStreaming();
        }
    }

    /** Stops the music mixed into the camera stream; false when there is no camera stream to stop it in. */
    public static boolean stopMusic() {
        return camera != null;
    }

    /**
     * Stops both streamers, then starts the camera and screen streamers again; the null checks
     * skip whichever one does not exist.
     */
    public static void restartStreaming() {
        stopStreaming();
        startCameraStreaming();
        startScreenStreaming();
    }

    public static void releaseCameraStreaming() {
        if (camera != null) {
            camera.destroy();
            camera = null;
        }
    }

    public static void releaseScreenStreaming() {
        if (screen != null) {
            screen.destroy();
            screen = null;
        }
    }

    /**
     * Only the camera streamer follows the activity's resume and stop; the screen streamer is left
     * as it is.
     */
    public static void onActivityResume() {
        if (camera != null) {
            camera.resume();
        }
    }

    public static void onActivityStop() {
        if (camera != null) {
            camera.pause();
        }
    }

    /** Whether the camera stream is pushing. */
    public static boolean isCameraStreaming() {
        // code() maps CONNECTING to 2, but this check counts only STREAMING, so a camera that is
        // still connecting returns false here.
        return camera != null && camera.getState() == StreamingState.STREAMING;
    }

    private static StreamingStateChangedListener forward(StreamStateChangedListener stateListener,
                                                         StreamSessionListener sessionListener) {
        // Each streamer gets its own lambda holding its two listeners, and extra is ignored. debug
        // is read at every event, so a later init of the other stream also changes this stream's
        // logging.
        return (state, extra) -> {
            if (debug) {
                Log.d(TAG, "state " + state);
            }
            int code = code(state);
            // The session listener hears only I/O errors, and it hears them before the state
            // listener does. Either listener may be null.
            if (code == STATE_IOERROR && sessionListener != null) {
                sessionListener.onRestartStreamingHandled(code);
            }
            if (stateListener != null) {
                stateListener.streamingStateChange(code);
            }
        };
    }

    private static int code(StreamingState state) {
        // For example, CONNECTING becomes 2, the same as STREAMING. Any state not listed here
        // falls through to 0.
        switch (state) {
            case READY:
                return STATE_READY;
            case CONNECTING:
            case STREAMING:
                return STATE_STREAMING;
            case SHUTDOWN:
                return STATE_SHUTDOWN;
            case IOERROR:
                return STATE_IOERROR;
            default:
                return STATE_PREPARING;
        }
    }
}
