/*
 * Screen metrics helper: converts between dp and px with the display density and reports screen
 * size and dpi, all read from the application context's display metrics. getInstance creates one
 * instance lazily and reuses it.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;

public class DisplayUtil {
    public static DisplayUtil instance = null;
    /**
     * Application context, so holding it does not keep the caller's activity alive.
     */
    public Context appContext;

    public DisplayUtil(Context context) {
        appContext = context.getApplicationContext();
    }

    public static DisplayUtil getInstance(Context context) {
        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            instance = new DisplayUtil(context);
        }
        return instance;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @SuppressWarnings("unused")
    public int dpToPx(float dpValue) {
        // Adding 0.5 before truncating rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28 px.
        return ((int) ((getDensity(appContext)) * dpValue + 0.5));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @SuppressWarnings("unused")
    public int dpToPx(int dpValue) {
        return ((int) ((getDensity(appContext)) * dpValue + 0.5));
    }

    @SuppressWarnings("unused")
    public int scaleWidth(int dpValue) {
        // Scales against a 480 px wide reference: on a 1080 px screen, 100 gives 1080 * 100 / 480
        // = 225. Multiplying first keeps integer division from dropping the fraction early.
        return getScreenWidth() * dpValue / 480;
    }

    @SuppressWarnings("unused")
    public float getDensity(Context pContext) {
        return pContext.getResources().getDisplayMetrics().density;
    }

    @SuppressWarnings("unused")
    public int getWidthUnit() {
        // Screen width in hundredths of the 480 px reference, the same as scaleWidth(100).
        return getScreenWidth() * 100 / 480;
    }

    @SuppressWarnings("unused")
    public int getDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    @SuppressWarnings("unused")
    public int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    @SuppressWarnings("unused")
    public int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("unused")
    public float getXdpi() {
        return appContext.getResources().getDisplayMetrics().xdpi;
    }

    @SuppressWarnings("unused")
    public float getYdpi() {
        return appContext.getResources().getDisplayMetrics().ydpi;
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @SuppressWarnings("unused")
    public int pxToDp(float pxValue) {
        // Adding 0.5 rounds positive values to the nearest dp: 28 px at density 2.75 gives
        // 28 / 2.75 + 0.5, which is 10.
        return ((int) (pxValue / getDensity(appContext) + 0.5));
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @SuppressWarnings("unused")
    public int pxToDp(int pxValue) {
        // Same rounding as the float overload; the int is widened to float for the division.
        return ((int) (pxValue / getDensity(appContext) + 0.5));
    }


}
