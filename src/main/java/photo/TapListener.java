package photo;

/**
 * A single tap on a shown image.
 */
public interface TapListener {
    void onTap();
}
