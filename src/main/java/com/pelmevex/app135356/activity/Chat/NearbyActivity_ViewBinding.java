/*
 * Assigns NearbyActivity's five @BindView fields from views looked up by id in a source view, and
 * nulls them again on unbind. Each lookup is required, so a missing or wrongly typed view fails as
 * soon as binding runs.
 */
package com.pelmevex.app135356.activity.Chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  /**
   * target is kept so that unbind can clear the same activity's fields.
   */
  public NearbyActivity_ViewBinding(NearbyActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_nearby, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearbyActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.rl_finish = null;
    target.rl_select = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
  }
}
