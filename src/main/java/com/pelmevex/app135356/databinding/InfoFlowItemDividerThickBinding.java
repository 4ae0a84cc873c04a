/*
 * Keeps the root View of the info_flow_item_divider_thick layout for callers that only need the
 * inflated view, with no child references to resolve.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class InfoFlowItemDividerThickBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public InfoFlowItemDividerThickBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFlowItemDividerThickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoFlowItemDividerThickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false so adding to parent happens in one place, the addView call
        // below, and only for attachToParent true.
        View root = inflater.inflate(R.layout.info_flow_item_divider_thick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoFlowItemDividerThickBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-null View is wrapped as is; bind does not check that it came from this layout.
        return new InfoFlowItemDividerThickBinding(rootView);
    }
}
