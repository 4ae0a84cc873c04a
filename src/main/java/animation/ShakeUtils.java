/*
 * Shakes a view by swinging its horizontal offset through four sine cycles in 500 ms.
 */
package animation;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a view sideways, as a wrong input does.
 */
public class ShakeUtils {

    public static void shake(View view) {
        // The 10 is in dp and density converts it to pixels, so at density 2 the swing reaches 20
        // px either side.
        TranslateAnimation animation = new TranslateAnimation(0, 10 * view.getResources().getDisplayMetrics().density, 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(animation);
    }
}
