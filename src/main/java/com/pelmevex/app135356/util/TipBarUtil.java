package com.pelmevex.app135356.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A bar of tips at the bottom of a screen (duration as Snackbar's: -2 stays until dismissed); one shows at a time.
 */
public class TipBarUtil {

    private static Snackbar current;

    public static Snackbar make(View view) {
        dismiss();
        current = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
