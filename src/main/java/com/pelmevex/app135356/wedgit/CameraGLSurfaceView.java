/*
 * A GLSurfaceView with the two standard constructors, so it can be created from code or inflated
 * from layout XML.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The camera preview the streamer draws into. */
public class CameraGLSurfaceView extends GLSurfaceView {

    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
