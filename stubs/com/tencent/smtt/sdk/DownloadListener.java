/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt; its browser core is native and cannot run on the JVM):
 * told when a page starts a download.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
