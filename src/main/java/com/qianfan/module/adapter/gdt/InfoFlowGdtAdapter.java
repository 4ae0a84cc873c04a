/*
 * Shows an ad view supplied from outside as a single full-width row: the row exists only once
 * AdData holds a view group, and binding moves that view from any parent into the row's
 * FrameLayout. The AdData object is created here and handed out, and getItemCount reads it on each
 * call.
 */
package com.qianfan.module.adapter.gdt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import support.widget.kit.view.ViewGroupUtils;

/**
 * The GDT ad module of an info flow: one row holding the ad view, or no row while there is no ad
 * view. The GDT SDK is not part of this build, so no ad view is ever loaded.
 */
public class InfoFlowGdtAdapter extends QfModuleAdapter<InfoFlowGdtAdapter.AdData, RecyclerView.ViewHolder> {

    private final Context context;
    private final AdData adData = new AdData();

    public InfoFlowGdtAdapter(Context context) {
        this.context = context;
    }

    /**
     * getAdHolder and getAdData return the same AdData object.
     */
    public AdData getAdHolder() {
        return adData;
    }

    public AdData getAdData() {
        return adData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // 0 rows until a view group is set, then 1.
        return adData.getViewGroup() == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout container = (FrameLayout) holder.itemView;
        ViewGroup adView = adData.getViewGroup();
        // If the ad already sits in this row nothing is done, so a rebind does not remove and
        // re-add it.
        if (adView == null || adView.getParent() == container) {
            return;
        }
        // Clears any earlier ad view the reused row held, then detaches the ad from its current
        // parent, because a view that has a parent cannot be added elsewhere.
        container.removeAllViews();
        ViewGroupUtils.removeFromParent(adView);
        container.addView(adView);
    }

    public static class AdData {
        private ViewGroup viewGroup;

        public ViewGroup getViewGroup() {
            return viewGroup;
        }

        public void setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }
    }
}
