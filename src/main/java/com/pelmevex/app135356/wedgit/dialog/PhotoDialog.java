/*
 * Holds one pending WebView file-chooser callback and an intent to pick with, both set by either
 * setter before show. Choosing the single item starts that intent for a result with
 * REQUEST_FILE_CHOOSER. The chosen files come back through the host Activity's onActivityResult,
 * not through this class.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Answers a web page's file input: the user picks through the page's own chooser intent, or
 * cancels, which hands the page an empty answer so it can ask again.
 */
public class PhotoDialog {
    public static final int REQUEST_FILE_CHOOSER = 0x1301;
    private final Context context;
    private ValueCallback<Uri[]> filePathCallback;
    private Intent chooserIntent;

    public PhotoDialog(Context context) {
        this.context = context;
    }

    public void setFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        filePathCallback = callback;
        // createIntent builds the picker from the page's accepted types and chooser settings.
        chooserIntent = params.createIntent();
    }

    public void setX5FileChooser(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
                                 com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        filePathCallback = callback;
        // Takes no intent from these params and builds a generic openable-content intent for any
        // MIME type instead.
        chooserIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"选择文件"}, (dialog, which) -> pick())
                .setOnCancelListener(dialog -> answer(null))
                .show();
    }

    private void pick() {
        // A non-Activity context, a missing intent or no app to handle the intent all fall through
        // to answer(null).
        if (context instanceof Activity && chooserIntent != null) {
            try {
                ((Activity) context).startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        answer(null);
    }

    private void answer(Uri[] uris) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            // Cleared after one answer, so a later cancel or failure cannot answer the same
            // request twice.
            filePathCallback = null;
        }
    }
}
