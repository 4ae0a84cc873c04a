/*
 * Looks up a chat row's timestamp, head image and name views by id, and sets up a nested list of
 * keywords inside the row. Each holder owns its own KeyWordReplyAdapter, which callers fill
 * through keywordAdapter.setData.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;

/**
 * A service's keyword reply: the keywords the user can tap to ask about.
 */
public class KeywordReplyHolder extends RecyclerView.ViewHolder {

    public TextView timestamp;
    public ImageView headImage;
    public TextView receiveName;
    public KeyWordReplyAdapter keywordAdapter;

    public KeywordReplyHolder(View itemView) {
        super(itemView);
        timestamp = itemView.findViewById(R.id.timestamp);
        headImage = itemView.findViewById(R.id.iv_userhead);
        receiveName = itemView.findViewById(R.id.tv_receive_name);
        RecyclerView keywordList = itemView.findViewById(R.id.rlv_keyword_list);
        // The nested list needs a layout manager before it can lay out rows; this vertical one
        // stacks the keywords one per line.
        keywordList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        keywordAdapter = new KeyWordReplyAdapter(itemView.getContext());
        keywordList.setAdapter(keywordAdapter);
    }
}
