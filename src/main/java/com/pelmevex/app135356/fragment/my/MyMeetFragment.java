/*
 * Lists the users of one meet relation type and lets each be blacklisted. init reads the type,
 * binds the layout, hooks pull-to-refresh to loadData and starts the first load. loadData requests
 * page 1 for the current type and sort, replaces the shared users list and redraws, or shows the
 * failed state. updateSort stores a new sort and reloads once the view is bound, and a successful
 * addBlack also reloads. onResume reports the type to the host's listener each time the tab is
 * resumed.
 */
package com.pelmevex.app135356.fragment.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.databinding.FragmentDatingcharmBinding;
import com.pelmevex.app135356.entity.UserSend;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.MeetApi;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;
import service.DatingService;

/**
 * One tab of my meet: argument "type" (2 both like, 1 I like, 0 like me, 3 special remind), sorted
 * by updateSort. Each user can be put on the meet blacklist. The tab reports its type to the
 * listener when shown.
 */
public class MyMeetFragment extends BaseFragment {

    /**
     * Callback the host passes to newInstance to learn which type the resumed tab shows.
     */
    public interface OnSelectListener {
        void onSelect(int type);
    }

    /**
     * Kept in a plain field, not in the arguments, so a fragment re-created by the framework has
     * it null and onResume skips the report.
     */
    private OnSelectListener listener;
    private int type;
    /**
     * Sort order sent with every request; it is 0 until updateSort sets it.
     */
    private int sort;
    private FragmentDatingcharmBinding binding;
    /**
     * The adapter's backing list, replaced as a whole on each successful load.
     */
    private final List<UserSend> users = new ArrayList<>();

    public static MyMeetFragment newInstance(Bundle bundle, OnSelectListener listener) {
        MyMeetFragment fragment = new MyMeetFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_datingcharm;
    }

    @Override
    public void init() {
        // A missing argument gives type 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        // From here on binding is non-null, which updateSort uses to tell whether the view is
        // ready.
        binding = FragmentDatingcharmBinding.bind(viewRoot);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(new UserAdapter());
        binding.swipeLayout.setOnRefreshListener(this::loadData);
        // The loading state stays until the first response dismisses it or replaces it with the
        // empty or failed state.
        mLoadingView.showLoading(false);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onSelect(type);
        }
    }

    public void updateSort(int sort) {
        this.sort = sort;
        // Before init the sort is only stored; init's first load then uses it.
        if (binding != null) {
            loadData();
        }
    }

    private void loadData() {
        // Always page 1: the list holds a single page and has no paging.
        ApiClient.getInstance().create(MeetApi.class).getMyMeet(type, sort, 1)
                .enqueue(new ApiCallback<BaseEntity<List<UserSend>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<UserSend>> response) {
                        // Each outcome stops the refresh spinner, whether or not a pull started
                        // the load.
                        binding.swipeLayout.setRefreshing(false);
                        mLoadingView.dismissLoadingView();
                        // Clearing first makes a reload replace the rows instead of appending;
                        // null data leaves the list empty, which shows the empty state.
                        users.clear();
                        if (response.getData() != null) {
                            users.addAll(response.getData());
                        }
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                        if (users.isEmpty()) {
                            mLoadingView.showEmpty(false);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<UserSend>> response, int ret) {
                        binding.swipeLayout.setRefreshing(false);
                        mLoadingView.showFailed(false, ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<UserSend>>> call, Throwable t, int httpCode) {
                        binding.swipeLayout.setRefreshing(false);
                        mLoadingView.showFailed(false, httpCode);
                    }
                });
    }

    /**
     * On success the whole tab is reloaded, so the list reflects the server's state after the
     * block.
     */
    private void addBlack(UserSend user) {
        ApiClient.getInstance().create(DatingService.class).addBlack(user.getUser_id())
                .enqueue(new ApiCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(BaseEntity<Object> response) {
                        Toast.makeText(mContext, "已加入黑名单", Toast.LENGTH_SHORT).show();
                        loadData();
                    }
                });
    }

    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Row built in code: child 0 is the name TextView, with width 0 and weight 1 so it
            // takes the free space, and child 1 is the button; onBindViewHolder depends on this
            // order.
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button black = new Button(mContext);
            black.setText("拉黑");
            row.addView(black);
            // ViewHolder is abstract, hence the empty anonymous subclass; bind finds the child
            // views by index.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserSend user = users.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(user.getUsername());
            // The listener is set again on every bind, so a recycled row blocks the user it shows
            // now, not the one it showed before.
            row.getChildAt(1).setOnClickListener(v -> addBlack(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
