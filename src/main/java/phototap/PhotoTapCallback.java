package phototap;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * A tap on the photo of a photo view, at x and y as fractions of the photo's size.
 */
public interface PhotoTapCallback extends OnPhotoTapListener {
}
