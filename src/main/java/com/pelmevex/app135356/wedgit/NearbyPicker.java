/*
 * Builds a dialog with one text row per AGE_RANGES entry, in array order, and passes the tapped
 * row's index to the listener before closing. The number is the position in AGE_RANGES, so
 * reordering or inserting entries changes what each reported value means to callers.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * Age-range picker of the nearby filter: one row per range, a tap reports the range's index
 * (0 is any age) and closes the picker.
 */
public class NearbyPicker extends Dialog {
    /**
     * Index 0 is the no-limit entry; the others are age bands in rising order.
     */
    public static final String[] AGE_RANGES = {"不限", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};

    private OnPickerChangeListener listener;

    public NearbyPicker(Context context) {
        super(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = DensityUtils.dp2px(context, 14);
        for (int i = 0; i < AGE_RANGES.length; i++) {
            // A final copy per loop pass, so each row's click listener reports its own index.
            final int index = i;
            TextView row = new TextView(context);
            row.setText(AGE_RANGES[i]);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onPickerChange(index);
                    }
                    dismiss();
                }
            });
            root.addView(row);
        }
        setContentView(root);
    }

    public void setOnPickerChangeListener(OnPickerChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPickerChangeListener {
        void onPickerChange(int t);
    }
}
