package com.pelmevex.app135356.util;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * The short text that stands for a message, e.g. in a quote: its text, or the kind of media it carries.
 */
public class MessageTextUtil {

    public static String getDisplayText(QfMessage message) {
        switch (message.getType()) {
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default:
                if (message.containsKey("red_packet")) {
                    return "[红包]";
                }
                if (message.containsKey("shareInfo")) {
                    return "[分享]";
                }
                return message.getContent() == null ? "" : message.getContent();
        }
    }
}
