/*
 * Shows the reward givers for one post and, when a data extra is present, a 打赏 button that opens
 * RewardActivity with that same data. The list comes from one getRewardList call for page 1 and is
 * numbered from 1 in the order the server returns it.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.Pai.RewardActivity;
import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.forum.RankInfoEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import net.ellazo.RewardApi;

import java.io.Serializable;

import callback.ApiCallback;
import network.ApiClient;

/**
 * The rewards given to a post ("tid", "type" 1 thread / 2 moment), largest first, under the page's "type_header";
 * with the reward data its caller hands ("data"), the content can be rewarded from here.
 */
public class RankListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        String header = getIntent().getStringExtra("type_header");
        // A non-empty type_header replaces the default title 打赏排行.
        LinearLayout root = SimpleScreen.show(this, TextUtils.isEmpty(header) ? "打赏排行" : header, SimpleScreen.NO_EXTRAS);
        Serializable data = getIntent().getSerializableExtra("data");
        // Without data no reward button is shown; the list still loads.
        if (data != null) {
            SimpleScreen.addButton(root, "打赏", v -> {
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            });
        }
        // type defaults to 1 and tid to 0, and the tid is sent as its decimal string.
        ApiClient.getInstance().create(RewardApi.class)
                .getRewardList(getIntent().getIntExtra("type", 1), String.valueOf(getIntent().getIntExtra("tid", 0)), 1)
                .enqueue(new ApiCallback<BaseEntity<RankInfoEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<RankInfoEntity> response) {
                        // Places count from 1 in list order, so the third entry reads 3, then its
                        // username and amount followed by 金币.
                        int place = 1;
                        for (RankInfoEntity.ListBean item : response.getData().getList()) {
                            SimpleScreen.addLine(root, place++ + "  " + item.getUsername() + "  " + item.getNum() + "金币");
                        }
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
