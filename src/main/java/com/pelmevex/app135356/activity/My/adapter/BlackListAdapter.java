/*
 * Shows the blocked users in a RecyclerView with one footer row after them, and removes a user
 * from the list once the blacklist request started by that row's button succeeds. The owning
 * screen fills pages through clear and addAll and reports loading progress through setFootState. A
 * tap on the failed footer goes back to it as a message on the Handler given to the constructor.
 * Data rows and the footer are told apart by position alone: the footer always sits at
 * data.size().
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.BlackListActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.BlackListEntity;

import java.util.ArrayList;
import java.util.List;

import blacklist.BlacklistService;
import callback.ApiCallback;
import image.ImageLoader;
import retrofit2.Call;

/**
 * The blocked users, each with a button that takes the user off the blacklist, and a footer row.
 * Footer states: 5 loading, 6 loaded, 7 no more, 8 failed (a tap asks the activity to load again).
 */
public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<BlackListEntity.BadMan> data = new ArrayList<>();
    private final BlacklistService blacklistService = new BlacklistService(0);
    /**
     * Starts at 5, so a new list shows the loading text in its footer until another state is
     * reported.
     */
    private int footState = 5;

    public BlackListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<BlackListEntity.BadMan> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The footer is always the last row, so only that row is redrawn.
     */
    public void setFootState(int state) {
        footState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One more than the users, for the footer, so even an empty list has one row: position 0
        // is then the footer.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_black_list_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_black_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            bindFooter((FooterHolder) holder);
            return;
        }
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Each bind sets a new listener that closes over this row's user, so a recycled holder
        // never removes the user it showed before.
        final BlackListEntity.BadMan badMan = data.get(position);
        itemHolder.tvName.setText(badMan.getUsername());
        ImageLoader.INSTANCE.loadImage(itemHolder.ivAvatar, badMan.getAvatar());
        itemHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromBlackList(badMan);
            }
        });
    }

    private void bindFooter(FooterHolder holder) {
        // Cleared first because footer holders are rebound: without this, a footer that once
        // showed state 8 would keep asking for a reload after the state changed.
        holder.itemView.setOnClickListener(null);
        switch (footState) {
            case 5:
                holder.tvFooter.setText("正在加载...");
                break;
            case 7:
                holder.tvFooter.setText("已经到底了");
                break;
            case 8:
                holder.tvFooter.setText("加载失败，点击重试");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(BlackListActivity.FootView_GET_DATA_AGAIN);
                    }
                });
                break;
            // State 6 and any unknown state land here and show no text.
            default:
                holder.tvFooter.setText("");
                break;
        }
    }

    /**
     * The row is found again by indexOf when the response arrives, not by its bound position,
     * because rows may have moved or gone in the meantime. If the user is no longer in the list,
     * nothing is removed but the toast still shows. A failed call leaves the list as it was.
     */
    private void removeFromBlackList(final BlackListEntity.BadMan badMan) {
        blacklistService.setBlacklist("1", String.valueOf(badMan.getUid()), new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                int index = data.indexOf(badMan);
                if (index >= 0) {
                    data.remove(index);
                    notifyItemRemoved(index);
                }
                Toast.makeText(context, "已移出黑名单", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                Toast.makeText(context, "移出黑名单失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView btnRemove;

        ItemHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            btnRemove = itemView.findViewById(R.id.btn_remove);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final TextView tvFooter;

        FooterHolder(View itemView) {
            super(itemView);
            tvFooter = itemView.findViewById(R.id.tv_footer);
        }
    }
}
