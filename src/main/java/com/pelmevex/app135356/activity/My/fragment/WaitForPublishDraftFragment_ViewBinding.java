/*
 * Butter Knife binding for WaitForPublishDraftFragment: the constructor assigns the view with ID
 * pull_recyclerView to the fragment's field, and unbind clears that field again.
 */
package com.pelmevex.app135356.activity.My.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public class WaitForPublishDraftFragment_ViewBinding implements Unbinder {
    public WaitForPublishDraftFragment target;

    @UiThread
    public WaitForPublishDraftFragment_ViewBinding(WaitForPublishDraftFragment waitForPublishDraftFragment, View view) {
        this.target = waitForPublishDraftFragment;
        // Butter Knife throws if the ID is absent from the view or the view is not a
        // PullRefreshRecycleView; the quoted field name appears in that error.
        waitForPublishDraftFragment.pullRecyclerView = Utils.findRequiredViewAsType(view, R.id.pull_recyclerView, "field 'pullRecyclerView'", PullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitForPublishDraftFragment waitForPublishDraftFragment = this.target;
        // unbind nulls target on its first call, so a second call reaches the
        // IllegalStateException.
        if (waitForPublishDraftFragment != null) {
            this.target = null;
            waitForPublishDraftFragment.pullRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
