/*
 * Rewards the target described by the "data" extra in gold or cash. init fills the header, adds
 * one tab per open kind and shows the first kind's steps. showSteps records that kind in
 * rewardType and fills the step rows, and a tap on a row copies its amount into the field. reward
 * reads that field and sends the amount, rewardType, the target fields and the message through
 * RewardApi.rewardUser, then returns RESULT_OK and closes on success.
 */
package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.reward.RewardDataEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardResultEntity;

import java.util.List;

import butterknife.ButterKnife;
import callback.ApiCallback;
import net.ellazo.RewardApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * Rewards a user for a post or moment (extra "data", a RewardDataEntity): in gold or, when the
 * site opens it, in cash; the amount is one of the offered steps or typed in, with a message.
 */
public class RewardActivity extends BaseActivity {

    /**
     * Tab tags and also the reward kind sent to the server, so they must match the values
     * RewardApi expects.
     */
    public static final int TYPE_GOLD = 1;
    public static final int TYPE_CASH = 2;

    LinearLayout llRoot;
    ImageView imvFinish;
    RelativeLayout btnFinish;
    TextView tvTitle;
    ImageView sdvUserHead;
    TextView tvUserName;
    TextView tvRewardPublish;
    TabLayout tabLayout;
    EditText etGoldNum;
    LinearLayout llEtGoldNum;
    EditText etRewardDes;
    Button btnReward;
    List<LinearLayout> llGoldNums;
    List<TextView> tvSteps;
    List<TextView> tvGoldCashNames;

    private RewardDataEntity data;
    /**
     * Gold only until init runs showSteps for the first tab, which overwrites it; after that it
     * always follows the selected tab.
     */
    private int rewardType = TYPE_GOLD;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        setSlideBack();
        data = (RewardDataEntity) getIntent().getSerializableExtra("data");
        btnFinish.setOnClickListener(v -> finish());
        // With no target there is nothing to reward, so the screen closes before any view that
        // reads data is filled.
        if (data == null) {
            Toast.makeText(this, R.string.reward_no_target, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tvTitle.setText(R.string.reward_title);
        tvUserName.setText(data.getUserName());
        tvRewardPublish.setText(data.getDesc());
        if (!TextUtils.isEmpty(data.getDefaultReply())) {
            etRewardDes.setText(data.getDefaultReply());
        }
        // The gold tab is added when gold is open or when cash is closed, so at least one tab
        // always exists and getTabAt(0) below never finds an empty TabLayout: both closed gives
        // gold only, both open gives gold then cash.
        if (data.isOpenGold() || !data.isOpenCash()) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.reward_gold).setTag(TYPE_GOLD));
        }
        if (data.isOpenCash()) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.reward_cash).setTag(TYPE_CASH));
        }
        // The first added tab is already selected before this listener exists, so no callback
        // fires for it; the explicit showSteps call below covers that first tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSteps((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showSteps((Integer) tabLayout.getTabAt(0).getTag());
        btnReward.setOnClickListener(v -> reward());
    }

    /** The steps of the chosen kind, each a button that puts its amount in the field. */
    private void showSteps(int type) {
        rewardType = type;
        // A null step array hides every row, leaving only typed amounts.
        float[] steps = type == TYPE_CASH ? data.getCashStep() : data.getGoldStep();
        String unit = getString(type == TYPE_CASH ? R.string.reward_cash_unit : R.string.reward_gold_unit);
        // Cleared so an amount picked under one kind is never sent under the other.
        etGoldNum.setText("");
        // Rows beyond the step count are hidden; tvSteps and tvGoldCashNames must be at least as
        // long as llGoldNums.
        for (int i = 0; i < llGoldNums.size(); i++) {
            if (steps == null || i >= steps.length) {
                llGoldNums.get(i).setVisibility(View.GONE);
                continue;
            }
            // Captured per row so each click listener writes its own step.
            final String amount = format(steps[i]);
            llGoldNums.get(i).setVisibility(View.VISIBLE);
            tvSteps.get(i).setText(amount);
            tvGoldCashNames.get(i).setText(unit);
            llGoldNums.get(i).setOnClickListener(v -> etGoldNum.setText(amount));
        }
    }

    /**
     * Whole amounts lose the trailing ".0": 5.0f gives "5", 2.5f gives "2.5".
     */
    private static String format(float amount) {
        return amount == (long) amount ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    private void reward() {
        float amount;
        try {
            // Empty or non-numeric text falls through to 0, which the check below rejects along
            // with negative amounts.
            amount = Float.parseFloat(etGoldNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            Toast.makeText(this, R.string.reward_amount_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until onAfter so repeated taps cannot send several rewards while one request is
        // pending.
        btnReward.setEnabled(false);
        ApiClient.getInstance().create(RewardApi.class).rewardUser(rewardType, data.getTargetTid(), data.getTargetType(),
                data.getTargetLink(), data.getTargetSource(), data.getToUid(), amount, etRewardDes.getText().toString().trim())
                .enqueue(new ApiCallback<BaseEntity<RewardResultEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<RewardResultEntity> response) {
                        Toast.makeText(RewardActivity.this, R.string.reward_done, Toast.LENGTH_SHORT).show();
                        // Lets the opener know a reward was made, for example to refresh its
                        // count.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<RewardResultEntity>> call, Throwable t, int httpCode) {
                        Toast.makeText(RewardActivity.this, R.string.reward_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        btnReward.setEnabled(true);
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
