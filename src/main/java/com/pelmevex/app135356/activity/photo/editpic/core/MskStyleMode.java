package com.pelmevex.app135356.activity.photo.editpic.core;

/**
 * How the mosaic tool covers the picture: square tiles or a blur.
 */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}
