package com.pelmevex.app135356.wedgit;

import android.view.GestureDetector;

/**
 * The taps, double taps and long presses on a video of a list; position is the video's place in the list.
 */
public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int position;

    public VideoGestureListener(int position) {
        this.position = position;
    }
}
