/*
 * Gold purchase screen. The unit price comes from the base settings, the user's current gold from
 * the wallet detail request, and the typed count drives both the amount shown and the order. init
 * wires the views, registers a settings observer that runs showPrice, and loads the gold.
 * showPrice stores the price and recomputes the amount, which each edit of the count also does.
 * The next button creates a type-3 order for the typed count through PayActivity.payNewOrder.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.pelmevex.app135356.databinding.ActivityMyWalletPurchaseBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import api.WalletService;
import callback.ApiCallback;
import network.ApiClient;

/**
 * 购买金币: the user's gold and the site's gold price; the number typed gives the money to pay, and next creates
 * the order and opens its payment.
 */
public class MyWalletPurchaseActivity extends BaseActivity {

    /** The order type a gold purchase is created with. */
    public static final int ORDER_TYPE_GOLD = 3;

    private ActivityMyWalletPurchaseBinding binding;
    /**
     * Price of one unit from settings. It is null until settings are reported or when the setting
     * is empty, and the amount line stays blank while it is null.
     */
    private BigDecimal price;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivityMyWalletPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolBar.setContentInsetsAbsolute(0, 0);
        binding.rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMoney();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        // showPrice runs only from this observer, whatever the success flag is, so price stays
        // null until settings are reported.
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean success) {
                showPrice();
            }
        });
        loadGold();
    }

    private void showPrice() {
        String goldName = BaseSettingUtils.getInstance().getGoldName();
        String goldPrice = BaseSettingUtils.getInstance().getGoldPrice();
        binding.tvTitle.setText("购买" + goldName);
        // Kept as a BigDecimal so the amount is computed without floating-point rounding.
        price = TextUtils.isEmpty(goldPrice) ? null : new BigDecimal(goldPrice);
        binding.tvPrice.setText(price == null ? "" : "单价：" + goldPrice + "元/" + goldName);
        showMoney();
    }

    private void loadGold() {
        ApiClient.getInstance().create(WalletService.class).getWalletDetail()
                .enqueue(new ApiCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {
                    @Override
                    public void onSuc(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> response) {
                        MyWalletDetailEntity.MyWalletDetailData data = response.getData();
                        if (data != null) {
                            binding.tvGold.setText("我的" + data.getGold_name() + "：" + data.getGold());
                        }
                    }
                });
    }

    /** The number of gold typed, 0 when none. */
    private int num() {
        String text = binding.etNum.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private void showMoney() {
        if (price == null) {
            binding.tvMoney.setText("");
        } else {
            // Example: price 0.15 and 7 typed give 1.05. HALF_UP to two places turns 0.125 into
            // 0.13.
            binding.tvMoney.setText("需支付：" + price.multiply(BigDecimal.valueOf(num())).setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
        }
    }

    private void createOrder() {
        int num = num();
        // Zero or empty input is refused with a toast before any order is made.
        if (num <= 0) {
            Toast.makeText(mContext, "请输入购买数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The count goes as the order's item text with allowed pay type 0. btnNext stays disabled
        // until the create request finishes.
        PayActivity.payNewOrder(mContext, ORDER_TYPE_GOLD, String.valueOf(num), 0, binding.btnNext);
    }
}
