/*
 * Binds each option's title and tick mark from its isSelect flag. A tap flips the flag on the
 * option object itself and redraws the list. getSelectedItems reads the flags back in list order.
 */
package com.pelmevex.app135356.newforum.adapter;

import androidx.annotation.NonNull;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.entity.ItemSelectEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/** Options to tick, each on its own: a tap ticks or unticks it. */
public class VoteDialogAdapter extends BaseQuickAdapter<ItemSelectEntity, BaseView> {

    public VoteDialogAdapter(int layoutResId, List<ItemSelectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseView helper, final ItemSelectEntity item) {
        helper.setText(R.id.iv_name, item.title);
        helper.setVisible(R.id.iv_select, item.isSelect);
        helper.itemView.setOnClickListener(v -> {
            // The flag is kept on the entity rather than the view, so it survives row recycling;
            // the redraw then shows the new tick.
            item.isSelect = !item.isSelect;
            notifyDataSetChanged();
        });
    }

    public List<ItemSelectEntity> getSelectedItems() {
        // Returns a new list on each call, empty when nothing is ticked.
        List<ItemSelectEntity> selected = new ArrayList<>();
        for (ItemSelectEntity item : getData()) {
            if (item.isSelect) {
                selected.add(item);
            }
        }
        return selected;
    }
}
