package imageutil;

/**
 * An image's size in pixels; 0 when it could not be read.
 */
public class ImageSize {
    public int width;
    public int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
