/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt; its browser core is native and cannot run on the JVM):
 * a page's request for resources such as the camera, granted or denied by the app.
 */
package com.tencent.smtt.export.external.interfaces;

public interface PermissionRequest {

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
