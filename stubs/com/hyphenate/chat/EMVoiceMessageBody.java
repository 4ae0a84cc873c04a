/*
 * Stand-in for the Easemob IM SDK's voice body (com.hyphenate.chat.EMVoiceMessageBody): the local voice file and
 * its length in seconds.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {

    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = duration;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }
}
