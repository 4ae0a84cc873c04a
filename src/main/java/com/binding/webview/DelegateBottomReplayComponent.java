package com.binding.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bar under a web page that holds the buttons a page asks for; hidden until a page fills it. */
public class DelegateBottomReplayComponent extends LinearLayout {

    public DelegateBottomReplayComponent(Context context) {
        this(context, null);
    }

    public DelegateBottomReplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
    }
}
