/*
 * Uploads each file in the log directory as a multipart POST to the host's log/upload path and
 * deletes each file the server accepts. init must run first to set logDir; until then upload does
 * nothing. Uploads run one at a time on a single background thread. The last upload time is kept
 * in SpUtils and limits calls made without force.
 */
package logupload;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.HostConfig;
import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import prefs.SpUtils;

/**
 * Uploads the app's log files (files/log under the app's data directory) to the server, one
 * request a file, and deletes each file the server has taken. Without force it uploads at most
 * once a day.
 */
public class LogUploader {

    private static final LogUploader INSTANCE = new LogUploader();
    private static final long INTERVAL = 24L * 60 * 60 * 1000;
    private static final String KEY_LAST_UPLOAD = "log_upload_time";

    /**
     * A single thread, so a second upload call waits in the queue instead of reading the directory
     * at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private File logDir;

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        logDir = new File(context.getFilesDir(), "log");
        logDir.mkdirs();
    }

    public void upload(final boolean force) {
        long last = SpUtils.getInstance().getLong(KEY_LAST_UPLOAD, 0L);
        // Example: without force, an upload 20 hours ago stops here and one 25 hours ago lets the
        // upload run.
        if (logDir == null || (!force && System.currentTimeMillis() - last < INTERVAL)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File[] files = logDir.listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    if (uploadFile(file)) {
                        file.delete();
                    }
                }
                // The time is saved even when some files failed, so those files wait for the next
                // allowed run.
                SpUtils.getInstance().putLong(KEY_LAST_UPLOAD, System.currentTimeMillis());
            }
        });
    }

    private boolean uploadFile(File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file))
                .build();
        Request request = new Request.Builder().url(HostConfig.getHost() + "log/upload").post(body).build();
        // A blocking call, made on the executor thread. try-with-resources closes the response.
        // Any status outside 200–299 counts as not uploaded, so the file is kept.
        try (Response response = ApiClient.getInstance().getClient().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
