package com.pelmevex.app135356.activity.photo.editpic.core;

/**
 * The editing tool in use on the picture.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
