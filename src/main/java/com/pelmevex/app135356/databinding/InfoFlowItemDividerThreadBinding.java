/*
 * Wraps the root View of the info_flow_item_divider_thread layout; since nothing inside it is
 * bound, bind only guards against a null root.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class InfoFlowItemDividerThreadBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public InfoFlowItemDividerThreadBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFlowItemDividerThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoFlowItemDividerThreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves two roles: a source of layout parameters during inflation and, when
        // attachToParent is true, the container the root is added to.
        View root = inflater.inflate(R.layout.info_flow_item_divider_thread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoFlowItemDividerThreadBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // getRoot later returns this same instance, with no further lookup.
        return new InfoFlowItemDividerThreadBinding(rootView);
    }
}
