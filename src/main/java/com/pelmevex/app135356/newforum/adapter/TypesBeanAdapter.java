/*
 * Shows each thread type as a padded text chip, colored by its own select flag. A tap sets select
 * on the tapped type, clears it on every other type in the shared list, redraws all chips, and
 * passes the tapped type's typeid to the listener. The selection lives on the TypesBean objects,
 * so the owner of the list sees it after a tap.
 */
package com.pelmevex.app135356.newforum.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

/** The thread types of a board as chips; one is selected at a time and its typeid reported. */
public class TypesBeanAdapter extends RecyclerView.Adapter<TypesBeanAdapter.ViewHolder> {
    private final List<TypesBean> types;
    private final GetDataListener<Integer> listener;

    public TypesBeanAdapter(List<TypesBean> types, GetDataListener<Integer> listener) {
        this.types = types;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        // 8dp in pixels, used as the vertical padding; the horizontal padding is twice this.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        chip.setPadding(padding * 2, padding, padding * 2, padding);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return new ViewHolder(chip);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TypesBean type = types.get(position);
        holder.chip.setText(type.getTypename());
        holder.chip.setTextColor(type.isSelect() ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
        holder.chip.setOnClickListener(v -> {
            for (TypesBean t : types) {
                // Compares by identity, so only this exact object stays selected even if another
                // entry has the same typeid.
                t.setSelect(t == type);
            }
            // Every chip is redrawn because the previous selection may be on any of them.
            notifyDataSetChanged();
            listener.getData(type.getTypeid());
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ViewHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }
}
