/*
 * Shows a list of items with one row layout. A holder wraps a view inflated from layoutResId, and
 * each bind passes the holder and the item at that position to the subclass's convert.
 */
package com.qianfanyun.qfui.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout: each row is inflated from layoutResId and filled by
 * convert.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // The list is kept, not copied, so changes made to it appear after a notify; a null list
        // gives an empty one.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        // The holder is always a BaseView and the cast is unchecked, so K must be a type that a
        // BaseView is.
        return (K) new BaseView(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
