/*
 * Groups an item-click callback with an adapter base class built on the qfui quick adapter and a
 * BaseViewHolder. The adapter replaces its rows by copying them into its own list, removes single
 * rows with an item animation, and wires each bound row's click to the callback.
 */
package com.qianfanyun.base.wedgit;

import android.view.View;

import androidx.annotation.NonNull;

import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

public class BaseRecyclerViewAdapterHelper {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A list adapter on one row layout whose rows can be clicked, replaced and removed.
     */
    public abstract static class BaseQuickAdapter<T> extends com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter<T, BaseViewHolder> {

        private OnRecyclerViewItemClickListener itemClickListener;

        public BaseQuickAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * If the adapter's own list were passed in, it would be cleared before being copied back,
         * so that case only refreshes. Any other list is copied in, and null leaves the adapter
         * empty.
         */
        public void setNewData(List<T> list) {
            if (list == getData()) {
                notifyDataSetChanged();
                return;
            }
            getData().clear();
            if (list != null) {
                getData().addAll(list);
            }
            notifyDataSetChanged();
        }

        public void remove(int position) {
            getData().remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at tap time, so it is still right after removals
                        // have shifted the rows; it can be RecyclerView.NO_POSITION while the row
                        // is being removed.
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
