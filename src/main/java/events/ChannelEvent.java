package events;

/**
 * Asks the column pages of the channel whose tag this is to reload from the top.
 */
public class ChannelEvent {
    public String tag;

    public ChannelEvent(String tag) {
        this.tag = tag;
    }
}
