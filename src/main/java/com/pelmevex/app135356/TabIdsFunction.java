/*
 * Adapts MainTabActivity.convertTabIds to a raw java.util.function.Function whose input must be a
 * String array.
 */
package com.pelmevex.app135356;

import java.util.function.Function;

public final class TabIdsFunction implements Function {
    public TabIdsFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return MainTabActivity.convertTabIds((String[]) obj);
    }

    public TabIdsFunction(int i) {
    }
}
