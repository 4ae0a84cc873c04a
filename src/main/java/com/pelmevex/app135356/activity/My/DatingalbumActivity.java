/*
 * Shows photos passed in the intent as a vertical list of fixed-size images with numbered
 * captions, and can either pick one photo as the result or reorder them. init filters the passed
 * list into photos once; showPhotos rebuilds every row from photos and runs again after each move.
 * Results leave through the app event bus, and the screen then finishes.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import event.OptionSelectedEvent;

/**
 * The dating album: the photos of "data" (the editor's "ADD" tile left out), the one at "key" marked as the dating
 * avatar. With "canSelect" a tapped photo becomes the dating avatar (OptionSelectedEvent type 24); with "canDrag"
 * photos move up and "完成" hands the new order back (type 13).
 */
public class DatingalbumActivity extends BaseActivity {

    /**
     * Working list of the passed photos in display order; the 完成 handler sets this list itself on
     * the event, so moves made here are what the receiver gets.
     */
    private final List<PhotoInfoEntity> photos = new ArrayList<>();
    private LinearLayout photosView;

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        setTitle("交友相册");
        ScrollView content = SimpleScreen.content(this, "交友相册", null);
        setContentView(content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        List<PhotoInfoEntity> data = (List<PhotoInfoEntity>) getIntent().getSerializableExtra("data");
        if (data != null) {
            for (PhotoInfoEntity photo : data) {
                // Entries whose url is "ADD" are dropped; a missing "data" extra leaves the album
                // empty.
                if (!"ADD".equals(photo.getUrl())) {
                    photos.add(photo);
                }
            }
        }
        photosView = new LinearLayout(this);
        photosView.setOrientation(LinearLayout.VERTICAL);
        root.addView(photosView);
        if (getIntent().getBooleanExtra("canDrag", false)) {
            // Added to root after photosView, so the button sits below all photos.
            SimpleScreen.addButton(root, "完成", v -> {
                OptionSelectedEvent event = new OptionSelectedEvent(13);
                event.photos = photos;
                MyApplication.getBus().post(event);
                finish();
            });
        }
        showPhotos();
    }

    private void showPhotos() {
        // Every call rebuilds all rows from photos, so captions and move buttons always match the
        // current order.
        photosView.removeAllViews();
        String avatar = getIntent().getStringExtra("key");
        boolean canSelect = getIntent().getBooleanExtra("canSelect", false);
        boolean canDrag = getIntent().getBooleanExtra("canDrag", false);
        // 80dp in pixels: at density 2.0 each image is 160 by 160 px.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfoEntity photo = photos.get(i);
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            photosView.addView(image);
            ImageLoader.INSTANCE.load(image, photo.getUrl());
            String url = photo.getUrl();
            // Captions count from 1; the avatar mark needs a non-null url equal to the "key"
            // extra.
            SimpleScreen.addLine(photosView, "第" + (i + 1) + "张" + (url != null && url.equals(avatar) ? "（交友头像）" : ""));
            if (canSelect) {
                image.setOnClickListener(v -> {
                    OptionSelectedEvent event = new OptionSelectedEvent(24);
                    event.path = url;
                    event.content = url;
                    MyApplication.getBus().post(event);
                    finish();
                });
            }
            // The first photo gets no move-up button. Example: for [A, B, C] the button under C
            // removes index 2 and inserts it at 1, giving [A, C, B], and the list is redrawn.
            if (canDrag && i > 0) {
                int index = i;
                SimpleScreen.addButton(photosView, "上移", v -> {
                    photos.add(index - 1, photos.remove(index));
                    showPhotos();
                });
            }
        }
    }

    @Override
    public void setAppTheme() {
    }
}
