/*
 * Maps a request's host and path to a file under the offline root and, when that file exists,
 * answers with a stream of it typed from its URL. The platform WebView and the X5 variant share
 * this one lookup. load must run first: until then root is null and every request goes to the
 * network.
 */
package com.pelmevex.app135356.weboffonline;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Serves web requests from the offline folder when it holds the resource: a request for
 * https://host/path/a.js is answered from offline_web/host/path/a.js; anything else goes to the
 * network (null).
 */
public class OfflineWebResources {
    public static final OfflineWebResources INSTANCE = new OfflineWebResources();
    /**
     * Written by load and read by the intercept calls, which the platform WebView makes off the
     * main thread; volatile makes the write visible to them.
     */
    private volatile File root;

    private OfflineWebResources() {
    }

    public void load(Context context) {
        root = OfflineWebManager.root(context.getApplicationContext());
    }

    private File find(Uri url) {
        if (root == null || url == null || url.getHost() == null || url.getPath() == null) {
            return null;
        }
        File file = new File(new File(root, url.getHost()), url.getPath());
        try {
            // Rejects any path that resolves outside the root, for example through ../ segments;
            // the added separator also keeps a sibling folder such as offline_web2 from passing
            // the prefix test.
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return file.isFile() ? file : null;
    }

    /** The MIME type of the requested file by its extension, as MimeTypeUtils names it. */
    private static String mimeType(String mime) {
        return mime == null ? "application/octet-stream" : mime;
    }

    private static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        File file = find(request.getUrl());
        // A file that disappears between the check and the open yields null, so the request still
        // goes to the network.
        InputStream in = file == null ? null : open(file);
        return in == null ? null : new WebResourceResponse(
                mimeType(MimeTypeUtils.getMimeTypeFromUrl(request.getUrl().toString())), "UTF-8", in);
    }

    public com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptX5Request(
            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        File file = find(request.getUrl());
        InputStream in = file == null ? null : open(file);
        return in == null ? null : new com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                mimeType(MimeTypeUtils.getX5MimeTypeFromUrl(request.getUrl().toString())), "UTF-8", in);
    }
}
