/*
 * Lays out one clickable label per filter in a horizontal row, in the array's order, and keeps the
 * current filter's label selected. A click marks that filter and passes its index and name to the
 * listener. setCurrentFilter and setSelectedFilter mark a filter by name and notify no one.
 */
package com.pelmevex.app135356.wedgit.camera.filter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * The filters as a row of names at the bottom of the screen; the chosen one is marked.
 */
public class FilterBottomSheet extends BottomSheetDialog {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position, String filterName);
    }

    private final PLBuiltinFilter[] filters;
    private final LinearLayout row;
    private OnFilterSelectedListener listener;

    public FilterBottomSheet(Context context, PLBuiltinFilter[] filters, String filterName) {
        super(context);
        this.filters = filters;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < filters.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            // The shown text is CameraConfig.getFilterName of the filter's name, while marking and
            // the listener use the name itself.
            item.setText(CameraConfig.getFilterName(filters[i].getName()));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding / 2, 0, padding / 2, 0);
            item.setOnClickListener(v -> {
                setSelectedFilter(filters[position].getName());
                if (listener != null) {
                    listener.onFilterSelected(position, filters[position].getName());
                }
            });
            row.addView(item);
        }
        setContentView(row);
        // Called after the loop because marking needs every label already in the row.
        setSelectedFilter(filterName);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentFilter(String filterName) {
        setSelectedFilter(filterName);
    }

    public void setSelectedFilter(String filterName) {
        for (int i = 0; i < filters.length; i++) {
            // Child i is the label for filters[i], since the constructor adds exactly one per
            // filter in order. A name that matches none, null included, clears every mark.
            row.getChildAt(i).setSelected(filters[i].getName().equals(filterName));
        }
    }
}
