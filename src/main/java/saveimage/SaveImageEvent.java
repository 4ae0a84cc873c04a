/*
 * An immutable event pairing a tag with image data held as a string.
 */
package saveimage;

public class SaveImageEvent {
    public final String tag;
    public final String imageData;

    public SaveImageEvent(String tag, String imageData) {
        this.tag = tag;
        this.imageData = imageData;
    }
}
