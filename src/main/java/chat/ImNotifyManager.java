package chat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the IM messages that arrive while the app is not showing them; they count as seen
 * once a screen of the app starts or resumes.
 */
public class ImNotifyManager {

    public static final ImNotifyManager INSTANCE = new ImNotifyManager();

    private final List<QfMessage> unseen = new ArrayList<>();

    public synchronized void onMessageReceived(QfMessage message) {
        unseen.add(message);
    }

    public synchronized void onStart() {
        unseen.clear();
    }

    public synchronized void onResume() {
        unseen.clear();
    }
}
