/*
 * Turns each module item into its own one-row sub-adapter that shows the title found in the item's
 * data. addExtraSingleData gives each item it is handed a WorkAdapter. addData takes one page and
 * adds its parts through the base adapter's addData.
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/** The list of a user's content works: one row per work, showing its title. */
public class PersonArticleAdapter extends BaseQfDelegateAdapter {

    public final int type;

    public PersonArticleAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, int type) {
        super(context, pool, layoutManager);
        this.type = type;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        adapters.add(new WorkAdapter(item));
    }

    /** Shows the works of one page after those already shown. */
    public void addData(PayListEntity.DataEntity data) {
        // Either part may be null and is then skipped; head items go in before feed items.
        if (data.getHead() != null) {
            addData(data.getHead());
        }
        if (data.getFeed() != null) {
            addData(data.getFeed());
        }
    }

    static class WorkAdapter extends QfModuleAdapter<ModuleItemEntity, RecyclerView.ViewHolder> {

        private final ModuleItemEntity item;

        WorkAdapter(ModuleItemEntity item) {
            this.item = item;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // A linear helper lays the single row out as a plain list item.
            return new LinearLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 14dp converted to pixels for this screen, such as 42 pixels at a density of 3, used
            // on all four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data = item.getData();
            String title = "";
            if (data != null) {
                // A JSONObject is read directly. Any other object is first written to a JSON
                // string and parsed back, so its title field can be read by name. Null data leaves
                // the title empty.
                JSONObject json = data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(JSON.toJSONString(data));
                title = json.getString("title");
            }
            ((TextView) holder.itemView).setText(title);
        }

        @Override
        public int getItemCount() {
            // Always one row, because each sub-adapter stands for exactly one item.
            return 1;
        }
    }
}
