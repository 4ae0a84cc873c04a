/*
 * Copies plain text to the system clipboard through the application context, then runs an optional
 * callback, which Kotlin callers can pass as a lambda.
 */
package com.qianfanyun.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ClipboardUtils {

    public static final ClipboardUtils INSTANCE = new ClipboardUtils();

    /** Puts text on the clipboard under label, then runs onCopied. */
    public void copyText(String label, String text, Function0<Unit> onCopied) {
        ClipboardManager clipboard = (ClipboardManager) ActivityUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        // A null onCopied just skips the follow-up step; the copy has already happened.
        if (onCopied != null) {
            onCopied.invoke();
        }
    }
}
