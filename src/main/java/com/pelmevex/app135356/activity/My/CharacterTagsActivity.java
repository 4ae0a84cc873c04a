/*
 * Edits the shared tag list in place. Adding appends to MyApplication.mTags, and tapping a tag
 * line removes it; each change is followed by rebuilding the list view from scratch. Nothing is
 * saved here, and 完成 just closes, since the list itself is the result.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.TagsData;

/**
 * The character tags of the dating profile, kept in MyApplication.mTags, which the profile editor shows on resume
 * and saves: a tag is added by name (at most 10, as the editor shows) and removed by tapping it.
 */
public class CharacterTagsActivity extends BaseActivity {

    private static final int MAX_TAGS = 10;

    private LinearLayout tagsView;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("性格标签");
        ScrollView content = SimpleScreen.content(this, "性格标签", null);
        setContentView(content);
        // SimpleScreen.content's scroll view holds one LinearLayout, and the fields and buttons
        // are added to it.
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        tagsView = new LinearLayout(this);
        tagsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(tagsView);
        final EditText nameText = new EditText(this);
        nameText.setHint("输入标签");
        root.addView(nameText);
        SimpleScreen.addButton(root, "添加", v -> {
            String name = nameText.getText().toString().trim();
            // Blank or whitespace-only names are ignored. A repeated name is added again as
            // another tag.
            if (name.isEmpty()) {
                return;
            }
            // The limit is checked before adding, so the list stops at 10: with 10 tags, the 11th
            // is refused with a toast.
            if (MyApplication.mTags.size() >= MAX_TAGS) {
                Toast.makeText(this, "最多选择" + MAX_TAGS + "个标签", Toast.LENGTH_SHORT).show();
                return;
            }
            TagsData tag = new TagsData();
            tag.setName(name);
            MyApplication.mTags.add(tag);
            nameText.setText("");
            showTags();
        });
        SimpleScreen.addButton(root, "完成", v -> finish());
        showTags();
    }

    private void showTags() {
        // Rebuilds every line, so adds and removals show at once.
        tagsView.removeAllViews();
        for (TagsData tag : MyApplication.mTags) {
            SimpleScreen.addLine(tagsView, tag.getName() + " ×").setOnClickListener(v -> {
                // The removal happens on click, after the loop has finished, so the list is never
                // changed while it is being iterated; showTags then redraws.
                MyApplication.mTags.remove(tag);
                showTags();
            });
        }
    }

    @Override
    public void setAppTheme() {
    }
}
