/*
 * Builds one checkbox per option in the intent's MU_SELECT data and, on confirm, posts the checked
 * labels on the app bus and closes. Checks are matched by the option's content text, so options
 * sharing a text start checked together.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.event.upload.UploadEvent;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several of the options in "MU_SELECT" (those in "SELECTED" start checked); confirming posts them as the
 * UploadEvent "mu_commite".
 */
public class MultipleSelectActivity extends BaseActivity {

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "请选择", SimpleScreen.NO_EXTRAS);
        SortTypeEntity.DataBean options = (SortTypeEntity.DataBean) getIntent().getSerializableExtra("MU_SELECT");
        List<String> selected = getIntent().getStringArrayListExtra("SELECTED");
        final List<CheckBox> boxes = new ArrayList<>();
        // Missing options leave only the confirm button, which then posts an empty list.
        if (options != null && options.getSelect() != null) {
            for (MultiLevelEntity option : options.getSelect()) {
                CheckBox box = new CheckBox(this);
                box.setText(option.getContent());
                // A null SELECTED list leaves every box unchecked.
                box.setChecked(selected != null && selected.contains(option.getContent()));
                root.addView(box);
                boxes.add(box);
            }
        }
        SimpleScreen.addButton(root, "确定", v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (CheckBox box : boxes) {
                if (box.isChecked()) {
                    // The box label is the option's content, so that text is what gets reported.
                    chosen.add(box.getText().toString());
                }
            }
            UploadEvent event = new UploadEvent("mu_commite");
            event.setSelectedList(chosen);
            MyApplication.getBus().post(event);
            finish();
        });
    }
}
