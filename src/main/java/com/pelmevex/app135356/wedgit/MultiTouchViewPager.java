package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/** A ViewPager that ignores the pointer-index errors a second finger can raise while paging. */
public class MultiTouchViewPager extends FixedViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
