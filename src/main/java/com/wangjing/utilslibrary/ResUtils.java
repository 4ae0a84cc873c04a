/*
 * Looks up a string resource through the context held by ActivityUtils.
 */
package com.wangjing.utilslibrary;

public class ResUtils {

    public static String getString(int id) {
        return ActivityUtils.getContext().getResources().getString(id);
    }
}
