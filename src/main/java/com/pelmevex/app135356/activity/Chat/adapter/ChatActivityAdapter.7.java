package com.pelmevex.app135356.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;
import session.UserSession;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    // receive
    public static final int TYPE_RECEIVED_TEXT = 0;
    // send
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_PICTURE = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int TYPE_SENT_FILE = 10;
    public static final int TYPE_RECEIVED_FILE = 11;
    /**
     * 音频通话
     */
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int TYPE_CARD = 17;

    public static final int TYPE_ENCOUNTER = 18;
    public static final int TYPE_SENT_CMD_PAIR = 19;
    public static final int TYPE_RECEIVED_CMD_GREET = 20;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_SENT_GIFT = 24;
    public static final int TYPE_SENT_PACKET = 26;
    public static final int TYPE_HINT_RED_PACKET = 27;
    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_RECEIVED_CHAT_SHARE_USER = 30;

    public final String userId;
    public final String chatId;
    public final LayoutInflater inflater;
    /**
     * Hashtable is synchronized and rejects null keys and null values. Every key and Timer put
     * here must therefore be non-null.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final Handler handler;
    public final AppCompatActivity activity;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> pendingIds2 = new ArrayList<>();
    public final String nickname;
    public final String avatarUrl2;
    public final String avatarUrl;
    public SendTextListener sendTextListener;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public List<QfMessage> messages = new ArrayList<QfMessage>();
    public boolean isLoading;
    /**
     * Static, so the value is shared by every adapter instance, and the last value assigned wins.
     */
    public static Context appContext;
    /**
     * Starts as an empty string rather than null.
     */
    public String draftText = "";

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The message is read before the holder is checked, so every position, including the tips
        // row, must have a matching entry in messages.
        final QfMessage message = messages.get(position);
        // This check is separate from the else-if chain below. The tips text is fixed and does not
        // depend on the message.
        if (holder instanceof MeetTipsView) {
            final Spanned content = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            ((MeetTipsView)holder).tips.setText(content);
        }
        if (holder instanceof SentReferenceHolder) {
            bindSentText(holder, position, message);
        }
        else if (holder instanceof ReceivedReferenceHolder) {
            bindReceivedText(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SendPictureHolder) {
            bindSendPicture(holder, position, message);
        }
        else if (holder instanceof ReceivePictureHolder) {
            bindReceivePicture(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof VoiceSentHolder) {
            bindSendVoice(holder, position, message);
        }
        else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceivedVoice(holder, position, message);
        }
        else if (holder instanceof SentImageHolder) {
            bindSendVideo(holder, position, message);
        }
        else if (holder instanceof ReceivedImageHolder) {
            bindReceivedVideo(holder, position, message);
        }
        else if (holder instanceof LocationHolder) {
            bindSendLocation(holder, position, message);
        }
        else if (holder instanceof ReceiveLocationHolder) {
            bindReceiveLocation(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof RecallView) {
            bindRecallViewHolder(holder, position, message);
        }
        else if (holder instanceof ReceivedRedPacketHolder) {
            bindRedPacketViewHolder(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentRedPacketHolder) {
            bindSendRedPacket(holder, position, message);
        }
        else if (holder instanceof ReceivedPicViewHolder) {
            bindReceivedPicView(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SayHiHolder) {
            bindSayHi(holder, position, message);
        }
        else if (holder instanceof PairReceivedHolder) {
            bindReceiveEncounter(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof PairSentHolder) {
            bindSendEncounter(holder, position, message);
        }
        else if (holder instanceof GroupNoticeCompactHolder) {
            bindGroupNotice(holder, position, message);
        }
        else if (holder instanceof GroupNoticeHolder) {
            bindSystemMessage(holder, position, message);
        }
        else if (holder instanceof ReceivedGiftHolder) {
            bindReceivedGift(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentGiftHolder) {
            bindSentGift(holder, position, message);
        }
        else if (holder instanceof ReceivedChatShareViewHolder) {
            bindReceivedChatShare(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentShareHolder) {
            bindSentChatShare(holder, position, message);
        }
        else if (holder instanceof ReceiveCardViewHolder) {
            bindReceiveShareCard(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SendCardViewHolder) {
            bindSendShareCard(holder, position, message);
        }
        else if (holder instanceof ClassifyHolder) {
            bindClassify(holder, position, message);
        }
        else if (holder instanceof ReceivedClassifyHolder) {
            bindReceiveClassify(holder, position, message);
            markMessageRead(message);
        }
        else if (holder instanceof SentClassifyHolder) {
            bindSendClassify(holder, position, message);
        }
        else if (holder instanceof ServicePushViewHolder) {
            bindServicePushTemplate(holder, position, message);
        }
        else if (holder instanceof MixedTopHolder) {
            bindServicePush(holder, position, message);
        }
        else if (holder instanceof KeywordReplyHolder) {
            bindKeywordReply(holder, position, message);
        }
        else if (holder instanceof HintViewHolder) {
            bindHintView(holder, position, message);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SENT_TEXT: {
                holder = new SentReferenceHolder(this.inflater.inflate(R.layout.row_sent_message, parent, false));
                break;
            }
            case TYPE_RECEIVED_TEXT:
            // 35 shares the received-text layout and holder, so it is bound and marked read
            // exactly like TYPE_RECEIVED_TEXT.
            case 35: {
                holder = new ReceivedReferenceHolder(this.inflater.inflate(R.layout.row_received_message, parent, false));
                break;
            }
            // 36 shares the received-picture layout and holder with TYPE_RECEIVED_PICTURE.
            case 36:
            case TYPE_RECEIVED_PICTURE: {
                holder = new ReceivePictureHolder(this.inflater.inflate(R.layout.row_received_picture, parent, false));
                break;
            }
            case TYPE_SENT_PICTURE: {
                holder = new SendPictureHolder(this.inflater.inflate(R.layout.row_sent_picture, parent, false));
                break;
            }
            case TYPE_SENT_LOCATION: {
                holder = new LocationHolder(this.inflater.inflate(R.layout.row_sent_location, parent, false));
                break;
            }
            case TYPE_RECEIVED_LOCATION: {
                holder = new ReceiveLocationHolder(this.inflater.inflate(R.layout.row_received_location, parent, false));
                break;
            }
            case TYPE_SENT_VOICE: {
                holder = new VoiceSentHolder(this.inflater.inflate(R.layout.row_sent_voice, parent, false));
                break;
            }
            case TYPE_RECEIVED_VOICE: {
                holder = new ItemVoice_ReceivedViewHolder(this.inflater.inflate(R.layout.row_received_voice, parent, false));
                break;
            }
            case TYPE_SENT_VIDEO: {
                holder = new SentImageHolder(this.inflater.inflate(R.layout.row_sent_video, parent, false));
                break;
            }
            case TYPE_RECEIVED_VIDEO: {
                holder = new ReceivedImageHolder(this.inflater.inflate(R.layout.row_received_video, parent, false));
                break;
            }
            case TYPE_SENT_FILE: {
                holder = new SentFileHolder(this.inflater.inflate(R.layout.row_sent_file, parent, false));
                break;
            }
            case TYPE_RECEIVED_FILE: {
                holder = new ReceivedFileHolder(this.inflater.inflate(R.layout.row_received_file, parent, false));
                break;
            }
            case TYPE_SENT_VOICE_CALL: {
                holder = new SentTextStatusHolder(this.inflater.inflate(R.layout.row_sent_voice_call, parent, false));
                break;
            }
            case TYPE_RECEIVED_VOICE_CALL: {
                holder = new ReceiveTextPlainHolder(this.inflater.inflate(R.layout.row_received_voice_call, parent, false));
                break;
            }
            case 14: {
                holder = new SentVideoCallHolder(this.inflater.inflate(R.layout.row_sent_video_call, parent, false));
                break;
            }
            case 15: {
                holder = new ReceiveTextHolder(this.inflater.inflate(R.layout.row_received_video_call, parent, false));
                break;
            }
            
            case TYPE_SENT_GIFT: {
                holder = new SentGiftHolder(this.inflater.inflate(R.layout.row_sent_gift, parent, false));
                break;
            }
            case 25: {
                holder = new ReceivedRedPacketHolder(this.inflater.inflate(R.layout.row_received_packet, parent, false));
                break;
            }
            case 26: {
                holder = new SentRedPacketHolder(this.inflater.inflate(R.layout.row_sent_packet, parent, false));
                break;
            }
            // The holder class here is GroupNoticeHolder, so in onBindViewHolder this row is bound
            // by bindSystemMessage.
            case 27: {
                holder = new GroupNoticeHolder(this.inflater.inflate(R.layout.row_hint_red_packet, parent, false));
                break;
            }
            case 28: {
                holder = new ReceivedChatShareViewHolder(this.inflater.inflate(R.layout.row_received_chat_share, parent, false));
                break;
            }
            case 29: {
                holder = new SentShareHolder(this.inflater.inflate(R.layout.row_sent_chat_share, parent, false));
                break;
            }
            case 30: {
                holder = new ReceiveCardViewHolder(this.inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
                break;
            }
            case 31: {
                holder = new SendCardViewHolder(this.inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
                break;
            }
            // TYPE_ENCOUNTER creates the received pair row, which is bound by
            // bindReceiveEncounter.
            case TYPE_ENCOUNTER: {
                holder = new PairReceivedHolder(this.inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
                break;
            }
            case 19: {
                holder = new PairSentHolder(this.inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
                break;
            }
            // ReceivedPicViewHolder is bound by bindReceivedPicView and then marked read.
            case 20: {
                holder = new ReceivedPicViewHolder(this.inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
                break;
            }
            case 21: {
                holder = new SayHiHolder(this.inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
                break;
            }
            case TYPE_GROUP_HINT: {
                holder = new GroupNoticeCompactHolder(this.inflater.inflate(R.layout.row_group_hint, parent, false));
                break;
            }
            case TYPE_RECEIVED_GIFT: {
                holder = new ReceivedGiftHolder(this.inflater.inflate(R.layout.row_received_gift, parent, false));
                break;
            }
            case 32: {
                holder = new SentClassifyHolder(this.inflater.inflate(R.layout.row_send_classify_item, parent, false));
                break;
            }
            case 33: {
                holder = new ReceivedClassifyHolder(this.inflater.inflate(R.layout.row_recv_classify_item, parent, false));
                break;
            }
            case 34: {
                holder = new ClassifyHolder(this.inflater.inflate(R.layout.raw_local_classify_info, parent, false));
                break;
            }
            case 37: {
                holder = new ServicePushViewHolder(this.inflater.inflate(R.layout.row_push_template, parent, false));
                break;
            }
            case 38: {
                holder = new MixedTopHolder(this.inflater.inflate(R.layout.row_mixed_push, parent, false));
                break;
            }
            case 39: {
                holder = new KeywordReplyHolder(this.inflater.inflate(R.layout.row_keyword_reply, parent, false));
                break;
            }
            case 40: {
                holder = new RecallView(this.inflater.inflate(R.layout.row_recall, parent, false));
                break;
            }
            case 41: {
                holder = new MeetTipsView(this.inflater.inflate(R.layout.row_meet_tips, parent, false));
                break;
            }
            case 42: {
                holder = new HintViewHolder(this.inflater.inflate(R.layout.row_sensitive_hint, parent, false));
                break;
            }
        }
        return holder;
    }

    /**
     * Menu entry that recalls a message. In bindSentChatShare it is added only to the sent card
     * menu.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(final QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Nothing happens when getConversation returns null. Conversation type 1 uses
                    // the single-chat recall call; every other type uses the group recall call.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallSingleChatMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupChatMessage(message);
                        }
                    }
                }
            };
        }
    }

    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The selection is cleared before the listener is told, and the listener is
                    // optional.
                    clearSelection();
                    if (messageSelectListener != null) {
                        messageSelectListener.onMessageSelected(message);
                    }
                }
            };
        }
    }

    /**
     * A static nested class, so it holds no reference to the adapter. RecallView below is an inner
     * class and does hold one.
     */
    public static class MeetTipsView extends BaseView {

        public TextView tips;

        public MeetTipsView(@NonNull View view) {
            super(view);
            tips = view.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * 过滤敏感词提示
     */
    public static class HintViewHolder extends BaseView {
        public TextView titleView;
        public TextView contentView;

        public HintViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_hint_title);
            contentView = view.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Being non-static, each instance keeps a reference to the adapter that created it.
     */
    public class RecallView extends BaseView {

        public TextView timeView;
        public TextView recallView;

        public RecallView(@NonNull View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            recallView = view.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Holder for a received share card. Its views are all looked up once, when the holder is
     * created.
     */
    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView receiveName;
        // 分享卡片（通用）
        public LinearLayout picLayout;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;

        public ReceivedChatShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            headImage = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            picLayout = itemView.findViewById(R.id.row_rec_pic);

            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }

    }

    /**
     * Binds the timestamp, avatar and nickname first, then fills the card from the optional
     * shareInfo JSON in the message.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedChatShareViewHolder chatShareHolder = (ReceivedChatShareViewHolder) holder;
            bindTimestamp(chatShareHolder.timestamp, position);
            bindAvatar(message, chatShareHolder.headImage);
            setNickname(message, chatShareHolder.receiveName);
            // A JSONException here only stops the share card fields from being filled. Because the
            // long-click listener is set after this block, it is still attached. Any other
            // exception goes to the outer catch, which skips the rest of the binding.
            try {
                JSONObject shareInfo = null;
                // shareInfo stays null when the message has no such key.
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                // When shareInfo is absent, this block sets no text, image or click listener. A
                // reused holder therefore keeps whatever values and listener it already had.
                if (shareInfo != null) {
                    //分享标题
                    String shareTitleI = "";
                    // Each card field is optional and defaults to an empty string when the key is
                    // missing.
                    if (shareInfo.has("shareTitle")) {
                        shareTitleI = shareInfo.getString("shareTitle");
                    }
                    //分享内容
                    String shareContentI = "";
                    if (shareInfo.has("shareContent")) {
                        shareContentI = shareInfo.getString("shareContent");
                    }
                    //分享图片
                    String shareImageURLI = "";
                    if (shareInfo.has("shareImageURL")) {
                        shareImageURLI = shareInfo.getString("shareImageURL");
                    }
                    //分享跳转地址
                    String shareDirectI = "";
                    if (shareInfo.has("shareDirect")) {
                        shareDirectI = shareInfo.getString("shareDirect");
                    }
                    //分享跳转地址
                    String shareURLI = "";
                    if (shareInfo.has("shareURL")) {
                        shareURLI = shareInfo.getString("shareURL");
                    }

                    // Copied into final locals because the anonymous click listener can only
                    // capture effectively final values. The originals are reassigned inside the if
                    // blocks, so they do not qualify.
                    final String primaryUrl = shareDirectI;
                    final String secondaryUrl = shareURLI;

                    // Only the content gets a placeholder text. A missing title is shown as empty.
                    if (TextUtils.isEmpty(shareContentI)) {
                        shareContentI = "点击查看详情";
                    }
                    chatShareHolder.shareTitle.setText(shareTitleI);
                    chatShareHolder.shareContent.setText(shareContentI);
                    // With an image URL, the image is loaded from the network; without one, the
                    // launcher icon is shown. In both paths the same grey colour is used as
                    // placeholder and error.
                    if (!TextUtils.isEmpty(shareImageURLI)) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.display(chatShareHolder.shareImage, shareImageURLI, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        ImageLoader.INSTANCE.displayResource(chatShareHolder.shareImage, R.mipmap.ic_launcher, options.build());
                    }

                    chatShareHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens shareDirect when it is non-empty and falls back to shareURL
                            // otherwise. If both are missing, an empty string is passed.
                            AppUtils.openUrl(getAppContext(), TextUtils.isEmpty(primaryUrl) ? secondaryUrl : primaryUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }

            // The received card menu offers quote and the general item (type 1). The sent card
            // menu also adds recall.
            chatShareHolder.picLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(getAppContext()).setType(1).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).show(chatShareHolder.picLayout);
                    return true;
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Same card parsing as the received version. It also shows ack/delivered text and send
     * progress, and the card is clicked through pictureLayout.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentShareHolder shareHolder = (SentShareHolder) holder;
            bindTimestamp(shareHolder.timestamp, position);
            // Sent rows show the current user's own head image. Received rows use bindAvatar and
            // setNickname with the message instead.
            bindHeadImage(shareHolder.headImage);
            showMessageText(shareHolder.ackText, shareHolder.deliveredText, message);
            bindSendProgress(position, shareHolder.progressBar, shareHolder.msgStatus);
            try {
                JSONObject shareInfo = null;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                if (shareInfo != null) {
                    //分享标题
                    String shareTitleI = "";
                    if (shareInfo.has("shareTitle")) {
                        shareTitleI = shareInfo.getString("shareTitle");
                    }
                    //分享内容
                    String shareContentI = "";
                    if (shareInfo.has("shareContent")) {
                        shareContentI = shareInfo.getString("shareContent");
                    }
                    //分享图片
                    String shareImageURLI = "";
                    if (shareInfo.has("shareImageURL")) {
                        shareImageURLI = shareInfo.getString("shareImageURL");
                    }
                    //分享更多跳转地址
                    String shareDirectI = "";
                    if (shareInfo.has("shareDirect")) {
                        shareDirectI = shareInfo.getString("shareDirect");
                    }
                    //分享跳转地址
                    String shareURLI = "";
                    if (shareInfo.has("shareURL")) {
                        shareURLI = shareInfo.getString("shareURL");
                    }
                    final String primaryUrl = shareDirectI;
                    final String secondaryUrl = shareURLI;

                    if (TextUtils.isEmpty(shareContentI)) {
                        shareContentI = "点击查看详情";
                    }
                    shareHolder.shareTitle.setText(shareTitleI);
                    shareHolder.shareContent.setText(shareContentI);
                    if (!TextUtils.isEmpty(shareImageURLI)) {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.display(shareHolder.shareImage, shareImageURLI, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                        options.error = R.color.color_c3c3c3;
                        options.errorDrawable = null;
                        options.placeholder = R.color.color_c3c3c3;
                        options.placeholderDrawable = null;
                        ImageLoader.INSTANCE.displayResource(shareHolder.shareImage, R.mipmap.ic_launcher, options.build());
                    }
                    shareHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openUrl(getAppContext(), TextUtils.isEmpty(primaryUrl) ? secondaryUrl : primaryUrl, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }
            shareHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // Opens the profile of the current session user, since a sent row belongs to
                    // that user. Concatenating with "" turns the uid into a String whatever type
                    // getUid returns.
                    intent.putExtra("uid", UserSession.getInstance().getUid() + "");
                    // Starts the activity through the static appContext field, while the Intent
                    // itself is built with getAppContext().
                    appContext.startActivity(intent);
                }
            });
            shareHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Type 2 with a RecallItem added, in contrast to the received card menu, which
                    // has no recall.
                    ChatLongClickPopupWindow.with(getAppContext()).setType(2).addItem(new QuoteItem(message)).addItem(new ChatMessageLongClickItem(message)).addItem(new RecallItem(message)).show(shareHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception ex) {
        }
    }

}
