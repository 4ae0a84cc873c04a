/*
 * Backs a view pager with one full-size image view per photo, built in instantiateItem and taken
 * off the container in destroyItem. setData copies the given list into the adapter's own list and
 * redraws, so later changes to the caller's list are not seen. Taps and long presses both go
 * through the single onClick callback given at construction.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The dating photos, one big image a page. A tap reports the page; with the menu shown, a long
 * press reports 0 (the album).
 */
public class DatingBigPhotoAdapter extends PagerAdapter {

    private final Context context;
    private final boolean showMenu;
    private final Function1<Integer, Unit> onClick;
    /**
     * Owned copy filled by setData; it starts empty, so getCount is 0 until data arrives.
     */
    private final List<PhotoInfoEntity> data = new ArrayList<>();

    public DatingBigPhotoAdapter(Context context, boolean showMenu, Function1<Integer, Unit> onClick) {
        this.context = context;
        this.showMenu = showMenu;
        this.onClick = onClick;
    }

    public void setData(List<PhotoInfoEntity> photos) {
        data.clear();
        data.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the image view itself as the page key, so identity comparison
        // matches a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PhotoInfoEntity photo = data.get(position);
        // A null photo entry gets an empty url instead of a call to getBig_url.
        ImageLoader.INSTANCE.loadImage(image, photo == null ? "" : photo.getBig_url());
        // The position is captured when the page is built, so the callback reports that index.
        image.setOnClickListener(v -> onClick.invoke(position));
        if (showMenu) {
            image.setOnLongClickListener(v -> {
                onClick.invoke(0);
                return true;
            });
        }
        // The view must be attached here before it is returned as the key, because the pager does
        // not add page views itself.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
