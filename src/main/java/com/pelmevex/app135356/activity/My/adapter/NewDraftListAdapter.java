/*
 * Binds each draft wrapper to a row and acts on its local draft record. The list is the one passed
 * in by the activity, so deleting a row also removes it from the caller's list. Retry sends the
 * draft back to a publish path chosen by its type. Delete first asks in a confirm dialog, then
 * removes the stored draft and the row.
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app135356.entity.pai.PaiPublishTask;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.List;

import draft.DraftQuery;

/**
 * One row per draft of the draft box, showing the draft's title. A local draft can be published
 * again (a post's saved publish data goes out through the activity, a moment kept as draft type 3
 * through a new publish task) or deleted after a confirm.
 */
public class NewDraftListAdapter extends RecyclerView.Adapter<NewDraftListAdapter.ViewHolder> {

    public static final String RETRY = "重新发布";
    public static final String DELETE = "删除";

    private final MyDraftActivity activity;
    private final List<NewDraftDelegateEntity> drafts;

    public NewDraftListAdapter(MyDraftActivity activity, List<NewDraftDelegateEntity> drafts) {
        this.activity = activity;
        this.drafts = drafts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The wrapper is kept final so the delete listener can find this exact row later.
        final NewDraftDelegateEntity draft = drafts.get(position);
        holder.textView.setText(draft.getTitle());
        final NewDraftEntity local = draft.getDraftEntity();
        // Wrappers without a local record get neither action: both buttons are hidden and no
        // listeners are set.
        int actions = local == null ? View.GONE : View.VISIBLE;
        holder.retryView.setVisibility(actions);
        holder.deleteView.setVisibility(actions);
        if (local == null) {
            return;
        }
        holder.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 goes through PaiPublishTask.republish with the record itself. Every other
                // type is rebuilt from its saved JSON into PublishForumPageData and uploaded by
                // the activity under the same draft id.
                if (local.getType() == 3) {
                    PaiPublishTask.republish(local);
                } else {
                    activity.uploadForum(JSON.parseObject(local.getPublishJson(), PublishForumPageData.class), local.getDraftId());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Custom2btnDialog dialog = new Custom2btnDialog(activity);
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        DraftQuery.deleteDraft(local);
                        // The row is looked up by indexOf at confirm time, since other deletes may
                        // have shifted it after binding. If it is no longer listed, the stored
                        // draft is still deleted but no row changes.
                        int index = drafts.indexOf(draft);
                        if (index >= 0) {
                            drafts.remove(index);
                            notifyItemRemoved(index);
                        }
                    }
                });
                // Only the confirm button gets a listener, and it is set before the dialog is
                // shown.
                dialog.showInfo("确定删除这条草稿？", "删除", "取消");
            }
        });
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final TextView retryView;
        public final TextView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title);
            retryView = itemView.findViewById(R.id.tv_retry);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }
    }
}
