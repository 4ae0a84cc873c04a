/*
 * Carries one final int type, set once and read directly.
 */
package events;

public class MeetInfoUpdateEvent {
    public final int type;

    public MeetInfoUpdateEvent(int type) {
        this.type = type;
    }
}
