/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt; its browser core is native and cannot run on the JVM):
 * receives a value, e.g. the result of evaluateJavascript. It is the platform's ValueCallback, so it can be
 * handed on to android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
