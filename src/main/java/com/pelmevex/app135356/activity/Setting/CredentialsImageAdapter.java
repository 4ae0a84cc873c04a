/*
 * Adapter that loads each credential image path into an image view and attaches a tap listener for
 * that path.
 */
package com.pelmevex.app135356.activity.Setting;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import image.ImageLoader;

import java.util.List;

public class CredentialsImageAdapter extends BaseQuickAdapter<String, BaseView> {

    /**
     * Kept so the click listener can reach the activity's full path list, not just this row's
     * item.
     */
    public final CredentialsImageActivity activity;

    public CredentialsImageAdapter(CredentialsImageActivity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseView holder, String item) {
        ImageView view = (ImageView) holder.getView(R.id.iv_image);
        ImageLoader.instance.load(view, item);
        // A new listener is set on each bind and carries this row's path, so a recycled view opens
        // the image it currently shows.
        view.setOnClickListener(new ImageClickListener(this, item));
    }

    public static Context getAdapterContext(CredentialsImageAdapter item) {
        return item.mContext;
    }
}
