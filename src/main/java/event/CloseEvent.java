/*
 * Carries one final int type, fixed at construction and read directly.
 */
package event;

public class CloseEvent {
    public final int type;

    public CloseEvent(int type) {
        this.type = type;
    }
}
