/*
 * Adapts the platform geolocation permission callback to GeolocationCallback, so shared permission
 * code can answer either engine. Each call is forwarded unchanged, and it is dropped when the
 * wrapped callback is null.
 */
package com.pelmevex.app135356.webviewlibrary;

import android.webkit.GeolocationPermissions;

/**
 * Android原生的{@link android.webkit.GeolocationPermissions.Callback}接口 的适配器
 */

public class AndroidGeolocationCallback implements GeolocationCallback {
    public GeolocationPermissions.Callback callback;

    public AndroidGeolocationCallback(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        if (callback != null) {
            callback.invoke(origin, allow, retain);
        }
    }
}
