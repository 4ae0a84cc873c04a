package com.pelmevex.app135356.event;

/**
 * A moment of a hot list changed: its place in the list and what changed (see PaiHotAdapter.updateItem),
 * with the moment's id (tid) and flag as the other lists read them.
 */
public class PaiUpdateEvent {
    private final int position;
    private final int updateType;
    private final int flag;
    private final int tid;

    public PaiUpdateEvent(int position, int updateType, int flag, int tid) {
        this.position = position;
        this.updateType = updateType;
        this.flag = flag;
        this.tid = tid;
    }

    public int getPosition() {
        return position;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getFlag() {
        return flag;
    }

    public int getTid() {
        return tid;
    }
}
