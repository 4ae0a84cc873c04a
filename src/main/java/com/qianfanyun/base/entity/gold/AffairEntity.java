/*
 * Declares no members; it only implements Serializable.
 */
package com.qianfanyun.base.entity.gold;

import java.io.Serializable;

public class AffairEntity implements Serializable {
}
