/*
 * Shows tags as rounded, coloured labels that flow left to right and wrap onto new lines.
 * setLabels rebuilds the child views. onMeasure and onLayout repeat the same wrapping walk, one to
 * size the view and one to place the children, so any change to one must be made to the other.
 */
package com.pelmevex.app135356.wedgit.labelLayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.List;

/** Tags laid out left to right, wrapping to new lines, each in its own colours. */
public class LabelLayout extends ViewGroup {
    /**
     * 6 dp gap used both between tags on a line and between lines.
     */
    private final int spacing;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(6);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** With clickable, tapping a tag toggles its selected state. */
    public void setLabels(List<TagsData> labels, boolean clickable) {
        // Clears the old tags, so each call replaces the set; labels must not be null.
        removeAllViews();
        for (TagsData label : labels) {
            TextView tag = new TextView(getContext());
            tag.setText(label.getName());
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(label.getTextColor());
            tag.setPadding(dp(8), dp(3), dp(8), dp(3));
            GradientDrawable background = new GradientDrawable();
            background.setColor(label.getBackground());
            background.setCornerRadius(dp(10));
            tag.setBackground(background);
            if (clickable) {
                tag.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            }
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the line already holds a tag, so a tag wider than the line sits
            // alone on its own line instead of leaving an empty line first. With a width of 300 px
            // and 6 px gaps, two 120 px tags bring x to 252, and a third one (252 + 120 > 300)
            // wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x keeps the gap after each tag, so the wrap test counts it too.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Total height is the rows above, the last row and vertical padding; with no tags it is
        // padding alone.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the size from the spec, while height is fitted to the spec's mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the real laid-out width, which can differ from the measured spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
