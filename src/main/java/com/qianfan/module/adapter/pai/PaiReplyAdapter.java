/*
 * Renders one reply as a single padded TextView reading "name：content" from the entity given at
 * construction, with exactly one row per adapter.
 */
package com.qianfan.module.adapter.pai;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/**
 * One reply under a moment: who replied and what.
 */
public class PaiReplyAdapter extends QfModuleAdapter<PaiReplyEntity, RecyclerView.ViewHolder> {

    private final PaiReplyEntity reply;

    public PaiReplyAdapter(PaiReplyEntity reply) {
        this.reply = reply;
    }

    public PaiReplyEntity getReply() {
        return reply;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 12dp in pixels, with half of that above and below; e.g. 36 px at the sides and 18 px top
        // and bottom at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A reply without a user gets an empty name, so the text starts with the colon, e.g.
        // "：hi".
        String name = reply.getUser() == null ? "" : reply.getUser().getUsername();
        ((TextView) holder.itemView).setText(name + "：" + reply.getContent());
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
