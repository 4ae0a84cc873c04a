/*
 * Turns the fragment_video_list layout into a holder with typed references to its RelativeLayout
 * root and its rv_list view. Both inflate overloads funnel into bind, which is the only place that
 * looks up child views and either builds the holder or throws. The fields are final and set once,
 * so a holder keeps the views found at bind time.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.R.ViewIds;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

public final class FragmentVideoListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final QfPullRefreshRecycleView rvList;

    public FragmentVideoListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull QfPullRefreshRecycleView rvList) {
        this.rootLayout = rootLayout;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root gets no layout parameters from a container
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, so it only borrows parent for layout parameters;
        // attaching is done by hand below, which means attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; its id is then reported.
        int id;
        missingId: {
            id = ViewIds.rv_list;
            QfPullRefreshRecycleView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast assumes the layout root is a
            // RelativeLayout and throws ClassCastException otherwise.
            return new FragmentVideoListBinding((RelativeLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
