package com.pelmevex.app135356.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;

/**
 * The chat's picture viewer: the images one a page from position, shown and saved as the photo viewer does.
 */
public class PhotoSeeAndSaveChatActivity extends PhotoSeeAndSaveActivity {

    /** Previews the images, starting at position; showSave offers saving them. */
    public static void navToActivity(Context context, ArrayList<PhotoPreviewEntity> images, int position, boolean showSave) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        intent.putExtra("show_save", showSave);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        ArrayList<PhotoPreviewEntity> images = (ArrayList<PhotoPreviewEntity>) getIntent().getSerializableExtra("images");
        ArrayList<AttachesEntity> photos = new ArrayList<>();
        if (images != null) {
            for (PhotoPreviewEntity image : images) {
                AttachesEntity photo = new AttachesEntity();
                photo.setUrl(image.src);
                photos.add(photo);
            }
        }
        getIntent().putExtra("photo_list", photos);
        super.init(savedInstanceState);
    }
}
