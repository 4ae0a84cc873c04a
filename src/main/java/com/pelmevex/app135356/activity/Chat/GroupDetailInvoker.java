/*
 * A no-argument Kotlin function object whose invoke returns, on each call, whatever
 * GroupDetailActivity.createValue produces.
 */
package com.pelmevex.app135356.activity.Chat;

import kotlin.jvm.functions.Function0;

public final class GroupDetailInvoker implements Function0 {
    public GroupDetailInvoker() {
    }

    // The int argument is ignored.
    public GroupDetailInvoker(int i) {
    }

    @Override
    public final Object invoke() {
        return GroupDetailActivity.createValue();
    }
}
