package listener;

/**
 * Tap on one image of an album grid, by its index.
 */
public interface OnAlbumClickListener {
    void onClick(int position);
}
