/*
 * Builds one full-size ImageView page per attachment for a ViewPager. Each page is added to the
 * container when the pager asks for it and removed when the pager drops it. The page view itself
 * is the object the pager tracks, which is why isViewFromObject compares by identity. Because
 * getItemPosition answers POSITION_NONE, every page is destroyed and rebuilt from the list after
 * notifyDataSetChanged.
 */
package com.pelmevex.app135356.newforum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.util.ImageLoadUtils;

import java.util.List;

/** One page per attachment: an image, or a video's cover image (videos are not played here). */
public class PhotoPreviewAdapter extends PagerAdapter {

    private final Context context;
    private final List<CommonAttachEntity> list;

    public PhotoPreviewAdapter(Context context, List<CommonAttachEntity> list, Activity activity) {
        this.context = context;
        this.list = list;
    }

    /** Nothing plays on these pages, so there is no playback to stop. */
    public void stopPlayView() {
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommonAttachEntity attach = list.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only a type 2 attachment with a non-null thumb_url loads the thumbnail. Any other
        // attachment, including type 2 with no thumb, loads url.
        ImageLoadUtils.INSTANCE.loadImage(image, attach.getType() == 2 && attach.getThumb_url() != null ? attach.getThumb_url() : attach.getUrl());
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager recreate every page on a data change instead of keeping one bound to an
        // old list entry.
        return POSITION_NONE;
    }
}
