/*
 * Stand-in for Alibaba vlayout (com.alibaba.android:vlayout, not on Maven Central): one RecyclerView adapter
 * that shows the items of its sub-adapters one after another. Unless the sub-adapters share one set of view
 * types (hasConsistItemType), each sub-adapter's view types are mapped to types of their own.
 */
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each sub-adapter's items one after another: positions are found by subtracting each
 * sub-adapter's count in turn, and view types are recorded in typeOwners and ownTypes so that
 * onCreateViewHolder can reach the owning sub-adapter. Unlike vlayout, this stub ignores the
 * layout manager passed to its constructor and never calls a sub-adapter's onCreateLayoutHelper,
 * so every item is laid out by the linear VirtualLayoutManager.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    /** For a mapped view type t: the sub-adapter that owns it and its own type. */
    private final List<Adapter> typeOwners = new ArrayList<>();
    private final List<Integer> ownTypes = new ArrayList<>();

    /**
     * Any change in a sub-adapter refreshes the whole list here, where vlayout forwards ranged
     * notifications shifted by that sub-adapter's start position.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        if (list != null) {
            for (Adapter adapter : list) {
                adapter.registerAdapterDataObserver(observer);
                adapters.add(adapter);
            }
        }
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> list) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.addAll(list);
        setAdapters(all);
    }

    public void addAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.add(adapter);
        setAdapters(all);
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.remove(adapter);
        setAdapters(all);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                int type = adapter.getItemViewType(position);
                if (hasConsistItemType) {
                    if (!ownTypes.contains(type)) {
                        ownTypes.add(type);
                        typeOwners.add(adapter);
                    }
                    return type;
                }
                for (int t = 0; t < typeOwners.size(); t++) {
                    if (typeOwners.get(t) == adapter && ownTypes.get(t) == type) {
                        return t;
                    }
                }
                typeOwners.add(adapter);
                ownTypes.add(type);
                return typeOwners.size() - 1;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position + " is past the last item");
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (hasConsistItemType) {
            return typeOwners.get(ownTypes.indexOf(viewType)).onCreateViewHolder(parent, viewType);
        }
        return typeOwners.get(viewType).onCreateViewHolder(parent, ownTypes.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= count;
        }
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
