/*
 * Inflates the start-live layout with no parent and hands its FrameLayout root to the private
 * constructor, which finds each view once and keeps it in a public final field. Three containers
 * get holder objects of their own: two Controls, which share one set of child IDs and are told
 * apart only because each searches from its own container, and an Info, which in turn builds a Hot
 * holder for its counter.
 */
package com.pelmevex.app135356.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.CameraGLSurfaceView;

/** activity_startlive: the camera preview under the preview controls (before going live) or the live controls. */
public final class ActivityStartliveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraGLSurfaceView glPreview;

  @NonNull
  public final Controls previewControlLayout;

  @NonNull
  public final Controls liveControlLayout;

  @NonNull
  public final Info liveInfoLayout;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final TextView tvMusicName;

  /**
   * All lookups happen once, here; findViewById checks the root and then its descendants and
   * returns the first match for each ID.
   */
  private ActivityStartliveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    glPreview = rootView.findViewById(R.id.gl_startlive);
    // Preview and live controls are searched for the same three IDs, so those buttons must be
    // reached through these holders, not through the root.
    previewControlLayout = new Controls(rootView.findViewById(R.id.layout_preview_control));
    liveControlLayout = new Controls(rootView.findViewById(R.id.layout_live_control));
    liveInfoLayout = new Info(rootView.findViewById(R.id.layout_live_info));
    etTitle = rootView.findViewById(R.id.et_title_startlive);
    llMusic = rootView.findViewById(R.id.ll_music);
    tvMusicName = rootView.findViewById(R.id.tv_music_name);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's root element to be a FrameLayout, or inflate throws
    // ClassCastException.
    return new ActivityStartliveBinding((FrameLayout) inflater.inflate(R.layout.activity_startlive, null, false));
  }

  public static final class Controls {
    @NonNull
    public final View root;

    @NonNull
    public final Button btnStartLive;

    @NonNull
    public final Button btnSwitch;

    @NonNull
    public final ImageView ivClose;

    /**
     * Every lookup below is scoped to root's subtree, the container the caller found.
     */
    Controls(@NonNull View root) {
      this.root = root;
      btnStartLive = root.findViewById(R.id.btn_start_live);
      btnSwitch = root.findViewById(R.id.btn_switch);
      ivClose = root.findViewById(R.id.iv_close);
    }
  }

  public static final class Info {
    @NonNull
    public final View root;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvLook;

    @NonNull
    public final Hot hotLayout;

    Info(@NonNull View root) {
      this.root = root;
      ivAvatar = root.findViewById(R.id.iv_avatar);
      tvLook = root.findViewById(R.id.tv_look);
      hotLayout = new Hot(root.findViewById(R.id.layout_hot));
    }
  }

  public static final class Hot {
    @NonNull
    public final View root;

    @NonNull
    public final TextView tvHot;

    Hot(@NonNull View root) {
      this.root = root;
      tvHot = root.findViewById(R.id.tv_hot);
    }
  }
}
