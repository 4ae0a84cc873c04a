/*
 * Binds the progress TextView of a DownVideoDialog by id on construction, and on unbind nulls it
 * along with the target reference.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class DownVideoDialog_ViewBinding implements Unbinder {
    private DownVideoDialog target;

    public DownVideoDialog_ViewBinding(DownVideoDialog target, View source) {
        this.target = target;

        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    }

    @Override
    public void unbind() {
        DownVideoDialog target = this.target;
        // A second unbind throws instead of repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_progress = null;
    }
}
