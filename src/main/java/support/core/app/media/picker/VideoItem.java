package support.core.app.media.picker;

import java.io.Serializable;

/**
 * A video chosen in the media picker, handed to PictureSelectCallBack.chooseVideoCallBack.
 */
public class VideoItem implements Serializable {
}
