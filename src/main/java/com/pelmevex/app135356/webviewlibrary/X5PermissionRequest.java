/*
 * Wraps an X5 PermissionRequest as a WebPermissionRequest and forwards grant, deny and
 * getResources straight to it. WebViewHelper.handlePermissionRequest can then treat it the same as
 * the platform variant.
 */
package com.pelmevex.app135356.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * X5 {@link PermissionRequest} 适配器
 */

public class X5PermissionRequest extends WebPermissionRequest {
    public PermissionRequest request;

    public X5PermissionRequest(PermissionRequest request) {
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
