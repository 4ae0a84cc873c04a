/*
 * Shows short videos as pages in a vertical RecyclerView that snaps one page at a time, playing
 * the page in view through the shared PlayMedia3Util player. init reads the arguments. If a list
 * of videos was passed, it shows them at the given position and makes no request; otherwise
 * loadData fetches the feed from PaiService, starting at the given cursor. Reaching the end of the
 * list loads more, and each time scrolling settles, play runs. The loading and noMore flags keep
 * requests one at a time and stop them when the feed ends. loaded notifies the host listener once.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app135356.wedgit.DragOutLayout;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The short videos one after another, a page each (NewDetailVideoAdapter's), the one in view playing: the one the
 * caller opened first, then the ones the server lists after it (paged by cursor). Tells its host when the first page
 * has come.
 */
public class NewDetailVideoFragment extends BaseFragment {

    /** Whether a video of the detail feed is playing now. */
    public static boolean isPlaying = false;

    /**
     * View fields; init uses recyclerView, flBack, progressBar and circle_task_progress, so these
     * must be set before init runs.
     */
    public RecyclerView recyclerView;
    public FrameLayout flBack;
    public FrameLayout flShare;
    public LinearLayout llTop;
    public FrameLayout flContent;
    public ProgressBar progressBar;
    public DragOutLayout dragOutLayout;
    public RelativeLayout titleLayout;
    public CircleTaskProgress circle_task_progress;

