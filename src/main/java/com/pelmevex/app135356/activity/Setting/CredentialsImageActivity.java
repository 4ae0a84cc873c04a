/*
 * Shows the app's credential images from the base settings as a single non-paging list. The image
 * paths are read once in init and kept on the activity, where both the adapter and each tap
 * listener read them. Tapping an image opens the whole set in a photo viewer at that image. The
 * back view uses a click listener that ignores rapid repeats.
 */
package com.pelmevex.app135356.activity.Setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.ActivityLauncher;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

import java.util.List;

import listener.NoDoubleClickListener;

public class CredentialsImageActivity extends BaseActivity {

    public PullRefreshRecycleView recyclerView;
    public List<String> imagePaths;

    public static void naveToActivity(Context context) {
        ActivityLauncher.start(context, CredentialsImageActivity.class);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credentials_image);
        View backView = findViewById(R.id.iv_back);
        // Must be read before the adapter is built, since this same list is handed to it and later
        // read by the tap listener.
        imagePaths = BaseSettingUtils.getInstance().getCredentialImages();
        recyclerView = findViewById(R.id.recyclerView);
        backView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("相关许可证");

        // Pull-to-refresh and load-more are both turned off, so the list shows exactly what
        // getCredentialImages returned.
        recyclerView.enablePullRefresh(false).enableLoadMore(false).bindAdapter(new CredentialsImageAdapter(this, R.layout.item_image_for_renzhegn, imagePaths));
        recyclerView.setmPageSize(999);
    }
}
