package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.TextViewUtils;
import com.pelmevex.app135356.activity.Chat.TextIntAppendUtil;
import com.pelmevex.app135356.activity.Pai.VideoPlayActivity;
import com.pelmevex.app135356.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ApplicationUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imdb.MessageDbManager;

/**
 * Adapter for the chat message list. It binds video and voice rows and builds the long-press menu
 * items. Rows showing the other party's avatar use menu direction 1; rows showing the own avatar
 * use direction 2 and also offer recall.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance shares it. It must be set before voice rows are bound,
     * because dp2px and getDrawable read it there.
     */
    public static Context appContext;
    public static final int TYPE_RECEIVED_PACKET = 2;
    public static final int MAX_IMAGE_COUNT = 10;
    public static final int TYPE_GROUP_HINT = 22;
    public OnQuoteListener messageSelectListener;
    public Custom2btnDialog confirmDialog;
    public String currentText;
    public ProgressDialog progressDialog;
    public OnTextActionListener itemListener;
    /**
     * Hashtable is synchronized and rejects null keys and values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> pendingIds2 = new ArrayList<>();
    /**
     * Holds one voice click listener per message id. Each bind replaces the entry, so it always
     * refers to the most recently bound views.
     */
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * Loaded once per adapter, and this one Drawable instance is shared by every row that uses it.
     */
    public final Drawable placeholderDrawable = ApplicationUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String chatId2;
    public final String userId;
    public final String eid;
    public final Handler handler;
    public final String avatarUrl;
    public final String nickname;
    public final QfConversation conversation;
    public boolean isLoading;
    public final ClipboardManager clipboardManager;
    public final float maxBubbleWidth;
    public final float maxVoiceWidth;

    /**
     * Binds a video row with the sender's avatar and nickname. Long-press offers save, quote and
     * delete but no recall. The cover always comes from the remote URL.
     */
    public final void bindSendVideo(RecyclerView.ViewHolder vh, int position, QfMessage message) {
        ReceivedImageHolder holder = (ReceivedImageHolder) vh;
        bindTimestamp(holder.timestamp, position);
        bindAvatar(message, holder.avatar);
        setNickname(message, holder.receiveNameText);
        holder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Direction 1 is the value this adapter uses for rows carrying the other party's
                // avatar.
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(1)
                        .addItem(new SaveVideoMenuItem(message))
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .showAt(holder.contentImage);
                return true;
            }
        });

        final QfVideoMessageContent messageContent = (QfVideoMessageContent) message.getContentObject();
        messageContent.getLocal_path();
        messageContent.getLocal_cover();
        final String url = messageContent.getUrl();
        final String cover = messageContent.getCover();
        float length = messageContent.getLength();
        long size = messageContent.getSize();
        // Length is a float and is truncated by the cast, so 12.9 formats as 12. Zero or negative
        // lengths leave the label untouched.
        if (length > 0) {
            TextViewUtils.setLabeledText("", timeutil.DateUtils.formatDuration((int) length), holder.lengthText);
        }
        // Size is formatted only when positive.
        if (size > 0L) {
            String str_size = fileutil.FileSizeUtils.formatSize(size);
            holder.sizeText.setText(str_size);
        }
        holder.contentImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        uri = Uri.parse(cover);
        // The failure resource id is zeroed so the placeholder drawable is the only failure image
        // set.
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.withFailure(placeholderDrawable);
        optionsBuilder.failureDrawable = placeholderDrawable;
        optionsBuilder.failureResId = 0;
        ImageLoader.INSTANCE.loadImage(holder.coverImage, uri, optionsBuilder.withMode(3).build());
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String showPath = url;
                String showCover = cover;
                Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", showPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", showCover);
                intent.putExtra("width", messageContent.getWidth());
                intent.putExtra("height", messageContent.getHeight());
                intent.putExtra("no_loop", false);
                // The message is marked read before the player starts, so opening the video is
                // what counts as reading it.
                markMessageRead(message);
                activity.startActivity(intent);

            }
        });

    }

    /**
     * Binds a video row with the user's own avatar and ack/delivered text. Local files are
     * preferred over remote URLs, and long-press adds recall.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder vh, int position, QfMessage message) {

        SentImageHolder holder = (SentImageHolder) vh;
        bindTimestamp(holder.timeText, position);
        bindOwnAvatar(holder.headImage);
        showMessageText(holder.ackText, holder.deliveredText, message);

        final QfVideoMessageContent messageContent = (QfVideoMessageContent) message.getContentObject();
        final String local_path = messageContent.getLocal_path();
        final String local_cover = messageContent.getLocal_cover();
        final String url = messageContent.getUrl();
        final String cover = messageContent.getCover();

        float length = messageContent.getLength();
        long size = messageContent.getSize();

        holder.contentImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        Uri uri;
        if (!TextUtils.isEmpty(local_cover)) {
            uri = Uri.parse("file://" + pathutil.PathUtils.getRealPath(local_cover));
        } else  {
            uri = Uri.parse(cover);
        }
        // Unlike the other video row, the drawable is set here as a loading placeholder, not as a
        // failure image.
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.withPlaceholder(placeholderDrawable);
        optionsBuilder.placeholderDrawable = placeholderDrawable;
        optionsBuilder.placeholderResId = 0;
        ImageLoader.INSTANCE.loadImage(holder.coverImage, uri, optionsBuilder.withMode(3).build());
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike. Either one falls back to the remote
                // URL or cover.
                String showPath = !TextUtils.isEmpty(local_path) ? local_path : url;
                String showCover = !TextUtils.isEmpty(local_cover) ? local_cover : cover;
                Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", showPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", showCover);
                intent.putExtra("width", messageContent.getWidth());
                intent.putExtra("height", messageContent.getHeight());
                intent.putExtra("no_loop", false);
                activity.startActivity(intent);
            }
        });

        if (length > 0) {
            String str_length = timeutil.DateUtils.formatDuration((int) length);
            holder.lengthText.setText(str_length);
        }
        if (size > 0L) {
            String str_size = fileutil.FileSizeUtils.formatSize(size);
            holder.sizeText.setText(str_size);
        }

        holder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(2)
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .addItem(new RecallItem(message))
                        .showAt(holder.contentImage);
                return true;
            }
        });

        // Progress bar and fail icon visibility come from bindSendProgress first. A status of 1
        // then adds the percentage label and live updates on top.
        bindSendProgress(position, holder.progressBar, holder.failIcon);


        // Only send status 1 gets a label, which starts at 0% and has a listener attached. Every
        // other status hides the label.
        if (message.getSend_status() == 1) {
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(int progress) {
                    // Every callback posts its view changes through runOnUiThread, so views are
                    // only touched on the UI thread whatever thread reports progress.
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView progressText = holder.progressText;
                            TextIntAppendUtil.appendAndSet(new StringBuilder(), progress, "%", progressText);
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On error the progress bar and label give way to the fail icon. On
                            // success they are only hidden.
                            holder.progressBar.setVisibility(View.GONE);
                            holder.progressText.setVisibility(View.GONE);
                            holder.failIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.progressText.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            holder.progressText.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a voice row from the other party. It registers the holder and click listener by
     * message id, then triggers a download when the file is not yet fetched.
     */
    public final void bindReceivedVoice(RecyclerView.ViewHolder vh, int itemPosition, QfMessage message) {
        ItemVoice_ReceivedViewHolder holder = (ItemVoice_ReceivedViewHolder) vh;
        if(!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), holder);
        }
        bindTimestamp(holder.timestamp, itemPosition);
        bindAvatar(message, holder.avatar);
        setNickname(message, holder.receiveName);
        // The margin is written in both branches, 7dp with a visible nickname and 0dp without. A
        // recycled holder therefore never keeps the previous row's margin.
        if(holder.receiveName.getVisibility() == View.VISIBLE){
            ((RelativeLayout.LayoutParams) holder.avatar.getLayoutParams()).topMargin =DensityUtils.dp2px(appContext,7f);
        }else{
            ((RelativeLayout.LayoutParams) holder.avatar.getLayoutParams()).topMargin =DensityUtils.dp2px(appContext,0f);
        }
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) message.getContentObject();
        int length = voiceContent.getLength();
        // A length of 5 shows as 5". Non-positive lengths use INVISIBLE rather than GONE, so the
        // label keeps its space.
        if (length > 0) {
           holder.lengthText.setText(length + "\"");
            holder.lengthText.setVisibility(View.VISIBLE);
        } else {
            holder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = voiceContent.getListened();

        // The last argument is true only while the voice has not been listened to.
        final VoicePlayClickListener itemAction = new VoicePlayClickListener(message, holder.voiceIcon, holder.unreadDot, ChatActivityAdapter.this, !listened);
        downloadTasks.remove(message.getId());
        downloadTasks.put(message.getId(), itemAction);
        holder.voiceLayout.setOnClickListener(itemAction);

        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(1)
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .showAt(holder.voiceLayout);
                return true;
            }
        });

        // Only the message whose id equals the chat label gets the animated icon, started on every
        // bind. Every other row shows the static frame, so scrolling back restores the animation
        // on the right row.
        if(getChatLabel() != null && getChatLabel().equals(message.getId())){
            holder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            ((AnimationDrawable)holder.voiceIcon.getDrawable()).start();
        }else {
            holder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        // The unread dot stays visible until the content is marked listened.
        if (voiceContent.getListened()) {
            holder.unreadDot.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
        }
        int downloadStatus = voiceContent.getDownload_status();
        // Status 1 shows the progress bar and 2 hides it. Statuses 0 and 3 hide it and call
        // downloadMessageFile on every bind that sees them. Any other value leaves the bar as the
        // recycled holder had it.
        switch (downloadStatus) {
            case 1:
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.progressBar.setVisibility(View.GONE);
                break;
            case 3:
            case 0:
                holder.progressBar.setVisibility(View.GONE);
                downloadMessageFile(message, itemPosition);
                break;
        }

    }

    /**
     * Binds the user's own voice row. The status icon serves both as the fail indicator for
     * bindSendProgress and as the listener's indicator view. The last listener argument is always
     * false here.
     */
    public final void bindSendVoice(RecyclerView.ViewHolder vh, int position, QfMessage message) {
        VoiceSentHolder holder = (VoiceSentHolder) vh;
        bindTimestamp(holder.timeText, position);
        bindOwnAvatar(holder.headImage);
        showMessageText(holder.ackText, holder.deliveredText, message);
        int length = ((QfVoiceMessageContent) message.getContentObject()).getLength();
        if (length > 0) {
            holder.lengthText.setText(length + "\"");
            holder.lengthText.setVisibility(View.VISIBLE);
        } else {
            holder.lengthText.setVisibility(View.INVISIBLE);
        }

        // Bubble width is derived from the voice length.
        setBubbleWidth(length, holder.voiceLayout);

        final VoicePlayClickListener itemAction = new VoicePlayClickListener(message, holder.voiceIcon, holder.statusIcon, ChatActivityAdapter.this, false);
        downloadTasks.put(message.getId(), itemAction);
        holder.voiceLayout.setOnClickListener(itemAction);

        holder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(2)
                        .addItem(new QuoteItem(message))
                        .addItem(new ChatMessageLongClickItem(message))
                        .addItem(new RecallItem(message))
                        .showAt(holder.voiceLayout);
                return true;
            }
        });

        if(getChatLabel() != null && getChatLabel().equals(message.getId())){
            holder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            ((AnimationDrawable)holder.voiceIcon.getDrawable()).start();
        }else {
            holder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        bindSendProgress(position, holder.progressBar, holder.statusIcon);
        // While status is 1, every callback, including each progress tick, requests a refresh
        // instead of updating views directly.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onProgress(int progress) {
                    requestRefresh();
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    requestRefresh();
                }

                @Override
                public void onSuccess() {
                    requestRefresh();
                }
            });
        }
    }

    public interface OnQuoteListener {
        void onQuote(QfMessage message);
    }

    public class CopyItem implements ChatLongClickPopupWindow.Item {
        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the currently selected text through the adapter.
                    copySelectedText(ChatActivityAdapter.this);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u590d\u5236";
        }
    }

    public class SaveVideoMenuItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public SaveVideoMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                    // The file name gets the current time in milliseconds, e.g.
                    // qf_im_video_1700000000000. Two saves in the same millisecond would produce
                    // the same name.
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    saveVideo(ChatActivityAdapter.this, url, fileName);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    public class AddToEmojiItem implements ChatLongClickPopupWindow.Item {
        public final String path;

        public AddToEmojiItem(String path) {
            this.path = path;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToEmoji(ChatActivityAdapter.this, path);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u6dfb\u52a0\u5230\u8868\u60c5";
        }
    }

    public class SaveImageItem implements ChatLongClickPopupWindow.Item {
        public final String path;

        public SaveImageItem(String path) {
            this.path = path;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveImage(ChatActivityAdapter.this, path);
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u4fdd\u5b58";
        }
    }

    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is recalled when there is no conversation. Type 1 uses the
                    // one-to-one recall, and every other type uses the group recall.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u64a4\u56de";
        }
    }

    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is cleared even when no quote listener is set. In that case
                    // nothing else happens.
                    clearSelection();
                    OnQuoteListener listener = messageSelectListener;
                    if (listener != null) {
                        listener.onQuote(message);
                    }
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u5f15\u7528";
        }
    }

    public class ChatMessageLongClickItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public ChatMessageLongClickItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (message != null) {
                            // The message is removed from both the in-memory list and the database
                            // before the UI is notified.
                            getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageDbManager.INSTANCE.deleteMessage(message);
                        }
                        // Message 0 is sent first, then message 2 with the last index. The index
                        // is computed after removal, so an emptied list sends -1. Any exception
                        // ends the handler without feedback.
                        uiHandler.sendEmptyMessage(0);
                        Message scrollMessage = uiHandler.obtainMessage(2);
                        scrollMessage.arg1 = getItemCount() - 1;
                        uiHandler.sendMessage(scrollMessage);
                    } catch (Exception e) {}
                }
            };
        }

        @Override
        @NonNull
        public String getText() {
            return "\u5220\u9664";
        }
    }

    public interface OnMentionListener {
        void onSaveRequested(String path, String type);
    }

    public class ImageSize {
        public float width;
        public float height;
    }

    // Clickable span drawn in the link color without an underline
    public class NoUnderlineClickableSpan extends ClickableSpan {
        /**
         * Clicks do nothing. The span only changes how the text is drawn.
         */
        @Override
        public void onClick(View view) {}

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(paint.linkColor);
            paint.setUnderlineText(false);
        }
    }

    public static class HintViewHolder extends BaseView {
        public TextView titleText;
        public TextView contentText;

        public HintViewHolder(@NonNull View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_hint_title);
            contentText = (TextView) view.findViewById(R.id.tv_hint_content);
        }
    }

    public static class TipsViewHolder extends BaseView {
        public TextView tipsText;

        public TipsViewHolder(@NonNull View view) {
            super(view);
            tipsText = (TextView) view.findViewById(R.id.tv_tips1);
        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            recallText = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    public class KeywordReplyViewHolder extends BaseView {
        /**
         * Field initializers run after super(view) returns, so getView can already find the child
         * views here.
         */
        public TextView timestamp = (TextView) getView(R.id.timestamp);
        public ImageView avatar = (ImageView) getView(R.id.iv_userhead);
        public TextView receiveName = (TextView) getView(R.id.tv_receive_name);
        public RelativeLayout rowReceivedPic = (RelativeLayout) getView(R.id.row_recv_pic);
        public LinearLayout messageLayout = (LinearLayout) getView(R.id.ll_received_message);
        public MaxWidthRecyclerView keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
        public LinearLayoutManager layoutManager;
        public KeyWordReplyAdapter keywordAdapter;

        public KeywordReplyViewHolder(@NonNull View view) {
            super(view);
            // The layout manager gets the context from getAppContext(), while the adapter receives
            // the static appContext.
            LinearLayoutManager manager = layoutManager = new LinearLayoutManager(getAppContext());
            keywordList.setLayoutManager(manager);
            KeyWordReplyAdapter replyAdapter = keywordAdapter = new KeyWordReplyAdapter(appContext);
            keywordList.setAdapter(replyAdapter);
        }
    }
}
