/*
 * Singleton with a private constructor; download hands each message and listener straight to
 * MessageFileDownloader's shared instance, adding nothing of its own.
 */
package download;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.http.download.DownloadListener;

import downloader.MessageFileDownloader;

/**
 * Fetches the media file of a chat message.
 */
public class MediaDownloader {

    public static final MediaDownloader instance = new MediaDownloader();

    private MediaDownloader() {
    }

    public void download(QfMessage message, DownloadListener listener) {
        MessageFileDownloader.INSTANCE.download(message, listener);
    }
}
