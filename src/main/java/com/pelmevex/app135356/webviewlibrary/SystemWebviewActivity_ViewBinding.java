/*
 * Binds the activity's toolbar, title, action icon, progress, video and reply views into its
 * fields by resource id, then nulls them all on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set; the two-argument form takes any
 * root. It binds two parallel sets of back, title, refresh, delete, share and close views, one
 * with a miniProgram suffix and one with a classify suffix, each from its own id. unbind works
 * once: it clears target first and throws on a repeat.
 */
package com.pelmevex.app135356.webviewlibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.binding.webview.DelegateBottomReplayComponent;

public class SystemWebviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind relies on this.
     */
    public SystemWebviewActivity target;

    @UiThread
    public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target) {
        // Searches the whole window, so it must run after the content view is set, or required
        // views are missing and binding throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the field name in the message, if an id is absent or
        // its view is not of the given class.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_topbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'll_topbar'", LinearLayout.class);
        target.ll_share_and_close = Utils.findRequiredViewAsType(source, R.id.ll_share_and_close,
                "field 'll_share_and_close'", LinearLayout.class);
        // view_line is bound as a plain View, so no type check is made for it.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.backIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.backiv_miniProgram, "field 'backIv_miniProgram'",
                ImageView.class);
        target.backIv_classify = Utils.findRequiredViewAsType(source, R.id.backiv_classify, "field 'backIv_classify'",
                ImageView.class);
        target.title_miniProgram = Utils.findRequiredViewAsType(source, R.id.titletv_miniProgram, "field 'title_miniProgram'",
                TextView.class);
        target.title_classify = Utils.findRequiredViewAsType(source, R.id.titletv_classify, "field 'title_classify'",
                TextView.class);
        target.refleshIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.refleshiv_miniProgram, "field 'refleshIv_miniProgram'",
                ImageView.class);
        target.deleteIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.deleteiv_miniProgram, "field 'deleteIv_miniProgram'",
                ImageView.class);
        target.shareIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.shareiv_miniProgram, "field 'shareIv_miniProgram'",
                ImageView.class);
        target.closeIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.closeiv_miniProgram, "field 'closeIv_miniProgram'",
                ImageView.class);
        target.refleshIv_classify = Utils.findRequiredViewAsType(source, R.id.refleshiv_classify, "field 'refleshIv_classify'",
                ImageView.class);
        target.deleteIv_classify = Utils.findRequiredViewAsType(source, R.id.deleteiv_classify, "field 'deleteIv_classify'",
                ImageView.class);
        target.shareIv_classify = Utils.findRequiredViewAsType(source, R.id.shareiv_classify, "field 'shareIv_classify'",
                ImageView.class);
        target.closeIv_classify = Utils.findRequiredViewAsType(source, R.id.closeiv_classify, "field 'closeIv_classify'",
                ImageView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        target.rel_novideo = Utils.findRequiredViewAsType(source, R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
        target.frame_full_video = Utils.findRequiredViewAsType(source, R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
        target.toolbarMiniProgram = Utils.findRequiredViewAsType(source, R.id.toolbar_miniProgram, "field 'toolbarMiniProgram'",
                Toolbar.class);
        // Looked up as DelegateBottomReplayComponent, so the view at this id must be that class or
        // a subclass.
        target.bottom_replay_component = Utils.findRequiredViewAsType(source, R.id.bottom_replay_component,
                "field 'bottom_replay_component'",
                DelegateBottomReplayComponent.class);
        // Field names differ from the ids here: backRl_miniProgram comes from ll_share_left and
        // backRl_classify from rl_finish. Renaming either id means editing these lookups, not
        // following the field name.
        target.backRl_miniProgram = Utils.findRequiredViewAsType(source, R.id.ll_share_left, "field 'backRl_miniProgram'",
                RelativeLayout.class);
        target.backRl_classify = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'backRl_classify'",
                RelativeLayout.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
        target.toolbar_lassify = Utils.findRequiredViewAsType(source, R.id.toolbar_lassify, "field 'toolbar_lassify'", Toolbar.class);
        target.rel_top_refresh = Utils.findRequiredViewAsType(source, R.id.rel_top_refresh, "field 'rel_top_refresh'", RelativeLayout.class);
        target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
        target.frameFullVideoContent = Utils.findRequiredViewAsType(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
        // frame_full_video_content and imv_video_back are the same ids the fragment binding uses,
        // so both layouts must define them.
        target.imvVideoBack = Utils.findRequiredViewAsType(source, R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        SystemWebviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind throws instead of doing nothing.
        this.target = null;

        // Every field set in the constructor is nulled here. A field added above must also be
        // cleared here, or the activity keeps its view reference.
        target.ll_main = null;
        target.ll_topbar = null;
        target.ll_share_and_close = null;
        target.view_line = null;
        target.backIv_miniProgram = null;
        target.backIv_classify = null;
        target.title_miniProgram = null;
        target.title_classify = null;
        target.refleshIv_miniProgram = null;
        target.deleteIv_miniProgram = null;
        target.shareIv_miniProgram = null;
        target.closeIv_miniProgram = null;
        target.refleshIv_classify = null;
        target.deleteIv_classify = null;
        target.shareIv_classify = null;
        target.closeIv_classify = null;
        target.progressbar = null;
        target.rel_root = null;
        target.rel_novideo = null;
        target.frame_full_video = null;
        target.toolbarMiniProgram = null;
        target.bottom_replay_component = null;
        target.backRl_miniProgram = null;
        target.backRl_classify = null;
        target.rlRefresh = null;
        target.toolbar_lassify = null;
        target.rel_top_refresh = null;
        target.icon_share = null;
        target.frameFullVideoContent = null;
        target.imvVideoBack = null;
    }
}
