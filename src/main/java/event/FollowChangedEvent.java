/*
 * Immutable pair of an int user id and an int follow state.
 */
package event;

public class FollowChangedEvent {
    public final int userId;
    public final int followState;

    public FollowChangedEvent(int userId, int followState) {
        this.userId = userId;
        this.followState = followState;
    }
}
