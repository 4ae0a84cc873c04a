/*
 * Keeps an ordered list of module adapters and republishes it to the vlayout DelegateAdapter after
 * every change, with an optional one-row footer. Items arrive through addData: for each item the
 * subclass's addExtraSingleData appends adapters, and a generic ModuleRowAdapter stands in when it
 * appended none. setData, setQfAdapters, removeQfAdapter and the clean methods replace or trim the
 * list. Each of these methods ends in refreshAdapters, which copies the list and appends the
 * footer when footerState is non-zero, so the footer always sits last. The footer reads
 * footerState and footEmptyText when it binds and when it is clicked.
 */
package com.qianfan.module_delegate_adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfan.module.adapter.pai.InfoFlowPaiAdapter;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows a list of info-flow modules: each module item is turned into module adapters by the
 * subclass, and an optional footer shows the paging state.
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {

    /**
     * Footer states passed to setFooterState, each mapped to a text by footerText. 0, the field's
     * initial value, means no footer row at all.
     */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;
    public static final int FOOTER_NO_DATA = 1108;
    public static final int FOOTER_RELOAD = 1109;

    protected final Context mContext;
    /**
     * Module adapters in display order. getAdapters hands out this live list, so edits made
     * through it show only after update() or another refresh.
     */
    private final List<QfModuleAdapter> adapters = new ArrayList<>();
    /**
     * One footer instance reused across refreshes; it is added after the module adapters only
     * while footerState is non-zero.
     */
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private int footerState;
    private OnFooterClickListener onFooterClickListener;
    /**
     * Null unless set. When non-null it replaces the FOOTER_NO_MORE text and no other.
     */
    private String footEmptyText;

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(layoutManager);
        this.mContext = context;
    }

    /**
     * Adds the module adapters for one item.
     */
    public abstract void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item);

    /**
     * A module the subclass makes no adapter for is shown as the standard module row (its title,
     * opening its link).
     */
    public void addData(List<ModuleItemEntity> items) {
        for (ModuleItemEntity item : items) {
            // Comparing the size before and after the subclass call tells whether the subclass
            // handled this item. For example, size 4 before and 4 after means nothing was added,
            // so the fallback row is used.
            int before = adapters.size();
            addExtraSingleData(adapters, item);
            // Items whose data is null get no fallback row, since there is nothing to convert.
            if (adapters.size() == before && item.getData() != null) {
                // Round-tripping the data through a JSON string turns whatever object it holds
                // into a JSONObject that the row adapter can read.
                adapters.add(new InfoFlowDelegateAdapter.ModuleRowAdapter(item.getType(), JSON.parseObject(JSON.toJSONString(item.getData()))));
            }
        }
        // One refresh per batch rather than one per item.
        refreshAdapters();
    }

    /**
     * Shows the modules of one answer (its head, then its feed) after those already shown.
     */
    public void addData(ModuleDataEntity.DataEntity data) {
        // Head modules are appended before feed modules. Each part goes through addData(List),
        // which refreshes on its own, so one answer can refresh twice.
        if (data.getHead() != null) {
            addData(data.getHead());
        }
        if (data.getFeed() != null) {
            addData(data.getFeed());
        }
    }

    /**
     * Shows the modules of one answer in place of those shown.
     */
    public void setData(ModuleDataEntity.DataEntity data) {
        // Clearing first turns the appends in addData into a replacement. The final refresh also
        // covers an answer with neither head nor feed, so the old modules still disappear.
        adapters.clear();
        addData(data);
        refreshAdapters();
    }

    public void cleanData() {
        adapters.clear();
        refreshAdapters();
    }

    public void cleanDataWithNotify() {
        cleanData();
        notifyDataSetChanged();
    }

    /**
     * The item data as clz, by re-serialising; null for data that does not map onto clz.
     */
    public static <T> T getInfoFlowEntity(Object data, Class<T> clz) {
        try {
            // Serialising to a JSON string and parsing it back as clz converts between entity
            // types that share field names. A fastjson RuntimeException yields null instead of
            // propagating.
            return com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(data), clz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Shows qfAdapters in place of the module adapters shown (qfAdapters may be the shown list).
     */
    public void setQfAdapters(List<QfModuleAdapter> qfAdapters) {
        // Copying first matters when qfAdapters is the very list returned by getAdapters: clearing
        // adapters would otherwise empty the source before addAll reads it.
        List<QfModuleAdapter> shown = new ArrayList<>(qfAdapters);
        adapters.clear();
        adapters.addAll(shown);
        refreshAdapters();
    }

    /**
     * Shows the module adapters as they now are.
     */
    public void update() {
        refreshAdapters();
    }

    /**
     * Removes from qfAdapters the Pai posts of the user userId.
     */
    public void deleteWithUserId(List<QfModuleAdapter> qfAdapters, int userId) {
        // Iterator.remove avoids the ConcurrentModificationException that removing inside a
        // for-each would throw. Nothing is refreshed here, so when qfAdapters is the shown list
        // the caller needs update() afterwards.
        Iterator<QfModuleAdapter> iterator = qfAdapters.iterator();
        while (iterator.hasNext()) {
            QfModuleAdapter adapter = iterator.next();
            if (adapter instanceof InfoFlowPaiAdapter) {
                CommonUserEntity author = ((InfoFlowPaiAdapter) adapter).getData().getAuthor();
                // Posts with no author are kept; matching is by numeric user id.
                if (author != null && author.getUser_id() == userId) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The Pai module of delegateAdapter showing the post sideId, or null.
     */
    public InfoFlowPaiAdapter findPaiAdapterBySideId(BaseQfDelegateAdapter delegateAdapter, int sideId) {
        // Searches the list of the given delegateAdapter, which need not be this instance; the
        // first post whose id matches wins.
        for (InfoFlowPaiAdapter adapter : delegateAdapter.findAdaptersByType(InfoFlowPaiAdapter.class)) {
            if (adapter.getData().getId() == sideId) {
                return adapter;
            }
        }
        return null;
    }

    /**
     * Stops showing the module adapter.
     */
    public void removeQfAdapter(QfModuleAdapter adapter) {
        // List.remove uses equals, so only the first equal adapter is removed. An adapter that is
        // not in the list leaves it unchanged but still triggers a refresh.
        adapters.remove(adapter);
        refreshAdapters();
    }

    public <T> List<T> findAdaptersByType(Class<T> type) {
        // Keeps display order. For example, a list [Pai, Row, Pai] searched for InfoFlowPaiAdapter
        // returns both Pai adapters in that order.
        List<T> found = new ArrayList<>();
        for (QfModuleAdapter adapter : adapters) {
            if (type.isInstance(adapter)) {
                found.add(type.cast(adapter));
            }
        }
        return found;
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int footerState) {
        // The refresh is what adds the footer row or drops it when the state moves to or from 0.
        this.footerState = footerState;
        refreshAdapters();
    }

    /**
     * The footer text once the last page is shown, in place of the default.
     */
    public void setFootEmptyText(String footEmptyText) {
        // No refresh here; the new text appears the next time the footer binds.
        this.footEmptyText = footEmptyText;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.onFooterClickListener = listener;
    }

    protected void refreshAdapters() {
        // A fresh list each time keeps the footer out of adapters itself and guarantees it comes
        // last.
        List<DelegateAdapter.Adapter> all = new ArrayList<>(adapters);
        if (footerState != 0) {
            all.add(footerAdapter);
        }
        setAdapters(all);
    }

    /**
     * Any value other than the six constants, 0 included, gets empty text.
     */
    private static String footerText(int state) {
        switch (state) {
            case FOOTER_LOADING:
                return "正在加载...";
            case FOOTER_LOAD_MORE:
                return "上拉加载更多";
            case FOOTER_NO_MORE:
                return "已经到底了";
            case FOOTER_FAILED:
                return "加载失败，点击重试";
            case FOOTER_NO_DATA:
                return "暂无评论，快来抢沙发";
            case FOOTER_RELOAD:
                return "点击重新加载";
            default:
                return "";
        }
    }

    public interface OnFooterClickListener {

        void onFooterClick(int footerState);
    }

    private class FooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 14dp converted to pixels for this display, e.g. 28px at density 2.0, applied on all
            // four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(footerState == FOOTER_NO_MORE && footEmptyText != null ? footEmptyText : footerText(footerState));
            // The listener reads footerState at click time, not at bind time, so the callback gets
            // the current state. For example, after FOOTER_FAILED it receives 1106.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFooterClickListener != null) {
                        onFooterClickListener.onFooterClick(footerState);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always exactly one row; refreshAdapters alone decides whether the footer is present
            // at all.
            return 1;
        }
    }
}
