/*
 * Immutable wrapper for one nickname string, passed through without checks or trimming.
 */
package event;

public class NicknameChangedEvent {
    private final String nickname;

    public NicknameChangedEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
