package support.core.app.scroll;

public final class ScrollSupport {

    private ScrollSupport() {
    }

    /**
     * Marks a page whose content scrolls.
     */
    public interface Scrollable {
    }
}
