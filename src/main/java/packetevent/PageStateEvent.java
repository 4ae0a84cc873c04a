/*
 * Immutable event carrying a page's tag, topic, load state and starting floor, all fixed in the
 * constructor and exposed through getters.
 */
package packetevent;

public class PageStateEvent {
    private final String tag;
    private final int topic;
    private final int loadState;
    private final int floorStart;

    public PageStateEvent(String tag, int topic, int loadState, int floorStart) {
        this.tag = tag;
        this.topic = topic;
        this.loadState = loadState;
        this.floorStart = floorStart;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the int passed to the constructor as topic, unchanged.
     */
    public int isTopic() {
        return topic;
    }

    public int getLoadState() {
        return loadState;
    }

    public int getFloorStart() {
        return floorStart;
    }
}
