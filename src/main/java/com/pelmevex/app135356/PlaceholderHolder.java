package com.pelmevex.app135356;

/**
 * Empty final class with no members or state.
 */
public final class PlaceholderHolder {
}
