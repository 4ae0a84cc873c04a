package messagefilter;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Tells plain text messages, shown as text bubbles, from the text messages that carry a card, packet, notice or
 * other custom content in their ext.
 */
public class MessageFilter {

    private static final String[] CUSTOM_KEYS = {"meet_tips", "sys_msg", "sensitive_hint", "red_packet", "card", "sayHi",
            "encounter", "showType", "classify_temp", "classify_info", "shareInfo", "group_notice"};

    public static boolean isPlainMessage(QfMessage message) {
        if (message.getType() != 1 || message.getChat_type() == 2 && !message.containsKey("from_uid")) {
            return false;
        }
        for (String key : CUSTOM_KEYS) {
            if (message.containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
