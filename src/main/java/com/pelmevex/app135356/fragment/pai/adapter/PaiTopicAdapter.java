/*
 * Shows a list of topics, two text lines each, and opens the tag activity for a tapped topic with
 * its id.
 */
package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.List;

/**
 * Rows of topics: the name, how many joined it and its description. A tap opens the topic.
 */
public class PaiTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list, not a copy; after changing it the caller must notify this adapter.
     */
    private final List<TopicEntity.DataEntity> topics;

    public PaiTopicAdapter(List<TopicEntity.DataEntity> topics) {
        this.topics = topics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp converted to pixels with the parent's screen density.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TopicEntity.DataEntity topic = topics.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText("#" + topic.getName() + "#");
        ((TextView) row.getChildAt(1)).setText(topic.getJoin_num() + "人参与" + (TextUtils.isEmpty(topic.getDesc()) ? "" : " · " + topic.getDesc()));
        // A new listener is set on every bind, so a recycled row opens the topic it now shows.
        row.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PaiTagActivity.class);
            // The id is passed as a string extra under tag_id.
            intent.putExtra("tag_id", topic.getId() + "");
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }
}
