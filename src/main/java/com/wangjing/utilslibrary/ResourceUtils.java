/*
 * Reads string, boolean and dimension resources from the context held by ActivityUtils.
 */
package com.wangjing.utilslibrary;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourceUtils {

    private static Resources resources() {
        return ActivityUtils.getContext().getResources();
    }

    public static String getString(int id) {
        return resources().getString(id);
    }

    public static boolean getBoolean(int id) {
        TypedValue value = new TypedValue();
        resources().getValue(id, value, true);
        // A boolean stored as a string is trimmed and then parsed, so " true " is true and any
        // text other than "true" (in any case) is false.
        if (value.type == TypedValue.TYPE_STRING) {
            return Boolean.parseBoolean(String.valueOf(value.string).trim());
        }
        // Otherwise the resolved value's data word decides: any non-zero value is true.
        return value.data != 0;
    }

    public static boolean getResourceValue(int id) {
        return getBoolean(id);
    }

    public static float getDimension(int id) {
        return resources().getDimension(id);
    }
}
