package postercallback;

import android.graphics.Bitmap;

public interface PosterListener {
    void onStart();

    void onPosterReady(Bitmap poster, boolean isUseDefPath);

    void onFail(int errCode, String errMsg);
}
