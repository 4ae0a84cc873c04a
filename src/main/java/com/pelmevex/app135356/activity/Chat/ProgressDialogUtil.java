/*
 * Shows a progress dialog and, in the same call, returns what the shared ApiClient instance
 * creates for the given class.
 */
package com.pelmevex.app135356.activity.Chat;

import android.app.ProgressDialog;

import network.ApiClient;

public final class ProgressDialogUtil {
    public static Object showAndCreateApi(ProgressDialog progressDialog, Class clz) {
        progressDialog.show();
        return ApiClient.getInstance().create(clz);
    }

    /**
     * The unchecked cast types the result of the raw-class method as T for the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createService(ProgressDialog progressDialog, Class<T> clz) {
        return (T) showAndCreateApi(progressDialog, clz);
    }
}
