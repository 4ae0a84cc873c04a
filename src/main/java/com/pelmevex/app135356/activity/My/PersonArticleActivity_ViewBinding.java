/*
 * Fills PersonArticleActivity's @BindView fields for ButterKnife, which uses this class when the
 * activity calls ButterKnife.bind(this). The one-argument constructor searches the activity's
 * decor view. The other constructor looks up each id in the given view and casts the result to the
 * field's type. If a view is missing, the error names the quoted field.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class PersonArticleActivity_ViewBinding implements Unbinder {
    public PersonArticleActivity target;

    @UiThread
    public PersonArticleActivity_ViewBinding(PersonArticleActivity target) {
        // The decor view makes every view in the activity's window searchable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonArticleActivity_ViewBinding(PersonArticleActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_article, "field 'backIv'", android.widget.ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_article, "field 'swipeRefreshLayout'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv'", androidx.recyclerview.widget.RecyclerView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title_article, "field 'rl_title'", RelativeLayout.class);
        target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout_article, "field 'titlelayout'", RelativeLayout.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info_article, "field 'll_info'", LinearLayout.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_article, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.username_article, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonArticleActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws. target is dropped before each
        // view field is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.swipeRefreshLayout = null;
        target.rv = null;
        target.rl_title = null;
        target.titlelayout = null;
        target.ll_info = null;
        target.avatarIv = null;
        target.nameTv = null;
    }
}
