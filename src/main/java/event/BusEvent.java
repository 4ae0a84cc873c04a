/*
 * Immutable pair of an int type and an untyped data object; receivers must cast data themselves.
 */
package event;

public class BusEvent {
    private final int type;
    private final Object data;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
