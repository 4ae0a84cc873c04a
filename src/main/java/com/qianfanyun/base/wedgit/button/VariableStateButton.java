/*
 * Button with a rounded solid background whose colour is set in code; the disabled state is shown
 * as half opacity.
 */
package com.qianfanyun.base.wedgit.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A rounded button whose fill colour is set from code and dims while disabled.
 */
public class VariableStateButton extends AppCompatButton {

    private final GradientDrawable background = new GradientDrawable();

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp corner radius in pixels; the drawable appears only once setBgColor installs it as
        // the background.
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        // Each call reuses the one drawable, which replaces any background set in XML.
        setBackground(background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha applies to the whole view, text included.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
