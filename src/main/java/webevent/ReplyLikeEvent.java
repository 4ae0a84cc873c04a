/*
 * Immutable event with three strings: a tag, a position and a pid. The position is kept as text,
 * not as a number.
 */
package webevent;

public class ReplyLikeEvent {
    private final String tag;
    private final String position;
    private final String pid;

    public ReplyLikeEvent(String tag, String position, String pid) {
        this.tag = tag;
        this.position = position;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    public String getPosition() {
        return position;
    }

    public String getPid() {
        return pid;
    }
}
