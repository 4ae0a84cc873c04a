/*
 * Binds PostPublicActivity's publishing screen with ButterKnife. Sixteen view fields are filled
 * from source by id. Five of those views (the photo image, the add image text, the publish text,
 * rl_finish and the at image) get a debounced click listener that calls the activity's onClick
 * with the clicked view. Each of the five is also kept in a field of this class so unbind can
 * remove its listener after nulling all sixteen activity fields.
 */
package com.pelmevex.app135356.activity.Forum;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.CircleIndicator;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.pelmevex.app135356.wedgit.MyScrollView;

public class PostPublicActivity_ViewBinding implements Unbinder {
  private PostPublicActivity target;

  /**
   * Each of these holds one clickable view from the constructor until unbind; the activity never
   * sees them.
   */
  private View imgPhotoView;
  private View addImageTextView;
  private View publishView;
  private View finishView;
  private View atView;

  public PostPublicActivity_ViewBinding(PostPublicActivity target, View source) {
    this.target = target;

    // The toolbar field is filled from publish_forum_toolbar, not from an id named toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_add_content =
        Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
    View view;
    // For a clickable view, findRequiredView followed by castView replaces the single lookup, so
    // one View carries both the field and the listener. The description names the method too, so
    // an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, which has to branch on the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_image_text, "field 'tv_add_image_text' and method 'onClick'");
    target.tv_add_image_text = Utils.castView(view, R.id.tv_add_image_text, "field 'tv_add_image_text'", TextView.class);
    addImageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ViewPager.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tv_forum_publish' and method 'onClick'");
    target.tv_forum_publish = Utils.castView(view, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    // rl_finish is cast to Button, so the layout must declare that id as a Button or a subclass,
    // or binding fails here.
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'img_at' and method 'onClick'");
    target.img_at = Utils.castView(view, R.id.img_at, "field 'img_at'", ImageView.class);
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activity_publish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activity_publish'", LinearLayout.class);
    target.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostPublicActivity target = this.target;
    // A second call throws, because target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_add_content = null;
    target.img_photo = null;
    target.tv_add_image_text = null;
    target.circleIndicator = null;
    target.emoji_viewpager = null;
    target.linFace = null;
    target.imgFace = null;
    target.sv_root = null;
    target.tv_forum_publish = null;
    target.rl_finish = null;
    target.img_at = null;
    target.activity_publish = null;
    target.rl_tips = null;
    target.tv_tips = null;
    target.iv_arrow = null;

    // Listeners can be removed after the activity fields are nulled because the five views are
    // reached through this class's own fields.
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    addImageTextView.setOnClickListener(null);
    addImageTextView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    atView.setOnClickListener(null);
    atView = null;
  }
}
