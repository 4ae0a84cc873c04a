/*
 * Assigns the fragment's rv_content the RecyclerView with id rv_content from the source view,
 * failing when that view is missing or has another type. unbind clears the field, and calling
 * unbind a second time throws IllegalStateException because target is already null.
 */
package com.pelmevex.app135356.fragment.forum;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class ForumLatestPublishFragment_ViewBinding implements Unbinder {
    private ForumLatestPublishFragment target;

    public ForumLatestPublishFragment_ViewBinding(ForumLatestPublishFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForumLatestPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
    }
}
