/*
 * Immutable event carrying only a tag, set once in the constructor.
 */
package webevent;

public class ReplyEvent {
    private final String tag;

    public ReplyEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
