/*
 * Carries one final int position, set once and read directly.
 */
package event;

public class TabChangeEvent {
    public final int position;

    public TabChangeEvent(int position) {
        this.position = position;
    }
}
