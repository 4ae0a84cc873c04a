package com.pelmevex.app135356.constants;

import android.os.Environment;

public class AppConstants {

    /** Size a full-screen photo is decoded at for showing. */
    public static final int resizeWidth = 720;
    public static final int resizeHeight = 1280;

    /** Where videos are compressed before an upload; emptied when the publishing page closes. */
    public static final String TEMP_VIDEO_DIR = Environment.getExternalStorageDirectory().getPath() + "/app135356/temp_video/";

    /** Where downloaded videos are saved for the gallery. */
    public static final String VIDEO_SAVE_DIR = Environment.getExternalStorageDirectory().getPath() + "/app135356/video/";
}
