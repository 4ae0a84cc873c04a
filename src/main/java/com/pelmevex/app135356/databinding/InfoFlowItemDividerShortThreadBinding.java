/*
 * Wraps the info_flow_item_divider_short_thread layout, which needs no child lookups, so the
 * holder keeps only the root View.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class InfoFlowItemDividerShortThreadBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public InfoFlowItemDividerShortThreadBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFlowItemDividerShortThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoFlowItemDividerShortThreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached and added to parent only when asked; parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.info_flow_item_divider_short_thread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoFlowItemDividerShortThreadBinding bind(@NonNull View rootView) {
        // bind checks nothing but rootView itself; a null root throws NullPointerException with
        // message rootView, and any non-null view is accepted whatever its content.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new InfoFlowItemDividerShortThreadBinding(rootView);
    }
}
