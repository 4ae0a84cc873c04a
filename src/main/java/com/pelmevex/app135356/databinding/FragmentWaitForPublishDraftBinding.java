/*
 * Holds typed references into the fragment_wait_for_publish_draft layout: its FrameLayout root and
 * a PullRefreshRecycleView. Callers either inflate, which creates the views and then calls bind,
 * or call bind directly on a view tree they already have. bind resolves the one required child and
 * throws a NullPointerException naming the missing id when it is absent, so a holder returned by
 * bind has no null field.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public final class FragmentWaitForPublishDraftBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final PullRefreshRecycleView pullRecyclerView;

    public FragmentWaitForPublishDraftBinding(@NonNull FrameLayout rootLayout,
            @NonNull PullRefreshRecycleView pullRecyclerView) {
        this.rootLayout = rootLayout;
        this.pullRecyclerView = pullRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWaitForPublishDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWaitForPublishDraftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only supplies layout parameters here, and
        // addView below does the attaching, so inflating and attaching happen in that order.
        View root = inflater.inflate(R.layout.fragment_wait_for_publish_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWaitForPublishDraftBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            // id is set before the lookup so that, if the view is absent, the code after the block
            // reports exactly this id.
            id = ViewIds.pull_recyclerView;
            PullRefreshRecycleView pullRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pullRecyclerView == null) {
                break missingId;
            }

            return new FragmentWaitForPublishDraftBinding((FrameLayout) rootView, pullRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
