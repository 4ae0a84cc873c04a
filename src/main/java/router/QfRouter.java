package router;

import android.app.Activity;

import com.qianfanyun.base.router.OnJumpListener;
import com.qianfanyun.base.router.QfRouterClass;

/**
 * Holds the app's OnJumpListener, which maps router classes to the app's screens.
 */
public class QfRouter {

    private static OnJumpListener jumpListener;

    public static void setJumpListener(OnJumpListener listener) {
        jumpListener = listener;
    }

    /**
     * The screen the app maps routerClass to, or null.
     */
    public static Class<?> getTargetClass(QfRouterClass routerClass) {
        return jumpListener == null ? null : jumpListener.onGetClass(routerClass);
    }

    /**
     * Whether the activity is the screen the app maps routerClass to.
     */
    public static boolean isCurrent(Activity activity, QfRouterClass routerClass) {
        if (activity == null || jumpListener == null) {
            return false;
        }
        Class<?> cls = jumpListener.onGetClass(routerClass);
        return cls != null && cls == activity.getClass();
    }
}
