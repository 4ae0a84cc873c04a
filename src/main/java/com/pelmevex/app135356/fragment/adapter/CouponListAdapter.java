/*
 * Lists coupons as checkbox rows, followed by one footer row showing the loading state. setData
 * replaces the list and clears the selection, addData appends a page, and removeSelected drops the
 * selected coupons. The selection is a set of user coupon ids rather than positions, so it
 * survives appends. Changes to it are reported through onSelectedCount, but the clears in setData,
 * setManageMode and removeSelected are not reported. The footer text follows footerState, and only
 * the failed state makes the footer tappable for a retry.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.CouponBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The user's coupons, one row each, and a footer row (1103 loading, 1104 more, 1105 no more, 1106 failed: a tap
 * asks for the page again). In manage mode each row can be selected; the selected count is reported on each change.
 */
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Function1<Integer, Unit> onSelectedCount;
    private final Function0<Unit> onRetry;
    private final List<CouponBean> coupons = new ArrayList<>();
    /**
     * Holds ids, not positions. Insertion order is kept, so getSelectedIds lists ids in the order
     * they were picked; select-all adds them in list order.
     */
    private final Set<Integer> selectedIds = new LinkedHashSet<>();
    private boolean manageMode;
    /**
     * Starts at 1103 (loading). Any value other than 1103, 1104 and 1106 shows the no-more text.
     */
    private int footerState = 1103;

    public CouponListAdapter(Context context, Function1<Integer, Unit> onSelectedCount, Function0<Unit> onRetry) {
        this.context = context;
        this.onSelectedCount = onSelectedCount;
        this.onRetry = onRetry;
    }

    public void setData(List<CouponBean> list) {
        coupons.clear();
        // list must not be null here, unlike in addData.
        coupons.addAll(list);
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CouponBean> list) {
        if (list != null) {
            coupons.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer sits at position coupons.size(), after the last coupon; with 3 coupons it is
        // position 3.
        notifyItemChanged(coupons.size());
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        if (!manageMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean allSelected) {
        selectedIds.clear();
        if (allSelected) {
            for (CouponBean coupon : coupons) {
                selectedIds.add(coupon.getUser_coupon_id());
            }
        }
        // The count is reported here even when it has not changed.
        onSelectedCount.invoke(selectedIds.size());
        notifyDataSetChanged();
    }

    /** The selected coupons' ids, comma-separated. */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        // For example, ids 12 then 7 give "12,7"; an empty selection gives an empty string.
        for (Integer id : selectedIds) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        return ids.toString();
    }

    public void removeSelected() {
        List<CouponBean> kept = new ArrayList<>();
        for (CouponBean coupon : coupons) {
            if (!selectedIds.contains(coupon.getUser_coupon_id())) {
                kept.add(coupon);
            }
        }
        coupons.clear();
        coupons.addAll(kept);
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows a footer.
        return coupons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == coupons.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        CheckBox row = new CheckBox(context);
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            footer.setText(footerText());
            // Only the failed state gets a click listener. Binding with any other state clears a
            // listener left from an earlier bind.
            footer.setOnClickListener(footerState == 1106 ? v -> onRetry.invoke() : null);
            return;
        }
        CouponBean coupon = coupons.get(position);
        CheckBox row = (CheckBox) holder.itemView;
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire it, change the selection and report a count.
        row.setOnCheckedChangeListener(null);
        row.setText(coupon.getName());
        // Outside manage mode the checkbox graphic is made transparent and the row is not
        // clickable, so nothing can be selected.
        row.setButtonDrawable(manageMode ? android.R.drawable.checkbox_off_background : android.R.color.transparent);
        row.setChecked(selectedIds.contains(coupon.getUser_coupon_id()));
        row.setClickable(manageMode);
        // The lambda captures this row's coupon. Because the listener is replaced on every bind, a
        // recycled row never acts on an old coupon.
        row.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedIds.add(coupon.getUser_coupon_id());
            } else {
                selectedIds.remove(coupon.getUser_coupon_id());
            }
            onSelectedCount.invoke(selectedIds.size());
        });
    }

    private String footerText() {
        switch (footerState) {
            case 1103:
                return "加载中...";
            case 1104:
                return "上拉加载更多";
            case 1106:
                return "加载失败，点击重试";
            default:
                return "已经到底了";
        }
    }
}
