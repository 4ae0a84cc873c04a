/*
 * An empty serializable class with no fields or methods.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class CusShareEntity implements Serializable {
}
