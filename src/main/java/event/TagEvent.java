package event;

/**
 * Asks the column pages of the channel whose tag this is to reload from the top.
 */
public class TagEvent {
    public String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }
}
