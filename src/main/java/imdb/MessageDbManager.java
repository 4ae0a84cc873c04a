/*
 * Deletes an IM message by passing it to MessageManager.INSTANCE, which removes it from its
 * conversation.
 */
package imdb;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import immanager.MessageManager;

/**
 * The IM message database.
 */
public class MessageDbManager {

    public static final MessageDbManager INSTANCE = new MessageDbManager();

    private MessageDbManager() {
    }

    public void deleteMessage(QfMessage message) {
        MessageManager.INSTANCE.deleteMessage(message);
    }
}
