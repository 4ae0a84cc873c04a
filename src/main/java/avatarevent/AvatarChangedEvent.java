/*
 * Event holding one public integer type, fixed at construction.
 */
package avatarevent;

public class AvatarChangedEvent {
    public final int type;

    public AvatarChangedEvent(int type) {
        this.type = type;
    }
}
