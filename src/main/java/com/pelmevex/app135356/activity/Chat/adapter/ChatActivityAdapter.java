package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.MediaSaver;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloadCallback;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloader;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import dialogutil.DialogFactory;
import downloader.MessageFileDownloader;
import fileutil.FileUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;

import immanager.MessageManager;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int MAX_IMAGE_COUNT = 10;
    public static final int TYPE_RECEIVED_FILE = 11;

    /**
     * Static, so it holds the context of the most recently constructed adapter.
     */
    public static Context appContext;
    public static final int VIEW_TYPE_36 = 36;
    public static final int VIEW_TYPE_37 = 37;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int TYPE_SYSTEM = 15;
    public static final int TYPE_RED_PACKET = 16;
    public static final int TYPE_CARD = 17;
    public static final int TYPE_ENCOUNTER = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_32 = 32;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    public static final int VIEW_TYPE_25 = 25;
    public static final int TYPE_SENT_PACKET = 26;
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    public static final int VIEW_TYPE_33 = 33;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_34 = 34;
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_42 = 42;
    public static final int VIEW_TYPE_0_ALT = 0;
    public static final int VIEW_TYPE_1_ALT = 1;
    public static final int VIEW_TYPE_2_ALT = 2;
    /**
     * Static and shared by every adapter instance. Clearing or resetting it affects them all.
     */
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList();
    public final AppCompatActivity activity;
    public final Handler handler;
    public final QfConversation conversation;
    public String chatLabel;
    public final LayoutInflater inflater;
    public final Map<String, Timer> timers = new Hashtable();
    public final List<String> pendingIds = new ArrayList();
    public final List<String> pendingIds2 = new ArrayList();
    public int selectedIndex = -1;
    public boolean isLoading2 = false;
    public VoicePlayClickListener listener = null;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap();
    public List<QfMessage> messages = new ArrayList();
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public final ClipboardManager clipboardManager;
    public final float density;
    public final float minBubbleWidth;
    public final float scaledDensity;
    public final float maxBubbleWidth;
    public final float maxVoiceWidth;
    public final String chatId;
    public final String chatId2;
    public final String nickname;
    public final String userId;
    public final String eid;
    public final String avatarUrl;
    public boolean isLoading;
    public int selectCount;
    public String selectedText = "";
    public final Drawable placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public List<QfMessage> historyMessages;
    /**
     * Message codes: 0 reloads the conversation, 1 scrolls to the last message, 2 scrolls to the
     * position carried in arg1. Scrolling only happens when the activity is a ChatActivity, and
     * any exception is ignored.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    doRefreshMessages();
                    break;
                case 1:
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        int arg1 = message.arg1;
                        if (activity instanceof ChatActivity) {
                            ((ChatActivity) activity).getListView().scrollToPosition(arg1);
                            break;
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }

        // Reloads the conversation and rebuilds the image list and the unheard voice messages.
        private void doRefreshMessages() {
            try {
                // Both lists and historyMessages are rebuilt from scratch, so old image paths and
                // unheard voice messages do not carry over between reloads.
                pendingIds.clear();
                pendingIds2.clear();
                historyMessages = new ArrayList();
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    applyMessages(messages);
                    // Messages are marked read only while the activity is alive. A reload that
                    // runs after destruction still rebuilds the lists.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageManager.READ_STATUS);
                    }
                }
                // The meet tip is inserted after the reload, so it has to be added again on every
                // refresh.
                addMeetTips(messages);
                for (QfMessage qfMessage : messages) {
                    if (qfMessage.getType() == 2) {
                        String url = ((QfImageMessageContent) qfMessage.getContentObject()).getUrl();
                        // Images with direct 0, or direct 1 with send_status 2, use the remote
                        // url. Every other image uses its local path.
                        if (qfMessage.getDirect() == 0 || (qfMessage.getDirect() == 1 && qfMessage.getSend_status() == 2)) {
                            pendingIds2.add(url);
                        } else {
                            pendingIds2.add(((QfImageMessageContent) qfMessage.getContentObject()).getLocal_path());
                        }
                        // Stores the index of this image in pendingIds2. For example, the third
                        // image in the conversation gets position 2.
                        qfMessage.setImagePosition(pendingIds2.size() - 1);
                    }
                    if (qfMessage.getType() == 1) {
                        if (qfMessage.containsKey("showType") && qfMessage.getIntExt("showType") == 200) {
                            pendingIds2.add(((ServicePushImageEntity) JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushImageEntity.class)).getIcon());
                        }
                        // This is set for every type 1 message. One without a showType 200 image
                        // gets the index of the previous image, or -1 when none comes before it.
                        qfMessage.setImagePosition(pendingIds2.size() - 1);
                    }
                    // Collects received voice messages (direct 0) that are not yet listened to, in
                    // list order.
                    if (qfMessage.getType() == 3 && qfMessage.getDirect() == 0 && !((QfVoiceMessageContent) qfMessage.getContentObject()).getListened()) {
                        historyMessages.add(qfMessage);
                    }
                }
                // If any step above throws, the lists stay partly rebuilt and this notification is
                // skipped.
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };
    public String chatId1;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public OnQuoteListener messageSelectListener;
    public OnMentionListener bindSendClassify;
    public OnTextActionListener itemListener;

    public interface OnTextActionListener {
        void onResult(String content);
    }

    public interface OnQuoteListener {
        void onMessageSelected(QfMessage message);
    }

    public interface OnMentionListener {
        void onSaveRequested(String classifyId, String content);
    }

    public class ImageSize {
        public float width;
        public float height;
    }

    public void clearSelectTextHelpers() {
        if (!selectTextHelpers.isEmpty()) {
            selectTextHelpers.clear();
        }
    }

    /**
     * Arguments are stored under different names: nickname goes to avatarUrl, nickname2 to
     * chatId2, eid to nickname, and userId3 to eid. userId2 is only used to look up the
     * conversation.
     */
    public ChatActivityAdapter(Context context, String chatId, String userId, String nickname, String nickname2, String eid, int userId2, String userId3, Handler handler, ImCore.ImSendMessageStatusListener imSendMessageStatusListener, boolean isLoading) {
        this.inflater = LayoutInflater.from(context);
        appContext = context;
        this.activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.userId = userId;
        this.avatarUrl = nickname;
        this.chatId2 = nickname2;
        this.handler = handler;
        this.nickname = eid;
        this.eid = userId3;
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, userId2);
        this.isLoading = isLoading;
        if (this.conversation != null) {
            this.conversation.markAllMessageRead(MessageManager.READ_STATUS);
        }
        this.sendStatusListener = imSendMessageStatusListener;
        this.clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // All bubble bounds derive from 145dp. At a screen density of 3.0 that is 435px.
        // minBubbleWidth is about 475.9, scaledDensity 543.75, maxBubbleWidth about 190.4 and
        // maxVoiceWidth 217.5.
        this.density = DensityUtils.dp2px(context, 145.0f);
        this.minBubbleWidth = 1.094f * this.density;
        this.scaledDensity = this.density * 1.25f;
        this.maxBubbleWidth = this.minBubbleWidth / 2.5f;
        this.maxVoiceWidth = this.scaledDensity / 2.5f;
        List<QfMessage> messageList = this.conversation.getMessageList();
        if (messageList == null) {
            messageList = new ArrayList<>();
            this.selectCount = 0;
        } else {
            // selectCount is the message count at construction, and it is where addMeetTips
            // inserts its marker.
            this.selectCount = messageList.size();
        }
        addMeetTips(messageList);
    }

    public final void copySelectedText() {
        ClipboardManager manager = clipboardManager;
        if (manager != null) {
            // Concatenating with "" means a null selectedText is copied as the text "null".
            manager.setPrimaryClip(ClipData.newPlainText(null, "" + selectedText));
            Toast.makeText(appContext, "\u5185\u5bb9\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show();
        }
        clearSelection();
    }

    public final void deleteMessage(QfMessage qfMessage, int position) {
        try {
            if (qfMessage != null) {
                // position must be the index in the conversation's own list. An out-of-range index
                // throws, and the exception skips the refresh and scroll below.
                conversation.getMessageList().remove(position);
                MessageManager.INSTANCE.deleteMessage(qfMessage);
            }
            // The refresh is queued before the scroll, so the handler reloads first. The scroll
            // target is computed now, before that reload.
            uiHandler.sendEmptyMessage(0);
            Message scrollMessage = uiHandler.obtainMessage(2);
            scrollMessage.arg1 = getItemCount() - 1;
            uiHandler.sendMessage(scrollMessage);
            clearSelection();
        } catch (Exception e) {}
    }

    // Saves the video to the album, showing download progress in a dialog.
    public final void downloadVideo(String url, String fileName) {
        // If the file already exists in the video directory, success is reported without
        // downloading again.
        if (FileUtils.exists(androidx.fragment.app.b_2.a(new StringBuilder(), AppConfig.VIDEO_DIR, fileName, ".mp4"))) {
            Toast.makeText(appContext, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created once and reused for later downloads.
        if (progressDialog == null) {
            (progressDialog = DialogFactory.createProgressDialog(appContext)).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u4e2d0%");
        VideoDownloader.getInstance().download(url, new VideoDownloadCallback() {
            @Override
            public void onCancel() {}

            @Override
            public void onDownloadFailure(String error) {
                // Dialog and toast work from these callbacks is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(long current, long total, boolean done) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 512 of 2048 bytes shows 25%. A total of 0 gives NaN or
                        // Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u4e2d" + (int) (current * 1.0f / total * 100.0f) + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog stays up until saving to the album finishes, not just the
                        // download.
                        MediaSaver.saveVideoToAlbum(appContext, path, new VideoUtils.SaveListener() {
                            @Override
                            public void onFailure() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not shown once the activity is finishing.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });
            }
        });
    }

    public final void downloadFile(QfMessage qfMessage, int position) {
        MessageFileDownloader.INSTANCE.download(qfMessage, new DownloadListener() {
            @Override
            public void onFailure(String error) {}

            @Override
            public void onProgress(int progress) {}

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String path) {
                // The row index is the one captured when the download started. It is not re-read
                // on completion.
                notifyItemChanged(position);
            }
        });
    }

    public QfMessage getFirstMessage() {
        // Throws when there are no messages.
        return messages.get(0);
    }

    public String getChatLabel() {
        return chatLabel;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    // Fits an image into the bubble bounds, keeping its aspect ratio within limits.
    public ImageSize calculateImageSize(ImageSize size) {
        float width = size.width;
        float height = size.height;
        if (width == 0.0f) {
            width = density;
        }
        if (height == 0.0f) {
            height = density;
        }
        float newWidth;
        float newHeight;
        if (width > height) {
            float ratio = width / height;
            // A landscape ratio up to 2 uses the base width. Wider images use minBubbleWidth, with
            // height floored at maxBubbleWidth.
            if (ratio <= 2.0f) {
                newWidth = density;
                newHeight = newWidth / ratio;
            } else {
                newWidth = minBubbleWidth;
                newHeight = newWidth / ratio;
                if (newHeight < maxBubbleWidth) {
                    newHeight = maxBubbleWidth;
                }
            }
        } else {
            float ratio = height / width;
            // The test is strict here, so a square image takes this branch with ratio 1 and comes
            // out density by density.
            if (ratio < 2.0f) {
                newHeight = density;
                newWidth = newHeight / ratio;
            } else {
                newHeight = scaledDensity;
                newWidth = newHeight / ratio;
                if (newWidth < maxVoiceWidth) {
                    newWidth = maxVoiceWidth;
                }
            }
        }
        size.height = newHeight;
        size.width = newWidth;
        return size;
    }

    public VoicePlayClickListener getVoicePlayClickListener() {
        return listener;
    }

    /**
     * Runs only while isLoading. Any earlier marker equal to the new one is removed first, so at
     * most one sits in the list.
     */
    public final synchronized void addMeetTips(List<QfMessage> items) {
        synchronized (items) {
            if (isLoading) {
                try {
                    QfMessage qfMessage = new QfMessage();
                    qfMessage.putExt("meet_tips", "tips");
                    if (items.contains(qfMessage)) {
                        items.remove(qfMessage);
                    }
                    // If selectCount exceeds the list size, add throws and the marker is silently
                    // not inserted.
                    items.add(selectCount, qfMessage);
                } catch (Exception e) {}
            }
        }
    }

    public void clearSelection() {
        try {
            // Resets every helper in the shared static list, including those created by other
            // adapters.
            if (!selectTextHelpers.isEmpty() && selectTextHelpers.size() > 0) {
                for (SelectTextHelper selectTextHelper : selectTextHelpers) {
                    selectTextHelper.reset();
                }
            }
        } catch (Exception e) {}
    }

    public final void showMessageText(@Nullable TextView textView, @Nullable TextView textView1, QfMessage qfMessage) {
        updateReadStatus(textView, textView1, qfMessage);
    }

    public final void setNickname(QfMessage qfMessage, TextView textView) {
        // Chat type 1 hides the nickname. A null message leaves the view unchanged.
        if (qfMessage != null && qfMessage.getChat_type() == 1) {
            textView.setVisibility(View.GONE);
        } else if (qfMessage != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(qfMessage.getStringExt("from_nickname"));
        }
    }

}
