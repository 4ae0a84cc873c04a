/*
 * Click listener that hands the clicked view to JiaoyouFragmentNoticeAdapter.dismissNotice; the
 * int constructor ignores its argument.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.view.View;

// 点击后交由 JiaoyouFragmentNoticeAdapter 处理
public final class JiaoyouNoticeClickListener implements View.OnClickListener {
    public JiaoyouNoticeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        JiaoyouFragmentNoticeAdapter.dismissNotice(view);
    }

    public JiaoyouNoticeClickListener(int i) {
    }
}
