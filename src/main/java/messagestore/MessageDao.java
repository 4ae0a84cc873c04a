/*
 * Deletes a chat message by passing it to MessageManager.INSTANCE, which removes it from its
 * conversation.
 */
package messagestore;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import immanager.MessageManager;

/**
 * The store of chat messages.
 */
public class MessageDao {

    public static final MessageDao INSTANCE = new MessageDao();

    private MessageDao() {
    }

    public void deleteMessage(QfMessage message) {
        MessageManager.INSTANCE.deleteMessage(message);
    }
}
