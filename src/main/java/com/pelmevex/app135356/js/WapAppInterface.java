/*
 * Carries a post's forum id, author id, anonymous flag and thread id for a page to read through
 * JavaScript getters. The hosting code fills these in with the setters. The page reports back its
 * load state, which is handed to SystemPostActivity.
 */
package com.pelmevex.app135356.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pelmevex.app135356.activity.Forum.SystemPostActivity;

import webview.IWebView;

/** Exposed to a post page as "QFNewPost": the page reads the post's context from it. */
public class WapAppInterface {
    public final Activity activity;
    public final IWebView webView;
    public final String baseUrl;
    /**
     * These fields stay 0 until their setters run, so a page that reads them earlier gets 0.
     */
    private int fid;
    private int authorId;
    private int anonymous;
    private int tid;

    public WapAppInterface(Activity activity, IWebView webView, String baseUrl) {
        this.activity = activity;
        this.webView = webView;
        this.baseUrl = baseUrl;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    @JavascriptInterface
    public int getFid() {
        return fid;
    }

    @JavascriptInterface
    public int getAuthorId() {
        return authorId;
    }

    @JavascriptInterface
    public int getAnonymous() {
        return anonymous;
    }

    @JavascriptInterface
    public int getTid() {
        return tid;
    }

    /** The post page reports its state (1: rendered, 0: still loading); the post screen's actions wait for 1. */
    @JavascriptInterface
    public void setLoadStatus(final int status) {
        if (activity instanceof SystemPostActivity) {
            // JavaScript bridge methods run off the main thread, so the report is moved to the UI
            // thread. It is applied only when the host is a SystemPostActivity and is dropped for
            // any other activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SystemPostActivity.setLoadStatus((SystemPostActivity) activity, status);
                }
            });
        }
    }
}
