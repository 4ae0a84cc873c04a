/*
 * Stores in the fragment's rv_content the RecyclerView with id rv_content from the source view,
 * failing if it is absent or of a different type. unbind sets that field back to null, and a
 * repeated unbind throws IllegalStateException since target has already been cleared.
 */
package com.pelmevex.app135356.fragment.forum;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class ForumLatestReplyFragment_ViewBinding implements Unbinder {
    private ForumLatestReplyFragment target;

    public ForumLatestReplyFragment_ViewBinding(ForumLatestReplyFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForumLatestReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
    }
}
