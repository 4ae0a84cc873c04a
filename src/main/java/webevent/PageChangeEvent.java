/*
 * Immutable event holding a tag and a page number, set in the constructor and read by getters.
 */
package webevent;

public class PageChangeEvent {
    private final String tag;
    private final int page;

    public PageChangeEvent(String tag, int page) {
        this.tag = tag;
        this.page = page;
    }

    public String getTag() {
        return tag;
    }

    public int getPage() {
        return page;
    }
}
