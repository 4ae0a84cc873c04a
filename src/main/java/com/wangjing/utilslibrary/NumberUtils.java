package com.wangjing.utilslibrary;

import android.text.TextUtils;

public class NumberUtils {

    public static final NumberUtils instance = new NumberUtils();

    /** True for a non-empty text of digits only. */
    public boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}
