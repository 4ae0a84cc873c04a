/*
 * Marker event without fields; receivers react to its type alone.
 */
package uploadevent;

public class UploadPaiFailedEvent {
}
