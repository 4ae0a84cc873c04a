/*
 * Builds each group row in code as a CheckedTextView and binds its name and checked state from two
 * lists the caller owns. Taps edit the chosen list in place. The selected list holds gids fixed in
 * advance, and a null selected becomes empty. Chosen entries are matched to groups by comparing
 * the group gid with ChatRecentlyEntity.getUid. Each tap wraps the group as a new
 * ChatRecentlyEntity with gid, name, cover and 1. After WHAT_SELECTION_CHANGED the caller reads
 * chosen itself to see the result.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups to share into. Single choice: a tapped group goes to the handler (what 100, the group as a
 * ChatRecentlyEntity in obj). Multi choice: a tap adds or removes the group in chosen and tells the handler
 * (what 1); groups the caller had already picked (selected, by gid) show checked and can't be changed.
 */
public class ShareGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int WHAT_SELECTION_CHANGED = 1;
    public static final int WHAT_SHARE = 100;

    private final Context context;
    private final boolean isMultiChoose;
    private final Handler handler;
    /**
     * The chosen list is shared, not copied: adds and removes here change the caller's list
     * directly.
     */
    private final List<ChatRecentlyEntity> chosen;
    private final List<String> selected;
    private final List<MyGroupEntity.MyGroupList.MyGroupData> groups = new ArrayList<>();

    public ShareGroupAdapter(Context context, boolean isMultiChoose, Handler handler, List<ChatRecentlyEntity> chosen,
                             List<String> selected, int chooseNum) {
        this.context = context;
        this.isMultiChoose = isMultiChoose;
        this.handler = handler;
        this.chosen = chosen;
        // A null selected is replaced with an empty list, so the contains checks below never run
        // on null.
        this.selected = selected == null ? new ArrayList<String>() : selected;
    }

    public void setData(List<MyGroupEntity.MyGroupList.MyGroupData> data) {
        groups.clear();
        groups.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(context);
        int padding = DensityUtils.dp2px(context, 14);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final MyGroupEntity.MyGroupList.MyGroupData group = groups.get(position);
        final CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(group.getName());
        // Single choice never shows a check. In multi choice a row is checked when its gid is in
        // selected or in chosen. For example, a gid held in selected shows checked even when
        // chosen is empty.
        row.setChecked(isMultiChoose && (selected.contains(group.getGid()) || indexOf(group.getGid()) >= 0));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null cover becomes "". The entity is built on every tap, including taps that
                // return early below.
                ChatRecentlyEntity entity = new ChatRecentlyEntity(group.getGid(), group.getName(), group.getCover() == null ? "" : group.getCover(), 1);
                if (!isMultiChoose) {
                    handler.obtainMessage(WHAT_SHARE, entity).sendToTarget();
                    return;
                }
                // A tap on a group picked in advance is ignored, and no message is sent.
                if (selected.contains(group.getGid())) {
                    return;
                }
                // The index is read before the list changes. An absent group (-1) is added and a
                // present one is removed.
                int index = indexOf(group.getGid());
                if (index >= 0) {
                    chosen.remove(index);
                } else {
                    chosen.add(entity);
                }
                // index < 0 means the group was just added, so the row becomes checked. Setting
                // the row directly avoids a rebind, so only this row redraws.
                row.setChecked(index < 0);
                handler.sendEmptyMessage(WHAT_SELECTION_CHANGED);
            }
        });
    }

    /**
     * A linear scan that returns the first match. A null gid never matches and gives -1.
     */
    private int indexOf(String gid) {
        for (int i = 0; i < chosen.size(); i++) {
            if (gid != null && gid.equals(chosen.get(i).getUid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
