/*
 * Wraps a platform PermissionRequest as a WebPermissionRequest and forwards grant, deny and
 * getResources straight to it. WebViewHelper.handlePermissionRequest can then treat it the same as
 * the X5 variant.
 */
package com.pelmevex.app135356.webviewlibrary;

import android.webkit.PermissionRequest;

/**
 * {@link android.webkit.PermissionRequest}适配器
 */

public class AndroidPermissionRequest extends WebPermissionRequest {
    public PermissionRequest request;

    public AndroidPermissionRequest(PermissionRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public void grant(String[] resources) {
        request.grant(resources);
    }

    @Override
    public void deny() {
        request.deny();
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }
}
