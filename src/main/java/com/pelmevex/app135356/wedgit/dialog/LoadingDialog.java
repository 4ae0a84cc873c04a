package com.pelmevex.app135356.wedgit.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner a screen shows while it waits for what it needs before it can be used.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage("加载中...");
    }

    /** Shows the spinner; cancelable: whether back closes it. */
    public void setLoading(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }
}
