/*
 * Binds seventeen views of the publish screen to the activity's fields and attaches a debouncing
 * click listener to each of the thirteen ids in CLICKS, every one forwarding to onViewClicked with
 * the tapped view. unbind nulls the fields, detaches the listeners and throws if called twice.
 */
package com.pelmevex.app135356.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.widget.ExpressionView;

public class NewForumPublishActivity_ViewBinding implements Unbinder {
  /**
   * Every id here must exist in the layout; adding one is enough to route its clicks to
   * onViewClicked, which must then tell it apart by id.
   */
  private static final int[] CLICKS = {R.id.iv_emoje, R.id.iv_at, R.id.iv_huati, R.id.iv_fengmian, R.id.iv_zaiyao,
      R.id.iv_yingyue, R.id.iv_dashang, R.id.tv_choose_watch_limit, R.id.tv_choose_address, R.id.iv_delete_address,
      R.id.tv_forum_preview, R.id.tv_cancel, R.id.publish_forum_title};

  private NewForumPublishActivity target;

  /**
   * Parallel to CLICKS; filled in the constructor and emptied by unbind.
   */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are bound first, then the click loop; for ids that appear in both, such as iv_fengmian,
   * both lookups hit the same view.
   */
  @UiThread
  public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
    this.target = target;
    // Each lookup fails at bind time if the id is missing or the view is not of the named type.
    target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
    target.tv_forum_preview = Utils.findRequiredViewAsType(source, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
    target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    target.ivZaiyao = Utils.findRequiredViewAsType(source, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
    target.ivHuati = Utils.findRequiredViewAsType(source, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    target.ivAt = Utils.findRequiredViewAsType(source, R.id.iv_at, "field 'ivAt'", ImageView.class);
    target.ivEmoje = Utils.findRequiredViewAsType(source, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
    target.ivYingyue = Utils.findRequiredViewAsType(source, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
    target.ivDashang = Utils.findRequiredViewAsType(source, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.publishForumTitle = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    target.expression_view = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expression_view'", ExpressionView.class);
    target.tv_choose_address = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
    target.tv_choose_watch_limit = Utils.findRequiredViewAsType(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
    target.iv_delete_address = Utils.findRequiredViewAsType(source, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
    // tv_cancel has no field here; it is bound only through this loop.
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Rapid repeat taps are dropped by the debouncing listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumPublishActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPublish = null;
    target.tv_forum_preview = null;
    target.ivFengmian = null;
    target.ivZaiyao = null;
    target.ivHuati = null;
    target.ivAt = null;
    target.ivEmoje = null;
    target.ivYingyue = null;
    target.ivDashang = null;
    target.llBottom = null;
    target.recyclerView = null;
    target.rlTitleBar = null;
    target.publishForumTitle = null;
    target.expression_view = null;
    target.tv_choose_address = null;
    target.tv_choose_watch_limit = null;
    target.iv_delete_address = null;

    // Every slot was filled by the constructor, so none is null on the first unbind.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
