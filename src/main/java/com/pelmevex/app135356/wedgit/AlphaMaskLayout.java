/*
 * Keeps one clickable, half-transparent black view over its children, hidden until shown. While
 * visible, it takes the taps meant for the content under it because it is clickable.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Lays a translucent dark mask over its content, for example under an open filter popup. */
public class AlphaMaskLayout extends FrameLayout {
    private final View mask;

    public AlphaMaskLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = new View(context);
        mask.setBackgroundColor(Color.parseColor("#80000000"));
        mask.setVisibility(GONE);
        mask.setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adding the mask after the inflated children puts it above them.
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMask() {
        // A layout built in code never gets onFinishInflate, so the mask is added on the first
        // show. bringToFront keeps it over children added later.
        if (mask.getParent() == null) {
            addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mask.bringToFront();
        mask.setVisibility(VISIBLE);
    }

    public void hideMask() {
        mask.setVisibility(GONE);
    }

    public void toggleMask() {
        if (mask.getVisibility() == VISIBLE) {
            hideMask();
        } else {
            showMask();
        }
    }
}
