/*
 * On tap, builds a preview list from every credential image path in order and opens the photo
 * viewer at the tapped image's position.
 */
package com.pelmevex.app135356.activity.Setting;

import android.view.View;

import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;

import listener.NoDoubleClickListener;

public class ImageClickListener extends NoDoubleClickListener {

    public final CredentialsImageAdapter adapter;
    public final String item;

    public ImageClickListener(CredentialsImageAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // indexOf returns the first match, so duplicate paths open at the first copy. For example,
        // paths [a, b, c] and a tap on b give index 1 and three preview entries.
        int currentIndex = this.adapter.activity.imagePaths.indexOf(item);
        ArrayList<PhotoPreviewEntity> images = new ArrayList<>();
        for (int i = 0; i < this.adapter.activity.imagePaths.size(); i++) {
            PhotoPreviewEntity img = new PhotoPreviewEntity();
            img.src = this.adapter.activity.imagePaths.get(i);
            images.add(img);
        }
        // Skips navigation when there are no images to preview.
        if (images.size() > 0) {
            PhotoSeeAndSaveChatActivity.navToActivity(CredentialsImageAdapter.getAdapterContext(adapter), images, currentIndex, true);
        }
    }
}
