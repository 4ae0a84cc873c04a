package com.pelmevex.app135356.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * A short buzz that tells the user a press took hold (such as a drag starting).
 */
public class DelayUtil {

    public static void delay(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
