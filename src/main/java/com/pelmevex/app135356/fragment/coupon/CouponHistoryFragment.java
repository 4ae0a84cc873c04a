/*
 * Shows the user's coupon records of one status as a plain vertical list of text rows.
 * onCreateView builds a ScrollView around a LinearLayout kept in `list`. onViewCreated reads the
 * status from the arguments and requests page 1 from CouponApi. On success, addRow adds one row
 * per coupon name to `list`, or a single placeholder row when the data is null or empty.
 */
package com.pelmevex.app135356.fragment.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;

import java.util.List;

import callback.ApiCallback;
import net.ellazo.CouponApi;
import network.ApiClient;

/** The user's coupons of one record status (2 used, 4 expired, 3 deleted), by name. */
public class CouponHistoryFragment extends Fragment {

    /**
     * Argument key for the status int that the second constructor stores and onViewCreated reads.
     */
    private static final String STATUS = "status";

    private LinearLayout list;

    /**
     * No-argument constructor for the framework's re-creation; the status still comes back because
     * it lives in the arguments Bundle.
     */
    public CouponHistoryFragment() {
    }

    public CouponHistoryFragment(int status) {
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the status falls back to 0, which is also what getInt returns when the
        // key is absent.
        int status = getArguments() == null ? 0 : getArguments().getInt(STATUS);
        ApiClient.getInstance().create(CouponApi.class).getCouponRecords(status, 1).enqueue(new ApiCallback<BaseEntity<List<CouponBean>>>() {
            @Override
            public void onSuc(BaseEntity<List<CouponBean>> response) {
                // The response can arrive after the fragment has left its activity, where addRow's
                // requireContext would throw, so such late results are dropped.
                if (list == null || !isAdded()) {
                    return;
                }
                List<CouponBean> coupons = response.getData();
                if (coupons == null || coupons.isEmpty()) {
                    addRow("暂无记录");
                    return;
                }
                for (CouponBean coupon : coupons) {
                    addRow(coupon.getName());
                }
            }
        });
    }

    private void addRow(String text) {
        TextView row = new TextView(requireContext());
        // Padding is given in raw pixels, not dp, so it looks smaller on denser screens.
        row.setPadding(32, 24, 32, 24);
        row.setText(text);
        list.addView(row);
    }
}
