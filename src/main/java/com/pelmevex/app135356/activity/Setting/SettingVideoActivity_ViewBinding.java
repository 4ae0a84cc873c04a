/*
 * Binds rl_finish, toolbar and the video toggle of SettingVideoActivity from its decor view or a
 * given root view, and nulls them on unbind. Lookups are required and typed, so a missing id or a
 * view of another class fails when binding.
 */
package com.pelmevex.app135356.activity.Setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.ToggleButton;

public class SettingVideoActivity_ViewBinding implements Unbinder {
  public SettingVideoActivity target;

  @UiThread
  public SettingVideoActivity_ViewBinding(SettingVideoActivity target) {
    // Uses the decor view, so this constructor must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingVideoActivity_ViewBinding(SettingVideoActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.btn_video = Utils.findRequiredViewAsType(source, R.id.setting_video_togglebutton, "field 'btn_video'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.rl_finish = null;
    target.toolbar = null;
    target.btn_video = null;
  }
}
