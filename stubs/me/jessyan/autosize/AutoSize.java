/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central): sets each activity's display density
 * so that the design size in dp spans the screen width (or height). Without a design size in the manifest an
 * activity keeps the system density.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {

    private AutoSize() {
    }

    /**
     * The library starts itself from its own content provider at launch. This stub adapts nothing
     * until this is called, and only then reads the manifest design size and hooks the activity
     * lifecycle.
     */
    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init((Application) context.getApplicationContext());
    }

    static void adapt(Activity activity) {
        onAdaptListener listener = AutoSizeConfig.getInstance().onAdaptListener;
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        if (activity instanceof CancelAdapt) {
            cancelAdapt(activity);
        } else if (activity instanceof CustomAdapt) {
            CustomAdapt custom = (CustomAdapt) activity;
            autoConvertDensity(activity, custom.getSizeInDp(), custom.isBaseOnWidth());
        } else {
            autoConvertDensity(activity, 0, true);
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (sizeInDp <= 0) {
            sizeInDp = isBaseOnWidth ? config.designWidthInDp : config.designHeightInDp;
        }
        if (sizeInDp <= 0) {
            return;
        }
        int screenSize = isBaseOnWidth ? config.screenWidth : config.screenHeight;
        float density = screenSize / sizeInDp;
        float fontScale = config.excludeFontScale ? 1f : config.initScaledDensity / config.initDensity;
        apply(activity, density, (int) (density * 160), density * fontScale);
    }

    public static void cancelAdapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.initDensity <= 0) {
            return;
        }
        float scaled = config.excludeFontScale ? config.initDensity : config.initScaledDensity;
        apply(activity, config.initDensity, config.initDensityDpi, scaled);
    }

    private static void apply(Activity activity, float density, int densityDpi, float scaledDensity) {
        set(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        Application app = AutoSizeConfig.getInstance().application;
        if (app != null) {
            set(app.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        }
    }

    private static void set(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
