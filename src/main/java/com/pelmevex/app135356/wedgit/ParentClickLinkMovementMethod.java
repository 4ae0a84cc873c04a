/*
 * Link movement method that lets a tap on plain text in a TextView act as a click on the view's
 * parent. Links still work as usual; when the link handling leaves a finger-up touch unhandled,
 * the parent ViewGroup's performClick runs instead.
 */
package com.pelmevex.app135356.wedgit;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ParentClickLinkMovementMethod extends LinkMovementMethod {
    public static ParentClickLinkMovementMethod instance;

    public ParentClickLinkMovementMethod() {
    }

    /**
     * Lazy shared instance; the class keeps no per-view state, so one instance can serve every
     * text view.
     */
    public static ParentClickLinkMovementMethod getSharedInstance() {
        if (instance == null)
            instance = new ParentClickLinkMovementMethod();

        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean isLink = super.onTouchEvent(widget, buffer, event);
        // A touch that hit no link is passed on as a click to the parent view
        if (!isLink && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            // The parent's click result becomes the touch result; with a parent that is not a
            // ViewGroup the touch stays unhandled.
            if (parent instanceof ViewGroup)
                return ((ViewGroup) parent).performClick();
        }

        return isLink;
    }
}
