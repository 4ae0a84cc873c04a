/*
 * Carries one final int type, set once and read directly by receivers.
 */
package event;

public class HeaderResetEvent {
    public final int type;

    public HeaderResetEvent(int type) {
        this.type = type;
    }
}
