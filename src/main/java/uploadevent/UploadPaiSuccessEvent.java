/*
 * Immutable event carrying one integer sid, read through getSid.
 */
package uploadevent;

public class UploadPaiSuccessEvent {
    private final int sid;

    public UploadPaiSuccessEvent(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }
}
