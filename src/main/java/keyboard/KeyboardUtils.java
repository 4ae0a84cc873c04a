/*
 * Hides the soft keyboard and reports changes in its height. The height is the gap between the
 * decor view's bottom and the bottom of the window's visible frame, and any gap up to 80 dp counts
 * as 0. registerSoftInputChangedListener adds a global layout listener to the content view and
 * also keeps it in that view's tag. unregisterSoftInputChangedListener reads the tag back to
 * detach that listener.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class KeyboardUtils {
    /**
     * Tag key on the content view for the registered layout listener. Each register call
     * overwrites the tag, so unregister can only reach the listener stored last.
     */
    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's token is used, because hiding the keyboard only
        // needs a token of this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reports the keyboard height (0 when hidden) each time it changes.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        final FrameLayout contentView = activity.findViewById(android.R.id.content);
        // Starts at the current height, so a layout pass that does not change the height reports
        // nothing. The one-element array lets the anonymous listener update the value.
        final int[] lastHeight = {getSoftInputHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                if (lastHeight[0] != height) {
                    lastHeight[0] = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object tag = contentView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }

    private static int getSoftInputHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        // Below this the difference is the navigation bar, not a keyboard.
        int navBarThreshold = (int) (80 * activity.getResources().getDisplayMetrics().density);
        // Example: at density 2 the threshold is 160 px. A 120 px gap then reports 0 and a 700 px
        // gap reports 700.
        return delta <= navBarThreshold ? 0 : delta;
    }
}
