package com.pelmevex.app135356.activity.photo.refactor;

import com.pelmevex.app135356.activity.video.ViewVideoActivity;

/**
 * The router's name for the video player screen.
 */
public class NewViewVideoActivity extends ViewVideoActivity {
}
