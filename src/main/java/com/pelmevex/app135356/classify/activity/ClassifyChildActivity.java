/*
 * Shows a list of child categories passed in by the launching intent and, when one is tapped,
 * shows a spinner dialog while CategoryRequest.request runs for that category, dismissing it in
 * the request's callback. The title and the list both come from intent extras read in initView.
 * The activity registers with EventBusHelper there and unregisters in onDestroy, which also
 * dismisses any dialog still showing. Item clicks are debounced through AppUtils.isFastClick, and
 * onResume resets that check.
 */
package com.pelmevex.app135356.classify.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.classify.adapter.CategoryDetailAdapter;
import com.pelmevex.app135356.classify.entity.CategoryDetailEntity;
import com.pelmevex.app135356.classify.entity.RequestResultCallback;
import com.pelmevex.app135356.classify.util.CategoryRequest;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.EventBusHelper;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;

public class ClassifyChildActivity extends BaseActivity {

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;
    /**
     * Child categories from the CHILD_DATA extra; the adapter and the click handler index this
     * same list, so a clicked position maps directly to an entry here.
     */
    private ArrayList<CategoryDetailEntity> categories;
    /**
     * Created on the first item click and reused for later clicks; closed by the request callback
     * or in onDestroy.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onInit() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        EventBusHelper.getInstance().register(this);
        tv_forum_commit.setVisibility(View.GONE);
        toolbar.setContentInsetsAbsolute(0, 0);

        // The TITLE extra becomes the toolbar text; if the CHILD_DATA extra is absent, categories
        // stays null and that null is what the adapter receives.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("TITLE");
            publish_forum_title.setText(title);

            categories = (ArrayList<CategoryDetailEntity>) getIntent().getSerializableExtra("CHILD_DATA");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_select_content.setLayoutManager(linearLayoutManager);
        final CategoryDetailAdapter categoryAdapter = new CategoryDetailAdapter(this, categories);
        rv_select_content.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(new CategoryDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AppUtils.isFastClick()) return;
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
                CategoryDetailEntity entity = categories.get(position);
                // A null or empty id string leaves id at 0; otherwise the string is parsed as a
                // decimal integer, e.g. "42" gives 42.
                int id = 0;
                if (!StringUtils.isEmpty(entity.getId())) {
                    id = Integer.valueOf(entity.getId());
                }
                CategoryRequest.request(mContext, id, entity.getName(), new RequestResultCallback() {
                    @Override
                    public void result(int categoryId) {
                        // The returned categoryId is not used here; the callback only closes the
                        // spinner opened for this click.
                        progressDialog.dismiss();
                    }
                });
            }
        });

        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the fast-click state kept by AppUtils, so the isFastClick check in the item
        // listener starts over each time the screen resumes.
        AppUtils.resetFastClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Closing a still-showing dialog here keeps it from outliving the window, e.g. when the
        // user leaves before the request callback fires.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
