/*
 * Binds the views of the activity_paimytopic layout, which include a plain RecyclerView and a
 * SwipeRefreshLayout, to typed fields. inflate builds the tree and passes its top view to bind.
 * bind checks each required id in order and builds the binding only once all five children are
 * found. If one is absent, it throws a NullPointerException naming that id. The root and container
 * fields share the top view, which must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityPaimytopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameText;

  /**
   * Performs no lookups or checks; the views are expected to come from bind, which has already
   * confirmed each one exists.
   */
  public ActivityPaimytopicBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout finishLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView nameText) {
    this.root = root;
    this.container = container;
    this.recyclerView = recyclerView;
    this.finishLayout = finishLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
  public static ActivityPaimytopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaimytopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so that inflate returns it rather than parent; attaching
    // happens manually afterwards and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_paimytopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaimytopicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      // Reusing the root as container means a root of any other type throws ClassCastException
      // before any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout finishLayout = ViewBindings.findChildViewById(rootView, R.id.rl_finish);
      if (finishLayout == null) {
        break missingId;
      }

      // If recyclerView and rl_finish exist but swiperefreshlayout does not, the break happens
      // here, so toolbar and tv_name are never searched and only this id is reported.
      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swiperefreshlayout);
      if (swipeRefreshLayout == null) {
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

      return new ActivityPaimytopicBinding((LinearLayout) rootView, container, recyclerView,
          finishLayout, swipeRefreshLayout, toolbar, nameText);
    }
    // The failing id is resolved through the root's Resources, so the message shows the resource
    // name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
