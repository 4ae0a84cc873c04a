/*
 * Carries one final int type, set once and read directly.
 */
package events;

public class ProfileUpdateEvent {
    public final int type;

    public ProfileUpdateEvent(int type) {
        this.type = type;
    }
}
