package com.pelmevex.app135356.classify.event;

import com.pelmevex.app135356.classify.entity.ClassifyBottomEntity;

/** The top placement chosen: type 0 none, 1 in the category, 2 home and category; position in its list (-1: none). */
public class PaymentSelectEvent {
    private final int type;
    private final int position;
    private final ClassifyBottomEntity.PaymentBean paymentBean;

    public PaymentSelectEvent(int type, int position, ClassifyBottomEntity.PaymentBean paymentBean) {
        this.type = type;
        this.position = position;
        this.paymentBean = paymentBean;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public ClassifyBottomEntity.PaymentBean getPaymentBean() {
        return paymentBean;
    }
}
