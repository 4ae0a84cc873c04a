/*
 * Keeps its own list of template settings, which setData replaces whole. Each setting shows as one
 * unpadded TextView built in code, with key and value joined by a full-width colon. The rows have
 * no click handling.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a pushed template message, each "name：value".
 */
public class TemplateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ServicePushTemplateEntity.Setting> data = new ArrayList<>();

    public TemplateItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushTemplateEntity.Setting> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout params are set here, so the RecyclerView's layout manager supplies its
        // defaults when the row is attached.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null key or value shows as the text "null" through string concatenation.
        ServicePushTemplateEntity.Setting setting = data.get(position);
        ((TextView) holder.itemView).setText(setting.getKey() + "：" + setting.getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
