/*
 * Base for one tab's column page. onCreateView reads the tab, channel and channel flag from the
 * arguments. It then inflates the subclass layout into a frame with a LoadingView on top and binds
 * it with ButterKnife. onViewCreated runs init and the prepare hooks in order, and onDestroyView
 * unbinds. The other methods are empty hooks or small defaults subclasses override. setModule and
 * onDataLoaded route into them, the latter keeping the page's share from the first page's answer.
 */
package com.qianfanyun.base.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import config.AppConfig;

/**
 * A column page of a channel or of the home screen: one tab's feed. The arguments name the tab,
 * the channel and whether the page sits inside a channel; the page's layout is shown under a
 * LoadingView, and init runs once the view is made.
 */
public abstract class BaseColumnFragment extends ColumnPageFragment {

    public Context context;
    public Activity activity;
    public LoadingView loadingView;
    /**
     * Same view as loadingView, under a second name.
     */
    public LoadingView statusView;
    public int tabId;
    public int channelId;
    public boolean isInChannel;
    public ChannelAuthEntity channelAuthEntity;
    /**
     * Same object as channelAuthEntity; both are set together from the arguments.
     */
    public ChannelAuthEntity channelAuth;
    public FloatEntrance floatEntrance;
    public Module module;
    public String columnName = "";
    public String pageName = "";
    public String columnTitle = "";
    /**
     * What the page shares, from its first page's answer.
     */
    public ForumPlateShareEntity plateShareEntity;

    /**
     * The inflated layout itself, without the frame around it.
     */
    private View rootView;
    private Unbinder unbinder;

    /**
     * 0 by default. A subclass must override this or getLayoutId, since onCreateView inflates
     * whatever id it gets.
     */
    public int getLayoutResId() {
        return 0;
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getContentHeight() {
        // 0 before the view is made or laid out.
        return rootView == null ? 0 : rootView.getHeight();
    }

    public abstract FloatEntrance getFloatEntrance();

    public abstract View getScrollableView();

    /**
     * A column without a list of its own reloads.
     */
    public void scrollToTopAndRefresh() {
        onReload();
    }

    public void smoothScrollToTopAndRefresh() {
        // No separate smooth form here; both names do the same.
        scrollToTopAndRefresh();
    }

    public void clearCache() {
    }

    public String getPageTitle() {
        return getColumnTitle();
    }

    public int getSkinLayoutId() {
        return AppConfig.DEFAULT_SKIN_LAYOUT_ID;
    }

    public void lazyLoad() {
    }

    public void onLoad() {
    }

    public void onReload() {
    }

    public void onModuleChanged(Module module) {
    }

    public void onPrepare() {
    }

    public String getColumnName() {
        return columnName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public View getRootView() {
        return rootView;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        // Stored first, so the hooks already see the new module from getModule. Then
        // onModuleChanged runs through updateModule, and applyModule after it.
        this.module = module;
        updateModule(module);
        applyModule(module);
    }

    public void updateModule(Module module) {
        onModuleChanged(module);
    }

    public void applyModule(Module module) {
    }

    public void onPrepared() {
        onPrepare();
    }

    public void onViewReady() {
    }

    public void update() {
    }

    /**
     * Keeps what the first page's answer says about the page (its share).
     */
    public void handleFirstPageData(ModuleDataEntity.DataEntity data) {
        // An answer without ext or share keeps the share found earlier rather than clearing it.
        if (data != null && data.getExt() != null && data.getExt().getShare() != null) {
            plateShareEntity = data.getExt().getShare();
        }
    }

    public void onDataLoaded(ModuleDataEntity.DataEntity data) {
        handleFirstPageData(data);
    }

    public void onRequestFinished() {
    }

    public void onLoadFinished() {
    }

    public void dismissProgress() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys give 0 for the ids and false for is_in_channel. Without arguments the
            // fields keep their defaults.
            tabId = arguments.getInt("tab_id");
            channelId = arguments.getInt("channel_id");
            isInChannel = arguments.getBoolean("is_in_channel", false);
            channelAuthEntity = (ChannelAuthEntity) arguments.getSerializable("channel_auth");
            channelAuth = channelAuthEntity;
        }
        // attachToParent false lets it go into the frame.
        rootView = inflater.inflate(getLayoutId(), container, false);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(rootView);
        loadingView = new LoadingView(inflater.getContext());
        statusView = loadingView;
        // Added after the layout, so it covers it.
        frame.addView(loadingView);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order: init first, then onPrepare through onPrepared, then onViewReady, all after the
        // view hierarchy exists.
        init();
        onPrepared();
        onViewReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Releases the bound views. Nulling it stops a second call from unbinding again.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
