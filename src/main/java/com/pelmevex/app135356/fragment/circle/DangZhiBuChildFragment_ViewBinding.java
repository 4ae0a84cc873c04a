/*
 * Connects DangZhiBuChildFragment's recyclerView field to its layout view for ButterKnife. The
 * constructor looks the view up in the source view and assigns it to the field. unbind clears both
 * that field and the kept fragment reference.
 */
package com.pelmevex.app135356.fragment.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;

public class DangZhiBuChildFragment_ViewBinding implements Unbinder {
    public DangZhiBuChildFragment fragment;

    @UiThread
    public DangZhiBuChildFragment_ViewBinding(DangZhiBuChildFragment fragment, View source) {
        this.fragment = fragment;
        // Throws if the view with id recyclerView is missing or is not a QfPullRefreshRecycleView.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DangZhiBuChildFragment fragment = this.fragment;
        if (fragment != null) {
            this.fragment = null;
            fragment.recyclerView = null;
            return;
        }
        // A second unbind reaches this line, because the first call cleared the fragment
        // reference.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
