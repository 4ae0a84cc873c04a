/*
 * Opens the system app-details settings screen for the activity's own package, where the user can
 * change its permissions.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {
    private final Activity activity;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public void goToAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI naming this app selects its own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
