/*
 * Builder over one PermissionRequester bound to an activity. Permissions are collected with
 * addPermission, and request asks for all of them together and reports through the listener.
 */
package permission;

import android.app.Activity;
import android.content.Context;

/**
 * Asks an activity's user for the permissions added, through PermissionRequester.
 */
public class PermissionHelper {

    private final PermissionRequester requester;

    public PermissionHelper(Activity activity) {
        requester = new PermissionRequester(activity);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionRequester.isGranted(context, permission);
    }

    /**
     * Returns this for chaining. Names accumulate in the order added, duplicates included, and
     * stay in place for later request calls.
     */
    public PermissionHelper addPermission(String permission) {
        requester.permission(permission);
        return this;
    }

    public void request(PermissionListener listener) {
        requester.request(listener);
    }
}
