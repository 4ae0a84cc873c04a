/*
 * Shows a home tab's title as bold 17sp text centred in the bar, and reports double taps on the
 * bar. setModule stores the module and refreshes the text, and refresh can be called again after
 * the module's tab name changes. Touches go through a GestureDetector, whose double-tap callback
 * calls the listener only when one is set.
 */
package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The title bar of a home tab, showing its module's title; a double tap is reported.
 */
public class MainTabBar extends RelativeLayout {

    private final TextView titleView;
    private final GestureDetector detector;
    private Module module;
    private OnDoubleClickListener onDoubleClickListener;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.getPaint().setFakeBoldText(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, params);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true on ACTION_DOWN, so the
                // bar keeps receiving the rest of the gesture; without it the second tap would
                // never reach the detector.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setModule(Module module) {
        this.module = module;
        refresh();
    }

    public void refresh() {
        // A null module clears the title instead of failing.
        titleView.setText(module == null ? "" : module.getTab_name());
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super handles the event only when the detector did not consume it.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
