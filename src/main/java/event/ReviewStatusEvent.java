/*
 * Carries one final int review status, set once at construction.
 */
package event;

public class ReviewStatusEvent {
    public final int reviewStatus;

    public ReviewStatusEvent(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
}
