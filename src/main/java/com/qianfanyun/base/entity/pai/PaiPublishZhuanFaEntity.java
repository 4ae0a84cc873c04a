/*
 * Declares no fields or methods; an instance carries nothing but its serializable type.
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class PaiPublishZhuanFaEntity implements Serializable {
}
