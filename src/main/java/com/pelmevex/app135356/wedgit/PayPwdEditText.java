package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Payment password field: a hidden EditText holds the digits, a row of boxes shows one dot per
 * digit typed.
 */
public class PayPwdEditText extends LinearLayout {
    private final EditText editText;
    private TextView[] boxes = new TextView[0];

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setVisibility(View.GONE);
        addView(editText);
    }

    /**
     * bgRes: drawable of the row; length: number of digits; lineWidthDp: width of the lines between
     * boxes; lineColorRes and pwdColorRes: colours of those lines and of the dots; textSizeSp: dot
     * size.
     */
    public void initStyle(int bgRes, int length, float lineWidthDp, int lineColorRes, int pwdColorRes, int textSizeSp) {
        setBackgroundResource(bgRes);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        boxes = new TextView[length];
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidthDp, getResources().getDisplayMetrics()));
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), lineColorRes));
                addView(line, new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(getContext(), pwdColorRes));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            boxes[i] = box;
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Shows a dot in each box up to the number of digits typed.
     */
    public void refresh() {
        int typed = editText.getText().length();
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < typed ? "●" : "");
        }
    }

    public void clearText() {
        editText.setText("");
        refresh();
    }
}
