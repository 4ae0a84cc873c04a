/*
 * Immutable event carrying a tag and an integer type, both fixed at construction.
 */
package webevent;

public class CloseWebEvent {
    private final String tag;
    private final int type;

    public CloseWebEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
