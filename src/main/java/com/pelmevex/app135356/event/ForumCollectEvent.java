/*
 * Mutable carrier filled through setters: besides the follow state it holds the board's fid, name
 * and logo, which are what a receiver needs to show the board, and where the change came from
 * (fromAllPlat and childPlatIndex).
 */
package com.pelmevex.app135356.event;

/**
 * A board was collected (isFollow 1) or taken out of the collection (0).
 */
public class ForumCollectEvent {
    /**
     * An int, not a boolean; it defaults to 0, so an event whose state was never set reads as not
     * collected.
     */
    private int isFollow;
    private boolean fromAllPlat;
    /**
     * Only a plain index; nothing here checks it against fromAllPlat.
     */
    private int childPlatIndex;
    private int fid;
    private String name;
    private String logo;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isFromAllPlat() {
        return fromAllPlat;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
