/*
 * Holds a single UserSend as user_send and a list of UserSend rows as rank; both stay null until
 * set, and the class is Serializable.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;
import java.util.List;

public class MeetListEntity implements Serializable {
    private UserSend user_send;
    private List<UserSend> rank;

    public UserSend getUser_send() {
        return user_send;
    }

    public void setUser_send(UserSend user_send) {
        this.user_send = user_send;
    }

    public List<UserSend> getRank() {
        return rank;
    }

    public void setRank(List<UserSend> rank) {
        this.rank = rank;
    }
}
