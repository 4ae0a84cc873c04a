/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.pelmevex.app135356.wedgit;

public final class StaticHolderP {
}
