package chat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, by send tag, the messages the IM has confirmed as sent.
 */
public class MessageSendTracker {

    public static final MessageSendTracker INSTANCE = new MessageSendTracker();

    private final Map<String, QfMessage> sent = new HashMap<>();

    public synchronized void onSendSuccess(QfMessage message, String tag) {
        sent.put(tag, message);
    }
}
