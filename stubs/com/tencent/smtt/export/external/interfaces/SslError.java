/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt; its browser core is native and cannot run on the JVM):
 * a certificate error met while loading a page.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
