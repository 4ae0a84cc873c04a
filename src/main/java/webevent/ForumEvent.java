/*
 * Marker event with no fields; only its type carries meaning.
 */
package webevent;

public class ForumEvent {
}
