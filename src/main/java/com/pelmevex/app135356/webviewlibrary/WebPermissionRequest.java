/*
 * Common base for engine permission requests. The int constructor ignores its argument, and both
 * adapters pass 0.
 */
package com.pelmevex.app135356.webviewlibrary;

/**
 * WebPermission请求封装
 */

public abstract class WebPermissionRequest {
    public WebPermissionRequest() {}

    public WebPermissionRequest(int i) {}

    public abstract void grant(String[] resources);

    public abstract void deny();

    public abstract String[] getResources();
}
