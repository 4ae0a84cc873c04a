/*
 * Has no fields, so it carries no progress value, only the signal.
 */
package event;

public class UploadProgressEvent {
}
