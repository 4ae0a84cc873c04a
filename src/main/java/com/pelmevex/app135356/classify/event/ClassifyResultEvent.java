package com.pelmevex.app135356.classify.event;

/**
 * Asks the list screen to remove one classified item: the list it comes from (the feed adapter's source
 * type, e.g. 100 collection, 101 history), the item's id and its position in the list.
 */
public class ClassifyResultEvent {
    private final int sourceType;
    private final int id;
    private final int position;

    public ClassifyResultEvent(int sourceType, int id, int position) {
        this.sourceType = sourceType;
        this.id = id;
        this.position = position;
    }

    public int getType() {
        return sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
