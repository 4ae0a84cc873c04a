/*
 * Collects permission names, checks them, and asks only for the missing ones through a one-off
 * launcher registered in the ActivityResultRegistry of the ComponentActivity found by unwrapping
 * the context. The launcher's callback unregisters itself and then sorts every collected
 * permission into granted and denied lists for the PermissionResultCallback. When no activity can
 * be reached, the missing permissions are reported as denied without asking.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Asks for runtime permissions from any context inside a ComponentActivity, without the activity
 * having to forward onRequestPermissionsResult.
 */
public class PermissionRequester {
    private final Context context;
    /**
     * Kept across request calls, in insertion order and with duplicates.
     */
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionRequester permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(final PermissionResultCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        // When everything is already granted, only onGranted runs, with a copy of the full list
        // and all set to true. An empty list also takes this path and yields an empty granted
        // list.
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        final ComponentActivity activity = findActivity(context);
        if (activity == null) {
            // For example, with permissions A and B where only A is granted and no activity is
            // found, the result is onGranted([A], false) and then onDenied([B], false).
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(missing);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(missing, false);
            return;
        }
        // A one-element array lets the anonymous callback reach the launcher, which exists only
        // after register returns.
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // Registering on the registry with a key is not tied to the lifecycle, so it works at any
        // time but has to be unregistered by hand, which the callback does. The random key gives
        // each request its own entry.
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "permission_" + UUID.randomUUID(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        deliver(activity, result, callback);
                    }
                });
        holder[0] = launcher;
        // Only the missing permissions are requested.
        launcher.launch(missing.toArray(new String[0]));
    }

    private void deliver(Activity activity, Map<String, Boolean> result, PermissionResultCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        // Walks every collected permission, not only the ones requested, so permissions granted
        // beforehand appear in the granted list too.
        for (String permission : permissions) {
            Boolean ok = result.get(permission);
            // A permission absent from the result was not asked for, so it is checked again. For
            // example, if A was granted earlier and B was refused, A is granted and B is denied.
            if (ok == null ? isGranted(context, permission) : ok) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // When a refused permission no longer calls for a rationale, asking again will not
                // show a dialog, so never is set.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        // One request can fire both callbacks, with onGranted first.
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static ComponentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers such as theme wrappers down to the base context. An
        // application context reaches no activity and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
