/*
 * navToActivity stores the listener in a static field, then starts the screen with no extras, and
 * choose later hands the picked topic to that listener. load fetches the topic list into topics.
 * filter rebuilds shown from topics and the typed text each time the text changes or a load
 * succeeds. The adapter draws only shown.
 */
package com.pelmevex.app135356.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import callback.ApiCallback;
import network.ApiClient;

/**
 * Chooses a topic for a post: the topics, most joined first, narrowed to those whose name holds the
 * typed text; when no topic has exactly that name, the first row offers it as a new topic. The
 * chosen topic goes to the listener navToActivity was given, and the screen closes.
 */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {

    /**
     * Static and shared by every instance, so a later navToActivity call replaces it.
     */
    private static GetDataListener<InfoFlowTopicEntity> listener;

    TextView tv_cancle;
    Toolbar toolbar;
    SwipeRefreshLayout swiperefreshlayout;
    RecyclerView recyclerView;
    EditText et_searchornewtopic;
    ImageView imv_clear;

    private final List<TopicEntity.DataEntity> topics = new ArrayList<>();
    private final List<InfoFlowTopicEntity> shown = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Callers open this screen through here so that the listener is set; choose skips the listener
     * when it is null.
     */
    public static void navToActivity(Context context, GetDataListener<InfoFlowTopicEntity> getDataListener) {
        listener = getDataListener;
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_publish_choose_topic);
        // Must run before the view fields below are used.
        ButterKnife.bind(this);
        tv_cancle.setOnClickListener(v -> finish());
        // Emptying the text fires afterTextChanged, so filter runs again and hides this button.
        imv_clear.setOnClickListener(v -> et_searchornewtopic.setText(""));
        et_searchornewtopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Converts 14 dp to pixels; for example, a density of 3 gives 42 px of padding.
                int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final InfoFlowTopicEntity topic = shown.get(position);
                ((TextView) holder.itemView).setText((topic.getId() == 0 ? "新话题 " : "") + "#" + topic.getName() + "#");
                holder.itemView.setOnClickListener(v -> choose(topic));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        recyclerView.setAdapter(adapter);
        swiperefreshlayout.setOnRefreshListener(this::load);
        load();
    }

    @Override
    public void setAppTheme() {
    }

    private void load() {
        // Only this one request's result is held, so filtering works on that result alone and
        // fetches nothing more.
        ApiClient.getInstance().create(PaiService.class).getTopicList(1, 1).enqueue(new ApiCallback<TopicEntity>() {
            @Override
            public void onSuc(TopicEntity response) {
                // Clearing before adding makes a pull-to-refresh replace the list rather than grow
                // it.
                topics.clear();
                if (response.getData() != null) {
                    topics.addAll(response.getData());
                }
                filter();
            }

            @Override
            public void onAfter() {
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    private void filter() {
        // The text is trimmed and "#" is removed, so typing "#猫#" searches for "猫".
        String text = et_searchornewtopic.getText().toString().trim().replace("#", "");
        imv_clear.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        shown.clear();
        boolean exact = false;
        for (TopicEntity.DataEntity topic : topics) {
            // An empty query matches every named topic, since contains("") is true, and adds no
            // new row. Topics with a null name never show.
            if (topic.getName() != null && topic.getName().contains(text)) {
                InfoFlowTopicEntity item = new InfoFlowTopicEntity();
                item.setId(topic.getId());
                item.setName(topic.getName());
                shown.add(item);
                // For topics "猫咪" and "猫", typing "猫" shows both and offers nothing new. Typing
                // "猫猫" shows neither and offers "猫猫".
                exact |= topic.getName().equals(text);
            }
        }
        if (!TextUtils.isEmpty(text) && !exact) {
            InfoFlowTopicEntity created = new InfoFlowTopicEntity();
            created.setName(text);
            // Index 0 puts the offered topic in the first row, above the matches.
            shown.add(0, created);
        }
        adapter.notifyDataSetChanged();
    }

    private void choose(InfoFlowTopicEntity topic) {
        // Null when the screen was started without navToActivity; the screen still closes.
        if (listener != null) {
            listener.getData(topic);
        }
        finish();
    }
}
