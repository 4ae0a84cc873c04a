package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RelativeLayout that tells its one listener, with itself, when it is tapped twice.
 */
public class DoubleTapRelativeLayout extends com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout {

    public interface OnDoubleTapListener {
        void onDoubleTap(View view);
    }

    public DoubleTapRelativeLayout(Context context) {
        super(context);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDoubleTapListener(final OnDoubleTapListener listener) {
        addOnDoubleClickListener(() -> listener.onDoubleTap(this));
    }
}
