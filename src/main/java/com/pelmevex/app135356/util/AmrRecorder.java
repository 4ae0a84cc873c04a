package com.pelmevex.app135356.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/** The microphone recorder of the chat's voice messages and the dating profile's voice. */
public final class AmrRecorder {

    private AmrRecorder() {
    }

    /** Starts recording AMR into the file; null, with a toast, when the recorder can't start. */
    public static MediaRecorder start(Context context, File file) {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return recorder;
        } catch (IOException | RuntimeException e) {
            recorder.release();
            Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
