/*
 * Immutable follow state for a user whose id is a String, plus a needSync flag for receivers.
 */
package event;

public class FollowStateEvent {
    public final String userId;
    public final int followState;
    public final boolean needSync;

    public FollowStateEvent(String userId, int followState, boolean needSync) {
        this.userId = userId;
        this.followState = followState;
        this.needSync = needSync;
    }
}
