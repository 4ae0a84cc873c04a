/*
 * Binds each conversation row from IM SDK data: the name and avatar from message attributes, the
 * preview text and time from the last message, the icon and click target from a switch on the
 * conversation id. setConversations replaces the whole list and redraws every row. A conversation
 * whose id gets an icon or a target screen in the switch counts as a notice: a click marks it read
 * and opens that screen, if any. Any other conversation opens ChatActivity with its id, the
 * resolved name and the avatar URL.
 */
package com.pelmevex.app135356.fragment.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.activity.Chat.MessageCommentNoticeActivity;
import com.pelmevex.app135356.activity.Chat.MessageLikeActivity;
import com.pelmevex.app135356.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app135356.activity.Chat.WalletDetailActivity;
import com.pelmevex.app135356.activity.Forum.HomeHotActivity;
import com.pelmevex.app135356.util.DateUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The logged-in user's conversations: the other side's name and avatar (from the last message it
 * sent, or the name and avatar the user last sent to), the last message, its time and the unread
 * count (the default avatar without one). The site's notice conversations get their icons and open their screens (the
 * wallet's the wallet detail list; the @ notices have none) as read, any other the chat.
 */
public class ChatAllHistoryFragmentAdapter extends RecyclerView.Adapter<ChatAllHistoryFragmentAdapter.ViewHolder> {
    /**
     * The wallet conversation's id; its row gets a fixed title and opens the wallet detail list,
     * with no icon, so its avatar comes from the messages.
     */
    public static final String WALLET_CONVERSATION = "qianfan_gold_pocket";

    private final Context context;
    private final List<EMConversation> conversations = new ArrayList<>();

    public ChatAllHistoryFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list into the adapter's own, so the caller's list can change later without
     * changing the rows; every row is then redrawn.
     */
    public void setConversations(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chatallhistoryfragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final EMConversation conversation = conversations.get(position);
        List<EMMessage> messages = conversation.getAllMessages();
        // Null when the conversation has no messages; the content and time then stay blank.
        EMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        String nickname = "";
        String avatar = "";
        // Walks the messages from first to last, so the last message carrying a nickname wins.
        // Received messages are read under "nickname" and "avatar", sent ones under "to_nickname"
        // and "to_avatar". Example: a received message with nickname A, then a sent one with
        // to_nickname B, gives B. A message without a nickname changes neither value.
        for (EMMessage message : messages) {
            String side = message.direct() == EMMessage.Direct.RECEIVE ? "" : "to_";
            if (!TextUtils.isEmpty(message.getStringAttribute(side + "nickname", ""))) {
                nickname = message.getStringAttribute(side + "nickname", nickname);
                avatar = message.getStringAttribute(side + "avatar", avatar);
            }
        }
        // With no nickname on any message, the conversation id is shown, and it is also passed to
        // ChatActivity.
        final String name = TextUtils.isEmpty(nickname) ? conversation.conversationId() : nickname;
        final String avatarUrl = avatar;
        // The wallet conversation shows its fixed title whatever its messages carry.
        holder.nameText.setText(WALLET_CONVERSATION.equals(conversation.conversationId()) ? "零钱包" : name);
        holder.contentText.setText(last == null ? "" : summary(last));
        holder.timeText.setText(last == null ? "" : DateUtils.format(new Date(last.getMsgTime())));
        int unread = conversation.getUnreadMsgCount();
        // The count is hidden at zero; its text is set either way.
        holder.unreadCountText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unreadCountText.setText(String.valueOf(unread));
        final String id = conversation.conversationId();
        Drawable icon = null;
        Intent notice = null;
        // Each case sets an icon, a target screen or both. "qianfan_at" gets only an icon, so a
        // click just marks it read.
        switch (id) {
            case "like":
                icon = ConfigHelper.getChatLikeDrawable(context);
                notice = new Intent(context, MessageLikeActivity.class);
                break;
            case "comment":
                icon = ConfigHelper.getChatCommentDrawable(context);
                notice = new Intent(context, MessageCommentNoticeActivity.class);
                break;
            case "qianfan_daily_topic":
                icon = ConfigHelper.getChatTodayHotDrawable(context);
                notice = new Intent(context, HomeHotActivity.class);
                break;
            case "qianfan_at":
                icon = ConfigHelper.getChatAtDrawable(context);
                break;
            case "qianfan_wallet_notice":
                icon = ConfigHelper.getChatWalletDrawable(context);
                notice = new Intent(context, WalletDetailActivity.class);
                break;
            case WALLET_CONVERSATION:
                notice = new Intent(context, WalletDetailActivity.class);
                break;
            default:
                // The site's service account gets only a target screen, with its id parsed as an
                // int for the "service_id" extra.
                if (id.equals(BaseSettingUtils.getInstance().getServiceUid())) {
                    notice = new Intent(context, ServiceDetailActivity.class).putExtra("service_id", Integer.parseInt(id));
                }
        }
        // A recycled row may still have an avatar load in progress; clearing it first keeps that
        // load from later replacing the icon.
        if (icon != null) {
            Glide.with(holder.avatarImage).clear(holder.avatarImage);
            holder.avatarImage.setImageDrawable(icon);
        } else {
            // Rows without an icon load the avatar URL taken from the messages, with the default
            // avatar as placeholder.
            ImageLoader.instance.loadUri(holder.avatarImage, Uri.parse(avatarUrl), R.mipmap.icon_default_avatar);
        }
        final Intent noticeScreen = notice;
        // Any row with an icon or a target screen counts as a notice, including the wallet and
        // service conversations.
        final boolean isNotice = icon != null || notice != null;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotice) {
                    // Marking read does not redraw this row; its unread count stays until the list
                    // is set again.
                    conversation.markAllMessagesAsRead();
                    if (noticeScreen != null) {
                        context.startActivity(noticeScreen);
                    }
                    return;
                }
                Intent intent = new Intent(context, ChatActivity.class);
                // ChatActivity receives the conversation id as "uid", the resolved name as
                // "nickname" and the avatar URL as "headimagename".
                intent.putExtra("uid", conversation.conversationId());
                intent.putExtra("nickname", name);
                intent.putExtra("headimagename", avatarUrl);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A text body gives its own text; other messages get a fixed label, with one label for images
     * and another for every other type.
     */
    private static String summary(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        switch (message.getType()) {
            case IMAGE:
                return "[图片]";
            default:
                return "[消息]";
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public TextView unreadCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            contentText = itemView.findViewById(R.id.message);
            timeText = itemView.findViewById(R.id.time);
            unreadCountText = itemView.findViewById(R.id.unread_msg_number);
        }
    }
}
