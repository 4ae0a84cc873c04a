/*
 * Event with no fields; posting an instance is itself the signal.
 */
package appevent;

public class ForumPageRefreshEvent {
}
