/*
 * Wraps one immutable int type id, read only through getTypeId.
 */
package event;

public class TypeSelectEvent {
    private final int typeId;

    public TypeSelectEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
