/*
 * Immutable event with a tid, a fid and a title; the constructor takes tid before fid, and both
 * are ints, so swapped arguments still compile.
 */
package uploadevent;

public class UploadPublishForumSuccessEvent {
    private final int tid;
    private final int fid;
    private final String title;

    public UploadPublishForumSuccessEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }
}
