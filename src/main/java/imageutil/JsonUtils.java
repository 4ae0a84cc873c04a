package imageutil;

import android.graphics.BitmapFactory;

/**
 * Facts about local image files.
 */
public class JsonUtils {

    /** The size of the image file at path, read from its header; 0 x 0 when it is no image. */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ImageSize(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }
}
