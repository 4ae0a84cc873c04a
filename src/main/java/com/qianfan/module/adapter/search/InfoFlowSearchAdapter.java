/*
 * Renders a single grey search bar row for an info-flow module. The bar shows the entity's title,
 * or "搜索" when the title is null or empty. A tap opens the entity's direct link through AppUtils
 * when it has one, else starts the search activity that RouterUtils resolves.
 */
package com.qianfan.module.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.router.QfRouterClass;
import com.wangjing.utilslibrary.DensityUtils;

import router.RouterUtils;

/**
 * The search module of an info flow: a search bar with the module's hint; tapping it opens the
 * module's link, or the app's search.
 */
public class InfoFlowSearchAdapter extends QfModuleAdapter<InfoFlowSearchEntity, RecyclerView.ViewHolder> {

    public int line;
    private final Context context;
    private final InfoFlowSearchEntity data;

    public InfoFlowSearchAdapter(Context context, InfoFlowSearchEntity data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView bar = new TextView(context);
        // 10dp in pixels on every side.
        int padding = DensityUtils.dp2px(context, 10);
        bar.setPadding(padding, padding, padding, padding);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        bar.setTextColor(Color.parseColor("#999999"));
        bar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(bar) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(TextUtils.isEmpty(data.getTitle()) ? "搜索" : data.getTitle());
        // The listener is set again on each bind and reads getDirect at tap time, so a changed
        // link applies without rebinding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so both fall back to the search
                // screen.
                if (TextUtils.isEmpty(data.getDirect())) {
                    // The activity class is looked up through the router by key rather than
                    // referenced directly.
                    context.startActivity(new Intent(context, RouterUtils.getTargetClass(QfRouterClass.PowerfulSearchActivity)));
                } else {
                    AppUtils.openUrl(context, data.getDirect());
                }
            }
        });
    }
}
