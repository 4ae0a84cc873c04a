/*
 * Keeps its own copy of the chat list, refilled by setData, and binds each chat to a 40 dp square
 * SimpleDraweeView created in code. The user name becomes the avatar's content description, and
 * the avatar address goes through AvatarLoader.
 */
package com.pelmevex.app135356.wedgit.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app135356.util.AvatarLoader;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of the chats a share goes to.
 */
public class ShareChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ChatRecentlyEntity> chats = new ArrayList<>();

    public ShareChatAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChatRecentlyEntity> data) {
        chats.clear();
        chats.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleDraweeView avatar = new SimpleDraweeView(context);
        int size = DensityUtils.dp2px(context, 40);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no extra
        // fields are needed.
        return new RecyclerView.ViewHolder(avatar) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatRecentlyEntity chat = chats.get(position);
        holder.itemView.setContentDescription(chat.getUserName());
        // String.valueOf turns a null avatar into the text "null" instead of passing null to
        // Uri.parse.
        AvatarLoader.load((SimpleDraweeView) holder.itemView, Uri.parse(String.valueOf(chat.getUserAvatar())));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }
}
