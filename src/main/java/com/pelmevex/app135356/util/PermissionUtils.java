/*
 * Answers through the callback at once when the activity is null, already holds fine location, or
 * is not a FragmentActivity that can host the request fragment. Otherwise it attaches a fragment
 * without a view, asks for both location permissions through it, and answers from that fragment's
 * result. requestLocation and checkPermission are the same call under other names.
 */
package com.pelmevex.app135356.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Location permission checks: granted at once, or asked for through a headless fragment. */
public class PermissionUtils {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String FRAGMENT_TAG = "PermissionUtils";

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    public static void checkLocationPermission(Activity activity, String reason, PermissionCallback callback) {
        if (activity == null) {
            callback.noPermission();
            return;
        }
        // Only fine location is checked here, so an app holding just coarse location goes on to
        // ask again.
        if (ContextCompat.checkSelfPermission(activity, LOCATION[0]) == PackageManager.PERMISSION_GRANTED) {
            callback.hasPermission();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.noPermission();
            return;
        }
        if (!TextUtils.isEmpty(reason)) {
            Toast.makeText(activity, reason + "需要使用您的位置信息", Toast.LENGTH_SHORT).show();
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // The fragment must already be attached when requestPermissions is called on it. That is
        // why this uses the synchronous commitNowAllowingStateLoss and not a queued commit.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(LOCATION, 1);
    }

    public static void requestLocation(Activity activity, String reason, PermissionCallback callback) {
        checkLocationPermission(activity, reason, callback);
    }

    public static void checkPermission(Activity activity, String reason, PermissionCallback callback) {
        checkLocationPermission(activity, reason, callback);
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Any one granted permission counts as success, so coarse location alone is enough. An
            // empty results array, as in an interrupted request, counts as denied.
            boolean granted = false;
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before it answers, so each request leaves nothing behind
            // in the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                if (granted) {
                    callback.hasPermission();
                } else {
                    callback.noPermission();
                }
            }
        }
    }
}
