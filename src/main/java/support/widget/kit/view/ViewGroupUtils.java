/*
 * Checks for a view's parent and detaches the view from it, acting only when that parent is a
 * ViewGroup.
 */
package support.widget.kit.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupUtils {

    public static boolean hasParent(View view) {
        return view.getParent() instanceof ViewGroup;
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
