/*
 * Carries one final int type, set once and read directly.
 */
package events;

public class PersonInfoUpdateEvent {
    public final int type;

    public PersonInfoUpdateEvent(int type) {
        this.type = type;
    }
}
