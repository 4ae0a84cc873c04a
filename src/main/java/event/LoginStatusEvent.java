package event;

/** Tells the login screens that the login state changed (for the given user id, 0 when none). */
public class LoginStatusEvent {
    private final int uid;

    public LoginStatusEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
