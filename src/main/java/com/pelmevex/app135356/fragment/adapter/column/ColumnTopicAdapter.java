/*
 * Flattens a column page's top, head and feed module lists, in that order, into one list of JSON
 * objects. Each object is shown as a padded text view in a staggered grid, followed by a footer
 * spanning every column. setData replaces the list, addData appends a page, and both redraw
 * everything. The footer's text follows footerState.
 */
package com.pelmevex.app135356.fragment.adapter.column;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed of a topic column, two to a row: each post with its text, then a footer across the row
 * telling the paging state. Tapping a post opens the link (direct) it carries.
 */
public class ColumnTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<JSONObject> items = new ArrayList<>();
    /**
     * Starts as loading, so the footer reads loading before any data arrives.
     */
    private int footerState = 1103;

    public ColumnTopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(ModuleDataEntity.DataEntity data) {
        items.clear();
        // Replacing the data reuses addData after clearing, so both paths build items the same
        // way.
        addData(data);
    }

    /**
     * data must not be null, since its lists are read directly. Each call appends all three lists,
     * so a later page's top and head items land after earlier feed items.
     */
    public void addData(ModuleDataEntity.DataEntity data) {
        add(data.getTop());
        add(data.getHead());
        add(data.getFeed());
        notifyDataSetChanged();
    }

    private void add(List<ModuleItemEntity> modules) {
        if (modules == null) {
            return;
        }
        for (ModuleItemEntity module : modules) {
            Object data = module.getData();
            if (data != null) {
                // Data that is not already a JSONObject is converted through a JSON string round
                // trip. Modules with null data are skipped, so items can be fewer than modules.
                items.add(data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(JSON.toJSONString(data)));
            }
        }
    }

    /**
     * Returns the live list; changes made through it are not notified to the view.
     */
    public List<JSONObject> getItems() {
        return items;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is the row right after the last item.
        notifyItemChanged(items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewType == TYPE_FOOTER) {
            // A full span makes the footer take the whole row whatever the span count is.
            params.setFullSpan(true);
            textView.setGravity(Gravity.CENTER);
        }
        textView.setLayoutParams(params);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            textView.setText(footerText());
            return;
        }
        JSONObject item = items.get(position);
        String text = item.getString("content");
        // Falls back to the title when content is null or empty.
        textView.setText(TextUtils.isEmpty(text) ? item.getString("title") : text);
        final String direct = item.getString("direct");
        // The listener is cleared when there is no link, because views are recycled.
        textView.setOnClickListener(TextUtils.isEmpty(direct) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(context, direct);
            }
        });
    }

    private String footerText() {
        switch (footerState) {
            case 1103:
                return "正在加载...";
            case 1104:
                return "上拉加载更多";
            case 1105:
                return "已经到底了";
            default:
                // Any state other than 1103, 1104 or 1105 reads as a failure.
                return "加载失败，点击重试";
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted even with no items, so an empty list still shows one row.
        return items.size() + 1;
    }
}
