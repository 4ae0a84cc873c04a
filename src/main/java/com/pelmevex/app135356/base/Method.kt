/*
 * Declares two constants, BIND and INFLATE, with no behaviour.
 */
package com.pelmevex.app135356.base

enum class Method {
    BIND, INFLATE
}
