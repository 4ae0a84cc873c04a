/*
 * Holds typed references to eight views of the activity_livefinish layout, each found by id inside
 * the root LinearLayout. Only inflate creates an instance: it inflates the layout without a parent
 * and hands the root to the private constructor, which performs every lookup at once.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;

public final class ActivityLivefinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatarLivefinish;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final Button btnBack;

  /**
   * Lookups run here with findViewById on the root, so every field is set before inflate returns;
   * ivBack and btnBack come from two different ids and are separate views.
   */
  private ActivityLivefinishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivBack = rootView.findViewById(R.id.iv_back_livefinish);
    ivAvatarLivefinish = rootView.findViewById(R.id.iv_avatar_livefinish);
    tvDuration = rootView.findViewById(R.id.tv_duration_livefinish);
    tvHot = rootView.findViewById(R.id.tv_hot_livefinish);
    tvLook = rootView.findViewById(R.id.tv_look_livefinish);
    tvGift = rootView.findViewById(R.id.tv_gift_livefinish);
    tvNum = rootView.findViewById(R.id.tv_num_livefinish);
    btnBack = rootView.findViewById(R.id.btn_back_livefinish);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params; the cast needs a LinearLayout
    // root.
    return new ActivityLivefinishBinding((LinearLayout) inflater.inflate(R.layout.activity_livefinish, null, false));
  }
}
