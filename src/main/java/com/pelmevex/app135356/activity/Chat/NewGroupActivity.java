/*
 * Builds the form in code on a SimpleScreen body. The chosen avatar path is kept in CacheStore
 * rather than in a field, so showAvatar and the 下一步 button both read it from there. Name and
 * introduction are trimmed when 下一步 is tapped and sent with the avatar path as extras; nothing
 * here checks them for empty text.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.util.ImageLoader;

import cache.CacheStore;

/**
 * A new group's avatar, name and introduction, with how many groups the user may still create (the "newgroup"
 * link's max and now); "下一步" hands them on to the address step. The picked avatar is kept as "tempGroupAvatar",
 * which the link clears before opening this screen.
 */
public class NewGroupActivity extends BaseActivity {

    private ImageView avatarView;

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "创建群组", SimpleScreen.NO_EXTRAS);
        int max = getIntent().getIntExtra("max", 0);
        int now = getIntent().getIntExtra("now", 0);
        // The remaining count is clamped at zero: max 5 and now 2 give 3, while max 5 and now 7
        // give 0.
        SimpleScreen.addLine(root, "还可创建" + Math.max(max - now, 0) + "个群（已创建" + now + "个，最多" + max + "个）");
        avatarView = new ImageView(this);
        root.addView(avatarView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        // Shows an avatar already in the cache; an empty path leaves the view blank.
        showAvatar();
        SimpleScreen.addButton(root, "选择群头像", v -> PictureSelector.create().mediaType(1).maxSelectNum(1).forResult(files -> {
            // A cancelled or empty pick keeps the previous avatar; otherwise the first file's path
            // replaces it and the preview reloads.
            if (!files.isEmpty()) {
                CacheStore.getInstance().putString("tempGroupAvatar", files.get(0).getPath());
                showAvatar();
            }
        }));
        EditText name = new EditText(this);
        name.setHint("群名称");
        root.addView(name);
        EditText intro = new EditText(this);
        intro.setHint("群介绍");
        root.addView(intro);
        SimpleScreen.addButton(root, "下一步", v -> startActivity(new Intent(this, NewGroupAddressActivity.class)
                .putExtra("group_avatar", CacheStore.getInstance().getString("tempGroupAvatar", ""))
                .putExtra("group_name", name.getText().toString().trim())
                .putExtra("group_desc", intro.getText().toString().trim())));
    }

    private void showAvatar() {
        String avatar = CacheStore.getInstance().getString("tempGroupAvatar", "");
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.INSTANCE.loadImage(avatarView, Uri.parse(avatar));
        }
    }

    private int dp(int value) {
        // Rounds dp to pixels: 64dp at density 1.33 is 85.12, plus 0.5 is 85.62, cut to 85.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAppTheme() {
    }
}
