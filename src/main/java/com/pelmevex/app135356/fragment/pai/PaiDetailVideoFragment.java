/*
 * Shows one video moment in a vertical, page-snapping list and starts playing it once the first
 * page has been laid out. The moment comes from the serialized module data stored by newInstance.
 * Playback goes through the shared PlayMedia3Util player: it is bound to the page's render view,
 * paused with the fragment and released when the view is destroyed.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app135356.wedgit.DragOutLayout;
import com.pelmevex.app135356.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;

/**
 * A video moment's detail: the moment (the first item of the detail data) full-screen, played through
 * NewDetailVideoAdapter's page, under a back button.
 */
public class PaiDetailVideoFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public FrameLayout flBack;
    public FrameLayout flShare;
    public LinearLayout llTop;
    public FrameLayout flContent;
    public ProgressBar progressBar;
    public DragOutLayout dragOutLayout;
    public NewDetailVideoAdapter adapter;

    /**
     * The entity is stored under INIT_DATA and read back in init. Its feed must hold at least one
     * item.
     */
    public static PaiDetailVideoFragment newInstance(ModuleDataEntity.DataEntity dataEntity) {
        Bundle args = new Bundle();
        args.putSerializable("INIT_DATA", dataEntity);
        PaiDetailVideoFragment fragment = new PaiDetailVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_detail_video;
    }

    @Override
    public void init() {
        // The back button hands off to the activity's own back handling.
        flBack.setOnClickListener(v -> requireActivity().onBackPressed());
        // Created hidden and passed to the adapter; this fragment does not show it.
        CircleTaskProgress taskProgress = new CircleTaskProgress(mContext);
        taskProgress.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Snaps to whole pages, so a fling moves one item at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new NewDetailVideoAdapter(mContext, recyclerView, taskProgress, requireActivity(), getChildFragmentManager(),
                new NewDetailVideoAdapter.FullScreenListener() {
                    @Override
                    public void onEnterFullScreen() {
                    }

                    @Override
                    public void onAdLoadFailed(int position) {
                        // A page whose ad fails to load is removed from the adapter.
                        adapter.removeItemAt(position);
                    }
                });
        recyclerView.setAdapter(adapter);
        ModuleDataEntity.DataEntity data = (ModuleDataEntity.DataEntity) getArguments().getSerializable("INIT_DATA");
        // The first feed item's untyped data goes through a JSON round trip to become a
        // PaiNewDetailEntity. An empty feed throws here.
        adapter.setSingleEntity(JSON.parseObject(JSON.toJSONString(data.getFeed().get(0).getData()), PaiNewDetailEntity.class));
        // Position 0 has no view holder until the list lays out, so play is posted to run after
        // that pass.
        recyclerView.post(this::play);
    }

    /** Plays the moment's video on its page, the play button showing while it is paused. */
    private void play() {
        // With no laid-out video page or no play URL, play returns and nothing starts.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        String url = adapter.getPlayUrl(0);
        if (!(holder instanceof NewDetailVideoAdapter.VideoViewHolder) || TextUtils.isEmpty(url)) {
            return;
        }
        final NewDetailVideoAdapter.VideoViewHolder page = (NewDetailVideoAdapter.VideoViewHolder) holder;
        page.videoView.setRenderListener(new ExoRenderView.RenderListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Writes a static flag on NewDetailVideoFragment, so whichever fragment plays last
                // sets it for all readers.
                NewDetailVideoFragment.isPlaying = isPlaying;
                page.playImage.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
                page.coverImage.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            }
        });
        // The player is attached to this page's view before play is called. FIT scales the video
        // to fit inside the view.
        PlayMedia3Util.INSTANCE.bindPlayerView(page.videoView, ExoRenderView.ScaleType.FIT, true);
        PlayMedia3Util.INSTANCE.play(url, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayMedia3Util.INSTANCE.pause();
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView, while the page's render view still exists.
        PlayMedia3Util.INSTANCE.release();
        super.onDestroyView();
    }
}
