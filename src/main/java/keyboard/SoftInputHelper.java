/*
 * Reports the soft keyboard height for each activity through a global layout listener on its decor
 * view. The height is the root view's height minus the visible frame's bottom, minus the stable
 * bottom inset on API 23 and later, and never less than 0. Listeners are kept in a WeakHashMap
 * keyed by activity. register first calls release, so an activity has at most one listener
 * attached, and release detaches it.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.util.Map;
import java.util.WeakHashMap;

/** Tells an activity the soft keyboard's height (0 when hidden) each time it changes. */
public class SoftInputHelper {

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }

    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public static void register(final Activity activity, final SoftInputListener listener) {
        final View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Heights are never negative, so -1 makes the first layout pass report.
            private int last = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int navBar = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WindowInsets insets = decor.getRootWindowInsets();
                    if (insets != null) {
                        navBar = insets.getStableInsetBottom();
                    }
                }
                // Example: a root height of 2340, a visible bottom of 1500 and an inset of 126
                // give 714. A visible bottom of 2214 gives 0.
                int height = Math.max(decor.getRootView().getHeight() - visible.bottom - navBar, 0);
                if (height != last) {
                    last = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        release(activity);
        LISTENERS.put(activity, layoutListener);
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void release(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
