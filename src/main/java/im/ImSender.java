package im;

import com.qianfan.qfim.core.ImCore;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

/**
 * Hands a greeting the server has accepted on to the IM, which delivers it to the chat.
 */
public class ImSender {

    public static final ImSender INSTANCE = new ImSender();
    public static final ImSender instance = INSTANCE;

    public void sendChatMessage(PaiChatEntity.PaiChatData chatData, ImCore.ImSendMessageStatusListener listener) {
        ImCore.INSTANCE.sendChatMessage(chatData, listener);
    }

    public void send(PaiChatEntity.PaiChatData chatData, ImCore.ImSendMessageStatusListener listener) {
        sendChatMessage(chatData, listener);
    }
}
