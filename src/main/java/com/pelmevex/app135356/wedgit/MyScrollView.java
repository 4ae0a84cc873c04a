/*
 * A ScrollView with no added behaviour, built only through the constructor that takes layout
 * attributes.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
