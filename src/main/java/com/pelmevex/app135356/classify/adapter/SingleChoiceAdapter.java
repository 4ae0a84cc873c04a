/*
 * Binds each option string into the tv_name view of the row layout given to RecyclerAdapterBase,
 * through its convert hook.
 */
package com.pelmevex.app135356.classify.adapter;

import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.adapter.RecyclerAdapterBase;

import java.util.List;

/** The options of a single-choice field, one row each. */
public class SingleChoiceAdapter extends RecyclerAdapterBase<String> {

    public SingleChoiceAdapter(int layoutId, List<String> options) {
        super(layoutId, options);
    }

    @Override
    protected void convert(ViewHolder holder, String option, int position) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(option);
    }
}
