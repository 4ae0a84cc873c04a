/*
 * Holds the views of the live bottom goods dialog, found once when inflate hands the new root to
 * the private constructor.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.MaxHeightLinearLayout;

public final class DialogLiveBottomGoodsBinding implements ViewBinding {
  @NonNull
  private final MaxHeightLinearLayout rootView;

  @NonNull
  public final MaxHeightLinearLayout contentLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View headerAction;

  @NonNull
  public final View userInfoLayout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogLiveBottomGoodsBinding(@NonNull MaxHeightLinearLayout rootView) {
    this.rootView = rootView;
    // contentLayout is the root itself, not a child, so both fields refer to the same view.
    contentLayout = rootView;
    // These lookups search the whole inflated tree, the root included, and take the first view
    // carrying each ID.
    tvTitle = rootView.findViewById(R.id.tv_title);
    headerAction = rootView.findViewById(R.id.header_action);
    userInfoLayout = rootView.findViewById(R.id.user_info_layout);
    tvUserName = rootView.findViewById(R.id.tv_user_name);
    recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public MaxHeightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent; the cast requires the layout's root element to be a
    // MaxHeightLinearLayout.
    return new DialogLiveBottomGoodsBinding(
        (MaxHeightLinearLayout) inflater.inflate(R.layout.dialog_live_bottom_goods, null, false));
  }
}
