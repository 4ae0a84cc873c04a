/*
 * Adapts the X5 geolocation permission callback to GeolocationCallback, so shared permission code
 * can answer either engine. Each call is forwarded unchanged, and it is dropped when the wrapped
 * callback is null.
 */
package com.pelmevex.app135356.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * X5的 {@link GeolocationPermissionsCallback} 的适配器
 */

public class X5GeolocationCallback implements GeolocationCallback {
    public GeolocationPermissionsCallback callback;

    public X5GeolocationCallback(GeolocationPermissionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        if (callback != null) {
            callback.invoke(origin, allow, retain);
        }
    }
}
