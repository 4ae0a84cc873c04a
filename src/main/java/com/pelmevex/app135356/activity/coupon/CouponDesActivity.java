/*
 * Builds a SimpleScreen with one empty text line, then asks for the coupon detail asynchronously
 * and writes the outcome into that line. On success it writes the coupon's name, on another result
 * code the response text, and on failure a network error text.
 */
package com.pelmevex.app135356.activity.coupon;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;

import callback.ApiCallback;
import net.ellazo.CouponApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * 优惠券详情: the user's coupon "coupon_id", read with CouponApi.getCouponDetail.
 */
public class CouponDesActivity extends BaseActivity {

    /**
     * Kept in a field so the asynchronous callbacks can write into the line that init creates.
     */
    private TextView nameView;

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "优惠券详情", SimpleScreen.NO_EXTRAS);
        nameView = SimpleScreen.addLine(root, "");
        // If the coupon_id extra is missing, it becomes 0, and the request is still sent with that
        // value.
        ApiClient.getInstance().create(CouponApi.class).getCouponDetail(getIntent().getIntExtra("coupon_id", 0), 1)
                .enqueue(new ApiCallback<BaseEntity<CouponBean>>() {
                    @Override
                    public void onSuc(BaseEntity<CouponBean> response) {
                        nameView.setText(response.getData().getName());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CouponBean> response, int ret) {
                        nameView.setText(response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<CouponBean>> call, Throwable t, int httpCode) {
                        nameView.setText("网络错误");
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
