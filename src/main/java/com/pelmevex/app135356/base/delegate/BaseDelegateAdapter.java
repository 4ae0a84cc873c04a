package com.pelmevex.app135356.base.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One section of a delegate (vlayout) list: its layout helper, its rows and the data behind them.
 */
public abstract class BaseDelegateAdapter<VH extends RecyclerView.ViewHolder> {

    public abstract LayoutHelper createLayoutHelper();

    public abstract VH createViewHolder(ViewGroup parent, int type);

    public abstract void bindViewHolder(VH holder, int position, int type);

    public abstract int getItemCount();

    public abstract int getItemViewType(int position);

    public abstract Object getItemData();
}
