/*
 * Mutable holder of follow values for a row; isZan returns isFromZanActive and getType returns
 * followState, not a separate type field.
 */
package event;

public class ActiveZanFollowEvent {
    public int position;
    public int followState;
    public boolean isFromZanActive;
    public int beFollowed;
    public int privacyDays;
    public int privacyWho;

    public boolean isZan() {
        return isFromZanActive;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return followState;
    }
}
