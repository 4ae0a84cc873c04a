/*
 * Builds a ViewPager whose adapter creates one PhotoImageView per AttachesEntity from photo_list
 * on demand and removes it when it is paged away. Each page loads big_url, or url when big_url is
 * empty. A tap or a tap outside the photo calls finish(), and a long press calls save(). save()
 * hands the URL to SaveImageUtils and toasts either 保存成功 or the error text the callback gives.
 */
package com.pelmevex.app135356.activity.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.photoview.PhotoImageView.PhotoImageView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.util.SaveImageUtils;

import java.util.List;

/**
 * Shows the photos (photo_list) one a page from position: a tap closes, a long press saves the photo shown.
 */
public class PhotoSeeAndSaveActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        // The list is read once. A missing list makes getCount 0, so instantiateItem, which
        // indexes into it, is never reached.
        final List<AttachesEntity> photos = (List<AttachesEntity>) getIntent().getSerializableExtra("photo_list");
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos == null ? 0 : photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key object, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                AttachesEntity photo = photos.get(position);
                final String url = TextUtils.isEmpty(photo.getBig_url()) ? photo.getUrl() : photo.getBig_url();
                PhotoImageView view = new PhotoImageView(PhotoSeeAndSaveActivity.this);
                view.setOnTapListener(() -> finish());
                view.setOutsidePhotoTapListener(imageView -> finish());
                view.setOnImageLongClickListener(() -> save(url));
                view.loadWithLoading(url);
                // The view is added to the container before it is returned, as PagerAdapter
                // requires.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added, so only the pages the pager still
                // holds stay attached.
                container.removeView((View) object);
            }
        });
        // Applied after the adapter is set; a missing position opens the first page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }

    private void save(String url) {
        SaveImageUtils.saveImage(url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String path) {
                Toast.makeText(PhotoSeeAndSaveActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(PhotoSeeAndSaveActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
