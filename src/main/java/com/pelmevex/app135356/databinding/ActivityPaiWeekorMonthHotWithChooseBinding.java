/*
 * Gives typed access to the views of the activity_pai__weekor_month_hot_with_choose layout. The
 * two inflate methods create the tree and hand its top view to bind. bind searches for each
 * required child in a fixed order and either builds the binding from all of them or throws a
 * NullPointerException that names the first absent id. The root and container fields point at one
 * and the same view.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public final class ActivityPaiWeekorMonthHotWithChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PullRefreshRecycleView recyclerView;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final RelativeLayout paiLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameText;

  /**
   * Assigns the views without validation, so a caller constructing this directly must pass
   * non-null views that bind would otherwise have checked.
   */
  public ActivityPaiWeekorMonthHotWithChooseBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull PullRefreshRecycleView recyclerView,
      @NonNull RelativeLayout finishLayout, @NonNull RelativeLayout paiLayout,
      @NonNull Toolbar toolbar, @NonNull TextView nameText) {
    this.root = root;
    this.container = container;
    this.recyclerView = recyclerView;
    this.finishLayout = finishLayout;
    this.paiLayout = paiLayout;
    this.toolbar = toolbar;
    this.nameText = nameText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPaiWeekorMonthHotWithChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not placed in any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaiWeekorMonthHotWithChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root itself. When attachToParent is true,
    // the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pai__weekor_month_hot_with_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaiWeekorMonthHotWithChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      // No separate container view is looked up: the root is cast and reused, so a root that is
      // not a LinearLayout fails here before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Setting id before each search means that after a break it names exactly the view that was
      // not found; for example, a missing toolbar leaves id equal to R.id.toolbar.
      id = R.id.recyclerView;
      PullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout finishLayout = ViewBindings.findChildViewById(rootView, R.id.rl_finish);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.rl_pai;
      RelativeLayout paiLayout = ViewBindings.findChildViewById(rootView, R.id.rl_pai);
      if (paiLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      return new ActivityPaiWeekorMonthHotWithChooseBinding((LinearLayout) rootView, container,
          recyclerView, finishLayout, paiLayout, toolbar, nameText);
    }
    // Only reached when a lookup broke out of the block, since the successful path returns inside
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
