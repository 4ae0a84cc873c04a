/*
 * Immutable pair of an int target type and target id, both read directly.
 */
package event;

public class RedPacketSentEvent {
    public final int targetType;
    public final int targetId;

    public RedPacketSentEvent(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }
}
