/*
 * Links the seven view fields of EditVideoActivity, from the toolbar and title to the video view,
 * list and two-sided seek bar, to the views with matching ids under the given root. unbind clears
 * them again.
 */
package com.pelmevex.app135356.activity.video;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.video.edit.TwoSideSeekBar;
import com.pelmevex.app135356.wedgit.listVideo.widget.TextureVideoView;

public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  /**
   * Every field is required. A missing view, or one of a different type, throws an exception that
   * names the field, so binding succeeds only if the layout has all seven.
   */
  public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TextureVideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TwoSideSeekBar.class);
  }

  @Override
  public void unbind() {
    EditVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitle = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.videoView = null;
    target.recyclerView = null;
    target.seekBar = null;
  }
}
