package com.pelmevex.app135356.event.forum;

/**
 * A board was followed (isFavor 1) or unfollowed (0), with what lists need to show it; from says
 * where it was done.
 */
public class FollowForumEvent {
    public final int from;
    public int isFavor;
    public boolean fromSourceByAllPlat;
    public int childPlatIndex;
    public int fid;
    public String name;
    public String logo;

    public FollowForumEvent(int from) {
        this.from = from;
    }
}
