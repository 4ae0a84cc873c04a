package com.pelmevex.app135356.wedgit.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The preview surface of the camera and the video editor. Its touches go to the screen's gesture helpers, so a
 * tap on it is not a click.
 */
public class UnClickGLSurfaceView extends GLSurfaceView {

    public UnClickGLSurfaceView(Context context) {
        super(context);
    }

    public UnClickGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        return false;
    }
}
