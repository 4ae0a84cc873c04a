package com.qianfanyun.base.module.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A module adapter of the module API the dating tab's adapters were made for: it hands out its data through
 * getData() and binds its items through bindData.
 */
public abstract class QfDataModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends QfModuleAdapter<T, VH> {

    public abstract T getData();

    /**
     * Shows the item at position; offsetTotal is its position in the whole list.
     */
    public abstract void bindData(VH holder, int position, int offsetTotal);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, position, holder.getLayoutPosition());
    }
}
