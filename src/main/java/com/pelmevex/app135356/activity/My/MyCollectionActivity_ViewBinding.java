/*
 * Binds the five collection-screen views to the activity's fields by id, each lookup failing with
 * a message naming the field if the view is absent or mistyped. unbind nulls them all and can only
 * run once.
 */
package com.pelmevex.app135356.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  public MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.collTitle = Utils.findRequiredViewAsType(source, R.id.coll_title, "field 'collTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvFolder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'tvFolder'", TextView.class);
    target.tvNewCollect = Utils.findRequiredViewAsType(source, R.id.tv_new_collect, "field 'tvNewCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A null target means unbind already ran; the second call throws rather than repeating the
    // clear.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rl_finish = null;
    target.collTitle = null;
    target.tvAll = null;
    target.tvFolder = null;
    target.tvNewCollect = null;
  }
}
