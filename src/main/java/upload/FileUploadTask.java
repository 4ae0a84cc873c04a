/*
 * start resolves the file's local path, builds a multipart request and enqueues it on the shared
 * OkHttp client. The callback then either stores the server's file record or goes through fail.
 * Each state change is written to the file entity at once, and the entity is posted to the bus
 * later, on the main thread. The owner's onFileFinished also runs on the main thread. cancel stops
 * the current call, and fail ignores the failure that a cancelled call then reports.
 */
package upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.util.UriPathUtils;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;
import java.io.IOException;

import config.HostConfig;
import network.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file of an upload task to the server's upload endpoint. The file's upload state
 * goes 0 waiting, 1 uploading, 2 uploaded (with the file record the server answers) or 3 failed;
 * each change is posted on the app's bus, and the owner hears of a finished file, on the main thread.
 */
public class FileUploadTask {

    /**
     * Bus posts and owner callbacks go through this, so they run off OkHttp's callback thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UploadTask owner;
    private final FileEntity file;
    /**
     * Volatile because start writes it, while cancel and fail read it on other threads.
     */
    private volatile Call call;
    /**
     * The owner's check reads this from other threads; start clears it, so a retried file no
     * longer counts as failed.
     */
    private volatile boolean failed;

    public FileUploadTask(UploadTask owner, FileEntity file) {
        this.owner = owner;
        this.file = file;
        file.setTaskId(owner.getTaskId());
    }

    public FileEntity getFile() {
        return file;
    }

    public float getProgress() {
        return (float) file.getProgress();
    }

    public boolean isFinished() {
        return file.getUploadState() == 2;
    }

    public boolean isFailed() {
        return failed;
    }

    public void start() {
        failed = false;
        String path = file.getPath();
        // When the path cannot be resolved (null), the stored path is used as a file path as it
        // is.
        String local = UriPathUtils.getPath(MyApplication.mContext, path);
        Request request = uploadRequest(new File(local != null ? local : path));
        file.setUploadStartTime(System.currentTimeMillis());
        changeState(1);
        call = ApiClient.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    // A non-2xx response is not parsed, which leaves result null.
                    JSONObject result = response.isSuccessful() ? JSON.parseObject(response.body().string()) : null;
                    JSONObject data = result == null ? null : result.getJSONObject("data");
                    if (data == null || result.getIntValue("ret") != 0) {
                        // Without a parsed result the message is the status, e.g. HTTP 500;
                        // otherwise it is the server's text field.
                        fail(result == null ? "HTTP " + response.code() : result.getString("text"));
                        return;
                    }
                    file.setFileResponse(data.toJavaObject(FileResponse.class));
                    file.setUploadSuccessTime(System.currentTimeMillis());
                    // Set to 1 so that the owner's progress sum counts this file in full.
                    file.setProgress(1);
                    changeState(2);
                    // State 2 is already set, so isFinished is true when the owner checks.
                    MAIN.post(() -> owner.onFileFinished(FileUploadTask.this));
                } catch (IOException | RuntimeException e) {
                    fail(e.getMessage());
                } finally {
                    // Runs on every path, the early return included.
                    response.close();
                }
            }
        });
    }

    /** The request that uploads the local file to the server's upload endpoint. */
    public static Request uploadRequest(File local) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", local.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), local))
                .build();
        return new Request.Builder().url(HostConfig.getHost() + "upload/file").post(body).build();
    }

    public void cancel() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void fail(String message) {
        // A cancelled call is not a failure: nothing is recorded, posted or reported.
        if (call != null && call.isCanceled()) {
            return;
        }
        failed = true;
        file.setErrorMessage(message);
        changeState(3);
        MAIN.post(() -> owner.onFileFinished(this));
    }

    private void changeState(int state) {
        file.setUploadState(state);
        MAIN.post(() -> MyApplication.getBus().post(file));
    }
}
