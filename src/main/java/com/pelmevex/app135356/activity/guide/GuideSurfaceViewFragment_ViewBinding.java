/*
 * Assigns the fragment's surfaceView field from the view with id surfaceview under a given root,
 * and clears that field again on unbind.
 */
package com.pelmevex.app135356.activity.guide;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class GuideSurfaceViewFragment_ViewBinding implements Unbinder {
    private GuideSurfaceViewFragment target;

    @UiThread
    public GuideSurfaceViewFragment_ViewBinding(GuideSurfaceViewFragment guideSurfaceViewFragment, View view) {
        this.target = guideSurfaceViewFragment;
        // Throws if no view with this id exists or it is not a SurfaceView.
        guideSurfaceViewFragment.surfaceView = Utils.findRequiredViewAsType(view, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideSurfaceViewFragment guideSurfaceViewFragment = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (guideSurfaceViewFragment != null) {
            this.target = null;
            guideSurfaceViewFragment.surfaceView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
