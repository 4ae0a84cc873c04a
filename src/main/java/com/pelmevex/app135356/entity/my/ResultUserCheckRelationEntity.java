/*
 * An empty serializable result type that carries no fields or behaviour.
 */
package com.pelmevex.app135356.entity.my;

import java.io.Serializable;

public class ResultUserCheckRelationEntity implements Serializable {
}
