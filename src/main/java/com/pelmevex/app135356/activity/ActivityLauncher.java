/*
 * Static helpers that start an activity by class with no extras, adding the new-task flag when the
 * context is not an activity. launch only delegates to start, so both behave the same.
 */
package com.pelmevex.app135356.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Starts the activity class with an empty intent. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, Class<? extends Activity> activityClass) {
        start(context, activityClass);
    }
}
