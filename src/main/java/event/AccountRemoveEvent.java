/*
 * Wraps one int uid, readable through the public field or getUid.
 */
package event;

public class AccountRemoveEvent {
    public int uid;

    public AccountRemoveEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
