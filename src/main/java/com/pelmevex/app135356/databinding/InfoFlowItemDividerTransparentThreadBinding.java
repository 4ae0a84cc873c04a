/*
 * Provides a holder for the info_flow_item_divider_transparent_thread layout that exposes only its
 * root View, because no child views are bound.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class InfoFlowItemDividerTransparentThreadBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public InfoFlowItemDividerTransparentThreadBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFlowItemDividerTransparentThreadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoFlowItemDividerTransparentThreadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but never attached by the inflater; adding it
        // happens next and only when attachToParent is true, which requires parent to be non-null
        // then.
        View root = inflater.inflate(R.layout.info_flow_item_divider_transparent_thread, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoFlowItemDividerTransparentThreadBinding bind(@NonNull View rootView) {
        // A null rootView fails fast with a NullPointerException whose message is rootView;
        // otherwise construction cannot fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new InfoFlowItemDividerTransparentThreadBinding(rootView);
    }
}
