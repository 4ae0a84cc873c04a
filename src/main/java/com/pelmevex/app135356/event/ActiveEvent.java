package com.pelmevex.app135356.event;

/**
 * The row at position of the active users changed to value (its follow state: 1 followed, 0 not),
 * when shouldUpdate.
 */
public class ActiveEvent {
    private final int position;
    private final int value;
    private final boolean update;

    public ActiveEvent(int position, int value, boolean update) {
        this.position = position;
        this.value = value;
        this.update = update;
    }

    public boolean shouldUpdate() {
        return update;
    }

    public int getPosition() {
        return position;
    }

    public int getValue() {
        return value;
    }
}
