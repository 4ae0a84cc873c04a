/*
 * Lists name suggestions as text rows and passes the tapped name to the callback given at
 * construction. setData copies the list into the adapter and redraws all rows. Each bind sets a
 * fresh listener that captures that row's name.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Suggested dating names; a tap hands the name to the listener.
 */
public class EditDatingNameAdapter extends RecyclerView.Adapter<EditDatingNameAdapter.ViewHolder> {

    private final Context context;
    private final Function1<String, Unit> onNameClick;
    /**
     * Owned copy; the caller's list is not kept.
     */
    private final List<String> names = new ArrayList<>();

    public EditDatingNameAdapter(Context context, Function1<String, Unit> onNameClick) {
        this.context = context;
        this.onNameClick = onNameClick;
    }

    public void setData(List<String> list) {
        names.clear();
        names.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // This is 8 dp in pixels: 16 px at the sides and 8 px at top and bottom on a density-2.0
        // screen.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String name = names.get(position);
        holder.textView.setText(name);
        // A new listener on every bind replaces the one left on the recycled row, so a tap reports
        // the name shown now.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNameClick.invoke(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
