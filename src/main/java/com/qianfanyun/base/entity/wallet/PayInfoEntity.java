package com.qianfanyun.base.entity.wallet;

import java.io.Serializable;

public class PayInfoEntity implements Serializable {

    /** What an order is to be paid with. */
    public static class PayInfoData implements Serializable {
    }
}
