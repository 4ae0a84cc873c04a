/*
 * Binds the coupon fragment: a menu list, a swipe-refresh layout around the coupon list, history
 * and manage buttons, and a manage bar with select-all, delete and finish controls. Either inflate
 * overload produces a root view and passes it to bind, which resolves the ten children in
 * declaration order. Any absent child ends binding with a NullPointerException that names it, so a
 * returned binding has all ten fields filled. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app135356.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final TextView manageButton;

  @NonNull
  public final LinearLayout manageBar;

  @NonNull
  public final LinearLayout selectAllArea;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView finishButton;

  /**
   * Only bind calls this constructor, after every argument has been found; it just stores them.
   */
  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView menuRecyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView couponRecyclerView,
      @NonNull TextView historyButton, @NonNull TextView manageButton, @NonNull LinearLayout manageBar,
      @NonNull LinearLayout selectAllArea, @NonNull ImageView selectAllIcon, @NonNull TextView deleteButton,
      @NonNull TextView finishButton) {
    this.rootView = rootView;
    this.menuRecyclerView = menuRecyclerView;
    this.refreshLayout = refreshLayout;
    this.couponRecyclerView = couponRecyclerView;
    this.historyButton = historyButton;
    this.manageButton = manageButton;
    this.manageBar = manageBar;
    this.selectAllArea = selectAllArea;
    this.selectAllIcon = selectAllIcon;
    this.deleteButton = deleteButton;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so no parent layout params, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the root takes parent's layout params without
    // being added twice; addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so when a check breaks out of the block it still
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.menu_recycler_view;
      // findChildViewById looks through rootView's children, not rootView itself, and returns null
      // when nothing matches, which the check below turns into a break.
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.coupon_recycler_view;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }
      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }
      id = R.id.manage_button;
      TextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }
      id = R.id.manage_bar;
      LinearLayout manageBar = ViewBindings.findChildViewById(rootView, id);
      if (manageBar == null) {
        break missingId;
      }
      id = R.id.select_all_area;
      LinearLayout selectAllArea = ViewBindings.findChildViewById(rootView, id);
      if (selectAllArea == null) {
        break missingId;
      }
      id = R.id.select_all_icon;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }
      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.finish_button;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentCouponBinding((LinearLayout) rootView, menuRecyclerView, refreshLayout,
          couponRecyclerView, historyButton, manageButton, manageBar, selectAllArea, selectAllIcon,
          deleteButton, finishButton);
    }
    // Example: if the layout lacked select_all_area and finish_button, the search would stop at
    // select_all_area, the first absent in lookup order, and report only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
