/*
 * Wraps one immutable int state, read only through getState.
 */
package event;

public class PublishVisibilityEvent {
    private final int state;

    public PublishVisibilityEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
