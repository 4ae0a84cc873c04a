/*
 * An empty Serializable class: no fields, constructors or methods are declared.
 */
package com.pelmevex.app135356.entity.login.v5_0;

import java.io.Serializable;

public class UmengTokenDecodeEntity implements Serializable {
}
