/*
 * Row of small text labels, one per tag, rebuilt from scratch on each setTags call.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A user's level and tags, one label each.
 */
public class UserLevelLayout extends LinearLayout {

    public UserLevelLayout(Context context) {
        super(context);
    }

    public UserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        // Old labels are removed first, so repeated calls replace the row rather than add to it;
        // an empty list leaves the row empty.
        removeAllViews();
        // 4dp of horizontal padding on each side of each label, converted to pixels.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (String tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            label.setPadding(gap, 0, gap, 0);
            addView(label);
        }
    }
}
