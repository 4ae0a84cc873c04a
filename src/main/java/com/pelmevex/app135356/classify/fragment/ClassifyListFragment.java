/*
 * Builds its page in code. onCreateView wraps a vertical LinearLayout in a ScrollView, reads the
 * status from the arguments and starts one list request before returning the still-empty view. On
 * a successful answer (fragment added, ret 0, data not null), show replaces the layout's content
 * with one text row per item's "title", or with a single empty-state row, and then posts the
 * status counts.
 */
package com.pelmevex.app135356.classify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.entity.MyClassifyListEntity;

/**
 * One page of "my classified items": the user's items of one status (argument "position": 1 pending review,
 * 2 showing, 3 waiting for payment, 4 expired). Each load posts the counts of every status on the app's bus.
 */
public class ClassifyListFragment extends Fragment {

    private LinearLayout list;

    public static ClassifyListFragment newInstance(Bundle bundle) {
        ClassifyListFragment fragment = new ClassifyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Missing arguments and a missing "position" key both fall back to status 1; e.g. a null
        // bundle gives 1, and a bundle with position 3 gives 3.
        int status = getArguments() == null ? 1 : getArguments().getInt("position", 1);
        new ApiRequest<MyClassifyListEntity>().getMyClassifyList(status, 0, new HttpCallback<MyClassifyListEntity>() {
            @Override
            public void onSuccess(MyClassifyListEntity response) {
                // isAdded keeps show from calling getResources after the fragment has detached,
                // where that call would throw.
                if (isAdded() && response.getRet() == 0 && response.getData() != null) {
                    show(response.getData());
                }
            }
        });
        return scroll;
    }

    private void show(MyClassifyListEntity.DataEntity data) {
        list.removeAllViews();
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        // A null list and an empty list are treated alike, and both show the single empty-state
        // row.
        if (data.getList() == null || data.getList().isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setPadding(pad, pad, pad, pad);
            empty.setText("暂无数据");
            list.addView(empty);
        } else {
            for (JSONObject item : data.getList()) {
                TextView row = new TextView(getContext());
                row.setPadding(pad, pad, pad, pad);
                // fastjson getString returns null for an item without a "title" key, and the row
                // then shows no text.
                row.setText(item.getString("title"));
                list.addView(row);
            }
        }
        // The counts are posted after the rows are built, and only when ext is present, so
        // subscribers hear nothing for a response without counts.
        if (data.getExt() != null) {
            MyApplication.getBus().post(data.getExt());
        }
    }
}
