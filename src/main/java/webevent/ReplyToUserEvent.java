/*
 * Immutable event with five strings: a tag, a user name, a user tag, a pid and a uid. The
 * constructor takes them in that order, so callers must pass the user name before the user tag,
 * since these two share one type.
 */
package webevent;

public class ReplyToUserEvent {
    private final String tag;
    private final String userName;
    private final String userTag;
    private final String pid;
    private final String uid;

    public ReplyToUserEvent(String tag, String userName, String userTag, String pid, String uid) {
        this.tag = tag;
        this.userName = userName;
        this.userTag = userTag;
        this.pid = pid;
        this.uid = uid;
    }

    public String getTag() {
        return tag;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getPid() {
        return pid;
    }

    public String getUid() {
        return uid;
    }
}
