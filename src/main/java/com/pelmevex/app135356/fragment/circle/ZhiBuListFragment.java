/*
 * Shows a scrolling list built in code rather than from a layout: getLayoutId returns 0 and
 * onCreateView supplies a ScrollView holding a vertical LinearLayout. initData sends two separate
 * requests: the first page of the tribe ranking, which rebuilds the rows on success while the page
 * is attached, and, for a logged-in user, getMyTribeStatus, whose tribe_id (0 without data) is
 * stored in UserSession. Neither request changes the page on failure.
 */
package com.pelmevex.app135356.fragment.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app135356.entity.MyTribeStatusEntity;
import com.pelmevex.app135356.entity.ZhiBuEntity;
import com.pelmevex.app135356.entity.ZhiBuResponseEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import net.ellazo.TribeApi;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;

/**
 * The branches (tribes) ranked by score, one row each; a row opens its branch's link. For a
 * logged-in user it also records the branch the site says the user has joined.
 */
public class ZhiBuListFragment extends BaseHomeFragment {

    /**
     * Page size for the ranking request; only page 1 is requested.
     */
    public static final int PER_PAGE = 20;

    public LinearLayout list;

    public static ZhiBuListFragment newInstance(boolean isInMaintab) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isInMaintab", isInMaintab);
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void initData() {
        TribeApi api = ApiClient.getInstance().create(TribeApi.class);
        api.getTribeRank("", 1, PER_PAGE).enqueue(new ApiCallback<BaseEntity<ZhiBuResponseEntity>>() {
            @Override
            public void onSuc(BaseEntity<ZhiBuResponseEntity> entity) {
                // Nothing is drawn when the page is detached or the answer has no list.
                if (isAdded() && entity.getData() != null && entity.getData().list != null) {
                    showBranches(entity.getData());
                }
            }
        });
        if (UserSession.getInstance().isLogin()) {
            api.getMyTribeStatus().enqueue(new ApiCallback<BaseEntity<MyTribeStatusEntity>>() {
                @Override
                public void onSuc(BaseEntity<MyTribeStatusEntity> entity) {
                    // Stored whether or not the page is still attached.
                    UserSession.getInstance().setJoinedBranch(entity.getData() == null ? 0 : entity.getData().tribe_id);
                }
            });
        }
    }

    private void showBranches(ZhiBuResponseEntity branches) {
        // Clearing first keeps the rows from adding up across reloads.
        list.removeAllViews();
        // 14dp in pixels: at density 3.0 this is 42 px.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        for (final ZhiBuEntity branch : branches.list) {
            TextView row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
            // Name, two spaces, score, then the unit when it is not null: name X and score 120
            // with no unit give "X  120".
            row.setText(branch.name + "  " + branch.score + (branch.unit == null ? "" : branch.unit));
            // A tap opens the branch's direct link through AppUtils.openUrl.
            row.setOnClickListener(v -> AppUtils.openUrl(context, branch.direct));
            list.addView(row);
        }
    }
}
