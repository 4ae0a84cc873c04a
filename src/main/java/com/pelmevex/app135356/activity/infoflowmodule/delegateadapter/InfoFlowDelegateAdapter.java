/*
 * For each module item with non-null data, addExtraSingleData adds one ModuleRowAdapter holding
 * the item's type and its data as a fastjson JSONObject. Items without data get no row. Each
 * ModuleRowAdapter is a single-row linear section. Its TextView shows the first non-empty of
 * several title keys and, when a direct value exists, opens it through AppUtils.openUrl on tap.
 */
package com.pelmevex.app135356.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The info flow of a column: one row for each module, with its title; tapping a row opens the
 * link (direct) its module carries through the app's router.
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        Object data = item.getData();
        if (data != null) {
            // Data that is not already a JSONObject is written to JSON text and parsed back, so a
            // bean becomes a new JSONObject of its fields.
            adapters.add(new ModuleRowAdapter(item.getType(), data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(JSON.toJSONString(data))));
        }
    }

    public static class ModuleRowAdapter extends QfModuleAdapter<JSONObject, RecyclerView.ViewHolder> {

        public final int type;
        public final JSONObject data;

        public ModuleRowAdapter(int type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

        public String getTitle() {
            // Keys are tried in this order and the first non-empty one wins. With no title,
            // subject "A" and name "B", the row shows A; with none of the four set, it is empty.
            for (String key : new String[]{"title", "subject", "name", "content"}) {
                if (!TextUtils.isEmpty(data.getString(key))) {
                    return data.getString(key);
                }
            }
            return "";
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // This is 14 dp in pixels for the current density, so at density 3.0 it is 42 px on
            // every side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            // Full width, so the row spans the list, and wrap-content height, so it grows with the
            // title.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getTitle());
            final String direct = data.getString("direct");
            // Set on every bind, including null when direct is empty, so a recycled row never
            // keeps the previous module's link.
            holder.itemView.setOnClickListener(TextUtils.isEmpty(direct) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(v.getContext(), direct);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Each module gives exactly one row, so position is always 0 in onBindViewHolder.
            return 1;
        }
    }
}
