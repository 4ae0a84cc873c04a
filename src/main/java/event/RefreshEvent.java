package event;

/**
 * Asks the lists showing the user's content to reload; the type says which (0: all, after the
 * account changed).
 */
public class RefreshEvent {
    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
