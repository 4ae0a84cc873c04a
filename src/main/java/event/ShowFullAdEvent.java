/*
 * Carries one final int type, set once and read directly.
 */
package event;

public class ShowFullAdEvent {
    public final int type;

    public ShowFullAdEvent(int type) {
        this.type = type;
    }
}
