/*
 * Reads the local path and URL from image, voice or video content, calls onStart, then settles one
 * of three ways: an existing local file goes to onSuccess, a missing or non-http(s) URL to
 * onFailure, otherwise a new thread streams the response into a cache file. onStart and the first
 * two outcomes run on the calling thread; only the download thread's results are posted to the
 * main thread.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;
import com.wangjing.utilslibrary.ContextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the file of an image, voice or video message: a file already on the device is handed back at once,
 * a remote one is downloaded into the cache. The listener is told on the main thread.
 */
public class MessageFileDownloader {

    public static final MessageFileDownloader INSTANCE = new MessageFileDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageFileDownloader() {
    }

    public void download(QfMessage message, DownloadListener listener) {
        Object content = message.getContentObject();
        String localPath = null;
        String url = null;
        // Any other content type leaves both values null and so ends in onFailure("no file").
        if (content instanceof QfVoiceMessageContent) {
            localPath = ((QfVoiceMessageContent) content).getLocal_path();
            url = ((QfVoiceMessageContent) content).getUrl();
        } else if (content instanceof QfImageMessageContent) {
            localPath = ((QfImageMessageContent) content).getLocal_path();
            url = ((QfImageMessageContent) content).getUrl();
        } else if (content instanceof QfVideoMessageContent) {
            localPath = ((QfVideoMessageContent) content).getLocal_path();
            url = ((QfVideoMessageContent) content).getUrl();
        }
        listener.onStart();
        // A local file wins even when a URL is present, so no network is used.
        if (localPath != null && new File(localPath).exists()) {
            listener.onSuccess(localPath);
            return;
        }
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            listener.onFailure("no file");
            return;
        }
        // Named by message id, so downloading the same message again writes over the earlier file.
        File target = new File(ContextUtils.getContext().getCacheDir(), "im_" + message.getId());
        // An unchanging copy, since url is reassigned above and so cannot be captured by the
        // lambda.
        String source = url;
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(source).build()).execute()) {
                // A bad status becomes an IOException so it reaches the same catch; a 404 arrives
                // at onFailure as "HTTP 404".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the length is unknown, and then no progress is posted.
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Multiplying before dividing keeps the integer result useful: 4096 of
                            // 16384 bytes gives 409600 / 16384 = 25.
                            int percent = (int) (done * 100 / total);
                            mainHandler.post(() -> listener.onProgress(percent));
                        }
                    }
                }
                // Posted only after the inner try block has closed the file.
                mainHandler.post(() -> listener.onSuccess(target.getAbsolutePath()));
            } catch (IOException e) {
                // String.valueOf turns a null message into the text "null".
                mainHandler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
