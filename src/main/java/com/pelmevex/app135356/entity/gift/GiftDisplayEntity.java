/*
 * A mutable bean of five fields with a getter and a setter each; nothing is checked or defaulted,
 * so the strings start null and the count starts at 0.
 */
package com.pelmevex.app135356.entity.gift;

/**
 * A sent gift as its toast shows it: who sent it, which gift and how many.
 */
public class GiftDisplayEntity {

    private String avatar;
    private String userName;
    private String giftName;
    private String giftCover;
    /**
     * The setter accepts any int, zero or negative included.
     */
    private int giftCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
