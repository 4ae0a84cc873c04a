package com.pelmevex.app135356.constants;

public class AppConstants {

    /** Size a full-screen photo is decoded at for showing. */
    public static final int resizeWidth = 720;
    public static final int resizeHeight = 1280;
}
