package chat;

import com.qianfan.qfim.core.ImCore;

/**
 * Connects the IM for the logged-in user. needReconnect marks a connection that was dropped and
 * is to be made again when the next screen starts.
 */
public class ImConnector {

    public static final ImConnector INSTANCE = new ImConnector();

    public static volatile boolean needReconnect;

    public void connect() {
        needReconnect = false;
        ImCore.INSTANCE.connect();
    }
}
