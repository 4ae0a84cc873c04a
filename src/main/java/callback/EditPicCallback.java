package callback;

/**
 * Receives the path of the picture saved by the picture editor. The editor reads the receiver
 * from Holder.listener, which its opener sets.
 */
public interface EditPicCallback {

    void getData(String path);

    final class Holder {
        public static EditPicCallback listener;

        private Holder() {
        }
    }
}
