/*
 * Click listener that does nothing when clicked; both constructors ignore any input.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.view.View;

// 点击不做任何处理
public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }

    public NoOpClickListener(int i) {
    }
}
