package com.qianfanyun.base.wedgit.expression;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The emoji panel of the classic publish page. */
public class ChatExpressionView extends LinearLayout {

    public ChatExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
