/*
 * A serializable class with no fields or methods of its own.
 */
package com.pelmevex.app135356.entity.forum;

import java.io.Serializable;

public class ClassifyInfoEntity implements Serializable {
}
