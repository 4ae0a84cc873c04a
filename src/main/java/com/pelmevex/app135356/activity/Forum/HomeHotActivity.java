/*
 * Loads daily recommendations one page at a time from page 1, adding each item as a button that
 * opens its link, with a 加载更多 button after the newest page. page holds the next page to fetch and
 * advances only when a page comes back with items.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.home.HomeHotEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import net.ellazo.DailyRecommendApi;

import java.util.List;

import callback.ApiCallback;
import network.ApiClient;

/**
 * Today's hot topics, which the daily-topic notice opens: the daily recommendations, page by page, each opening
 * its link.
 */
public class HomeHotActivity extends BaseActivity {

    /**
     * The screen's container; rows and the more button are appended to it.
     */
    private LinearLayout root;
    private Button more;
    /**
     * Next page to request.
     */
    private int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        root = SimpleScreen.show(this, "今日热门", SimpleScreen.NO_EXTRAS);
        loadPage();
    }

    private void loadPage() {
        // Captures the page asked for, so a late reply for an older page is ignored once page has
        // moved on.
        final int requested = page;
        ApiClient.getInstance().create(DailyRecommendApi.class).getDailyRecommend(requested)
                .enqueue(new ApiCallback<BaseEntity<List<HomeHotEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<HomeHotEntity>> response) {
                        if (requested != page) {
                            return;
                        }
                        // The old more button is removed before new rows are added, keeping it
                        // last.
                        root.removeView(more);
                        List<HomeHotEntity> items = response.getData();
                        // An empty or missing page ends paging: no more button is added and page
                        // stays put.
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        for (HomeHotEntity item : items) {
                            SimpleScreen.addButton(root, item.getTitle(), v -> AppUtils.openDirect(HomeHotActivity.this, item.getDirect(), false));
                        }
                        page++;
                        more = SimpleScreen.addButton(root, "加载更多", v -> loadPage());
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
