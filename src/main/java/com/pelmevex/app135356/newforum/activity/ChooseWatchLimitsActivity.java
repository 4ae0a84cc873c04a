/*
 * Builds one button per entry of config.show_range from the shared ForumPublishDataManager, checks
 * the entry whose type equals the passed show_range, and on a tap hands that type to the static
 * callback and finishes.
 */
package com.pelmevex.app135356.newforum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Who may see a post: one of the board's visibilities; the chosen one's type is handed back. */
public class ChooseWatchLimitsActivity extends BaseActivity {

    private static Function1<String, Unit> callBack;

    public static void navToActivity(Activity activity, String showRange, Function1<String, Unit> callback) {
        callBack = callback;
        Intent intent = new Intent(activity, ChooseWatchLimitsActivity.class);
        intent.putExtra("show_range", showRange);
        activity.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "谁可以看", SimpleScreen.NO_EXTRAS);
        // The publish config must already be loaded; a null config or show_range list throws here.
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        String current = getIntent().getStringExtra("show_range");
        for (final ShowRangeBean bean : config.show_range) {
            // Example: current "1" and an entry with type "1" and name N shows "✓ N"; a null
            // current marks nothing.
            SimpleScreen.addButton(root, bean.type.equals(current) ? "✓ " + bean.name : bean.name, v -> {
                if (callBack != null) {
                    callBack.invoke(bean.type);
                }
                // Finishes even when no callback is set.
                finish();
            });
        }
    }

    @Override
    public void setAppTheme() {
    }
}
