/*
 * Binds the views of the topic-choosing publish screen. Each required view, including the search
 * field, its clear icon and the swipe-refresh list, is looked up by id and assigned to a field of
 * the activity. unbind releases them.
 */
package com.pelmevex.app135356.activity.Pai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class Pai_Publish_ChooseTopicActivity_ViewBinding implements Unbinder {
    public Pai_Publish_ChooseTopicActivity target;

    @UiThread
    public Pai_Publish_ChooseTopicActivity_ViewBinding(Pai_Publish_ChooseTopicActivity target) {
        // Takes the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pai_Publish_ChooseTopicActivity_ViewBinding(Pai_Publish_ChooseTopicActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, which names the field,
        // so the binding fails here instead of leaving a null field.
        target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_searchornewtopic = Utils.findRequiredViewAsType(source, R.id.et_searchornewtopic, "field 'et_searchornewtopic'", EditText.class);
        target.imv_clear = Utils.findRequiredViewAsType(source, R.id.imv_clear, "field 'imv_clear'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Pai_Publish_ChooseTopicActivity target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancle = null;
        target.toolbar = null;
        target.swiperefreshlayout = null;
        target.recyclerView = null;
        target.et_searchornewtopic = null;
        target.imv_clear = null;
    }
}
