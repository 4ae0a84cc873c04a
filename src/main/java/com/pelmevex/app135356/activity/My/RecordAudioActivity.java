/*
 * Drives one recording from a toggle button. The first tap starts an AMR recording into the cache
 * folder; the second stops it, measures its length and uploads the file. The recorder field
 * doubles as the recording flag. uploading blocks taps until the upload fails or the result is
 * handed back. Every exit with a result goes through back, which posts the event and closes the
 * screen.
 */
package com.pelmevex.app135356.activity.My;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.util.AmrRecorder;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.AudioInfoEntity;

import java.io.File;
import java.io.IOException;

import event.OptionSelectedEvent;
import network.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import prefs.SpUtils;
import upload.FileUploadTask;

/**
 * The dating profile's voice, opened from the profile editor with its current "audio": a recording (its file kept
 * under "audio_record_path", which the editor deletes when the edit is dropped) is uploaded and handed back to the
 * editor as the new audio (OptionSelectedEvent type 15), whose save sends it; "删除语音" hands back a deleted one.
 */
public class RecordAudioActivity extends BaseActivity {

    private MediaRecorder recorder;
    private File audioFile;
    private long recordStart;
    /** While a recording uploads, a tap starts no new one. */
    private boolean uploading;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("录制语音");
        ScrollView content = SimpleScreen.content(this, "录制语音", null);
        setContentView(content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        AudioInfoEntity audio = (AudioInfoEntity) getIntent().getSerializableExtra("audio");
        // An audio with no url, or with an empty one, counts as none, and then no delete button is
        // offered.
        boolean hasAudio = audio != null && audio.getUrl() != null && !audio.getUrl().isEmpty();
        SimpleScreen.addLine(root, hasAudio ? "当前语音：" + audio.getAttach_time() + "秒" : "还没有语音");
        Button record = SimpleScreen.addButton(root, "开始录音", null);
        record.setOnClickListener(v -> {
            // Taps during an upload are ignored.
            if (uploading) {
                return;
            }
            // recorder is null while idle, so the same button both starts and stops.
            if (recorder == null) {
                startRecording();
                record.setText("完成录音");
            } else {
                stopAndUpload();
            }
        });
        if (hasAudio) {
            SimpleScreen.addButton(root, "删除语音", v -> {
                // The deleted audio carries an empty url and is_delete set to 1, for the editor to
                // act on.
                AudioInfoEntity deleted = new AudioInfoEntity();
                deleted.setUrl("");
                deleted.setIs_delete(1);
                back(deleted);
            });
        }
    }

    private void startRecording() {
        // The time in the name keeps each recording in its own file.
        audioFile = new File(getCacheDir(), "audio_" + System.currentTimeMillis() + ".amr");
        // The path is stored before recording starts, so the editor can find the file even if this
        // screen ends early.
        SpUtils.getInstance().putString("audio_record_path", audioFile.getAbsolutePath());
        recorder = AmrRecorder.start(this, audioFile);
        // elapsedRealtime is used for the length because clock changes don't move it.
        recordStart = SystemClock.elapsedRealtime();
    }

    private void stopAndUpload() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, as
            // after a very short take. The recorder is then released and reset so the next tap
            // starts fresh, and nothing is uploaded.
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        recorder.release();
        recorder = null;
        // Whole seconds, truncated: 2,900 ms gives 2.
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        // Set before the request so that a tap while it runs is ignored. Each failure path clears
        // it, while success finishes the screen.
        uploading = true;
        ApiClient.getInstance().getClient().newCall(FileUploadTask.uploadRequest(audioFile)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so UI work and the flag go
                // through runOnUiThread.
                runOnUiThread(() -> {
                    uploading = false;
                    Toast.makeText(RecordAudioActivity.this, "上传语音失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject result = parseOrNull(response.body().string());
                // A body that doesn't parse as JSON counts as a failed upload.
                if (result == null) {
                    runOnUiThread(() -> {
                        uploading = false;
                        Toast.makeText(RecordAudioActivity.this, "上传语音失败", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }
                JSONObject data = result.getJSONObject("data");
                runOnUiThread(() -> {
                    // A non-zero ret or a missing data object shows the server's text instead of
                    // handing back an audio.
                    if (result.getIntValue("ret") != 0 || data == null) {
                        uploading = false;
                        Toast.makeText(RecordAudioActivity.this, result.getString("text"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AudioInfoEntity audio = new AudioInfoEntity();
                    // The audio url is the host and the name joined as they are.
                    audio.setUrl(data.getString("host") + data.getString("name"));
                    audio.setAttach_time(seconds);
                    back(audio);
                });
            }
        });
    }

    private void back(AudioInfoEntity audio) {
        // Type 15 tells the editor that this event carries the audio.
        OptionSelectedEvent event = new OptionSelectedEvent(15);
        event.audio = audio;
        MyApplication.getBus().post(event);
        finish();
    }

    /**
     * fastjson reports bad input with runtime exceptions, which become null here.
     */
    private static JSONObject parseOrNull(String body) {
        try {
            return JSON.parseObject(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases a recorder that is still running when the screen closes mid-recording.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }
}
