/*
 * Carries a gift result: a tag, a success code, an order id, a callback name and a nested
 * DisplayEntity with the gift's name and count. All of these are fixed by the constructors, with
 * no setters.
 */
package com.qianfanyun.base.entity.event.gift;

public class GiftResultEvent {
    private String tag;
    /**
     * isSuccess is an int rather than a boolean; the constructor keeps any value unchecked.
     */
    private int isSuccess;
    private int orderId;
    private String jsCallbackName;
    private DisplayEntity displayEntity;

    public GiftResultEvent(String tag, int isSuccess, int orderId, String jsCallbackName, DisplayEntity displayEntity) {
        this.tag = tag;
        this.isSuccess = isSuccess;
        this.orderId = orderId;
        this.jsCallbackName = jsCallbackName;
        this.displayEntity = displayEntity;
    }

    public String getTag() {
        return tag;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public DisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    /**
     * A static nested holder, so it can be built without a GiftResultEvent; the event itself may
     * carry null in its place.
     */
    public static class DisplayEntity {
        private String giftName;
        private int giftCount;

        public DisplayEntity(String giftName, int giftCount) {
            this.giftName = giftName;
            this.giftCount = giftCount;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }
}
