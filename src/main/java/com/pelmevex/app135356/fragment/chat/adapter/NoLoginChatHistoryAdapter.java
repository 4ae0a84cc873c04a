/*
 * Shows a conversation list for a user who is not logged in, reusing the history fragment
 * adapter's row layout and ViewHolder. updateConversations rebuilds the list from fixed
 * notification entries plus the caller's conversations, moves daily-topic entries in with the
 * fixed ones, sorts everything by last-message timestamp and redraws. Binding picks each row's
 * preview text, avatar and time visibility from the last message's sender id. Each row's click
 * handler posts a RefreshChatEvent and then opens a screen chosen by that same id.
 */
package com.pelmevex.app135356.fragment.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app135356.activity.Forum.HomeHotActivity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.DateUtils;
import com.qianfanyun.base.entity.chat.NoLoginConversation;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UMengInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NoLoginChatHistoryAdapter extends RecyclerView.Adapter<ChatAllHistoryFragmentAdapter.ViewHolder> {
    public Context context;
    /**
     * Read by binding and changed only by updateConversations, which clears it and refills it in
     * one call before notifying.
     */
    public List<NoLoginConversation> conversations = new ArrayList();

    public NoLoginChatHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<NoLoginConversation> list = this.conversations;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(@NonNull ChatAllHistoryFragmentAdapter.ViewHolder holder, int position) {
        // A conversation with no message list returns before any view is set; position comes from
        // the adapter, so the size check after it never stops an index error.
        if (this.conversations.get(position).getuMengInfoEntities() == null || this.conversations.size() <= 0) {
            return;
        }
        NoLoginConversation conversation = this.conversations.get(position);
        if (conversation.getUnReadCount() > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the badge takes no space when there are no
            // unread messages.
            holder.unreadCountText.setVisibility(0);
            holder.unreadCountText.setText(String.valueOf(conversation.getUnReadCount()));
        } else {
            holder.unreadCountText.setVisibility(8);
        }
        final UMengInfoEntity lastMessage = conversation.getLastMessage();
        // When the extension JSON is present and holds a non-null em_push_title, that title
        // replaces the message text as the preview; otherwise the plain text is shown.
        if (lastMessage.getEm_apns_ext() != null) {
            JSONObject jsonObject = JSON.parseObject(lastMessage.getEm_apns_ext());
            if (!jsonObject.containsKey("em_push_title") || jsonObject.get("em_push_title") == null) {
                // Concatenating with "" turns a null text into the word null instead of failing.
                holder.contentText.setText("" + lastMessage.getText());
            } else {
                holder.contentText.setText(jsonObject.get("em_push_title").toString());
            }
        } else {
            holder.contentText.setText("" + lastMessage.getText());
        }
        holder.nameText.setText("" + lastMessage.getFrom_nick());
        // The timestamp is treated as epoch milliseconds by Date.
        holder.timeText.setText("" + DateUtils.format(new Date(lastMessage.getTimestamp())));
        String fromId = lastMessage.getFromId();
        switch (fromId) {
            // The fixed notification ids get a themed drawable, and the time is set to 4
            // (View.INVISIBLE), which hides their fixed timestamps while keeping the row layout.
            case "like":
                holder.avatarImage.setImageDrawable(ConfigHelper.getChatLikeDrawable(this.context));
                holder.timeText.setVisibility(4);
                break;
            case "comment":
                holder.avatarImage.setImageDrawable(ConfigHelper.getChatCommentDrawable(this.context));
                holder.timeText.setVisibility(4);
                break;
            case "qianfan_daily_topic":
                // With one message the daily topic shows the themed icon and hides the time. With
                // two or more it loads the sender image and shows the time. With an empty list
                // neither branch runs and the avatar is left unchanged.
                if (conversation.getuMengInfoEntities().size() == 1) {
                    holder.avatarImage.setImageDrawable(ConfigHelper.getChatTodayHotDrawable(this.context));
                    holder.timeText.setVisibility(4);
                    break;
                } else if (conversation.getuMengInfoEntities().size() > 1) {
                    ImageLoader.instance.loadImage(holder.avatarImage, Uri.parse(lastMessage.getFrom_imag()));
                    holder.timeText.setVisibility(0);
                    break;
                }
                break;
            case "qianfan_at":
                holder.avatarImage.setImageDrawable(ConfigHelper.getChatAtDrawable(this.context));
                holder.timeText.setVisibility(4);
                break;
            case "qianfan_wallet_notice":
                holder.avatarImage.setImageDrawable(ConfigHelper.getChatWalletDrawable(this.context));
                holder.timeText.setVisibility(4);
                break;
            default:
                ImageLoader.instance.loadImage(holder.avatarImage, Uri.parse(lastMessage.getFrom_imag()));
                holder.timeText.setVisibility(0);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh event is posted before navigation on every click, whichever screen
                // is opened.
                MyApplication.getBus().post(new RefreshChatEvent());
                if (lastMessage.getFromId().equals("qianfan_daily_topic")) {
                    NoLoginChatHistoryAdapter.this.context.startActivity(new Intent(NoLoginChatHistoryAdapter.this.context, HomeHotActivity.class));
                } else if (!lastMessage.getFromId().equals("qianfan_at") && !lastMessage.getFromId().equals("like") && !lastMessage.getFromId().equals("qianfan_wallet_notice") && !lastMessage.getFromId().equals("comment")) {
                    Intent intent = new Intent(NoLoginChatHistoryAdapter.this.context, ServiceDetailActivity.class);
                    intent.putExtra("service_id", Integer.parseInt(lastMessage.getServiceId()));
                    NoLoginChatHistoryAdapter.this.context.startActivity(intent);
                } else {
                    // The four fixed notification ids (at, like, wallet, comment) all open the
                    // same page with the same arguments.
                    AppUtils.openPage(NoLoginChatHistoryAdapter.this.context, "", true);
                }
            }
        });
    }

    @Override
    @NonNull
    public ChatAllHistoryFragmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatAllHistoryFragmentAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_chatallhistoryfragment, parent, false));
    }

    /**
     * The caller's list is changed by this method, so callers should not expect it intact
     * afterwards.
     */
    public void updateConversations(List<NoLoginConversation> conversations) {
        this.conversations.clear();
        List<NoLoginConversation> defaultList = createDefaultConversations();
        if (conversations != null && conversations.size() > 0) {
            // Daily topic conversations are moved into the default entries
            for (int i = 0; i < conversations.size(); i++) {
                NoLoginConversation noLoginConversation = conversations.get(i);
                if (noLoginConversation.getUid().equals("qianfan_daily_topic")) {
                    // Moved entries are taken out of the caller's list so they are not added a
                    // second time below.
                    conversations.remove(noLoginConversation);
                    defaultList.add(noLoginConversation);
                }
            }
        } else {
            // Null or empty input becomes a fresh empty list so the addAll below has something to
            // add.
            conversations = new ArrayList<>();
        }
        this.conversations.addAll(defaultList);
        this.conversations.addAll(conversations);
        // Order comes only from timestamps after merging. The fixed entries 946656000001 to
        // 946656000004 keep at, wallet, like, comment order among themselves, and any conversation
        // with a larger timestamp follows them.
        sortConversations(this.conversations);
        notifyDataSetChanged();
    }

    /**
     * The wallet entry is added only when getWalletStatus() returns 0. Any exception is swallowed,
     * and the entries added before it are returned.
     */
    public final List<NoLoginConversation> createDefaultConversations() {
        List<NoLoginConversation> list = new ArrayList<>();
        try {
            list.add(createConversation("qianfan_at", "@我的", "点击查看@你的通知", 946656000001L));
            if (BaseSettingUtils.getInstance().getWalletStatus() == 0) {
                list.add(createConversation("qianfan_wallet_notice", "钱包通知", "点击查看记录", 946656000002L));
            }
            list.add(createConversation("like", "点赞通知", "点击查看别人给你的赞哦", 946656000003L));
            list.add(createConversation("comment", "评论通知", "点击查看别人给你的评论哦", 946656000004L));
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Builds a one-message conversation marked read (isRead 1). uid and fromId are both set to the
     * given id, so binding and the click handler both branch on it.
     */
    public final NoLoginConversation createConversation(String uid, String fromNick, String text, long timestamp) {
        NoLoginConversation conversation = new NoLoginConversation();
        UMengInfoEntity UMengInfoEntity = new UMengInfoEntity();
        UMengInfoEntity.setIsRead(1);
        conversation.setUid(uid);
        UMengInfoEntity.setFromId(uid);
        UMengInfoEntity.setFrom_nick(fromNick);
        UMengInfoEntity.setText(text);
        UMengInfoEntity.setTimestamp(timestamp);
        ArrayList<UMengInfoEntity> list = new ArrayList<>();
        list.add(UMengInfoEntity);
        conversation.setuMengInfoEntities(list);
        return conversation;
    }

    /**
     * Orders ascending by last-message timestamp, and returning fixed 1, 0 or -1 avoids casting a
     * long difference to int.
     */
    public static int compareByTimestamp(NoLoginConversation o1, NoLoginConversation o2) {
        if (o1.getLastMessage().getTimestamp() > o2.getLastMessage().getTimestamp()) {
            return 1;
        }
        if (o1.getLastMessage().getTimestamp() == o2.getLastMessage().getTimestamp()) {
            return 0;
        }
        return -1;
    }

    /**
     * Synchronized on the adapter, and a null or empty list is returned untouched.
     * Collections.sort is stable, so equal timestamps keep insertion order, which puts the fixed
     * entries ahead of the caller's.
     */
    public final synchronized void sortConversations(List<NoLoginConversation> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, (o1, o2) -> compareByTimestamp(o1, o2));
    }
}
