/*
 * Binds and releases the three views of a BaiduMapAdapter row holder. The constructor looks each
 * view up by id in the row and stores it on the holder, and unbind sets those fields back to null.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;

public class BaiduMapAdapter$BaiduMapViewHolder_ViewBinding implements Unbinder {
    public BaiduMapAdapter.BaiduMapViewHolder target;

    @UiThread
    public BaiduMapAdapter$BaiduMapViewHolder_ViewBinding(BaiduMapAdapter.BaiduMapViewHolder target, View source) {
        this.target = target;

        // Each description string names the target field in the error raised when a required view
        // is missing or has another type.
        target.location_name = Utils.findRequiredViewAsType(source, R.id.poi_info, "field 'location_name'", TextView.class);
        target.location_detail = Utils.findRequiredViewAsType(source, R.id.poi_location, "field 'location_detail'", TextView.class);
        target.ic_choose = Utils.findRequiredViewAsType(source, R.id.ic_choose, "field 'ic_choose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaiduMapAdapter.BaiduMapViewHolder target = this.target;
        // Only one unbind is allowed: the first call clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.location_name = null;
        target.location_detail = null;
        target.ic_choose = null;
    }
}
