/*
 * Shows the order-type filters as a row of chips. setData puts a type-0 "全部" entry first, then
 * adds each order type that is set and not zero. Tapping a chip while clicks are enabled marks it
 * as selected, redraws the chips and passes its OrderBean to onPick.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.CouponEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The coupon list's order filters: "全部" then one per order type; a tap picks that filter (while clicks are enabled). */
public class CouponMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Function1<CouponEntity.OrderBean, Unit> onPick;
    private final List<CouponEntity.OrderBean> items = new ArrayList<>();
    /**
     * Position of the highlighted chip, where 0 is "全部"; it resets to 0 when new data has too few
     * entries to keep it.
     */
    private int selected;
    private boolean clickEnabled = true;

    public CouponMenuAdapter(Context context, Function1<CouponEntity.OrderBean, Unit> onPick) {
        this.context = context;
        this.onPick = onPick;
    }

    public void setData(List<CouponEntity.OrderBean> order) {
        items.clear();
        CouponEntity.OrderBean all = new CouponEntity.OrderBean();
        all.setType(0);
        items.add(all);
        for (CouponEntity.OrderBean bean : order) {
            // Null and zero types are skipped, so 0 stays reserved for the "全部" entry. For
            // example, types [0, 2, null, 5] give the chips 全部, 类型2 and 类型5.
            if (bean.getType() != null && bean.getType() != 0) {
                items.add(bean);
            }
        }
        if (selected >= items.size()) {
            selected = 0;
        }
        notifyDataSetChanged();
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        chip.setPadding(24, 12, 24, 12);
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponEntity.OrderBean bean = items.get(position);
        TextView chip = (TextView) holder.itemView;
        chip.setText(position == 0 ? "全部" : "类型" + bean.getType());
        chip.setTextColor(position == selected ? Color.parseColor("#F93952") : Color.DKGRAY);
        chip.setOnClickListener(v -> {
            if (!clickEnabled) {
                return;
            }
            // The position is read when the chip is tapped, not taken from the bind argument,
            // because the row may have moved since it was bound. A row that has no position any
            // more is ignored.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            selected = at;
            notifyDataSetChanged();
            // onPick runs after the highlight has moved, with the bean at the tapped position.
            onPick.invoke(items.get(at));
        });
    }
}
