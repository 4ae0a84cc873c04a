package share;

/**
 * Remembers whether QQ sharing has been configured for this process.
 */
public class QQShareHelper {
    private static final QQShareHelper INSTANCE = new QQShareHelper();
    private boolean initialized;

    private QQShareHelper() {
    }

    public static QQShareHelper getInstance() {
        return INSTANCE;
    }

    public void initQQ() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
