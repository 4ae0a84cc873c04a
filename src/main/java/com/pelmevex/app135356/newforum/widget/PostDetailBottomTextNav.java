/*
 * A plain LinearLayout with only the two standard constructors, so it can be built in code or
 * inflated from XML with attributes; it adds no behavior.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** The text-style bar under a post's detail editor. */
public class PostDetailBottomTextNav extends LinearLayout {

    public PostDetailBottomTextNav(Context context) {
        super(context);
    }

    public PostDetailBottomTextNav(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
