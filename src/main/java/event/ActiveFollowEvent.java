/*
 * Mutable holder of follow values for one list row; senders set the public fields directly, and
 * getFollowStatus returns followState under another name.
 */
package event;

public class ActiveFollowEvent {
    public int position;
    public boolean isFrom24Active;
    public boolean isFromTotalActive;
    public int followState;
    public int beFollowed;
    public int privacyDays;
    public int privacyWho;
    public boolean success;
    public int userId;

    public boolean isSuccess() {
        return success;
    }

    public int getUserId() {
        return userId;
    }

    public int getFollowStatus() {
        return followState;
    }
}
