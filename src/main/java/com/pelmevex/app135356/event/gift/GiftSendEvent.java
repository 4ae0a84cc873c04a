/*
 * Mutable carrier filled through setters by the sender and read by whoever listens; every field
 * starts at its default, so an event with only its type set is a complete "closed" outcome.
 */
package com.pelmevex.app135356.event.gift;

import com.pelmevex.app135356.entity.gift.GiftDisplayEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

/**
 * The outcome of the gift dialog: type 1 a gift was sent (with its order and display), type 0 the
 * dialog closed without one. sourceTag and extraInfo are the opener's own.
 */
public class GiftSendEvent {

    /**
     * Defaults to 0, so an event whose type is never set reads as the dialog closed without a
     * gift.
     */
    private int type;
    /**
     * Only meaningful for type 1; stays 0 otherwise.
     */
    private int orderId;
    /**
     * sourceTag and extraInfo are passed through untouched, so a listener can match the outcome to
     * the screen that opened the dialog.
     */
    private String sourceTag;
    private String extraInfo;
    private GiftDisplayEntity giftDisplayEntity;
    private GiftSourceEntity giftSourceEntity;

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setGiftDisplayEntity(GiftDisplayEntity giftDisplayEntity) {
        this.giftDisplayEntity = giftDisplayEntity;
    }

    public void setGiftSourceEntity(GiftSourceEntity giftSourceEntity) {
        this.giftSourceEntity = giftSourceEntity;
    }

    public int getType() {
        return type;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public GiftDisplayEntity getGiftDisplayEntity() {
        return giftDisplayEntity;
    }

    public GiftSourceEntity getGiftSourceEntity() {
        return giftSourceEntity;
    }
}
