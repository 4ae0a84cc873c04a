package support.core.app.home;

public final class HomeScrollSupport {

    private HomeScrollSupport() {
    }

    /**
     * Marks a home tab page whose content scrolls.
     */
    public interface HomeScrollable {
    }
}
