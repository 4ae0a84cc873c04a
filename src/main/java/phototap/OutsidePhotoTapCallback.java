package phototap;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;

/**
 * A tap on a photo view beside its photo.
 */
public interface OutsidePhotoTapCallback extends OnOutsidePhotoTapListener {
}
