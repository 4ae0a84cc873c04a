package fileutils;

import android.graphics.Bitmap;

import java.io.File;

import bitmap.BitmapUtils;

public class BitmapFileUtils {

    /**
     * Saves the bitmap to file and returns the file's path, or null when writing failed.
     */
    public static String writeToFile(Bitmap bitmap, File file, int quality, boolean recycle) {
        return BitmapUtils.saveBitmap(bitmap, file, quality, recycle) ? file.getAbsolutePath() : null;
    }
}
