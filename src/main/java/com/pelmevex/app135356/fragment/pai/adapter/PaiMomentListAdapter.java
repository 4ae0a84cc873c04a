/*
 * A self-loading moment list: each subclass supplies the request for a page number and the text
 * for an empty result. The constructor sends page 1. Binding the last row asks for the next page.
 * A flag allows one request at a time, and a flag set by an empty page stops further requests.
 * Feed items are kept as JSONObjects and read by key when bound. message holds an empty, server or
 * network text, shown as a single row only while no moment is loaded.
 */
package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * Moments that the adapter loads itself, a page at a time: the first page at once, the next when
 * the last row is shown. One row a moment (author and text; a tap opens its detail); when nothing
 * could be shown, one row with why.
 */
abstract class PaiMomentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<JSONObject> moments = new ArrayList<>();
    private String message;
    /**
     * The next page to request; it advances only after a non-empty feed arrives.
     */
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    PaiMomentListAdapter(Context context) {
        this.context = context;
        // Runs from the base constructor, so a subclass's request and emptyText must not depend on
        // its own fields, which are still unset.
        load();
    }

    abstract Call<BaseEntity<ModuleDataEntity.DataEntity>> request(int page);

    abstract String emptyText();

    private void load() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        request(page).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                // A null body or a missing or empty feed counts as the end of the list.
                List<ModuleItemEntity> feed = response.getData() == null ? null : response.getData().getFeed();
                if (feed == null || feed.isEmpty()) {
                    noMore = true;
                } else {
                    for (ModuleItemEntity item : feed) {
                        Object data = item.getData();
                        // Items already parsed as JSONObject are kept as they are; anything else
                        // is converted through a JSON round trip so every row reads it the same
                        // way.
                        moments.add(data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(JSON.toJSONString(data)));
                    }
                    page++;
                }
                // A loaded page clears any earlier error text; emptyText is used only when still
                // nothing is loaded.
                message = moments.isEmpty() ? emptyText() : null;
                notifyDataSetChanged();
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                // Shown only while no moment is loaded; after that getItemCount ignores message.
                message = response.getText();
                notifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                message = "加载失败(" + httpCode + ")";
                notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 0 moments with a message gives 1 row; 0 moments while the first page is still
        // loading gives 0 rows; 5 moments gives 5 rows.
        return moments.isEmpty() && message != null ? 1 : moments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // The only row in this state is the message row, so any earlier listener is removed.
        if (moments.isEmpty()) {
            row.setText(message);
            row.setOnClickListener(null);
            return;
        }
        final JSONObject moment = moments.get(position);
        JSONObject user = moment.getJSONObject("user");
        // With no user object, just the content is shown, without a name prefix.
        row.setText((user == null ? "" : user.getString("username") + "：") + moment.getString("content"));
        row.setOnClickListener(v -> context.startActivity(NavigationHelper.createPaiDetailIntent(
                moment.getString("id"), null, null, false, null, null)));
        // Showing the last row requests the next page; repeat binds are dropped while loading or
        // after the end.
        if (position == moments.size() - 1) {
            load();
        }
    }
}
