package com.qianfanyun.base.module.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * The adapter of one info-flow module, T being the module's data.
 */
public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    /** The module's data, for a subclass that keeps it. */
    public T getModuleData() {
        return null;
    }

    /** Binds the item at position; offsetTotal is its position in the whole list. */
    protected void bindHolder(VH holder, int position, int offsetTotal) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, position, holder.getLayoutPosition());
    }
}
