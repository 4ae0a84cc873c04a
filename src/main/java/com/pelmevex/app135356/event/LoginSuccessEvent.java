package com.pelmevex.app135356.event;

/**
 * Posted on the app bus once a login has stored the new user; hasReceived is the user's has_received flag.
 */
public class LoginSuccessEvent {

    private int hasReceived;

    public int getHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }
}
