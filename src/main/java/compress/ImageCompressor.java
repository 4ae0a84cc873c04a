/*
 * Shrinks an image file to an upright JPEG in stages. A bounds-only decode picks a power-of-two
 * sample size, and the full decode is rotated by its EXIF orientation. JPEG quality then steps
 * down until the bytes fit. The result is written to a new file in the output directory, and any
 * failure along the way returns the source path.
 */
package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    private static final int MAX_SIDE = 1920;
    private static final int MIN_QUALITY = 10;

    /**
     * Re-encodes an image as JPEG into outDir: sampled down to about 1920 px on its long side,
     * turned upright from its EXIF orientation, and saved at the given quality, lowered in steps
     * of 10 until the file fits maxBytes (0 means no limit). Returns the new file's path, or the
     * source path when the image cannot be decoded or written.
     */
    public static String compress(String srcPath, String outDir, int quality, int maxBytes, boolean deleteSource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the dimensions and allocates no pixels. A file that is not
        // an image leaves the sizes at zero or below.
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return srcPath;
        }
        int sample = 1;
        // Doubles the sample while one more halving still leaves the long side at 1920 or above. A
        // 4000 px side gives 4000/2 = 2000, so the sample becomes 2; then 4000/4 = 1000 stops the
        // loop, and the decode is about 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        // rotate recycles the unrotated bitmap when it creates a new one, so only the returned
        // reference may be used after this.
        bitmap = rotate(bitmap, readDegree(srcPath));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = quality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        // Each pass lowers quality by 10 but never below 10. Starting at 85 it tries 75, 65, and
        // so on down to 15 and then 10, and stops at 10 even if the result is still too large.
        while (maxBytes > 0 && out.size() > maxBytes && q > MIN_QUALITY) {
            q = Math.max(MIN_QUALITY, q - 10);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        }
        // Frees the pixels once the encoded bytes are held in memory.
        bitmap.recycle();

        File dir = new File(outDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output name is built from the current time in milliseconds.
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        } catch (IOException e) {
            // A failed write returns the source path and leaves the source file untouched.
            return srcPath;
        }
        if (deleteSource) {
            // The source is deleted only after the new file has been written, and the result of
            // the delete is not checked.
            new File(srcPath).delete();
        }
        return target.getAbsolutePath();
    }

    private static int readDegree(String path) {
        try {
            // A missing tag or an orientation other than the three plain rotations, such as a
            // mirrored one, gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels. createBitmap may hand back the same bitmap,
        // which must then not be recycled.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
