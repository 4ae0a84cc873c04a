/*
 * An AppCompatEditText that registers a new SpanTextWatcher in each of its constructors, so every
 * instance watches its own text however it is created.
 */
package com.pelmevex.app135356.wedgit.EditText;

import watcher.SpanTextWatcher;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SpanEditText extends AppCompatEditText {
    public SpanEditText(Context context) {
        super(context);
        addSpanTextWatcher();
    }

    private void addSpanTextWatcher() {
        // Each instance gets its own watcher; none is shared between fields.
        SpanTextWatcher spanTextWatcher = new SpanTextWatcher(0);
        addTextChangedListener(spanTextWatcher);
    }

    public SpanEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        addSpanTextWatcher();
    }

    public SpanEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        addSpanTextWatcher();
    }
}