    /**
     * Request parameters filled in by init, with defaults of mode 3, first target id "0" and
     * cursor "0".
     */
    public int mode;
    public int firstTargetType;
    public String firstTargetId;
    public int firstRelateId;
    /**
     * Paging cursor sent with each request; it is replaced by the server's cursor whenever that is
     * non-empty.
     */
    public String cursor;
    public boolean single;
    public boolean inTab;
    public String scenario;
    /**
     * loading is true while a request is pending. noMore becomes true once the feed runs out, in
     * single mode, or when the caller supplied the list.
     */
    public boolean loading;
    public boolean noMore;
    /**
     * The same list object is handed to the adapter in init, so items added here show up after
     * notifyDataSetChanged.
     */
    public final List<PaiNewDetailEntity> entities = new ArrayList<>();
    public NewDetailVideoAdapter adapter;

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
        // Every parameter is stored in the arguments, so the fragment can rebuild its state from
        // them.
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
        // The arguments must be non-null, which newInstance ensures.
        mode = args.getInt("mode", 3);
        firstTargetType = args.getInt("first_target_type");
        firstTargetId = args.getString("first_target_id", "0");
        firstRelateId = args.getInt("first_relate_id");
        cursor = args.getString("cursor", "0");
        single = args.getBoolean("single");
        inTab = args.getBoolean("in_tab");
        scenario = args.getString("scenario");
        // Inside a tab the back button is hidden; elsewhere it finishes the host through the
        // activity's back handling.
        flBack.setVisibility(inTab ? View.GONE : View.VISIBLE);
        flBack.setOnClickListener(v -> requireActivity().onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The snap helper settles each scroll on a single page, which play relies on when it takes
        // the first child as the page in view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new NewDetailVideoAdapter(mContext, recyclerView, circle_task_progress, requireActivity(), getChildFragmentManager(),
                new NewDetailVideoAdapter.FullScreenListener() {
                    @Override
                    public void onEnterFullScreen() {
                    }

                    @Override
                    public void onAdLoadFailed(int position) {
                        // A page whose ad fails to load is removed from the adapter at that
                        // position.
                        adapter.removeItemAt(position);
                    }
                });
        // The adapter shares this fragment's list, so adding to entities and notifying is enough
        // to update the pages.
        adapter.entities = entities;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // A downward scroll that can go no further means the last page is reached;
                // loadData itself ignores calls while busy or after noMore.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadData();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Playing only once scrolling stops means a fling across several pages starts just
                // the page it settles on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    play();
                }
            }
        });
        // Example: a given list of 5 videos with position 2 opens on the third video; noMore is
        // set so scrolling never requests more, and the host is told at once.
        List<PaiNewDetailEntity> given = (List<PaiNewDetailEntity>) args.getSerializable("entities");
        if (given != null) {
            entities.addAll(given);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(args.getInt("position"));
            // Posted so play runs after the scroll has been laid out and the chosen page is the
            // first child.
            recyclerView.post(this::play);
            noMore = true;
            loaded();
        } else {
            // Tapping the failed view shows loading again and retries the request.
            mLoadingView.setOnFailedClickListener(v -> {
                mLoadingView.showLoading(false);
                loadData();
            });
            loadData();
        }
    }

    public void loadData() {
        // Keeps requests one at a time and stops them for good once noMore is set.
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
                        // In single mode the loop keeps only the first item and noMore ends
                        // paging. Example: a feed of 10 items adds 1 video, and no further request
                        // follows.
                        if (feed == null || feed.isEmpty() || single) {
                            noMore = true;
                        }
                        if (feed != null) {
                            for (ModuleItemEntity item : feed) {
                                // Each item's data is round-tripped through JSON to turn the
                                // generic module data into PaiNewDetailEntity.
                                entities.add(JSON.parseObject(JSON.toJSONString(item.getData()), PaiNewDetailEntity.class));
                                if (single) {
                                    break;
                                }
                            }
                        }
                        // When the response has no cursor, the previous one stays for the next
                        // request.
                        if (data != null && !TextUtils.isEmpty(data.getCursors())) {
                            cursor = data.getCursors();
                        }
                        adapter.notifyDataSetChanged();
                        mLoadingView.dismissLoadingView();
                        // Posted so play runs after the new pages are laid out.
                        recyclerView.post(NewDetailVideoFragment.this::play);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        // The server's text is shown when it has one; otherwise the return code is
                        // shown.
                        failed(ret, response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        failed(httpCode, null);
                    }

                    @Override
                    public void onAfter() {
                        // Clears the busy flag and the bar and reports to the host; progressBar is
                        // checked because the view may be gone by the time the response arrives.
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
        // Once videos are shown, a failed request for more leaves them in place and shows nothing.
        if (entities.isEmpty()) {
            if (TextUtils.isEmpty(text)) {
                mLoadingView.showFailed(code);
            } else {
                mLoadingView.showFailed(false, text);
            }
        }
    }

    private void loaded() {
        // The listener is dropped after its first call, so the host hears only once, whether from
        // a given list or from the first response.
        if (onFragmentLoadedListener != null) {
            onFragmentLoadedListener.onFragmentLoaded();
            onFragmentLoadedListener = null;
        }
    }

    /** Plays the video of the page in view, the play button showing while it is paused. */
    private void play() {
        View page = recyclerView.getLayoutManager() == null ? null : recyclerView.getLayoutManager().getChildAt(0);
        RecyclerView.ViewHolder holder = page == null ? null : recyclerView.getChildViewHolder(page);
        // Pages of other holder types have nothing to play.
        if (!(holder instanceof NewDetailVideoAdapter.VideoViewHolder)) {
            return;
        }
        String url = adapter.getPlayUrl(holder.getAdapterPosition());
        // A page without a play url leaves the player as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final NewDetailVideoAdapter.VideoViewHolder video = (NewDetailVideoAdapter.VideoViewHolder) holder;
        video.videoView.setRenderListener(new ExoRenderView.RenderListener() {
            @Override
            public void onIsPlayingChanged(boolean playing) {
                // The static flag follows the player's own state, so code outside this page can
                // read whether a video is playing.
                isPlaying = playing;
                video.playImage.setVisibility(playing ? View.GONE : View.VISIBLE);
                video.coverImage.setVisibility(playing ? View.GONE : View.VISIBLE);
            }
        });
        // The single shared player is bound to this page's view before the url is played.
        PlayMedia3Util.INSTANCE.bindPlayerView(video.videoView, ExoRenderView.ScaleType.FIT, true);
        PlayMedia3Util.INSTANCE.play(url, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page pauses the shared player and clears the flag straight away.
        isPlaying = false;
        PlayMedia3Util.INSTANCE.pause();
    }

    @Override
    public void onDestroyView() {
        // The shared player is released when this view goes, along with the pages that held it.
        PlayMedia3Util.INSTANCE.release();
        super.onDestroyView();
    }
}
