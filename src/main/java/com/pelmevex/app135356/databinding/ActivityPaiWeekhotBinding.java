/*
 * Holds typed references to the views of the activity_pai_weekhot layout. Both inflate overloads
 * build the view tree and pass its top view to bind. bind looks up each required child id in turn
 * and constructs the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the missing id. The root and container fields refer to the same top
 * view.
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

public final class ActivityPaiWeekhotBinding implements ViewBinding {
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
   * Stores the views as given with no checks of its own; bind is the path that verifies them
   * first.
   */
  public ActivityPaiWeekhotBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull PullRefreshRecycleView recyclerView, @NonNull RelativeLayout finishLayout,
      @NonNull RelativeLayout paiLayout, @NonNull Toolbar toolbar, @NonNull TextView nameText) {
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
  public static ActivityPaiWeekhotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaiWeekhotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, so the root is added by hand instead; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pai_weekhot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaiWeekhotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      // The top view doubles as container, and the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // Lookups stop at the first missing view, so only that id is reported: if rl_finish is
      // absent, id still holds R.id.rl_finish at the break and rl_pai, toolbar and tv_name are
      // never searched.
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

      return new ActivityPaiWeekhotBinding((LinearLayout) rootView, container, recyclerView,
          finishLayout, paiLayout, toolbar, nameText);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
