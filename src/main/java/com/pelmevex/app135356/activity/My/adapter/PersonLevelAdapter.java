/*
 * Shows each group's name as a padded label in a TextView made in code. The adapter keeps its own
 * copy of the groups, filled in the constructor and replaced by setData.
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's verification groups on the profile page, one label each.
 */
public class PersonLevelAdapter extends RecyclerView.Adapter<PersonLevelAdapter.ViewHolder> {

    private final Context context;
    private final List<UserTagEntity.GroupsBean> groups = new ArrayList<>();

    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> groups) {
        this.context = context;
        // A null list leaves the adapter empty. Later changes to the caller's list are not seen,
        // because the items are copied.
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public void setData(List<UserTagEntity.GroupsBean> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 4dp in pixels, truncated. At density 2.75 it is 11, giving 22 pixels left and right and
        // 11 top and bottom.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(groups.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        /**
         * The label is the whole item view, so the holder keeps the view itself.
         */
        public ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
