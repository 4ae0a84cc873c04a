package immanager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * The stored chat messages.
 */
public class MessageManager {

    public static final MessageManager INSTANCE = new MessageManager();

    /** The read status a conversation's messages take when it is opened. */
    public static final int READ_STATUS = 1;

    private MessageManager() {
    }

    /** Removes the message from its conversation. */
    public void deleteMessage(QfMessage message) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getConversationId(),
                message.getChat_type() == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, false);
        if (conversation != null && message.getId() != null) {
            conversation.removeMessage(message.getId());
        }
    }
}
