/*
 * Adapts MainTabActivity.convertTabTitles to a raw Function; any input that is not a String array
 * fails the cast.
 */
package com.pelmevex.app135356;

import java.util.function.Function;

public final class TabTitlesFunction implements Function {
    public TabTitlesFunction() {
    }

    @Override
    public final Object apply(Object arg0) {
        return MainTabActivity.convertTabTitles((String[]) arg0);
    }

    public TabTitlesFunction(int i) {
    }
}
