/*
 * Shows a one-choice list of options from the sort type passed in the launching intent under
 * "SINGLE_SELECT", and reports the picked option over the application event bus. init binds the
 * views, fills items from the sort type's select list and wires the adapter to that list. A tap
 * builds a SelectEvent carrying the option's content and id, kindId and the sort type, posts it,
 * then closes. Back and the finish row close without posting anything.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.adapter.SingleSelectAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;

import java.util.ArrayList;
import java.util.List;

import event.SelectEvent;

public class SingleSelectActivity extends BaseActivity {
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;
    public List<MultiLevelEntity> items;
    public SingleSelectAdapter adapter;
    /**
     * Stays -1 when the intent carries no sort type; otherwise it is copied from the sort type's
     * kind id and put in every posted event.
     */
    public int kindId = -1;
    public SortTypeEntity.DataBean sortType;

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_type_select);
        // Must come after setContentView so that the annotated views exist when they are looked
        // up.
        ButterKnife.bind(this);
        setSlideBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // The commit button is hidden because tapping an item already confirms the choice.
        tv_forum_commit.setVisibility(View.GONE);
        publish_forum_title.setText(getResources().getString(R.string.publish_single_select));
        items = new ArrayList<>();
        sortType = (SortTypeEntity.DataBean) getIntent().getSerializableExtra("SINGLE_SELECT");
        if (sortType != null) {
            List<MultiLevelEntity> select = sortType.getSelect();
            // A null or empty select list leaves items empty, so the list shows no rows.
            if (select != null && select.size() > 0) {
                items.addAll(select);
            }
            kindId = sortType.getKindid();
        }
        // The adapter gets the same items list the click handler indexes into, so position always
        // refers to the row that was tapped.
        adapter = new SingleSelectAdapter(SingleSelectActivity.this, items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_select_content.setLayoutManager(linearLayoutManager);
        rv_select_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Post the chosen option on the event bus and close
                SelectEvent event = new SelectEvent(0);
                event.type = ("single_select");
                event.content = (((MultiLevelEntity) items.get(position)).getContent());
                event.optionId = (((MultiLevelEntity) SingleSelectActivity.this.items.get(position)).getOptionid());
                event.kindId = (kindId);
                event.sortType = (sortType);
                // Posted before finish so that listeners get the choice; sortType here is null if
                // the intent carried none.
                MyApplication.getBus().post(event);
                finish();
            }
        });
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Closes without posting an event, so the caller receives no selection.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
