package com.pelmevex.app135356.fragment.pai;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.DragOutLayout;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The short videos one after another, a page each: the one the caller opened first, then the ones
 * the server lists after it (paged by cursor). Tells its host when the first page has come.
 */
public class NewDetailVideoFragment extends BaseFragment {

    /** Whether a video of the detail feed is playing now. */
    public static boolean isPlaying = false;

    public RecyclerView recyclerView;
    public FrameLayout flBack;
    public FrameLayout flShare;
    public LinearLayout llTop;
    public FrameLayout flContent;
    public ProgressBar progressBar;
    public DragOutLayout dragOutLayout;
    public RelativeLayout titleLayout;
    public CircleTaskProgress circle_task_progress;

    public int mode;
    public int firstTargetType;
    public String firstTargetId;
    public int firstRelateId;
    public String cursor;
    public boolean single;
    public boolean inTab;
    public String scenario;
    public boolean loading;
    public boolean noMore;
    public final List<PaiNewDetailEntity> entities = new ArrayList<>();
    public VideoListAdapter adapter;

    /**
     * @param position position of the first video shown, within {@code entities}
     * @param single   only the first video, no paging on
     * @param inTab    the feed sits in a tab, so there is no back button
     * @param entities videos the caller already has; the request is then skipped
     */
    public static NewDetailVideoFragment newInstance(int mode, int firstTargetType, String firstTargetId, int firstRelateId,
                                                     String cursor, int position, boolean single, boolean inTab,
                                                     ArrayList<PaiNewDetailEntity> entities, int targetX, int targetY,
                                                     int targetWidth, int targetHeight, String scenario) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("first_target_type", firstTargetType);
        bundle.putString("first_target_id", firstTargetId);
        bundle.putInt("first_relate_id", firstRelateId);
        bundle.putString("cursor", cursor);
        bundle.putInt("position", position);
        bundle.putBoolean("single", single);
        bundle.putBoolean("in_tab", inTab);
        bundle.putSerializable("entities", entities);
        bundle.putInt("target_x", targetX);
        bundle.putInt("target_y", targetY);
        bundle.putInt("target_width", targetWidth);
        bundle.putInt("target_height", targetHeight);
        bundle.putString("scenario", scenario);
        NewDetailVideoFragment fragment = new NewDetailVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_detail_video;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        Bundle args = getArguments();
        mode = args.getInt("mode", 3);
        firstTargetType = args.getInt("first_target_type");
        firstTargetId = args.getString("first_target_id", "0");
        firstRelateId = args.getInt("first_relate_id");
        cursor = args.getString("cursor", "0");
        single = args.getBoolean("single");
        inTab = args.getBoolean("in_tab");
        scenario = args.getString("scenario");
        flBack.setVisibility(inTab ? View.GONE : View.VISIBLE);
        flBack.setOnClickListener(v -> requireActivity().onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new VideoListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadData();
                }
            }
        });
        List<PaiNewDetailEntity> given = (List<PaiNewDetailEntity>) args.getSerializable("entities");
        if (given != null) {
            entities.addAll(given);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(args.getInt("position"));
            noMore = true;
            loaded();
        } else {
            mLoadingView.setOnFailedClickListener(v -> {
                mLoadingView.showLoading(false);
                loadData();
            });
            loadData();
        }
    }

    public void loadData() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().create(PaiService.class)
                .getVideoDetailList(mode, firstTargetType, firstTargetId, firstRelateId, cursor)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        ModuleDataEntity.DataEntity data = response.getData();
                        List<ModuleItemEntity> feed = data == null ? null : data.getFeed();
                        if (feed == null || feed.isEmpty() || single) {
                            noMore = true;
                        }
                        if (feed != null) {
                            for (ModuleItemEntity item : feed) {
                                entities.add(JSON.parseObject(JSON.toJSONString(item.getData()), PaiNewDetailEntity.class));
                                if (single) {
                                    break;
                                }
                            }
                        }
                        if (data != null && !TextUtils.isEmpty(data.getCursors())) {
                            cursor = data.getCursors();
                        }
                        adapter.notifyDataSetChanged();
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        failed(ret, response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        failed(httpCode, null);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        loaded();
                    }
                });
    }

    /** Only a failure before any video is shown replaces the page. */
    private void failed(int code, String text) {
        if (entities.isEmpty()) {
            if (TextUtils.isEmpty(text)) {
                mLoadingView.showFailed(code);
            } else {
                mLoadingView.showFailed(false, text);
            }
        }
    }

    private void loaded() {
        if (onFragmentLoadedListener != null) {
            onFragmentLoadedListener.onFragmentLoaded();
            onFragmentLoadedListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPlaying = false;
    }

    /** A page per video: its text, author and counts over a dark backdrop. */
    public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.BOTTOM);
            page.setBackgroundColor(Color.BLACK);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            page.setPadding(padding, padding, padding, padding);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            for (int i = 0; i < 3; i++) {
                TextView line = new TextView(parent.getContext());
                line.setTextColor(Color.WHITE);
                page.addView(line);
            }
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PaiNewDetailEntity entity = entities.get(position);
            LinearLayout page = (LinearLayout) holder.itemView;
            ((TextView) page.getChildAt(0)).setText(entity.getAuthor() == null ? "" : "@" + entity.getAuthor().getUsername());
            ((TextView) page.getChildAt(1)).setText(entity.getContent());
            ((TextView) page.getChildAt(2)).setText(getString(R.string.video_detail_counts, entity.getLike_num(), entity.getReply_num()));
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }
}
