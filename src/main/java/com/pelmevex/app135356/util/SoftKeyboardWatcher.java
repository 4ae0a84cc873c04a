/*
 * Checks the decor view on every global layout and compares its height with the bottom of the
 * window's visible frame. Only a change between shown and hidden reaches the listener, which may
 * be set at any time or left null.
 */
package com.pelmevex.app135356.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Reports the soft keyboard opening and closing, judged by how much of the window it covers. */
public class SoftKeyboardWatcher {
    public OnKeyboardChangeListener listener;
    private boolean keyboardShown;

    public interface OnKeyboardChangeListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public SoftKeyboardWatcher(Activity activity) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight();
                // Shown means more than a quarter of the height is covered. For a 2000-pixel view
                // with a visible bottom of 1400, 600 is more than 500, so the keyboard counts as
                // shown. A zero height before the first layout counts as hidden.
                boolean shown = height > 0 && height - visible.bottom > height / 4;
                if (shown == keyboardShown) {
                    return;
                }
                keyboardShown = shown;
                if (listener != null) {
                    if (shown) {
                        listener.onKeyboardShow();
                    } else {
                        listener.onKeyboardHide();
                    }
                }
            }
        });
    }
}
