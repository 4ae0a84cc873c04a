package imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Base64Utils {

    /**
     * Decodes an image file, sampled down so that it is no larger than about maxWidth x maxHeight.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
