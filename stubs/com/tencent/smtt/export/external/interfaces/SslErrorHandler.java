/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt; its browser core is native and cannot run on the JVM):
 * decides whether a page with a certificate error goes on loading.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void cancel();

    void proceed();
}
