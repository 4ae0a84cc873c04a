package com.pelmevex.app135356.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;

public class PhotoSeeAndSaveChatActivity extends BaseActivity {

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
        LinearLayout root = SimpleScreen.show(this, "查看大图", "position");
        ArrayList<PhotoPreviewEntity> images = (ArrayList<PhotoPreviewEntity>) getIntent().getSerializableExtra("images");
        if (images != null) {
            for (PhotoPreviewEntity image : images) {
                SimpleScreen.addLine(root, image.src);
            }
        }
    }

    @Override
    public void setAppTheme() {
    }
}
