/*
 * Carries one tab id; the field is public and not final.
 */
package event;

public class RefreshRequestEvent {
    public int tabId;

    public RefreshRequestEvent(int tabId) {
        this.tabId = tabId;
    }
}
