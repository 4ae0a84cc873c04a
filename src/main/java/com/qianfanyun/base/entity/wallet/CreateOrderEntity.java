package com.qianfanyun.base.entity.wallet;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {

    /** A created or read order. */
    public static class DataEntity implements Serializable {
    }
}
