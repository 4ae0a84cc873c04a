package com.pelmevex.app135356.entity.gift;

/**
 * One gift the gift dialog offers: its id, name, picture and price in gold.
 */
public class GiftDialogEntity {

    private int gid;
    private String name;
    private String cover;
    private int gold;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
