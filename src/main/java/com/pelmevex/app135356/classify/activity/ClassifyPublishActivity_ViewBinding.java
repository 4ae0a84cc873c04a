/*
 * Binds ClassifyPublishActivity's toolbar, list, title and rl_finish fields from a source view.
 * unbind nulls them again and may run only once.
 */
package com.pelmevex.app135356.classify.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class ClassifyPublishActivity_ViewBinding implements Unbinder {
    private ClassifyPublishActivity target;

    public ClassifyPublishActivity_ViewBinding(ClassifyPublishActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.publish_forum_title = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publish_forum_title'", TextView.class);
        // rl_finish is bound as a TextView here, so the publish layout must use that type for the
        // id.
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassifyPublishActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_content = null;
        target.publish_forum_title = null;
        target.rl_finish = null;
    }
}
