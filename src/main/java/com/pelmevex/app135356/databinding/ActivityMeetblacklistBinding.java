/*
 * Wraps the activity_meetblacklist layout, giving typed access to its root LinearLayout, a
 * RelativeLayout bound as btnBack, a SwipeRefreshLayout and a RecyclerView. inflate creates the
 * tree and passes it to bind; bind may also be called directly on an already inflated tree. bind
 * looks up the three views in order and either returns a binding holding all of them or throws
 * naming the first missing id, so no half-filled instance can exist.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class ActivityMeetblacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null.
   */
  private ActivityMeetblacklistBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetblacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone tree with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetblacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root, which bind needs,
    // instead of parent.
    View root = inflater.inflate(R.layout.activity_meetblacklist, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetblacklistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error after the block can name it.
    int id;
    // Order of lookups decides which id is reported: if both swipeRefreshLayout and recyclerView
    // were absent, only swipeRefreshLayout is named.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityMeetblacklistBinding((LinearLayout) rootView, btnBack, swipeRefreshLayout, recyclerView);
    }
    // Turns the numeric id into its resource name, in the form package:id/recyclerView, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
