/*
 * Reads the status bar height and switches the bar's icons between dark and light by toggling one
 * system-UI flag on the window's decor view. setStatusBarDark and setStatusBarLight name the bar's
 * background, so each one calls the icon mode of the opposite shade. adjust combines window flags,
 * a white colour and dark icons.
 */
package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own "status_bar_height" dimension. An id of 0 means it was not
        // found, and the method then returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Dark status-bar icons, for light backgrounds.
     */
    public static void setDarkIconMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR-ing keeps every other visibility flag already set on the decor view.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status-bar icons, for dark backgrounds.
     */
    public static void setLightIconMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // AND-ing with the complement clears only the light-status-bar bit and leaves the other
        // flags alone.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarDark(Activity activity) {
        setLightIconMode(activity);
    }

    public static void setStatusBarLight(Activity activity) {
        setDarkIconMode(activity);
    }

    /**
     * Gives a third-party screen an opaque white status bar with dark icons, its content laid out
     * below it.
     */
    public static void adjust(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent flag is cleared and the
        // bar-background flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        setDarkIconMode(activity);
    }
}
