/*
 * Marker event with no fields; its type alone carries the message.
 */
package uploadevent;

public class UploadForumFailedEvent {
}
