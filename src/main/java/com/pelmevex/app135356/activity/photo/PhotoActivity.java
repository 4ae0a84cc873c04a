/*
 * Shows one CheckBox per gallery file path, labelled with the file name, in the layout
 * SimpleScreen.show returns. Images come before videos, and each block is sorted newest first on
 * its own. Ticked paths gather in chosen in tick order until 完成 merges them into the shared list.
 */
package com.pelmevex.app135356.activity.photo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker: the gallery's photos (and videos when SHOW_VIDEO, only videos when SHOW_VIDEO_ONLY), newest
 * first; up to PHOTO_NUM of them (9 when not given) are chosen and "完成" adds their paths to the app's shared
 * selection (MyApplication.getmSeletedImg()) and answers RESULT_OK.
 */
public class PhotoActivity extends BaseActivity {

    private static final int DEFAULT_MAX = 9;

    private final List<String> chosen = new ArrayList<>();

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "选择图片", "PHOTO_NUM");
        // A missing extra reads as -1, and only values above 0 are kept. PHOTO_NUM 3 allows three
        // picks, while 0, a negative value or no extra allows 9.
        int given = getIntent().getIntExtra("PHOTO_NUM", -1);
        final int max = given > 0 ? given : DEFAULT_MAX;
        boolean videoOnly = getIntent().getBooleanExtra("SHOW_VIDEO_ONLY", false);
        List<String> items = new ArrayList<>();
        if (!videoOnly) {
            items.addAll(gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
        // SHOW_VIDEO_ONLY skips the image query and always loads videos; otherwise videos are
        // added only when SHOW_VIDEO is true.
        if (videoOnly || getIntent().getBooleanExtra("SHOW_VIDEO", false)) {
            items.addAll(gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        }
        if (items.isEmpty()) {
            SimpleScreen.addLine(root, "相册中没有图片");
        }
        for (final String path : items) {
            final CheckBox item = new CheckBox(this);
            item.setText(new File(path).getName());
            // Past the limit, setChecked(false) calls this listener again with checked false, and
            // its remove finds nothing to take out. With max 2, a third tick flips back and toasts
            // 最多选择2张.
            item.setOnCheckedChangeListener((button, checked) -> {
                if (!checked) {
                    chosen.remove(path);
                } else if (chosen.size() >= max) {
                    button.setChecked(false);
                    Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                } else {
                    chosen.add(path);
                }
            });
            root.addView(item);
        }
        SimpleScreen.addButton(root, "完成", v -> {
            // Paths the shared list already holds are skipped, so repeated picks add no
            // duplicates; new paths are appended in tick order.
            List<String> selection = MyApplication.getmSeletedImg();
            for (String path : chosen) {
                if (!selection.contains(path)) {
                    selection.add(path);
                }
            }
            setResult(RESULT_OK);
            finish();
        });
    }

    private List<String> gallery(Uri uri) {
        List<String> paths = new ArrayList<>();
        // Try-with-resources closes the cursor, and a null cursor leaves the list empty. Column 0
        // is DATA, the only projected column.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
