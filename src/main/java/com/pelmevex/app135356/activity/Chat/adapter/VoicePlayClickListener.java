/*
 * A click compares the message id with adapter.getChatLabel(). On a match it stops playback;
 * otherwise it fetches the voice file through MessageFileDownloader and plays the downloaded path
 * through PlayerController.instance. Each start or stop sets the adapter's current text and
 * redraws the whole adapter. setPlayNow(false) lets a download finish without starting playback.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;

import java.io.IOException;

import downloader.MessageFileDownloader;
import media.PlayerController;

/**
 * Plays a voice message when its bubble is tapped, and stops it when tapped while playing. The adapter's current
 * text is the id of the message playing, which animates its icon. An unheard voice counts as heard once played.
 */
public class VoicePlayClickListener implements View.OnClickListener {

    private final QfMessage message;
    private final ImageView unreadView;
    private final ChatActivityAdapter adapter;
    private final boolean unread;
    /**
     * This defaults to true. When false, a finished download is not played.
     */
    private boolean playNow = true;

    public VoicePlayClickListener(QfMessage message, ImageView voiceIcon, ImageView unreadView, ChatActivityAdapter adapter, boolean unread) {
        this.message = message;
        this.unreadView = unreadView;
        this.adapter = adapter;
        this.unread = unread;
    }

    public void setPlayNow(boolean playNow) {
        this.playNow = playNow;
    }

    @Override
    public void onClick(View v) {
        // A message with a null id never matches, so a click on it always tries to play.
        if (message.getId() != null && message.getId().equals(adapter.getChatLabel())) {
            stop();
            return;
        }
        play();
    }

    public void play() {
        MessageFileDownloader.INSTANCE.download(message, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String path) {
                // playNow is read when the download succeeds, not when play() is called, so a
                // setPlayNow made in between still takes effect.
                if (playNow) {
                    start(path);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void start(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare() is synchronous and blocks the calling thread until the file is ready. On
            // failure the player is released and the method returns before the adapter state is
            // touched.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        // Reaching the end takes the same stop path as a tap, which clears the current text and
        // redraws.
        player.setOnCompletionListener(mp -> stop());
        PlayerController.instance.start(player);
        adapter.setCurrentText(message.getId());
        // unread is fixed at construction, so this marking runs on every successful play through
        // this listener, not only the first.
        if (unread) {
            ((QfVoiceMessageContent) message.getContentObject()).setListened(true);
            // The listened mark goes both on the message content and, when one exists, on the
            // matching EMMessage as the attribute "listened" = 1.
            EMMessage em = ConversationManager.emMessageOf(message);
            if (em != null) {
                em.setAttribute("listened", 1);
            }
            if (unreadView != null) {
                unreadView.setVisibility(View.INVISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void stop() {
        PlayerController.instance.stop(null);
        adapter.setCurrentText(null);
        adapter.notifyDataSetChanged();
    }
}
