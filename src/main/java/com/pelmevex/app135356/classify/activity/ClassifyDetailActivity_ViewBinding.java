/*
 * Connects eleven view fields of ClassifyDetailActivity to views looked up by id in a given root
 * view, and nulls all of them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view is not of the
 * listed class. The layout must therefore match these types exactly, e.g. icon_share must be a
 * RelativeLayout and imv_close an ImageButton.
 */
package com.pelmevex.app135356.classify.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class ClassifyDetailActivity_ViewBinding implements Unbinder {
    private ClassifyDetailActivity target;

    /**
     * Binding happens in the constructor, so the fields are usable as soon as this object exists
     * and stay set until unbind.
     */
    public ClassifyDetailActivity_ViewBinding(ClassifyDetailActivity target, View source) {
        this.target = target;

        target.imv_collect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imv_collect'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
        target.imv_close = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageButton.class);
        target.rel_top_refresh = Utils.findRequiredViewAsType(source, R.id.rel_top_refresh, "field 'rel_top_refresh'", RelativeLayout.class);
        target.rel_novideo = Utils.findRequiredViewAsType(source, R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyDetailActivity target = this.target;
        // Only the first unbind succeeds; the target reference is cleared before the fields, so a
        // repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops this object's hold on the views, and the activity's fields
        // read null from here on.
        target.imv_collect = null;
        target.tv_title = null;
        target.rl_finish = null;
        target.progressbar = null;
        target.rel_root = null;
        target.icon_share = null;
        target.imv_close = null;
        target.rel_top_refresh = null;
        target.rel_novideo = null;
        target.video_fullView = null;
        target.rl_collect = null;
    }
}
