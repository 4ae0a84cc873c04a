package com.pelmevex.app135356.webviewlibrary;

/**
 * 地理位置权限封装
 * 需要适配android原生的{@link android.webkit.GeolocationPermissions.Callback}接口，
 * 还要适配X5的
 * {@link com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback}接口，
 * 所以这里封装一层适配器模式
 */

public interface GeolocationCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
