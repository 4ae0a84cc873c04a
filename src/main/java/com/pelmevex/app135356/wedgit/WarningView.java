package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line warning under a form; showWarning makes it visible with the given text. */
public class WarningView extends AppCompatTextView {

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FF5A5F"));
    }

    public void showWarning(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
