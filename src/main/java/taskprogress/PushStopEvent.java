package taskprogress;

/**
 * Asks the post page with the given tag to stop showing the reading task.
 */
public class PushStopEvent {

    private final String tag;

    public PushStopEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
