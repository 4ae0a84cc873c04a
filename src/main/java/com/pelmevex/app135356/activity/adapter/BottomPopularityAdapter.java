/*
 * Keeps its own copy of the rank entries, which setData replaces and addData extends, and binds
 * each entry to a plain TextView built in code. The rank number comes from the list position, so
 * rows must arrive in ranking order.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.forum.RankInfoEntity;

import java.util.ArrayList;
import java.util.List;

/** The popularity ranking of a live room: place, user and the popularity they brought, one line each. */
public class BottomPopularityAdapter extends RecyclerView.Adapter<BottomPopularityAdapter.RankHolder> {

    private final Context context;
    private final List<RankInfoEntity.ListBean> items = new ArrayList<>();

    public BottomPopularityAdapter(Context context, int type) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show; null leaves the ranking empty.
     */
    public void setData(List<RankInfoEntity.ListBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<RankInfoEntity.ListBean> list) {
        // The old size is where the new rows start, so only the appended range is announced;
        // unlike setData, a null list is not handled here.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        return new RankHolder(line);
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        RankInfoEntity.ListBean item = items.get(position);
        // The place is position plus one, so the third entry reads "3  name  120人气".
        holder.line.setText((position + 1) + "  " + item.getUsername() + "  " + item.getNum() + "人气");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        final TextView line;

        RankHolder(TextView line) {
            super(line);
            this.line = line;
        }
    }
}
