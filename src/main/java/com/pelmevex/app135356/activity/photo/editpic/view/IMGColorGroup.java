package com.pelmevex.app135356.activity.photo.editpic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Pen colour picker: each child RadioButton carries its colour as a "#rrggbb" tag.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colour of the checked child, white while nothing is checked.
     */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null && checked.getTag() instanceof String) {
            return Color.parseColor((String) checked.getTag());
        }
        return Color.WHITE;
    }
}
