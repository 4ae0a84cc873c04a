/*
 * Immutable pair of type and id. getTargetType and getTargetId return the same two values as
 * getType and getId.
 */
package packetevent;

public class RedPacketSendEvent {
    private final int type;
    private final int id;

    public RedPacketSendEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getTargetType() {
        return type;
    }

    public int getTargetId() {
        return id;
    }

    public int getId() {
        return id;
    }
}
