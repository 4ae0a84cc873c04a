/*
 * Binds eight views of the image preview screen to the activity's fields by id and attaches a
 * debouncing click listener to each view listed in CLICKS, all forwarding to onViewClicked. unbind
 * reverses both steps and may run only once.
 */
package com.pelmevex.app135356.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.widget.PingTuWidget;
import com.pelmevex.app135356.wedgit.MultiTouchViewPager;
import com.qianfanyun.qfui.rlayout.RTextView;

public class ImagePreviewAndPingTuActivity_ViewBinding implements Unbinder {
  /**
   * Click ids; clickViews[i] holds the view for CLICKS[i], so the two arrays must keep the same
   * length and order.
   */
  private static final int[] CLICKS = {R.id.tv_cancel, R.id.tv_finish, R.id.tv_pingtu, R.id.iv_delete};

  private ImagePreviewAndPingTuActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public ImagePreviewAndPingTuActivity_ViewBinding(ImagePreviewAndPingTuActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewAndPingTuActivity_ViewBinding(final ImagePreviewAndPingTuActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails at bind time if an id is missing or the view has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.pingtu_widget = Utils.findRequiredViewAsType(source, R.id.pingtu_widget, "field 'pingtu_widget'", PingTuWidget.class);
    target.pingtu_model_recycle = Utils.findRequiredViewAsType(source, R.id.pingtu_model_recycle, "field 'pingtu_model_recycle'", RecyclerView.class);
    target.tvPingtu = Utils.findRequiredViewAsType(source, R.id.tv_pingtu, "field 'tvPingtu'", RTextView.class);
    // tv_cancel, tv_finish, tv_pingtu and iv_delete are fetched again here; the lookup returns the
    // same views already stored in the fields.
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Debouncing ignores rapid repeat taps.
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
    ImagePreviewAndPingTuActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvCancel = null;
    target.tvFinish = null;
    target.ivDelete = null;
    target.tv_tip = null;
    target.pingtu_widget = null;
    target.pingtu_model_recycle = null;
    target.tvPingtu = null;

    // Listeners are removed so the views no longer reach the activity.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
