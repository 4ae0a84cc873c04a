package com.pelmevex.app135356.util;

import androidx.core.util.Pair;

/**
 * The size and bitrate a video is compressed to before an upload: its longer side at most 960 pixels (even
 * sizes, the ratio kept), at most 2 Mbit/s.
 */
public class VideoSizeUtil {

    private static final int MAX_SIDE = 960;
    private static final int MAX_BITRATE = 2_000_000;

    public static Pair<Integer, Integer> getOutputSize(int width, int height) {
        int longer = Math.max(width, height);
        if (longer <= MAX_SIDE || longer == 0) {
            return new Pair<>(width, height);
        }
        float scale = (float) MAX_SIDE / longer;
        return new Pair<>(Math.round(width * scale / 2) * 2, Math.round(height * scale / 2) * 2);
    }

    public static int getOutputBitrate(int bitrate) {
        return bitrate <= 0 ? MAX_BITRATE : Math.min(bitrate, MAX_BITRATE);
    }
}
