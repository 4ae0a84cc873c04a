/*
 * Stand-in for FilterTabView of the filter-tab library (com.samluys:filtertab, not on Maven Central): the
 * row of drop-down filter tabs over a list. The app only places it in its layouts.
 */
package com.samluys.filtertab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FilterTabView extends LinearLayout {

    public FilterTabView(Context context) {
        super(context);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
