/*
 * Wraps each module item's data as a JSONObject in its own single-row PaiItemAdapter, which find
 * locates again by the integer id field. updateLikeState and addReply change that object in place
 * and redraw the whole list, so the next bind shows the new counts; updateLike and updateReply
 * only forward to them. deletePai removes the rows with the id, sets the footer state again and
 * redraws. Rows read the user name, content, like count and reply count when bound, and a tap
 * opens the post detail with the id as a string.
 */
package com.pelmevex.app135356.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

/**
 * A list of Pai posts, one row each: the author, the text and the like and reply counts; a tap opens the post.
 * Like, reply and delete events for a post update its row.
 */
public class PaiDelegateAdapter extends BaseQfDelegateAdapter {

    public FragmentManager fragmentManager;

    public PaiDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            FragmentManager fragmentManager) {
        super(context, pool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        Object data = item.getData();
        if (data != null) {
            // Like the info flow adapter, data that is not a JSONObject is written to JSON and
            // parsed back, so later edits change this copy and not the original bean.
            adapters.add(new PaiItemAdapter(data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(JSON.toJSONString(data))));
        }
    }

    public void updateLikeState(int sideId, boolean like) {
        JSONObject pai = find(sideId);
        // Nothing changes unless the stored state differs from like. A row not liked, with 5
        // likes, becomes is_liked 1 with 6 likes on like true; a second like true leaves it at 6.
        if (pai != null && (pai.getIntValue("is_liked") == 1) != like) {
            pai.put("is_liked", like ? 1 : 0);
            // Clamped at 0, so unliking a row whose count is already 0 keeps it at 0 instead of
            // -1.
            pai.put("like_num", Math.max(0, pai.getIntValue("like_num") + (like ? 1 : -1)));
        }
        // The list is redrawn even when no row matched or nothing changed.
        notifyDataSetChanged();
    }

    public void addReply(int sideId, PaiReplyEntity reply) {
        JSONObject pai = find(sideId);
        if (pai != null) {
            // Only the count changes: a row showing 3 replies shows 4 after the redraw.
            pai.put("reply_num", pai.getIntValue("reply_num") + 1);
        }
        notifyDataSetChanged();
    }

    public void updateLike(int sideId, boolean like) {
        updateLikeState(sideId, like);
    }

    public void updateReply(int sideId, PaiReplyEntity reply) {
        addReply(sideId, reply);
    }

    public void deletePai(int sideId) {
        // Every post row with a matching id is removed, not just the first.
        getAdapters().removeIf(adapter -> adapter instanceof PaiItemAdapter && ((PaiItemAdapter) adapter).pai.getIntValue("id") == sideId);
        setFooterState(getFooterState());
        notifyDataSetChanged();
    }

    /** Whether the moment sideId has a row. */
    public boolean hasPai(int sideId) {
        return find(sideId) != null;
    }

    private JSONObject find(int sideId) {
        // findAdaptersByType limits the search to post rows, and the first row with the id is
        // returned.
        for (PaiItemAdapter adapter : findAdaptersByType(PaiItemAdapter.class)) {
            if (adapter.pai.getIntValue("id") == sideId) {
                return adapter.pai;
            }
        }
        return null;
    }

    static class PaiItemAdapter extends QfModuleAdapter<JSONObject, RecyclerView.ViewHolder> {

        /**
         * This is the same object that find returns, so the update methods' edits show at the next
         * bind.
         */
        final JSONObject pai;

        PaiItemAdapter(JSONObject pai) {
            this.pai = pai;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject user = pai.getJSONObject("user");
            // A missing user object gives an empty name before the colon. Missing counts read as 0
            // through getIntValue.
            String name = user == null ? "" : user.getString("username");
            ((TextView) holder.itemView).setText(name + "：" + pai.getString("content")
                    + "\n赞 " + pai.getIntValue("like_num") + " · 评论 " + pai.getIntValue("reply_num"));
            // The id is read from the row's current object when tapped, and the intent is started
            // from the view's context.
            holder.itemView.setOnClickListener(v -> v.getContext().startActivity(NavigationHelper.createPaiDetailIntent(
                    pai.getString("id"), null, null, false, null, null)));
        }

        @Override
        public int getItemCount() {
            // One row per post, so each post is its own layout section.
            return 1;
        }
    }
}
