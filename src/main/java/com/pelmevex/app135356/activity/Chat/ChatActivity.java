/*
 * Runs a one-to-one chat screen on top of the IM. init reads the peer from the chat link or the
 * extras, builds ChatActivityAdapter for that peer and wires the send controls. Each way of
 * sending (text, quote, keyword, picture, location, voice) calls ChatMessageSender with the same
 * peer fields and then asks the adapter to redraw through scheduleUpdates. Redraws also come from
 * the IM message listener and the send status callbacks, both posted to the main thread, and from
 * the handler and the event bus. onDestroy stops any recording and removes the listener and the
 * bus registration that init added.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.AmrRecorder;
import com.pelmevex.app135356.activity.Chat.adapter.ChatActivityAdapter;
import com.pelmevex.app135356.easemob.utils.ChatMessageSender;
import com.pelmevex.app135356.util.MessageTextUtil;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A chat with one user: the conversation's messages drawn by ChatActivityAdapter, and a box to send text, with
 * buttons to send a picture, the place picked on the map and a voice clip (held to record, at least a second).
 * Opening it marks the conversation read; messages that arrive while it is open are drawn. 引用 on a message makes the
 * next typed text quote it. Extras: uid, nickname,
 * headimagename; from a meet pair also is_join, isShowMeetTips and isFromPaiFriend, which go with each message sent.
 * The chat link (host chat) carries uid and nickname as its query.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Request code for PickAddressActivity; onActivityResult reads latitude, longitude and name
     * from its result.
     */
    private static final int REQUEST_LOCATION = 2;

    /**
     * Uid of the user the open chat is with.
     */
    public static String toUserUid;

    private String nickname;
    private String avatar;
    /**
     * Taken from the is_join extra when it is any Number, otherwise 0, and passed unchanged with
     * each message sent.
     */
    private int isJoin;
    /**
     * Sent as 1 or 0 with each message, and also handed to the adapter.
     */
    private boolean isShowMeetTips;
    private boolean isFromPaiFriend;
    private EditText contentView;
    private LinearLayoutManager layoutManager;
    private ChatActivityAdapter adapter;
    /**
     * Non-null only while a voice clip is recording; stopRecording checks it, so a second stop
     * does nothing.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * elapsedRealtime when recording began, used to work out the clip's whole seconds.
     */
    private long recordStart;
    /** The message the next typed text quotes (引用 on its long-press menu), or null. */
    private QfMessage quote;

    /**
     * Main-looper handler that is handed to the adapter. Only REFRESH_MESSAGE is acted on, and it
     * redraws the list.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ChatActivityAdapter.REFRESH_MESSAGE) {
                adapter.scheduleUpdates();
            }
        }
    };

    /**
     * Redraws are posted with runOnUiThread, so the adapter is touched on the main thread whatever
     * thread the IM calls from.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // One redraw covers the whole batch, so the loop stops at the first message from this
            // chat. Messages from other conversations cause no redraw.
            for (EMMessage message : messages) {
                if (message.conversationId().equals(toUserUid)) {
                    runOnUiThread(() -> adapter.scheduleUpdates());
                    return;
                }
            }
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            // Recalls are not filtered by conversation, so any recall redraws this list.
            runOnUiThread(() -> adapter.scheduleUpdates());
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        Uri link = getIntent().getData();
        // When the intent has data, uid and nickname come only from the link's query, never from
        // the extras. The uid goes into the static toUserUid, so the chat opened last overwrites
        // it.
        toUserUid = link != null ? link.getQueryParameter("uid") : getIntent().getStringExtra("uid");
        nickname = link != null ? link.getQueryParameter("nickname") : getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("headimagename");
        // is_join is read untyped so that any numeric extra type works; a missing or non-numeric
        // value gives 0.
        Object join = getIntent().getExtras() == null ? null : getIntent().getExtras().get("is_join");
        isJoin = join instanceof Number ? ((Number) join).intValue() : 0;
        isShowMeetTips = getIntent().getBooleanExtra("isShowMeetTips", false);
        isFromPaiFriend = getIntent().getBooleanExtra("isFromPaiFriend", false);

        ((TextView) findViewById(R.id.tv_title)).setText(nickname);
        contentView = findViewById(R.id.et_content);
        // Without a peer uid, the screen stops after setting the title and input box, so no
        // adapter, listeners or bus registration are set up.
        if (TextUtils.isEmpty(toUserUid)) {
            return;
        }
        RecyclerView listView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        // toUserUid fills several of the adapter's arguments, since the listener below treats the
        // conversation id as the peer's uid.
        adapter = new ChatActivityAdapter(this, toUserUid, toUserUid, avatar, toUserUid, nickname, 1, toUserUid, handler,
                new ImCore.ImSendMessageStatusListener() {
                    @Override
                    public void sendSuccess(QfMessage message) {
                        runOnUiThread(() -> adapter.scheduleUpdates());
                    }

                    @Override
                    public void sendFailure(QfMessage message, int code, String description) {
                        runOnUiThread(() -> adapter.scheduleUpdates());
                    }
                }, isShowMeetTips);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
        adapter.setTextInputListener(this::send);
        // Keeps the quoted message and shows it in the input hint; sendText uses it once and then
        // clears it.
        adapter.setQuoteListener(message -> {
            quote = message;
            contentView.setHint("引用 " + message.getStringExt("from_nickname") + "：" + MessageTextUtil.getDisplayText(message));
        });
        // Picks up to nine items of media type 1 and hands them to sendImages.
        findViewById(R.id.btn_picture).setOnClickListener(v -> PictureSelector.create().mediaType(1).maxSelectNum(9).forResult(this::sendImages));
        findViewById(R.id.btn_location).setOnClickListener(v -> startActivityForResult(new Intent(this, PickAddressActivity.class), REQUEST_LOCATION));
        // Pressing starts recording, releasing sends, and a cancelled gesture discards. Returning
        // true keeps the gesture's later events coming to this listener.
        findViewById(R.id.btn_voice).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                stopRecording(true);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecording(false);
            }
            return true;
        });
        // Registered after the adapter exists, because both this listener and the bus handler call
        // adapter; onDestroy removes both.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        MyApplication.getBus().register(this);
        // First draw of the conversation's messages.
        adapter.scheduleUpdates();
    }

    /** A message changed elsewhere (e.g. a red packet taken): the list is drawn again. */
    public void onEvent(RefreshChatEvent event) {
        // Delivered through the bus registration made in init.
        adapter.scheduleUpdates();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Gives the list's LinearLayoutManager, which is null when init stopped for a missing uid.
     */
    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    /** Sends the typed text (trimmed); blank text is not sent. */
    private void sendText() {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // With a quote pending, the text goes out as a quote message carrying the quoted message
        // as JSON. The quote and hint are then cleared, so the next text is plain.
        if (quote != null) {
            ChatMessageSender.sendQuoteMessage(content, JSON.toJSONString(quote), EMMessage.ChatType.Chat, toUserUid,
                    nickname, avatar, isJoin, isShowMeetTips ? 1 : 0, isFromPaiFriend);
            quote = null;
            contentView.setHint(null);
            adapter.scheduleUpdates();
        } else {
            send(content);
        }
        // The box is emptied after either kind of send.
        contentView.setText("");
    }

    /** Sends text as a text message: the typed text, or a keyword tapped in a keyword reply. */
    private void send(String content) {
        ChatMessageSender.sendTextMessage(content, EMMessage.ChatType.Chat, toUserUid, nickname, avatar, isJoin,
                isShowMeetTips ? 1 : 0, isFromPaiFriend, null);
        adapter.scheduleUpdates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK, or a screen without an adapter because no uid was given, does
        // nothing.
        if (resultCode != RESULT_OK || adapter == null) {
            return;
        }
        // The coordinates arrive as strings; Double.parseDouble needs them present and numeric.
        if (requestCode == REQUEST_LOCATION && data != null) {
            ChatMessageSender.sendLocationMessage(EMMessage.ChatType.Chat, toUserUid, nickname, avatar, isJoin,
                    isShowMeetTips ? 1 : 0, isFromPaiFriend, Double.parseDouble(data.getStringExtra("latitude")),
                    Double.parseDouble(data.getStringExtra("longitude")), data.getStringExtra("name"));
        }
        // Redraws after any OK result, not only the location request.
        adapter.scheduleUpdates();
    }

    /** Sends each picked picture, copied into the cache as the file the IM sends. */
    private void sendImages(List<FileEntity> files) {
        for (FileEntity file : files) {
            // The list index keeps names distinct when several pictures in one batch are copied in
            // the same millisecond, as in chat_<millis>_0.jpg and chat_<millis>_1.jpg.
            File image = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + "_" + files.indexOf(file) + ".jpg");
            // The picked path is parsed as a URI and read through the content resolver, then
            // copied in 8 KB chunks.
            try (InputStream in = getContentResolver().openInputStream(android.net.Uri.parse(file.getPath()));
                 OutputStream out = new FileOutputStream(image)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; the loop also stops on a 0 read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                // A picture that can't be opened or copied is skipped, and the rest are still
                // sent.
                continue;
            }
            ChatMessageSender.sendImageMessage(EMMessage.ChatType.Chat, toUserUid, nickname, avatar, isJoin,
                    isShowMeetTips ? 1 : 0, isFromPaiFriend, image.getAbsolutePath(), null);
        }
        adapter.scheduleUpdates();
    }

    private void startRecording() {
        // Each recording gets a new cache file named by its start time.
        voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = AmrRecorder.start(this, voiceFile);
        recordStart = SystemClock.elapsedRealtime();
    }

    /** Ends the recording; sends it when asked and it lasted a second or more. */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        // MediaRecorder.stop throws a RuntimeException when no valid audio was recorded, as after
        // a very short press; the recorder is released anyway.
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        // Cleared so that a later stop, such as the one from onDestroy, returns early.
        recorder = null;
        // Whole seconds, rounded down: a 1.8 s press gives 1, while a 0.9 s press gives 0 and is
        // refused below.
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        if (!send) {
            return;
        }
        if (seconds < 1) {
            Toast.makeText(this, "说话时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        ChatMessageSender.sendVoiceMessage(EMMessage.ChatType.Chat, toUserUid, nickname, avatar, isJoin,
                isShowMeetTips ? 1 : 0, isFromPaiFriend, voiceFile.getAbsolutePath(), seconds);
        adapter.scheduleUpdates();
    }

    @Override
    protected void onDestroy() {
        // Ends a recording still in progress without sending it.
        stopRecording(false);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Checked first because init registers with the bus only when a uid was given.
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
        super.onDestroy();
    }
}
