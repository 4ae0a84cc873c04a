package com.qianfanyun.base.entity.wallet;

import java.io.Serializable;

public class PayResultEntity implements Serializable {

    /** The answer to a payment. */
    public static class PayResultData implements Serializable {
    }
}
