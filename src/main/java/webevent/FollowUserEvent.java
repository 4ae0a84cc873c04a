/*
 * Immutable event with a tag, an integer follow status and a function name; all three are set in
 * the constructor and only read afterwards.
 */
package webevent;

public class FollowUserEvent {
    private final String tag;
    private final int followStatus;
    private final String functionName;

    public FollowUserEvent(String tag, int followStatus, String functionName) {
        this.tag = tag;
        this.followStatus = followStatus;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getFunctionName() {
        return functionName;
    }
}
