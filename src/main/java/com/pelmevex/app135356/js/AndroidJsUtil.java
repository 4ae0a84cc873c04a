/*
 * Loads script files bundled in the app's assets as whole strings, one getter per script. Each
 * getter passes a fixed asset path to readAsset, which copies the asset into memory and decodes
 * it.
 */
package com.pelmevex.app135356.js;

import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The scripts injected into pages that lack the site's own bridge, read from the app's assets. */
public class AndroidJsUtil {
    private static final String VCONSOLE_JS = "js/vconsole.min.js";
    private static final String VIDEO_JS = "js/android_video.js";
    private static final String WAP_JS = "js/android_wap.js";
    private static final String BRIDGE_JS = "js/android.js";

    /**
     * Unlike the other getters, this one takes no Context and uses the one supplied by
     * ActivityUtils.
     */
    public static String getVConsoleJs() {
        return readAsset(ActivityUtils.getContext(), VCONSOLE_JS);
    }

    public static String getAndroidVideoJs(Context context) {
        return readAsset(context, VIDEO_JS);
    }

    public static String getAndroidWapJs(Context context) {
        return readAsset(context, WAP_JS);
    }

    public static String getAndroidJs(Context context) {
        return readAsset(context, BRIDGE_JS);
    }

    /** An asset that is not packaged reads as an empty script. */
    private static String readAsset(Context context, String name) {
        // try-with-resources closes the asset stream whether reading succeeds or throws, and an
        // error part-way through also returns an empty string.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 in one go after reading, so a multi-byte character
            // split across 4096-byte chunks is not broken.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
