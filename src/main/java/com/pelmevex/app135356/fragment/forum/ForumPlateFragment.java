/*
 * Shows one forum board: a header list, a pager of tabbed thread lists, and toolbar actions for
 * filtering, picking a theme type, searching, sharing and publishing. init works out the board id
 * (fid) from fragment arguments, a deep-link URI or intent extras, then builds the views, wires
 * the listeners and requests the board index. loadForumPlate's success callback fills shared
 * fields (tabs, filterList, themeType, typeList, shareEntity, forumInfo) that the click handlers
 * read later. It builds the pager only on the first success; pull-to-refresh reloads the header
 * and asks the current tab to reload through a bus event. Bus events then show or hide the publish
 * button, apply a type selection and stop the refresh spinner.
 */
package com.pelmevex.app135356.fragment.forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.ForumPublishActivity;
import com.pelmevex.app135356.activity.Forum.SelectTypeActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.Chat.TextAppendUtil;
import com.pelmevex.app135356.activity.Pai.IconSwapper;
import com.pelmevex.app135356.fragment.adapter.ForumPlatePagerAdapter;
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.wedgit.AlphaMaskLayout;
import com.pelmevex.app135356.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app135356.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app135356.wedgit.ForumFilterPopup;
import com.pelmevex.app135356.wedgit.ForumTypePopup;
import com.pelmevex.app135356.wedgit.dialog.ShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.RouteUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import callback.ApiCallback;

import helper.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import event.PublishVisibilityEvent;
import event.RefreshDoneEvent;
import event.RefreshRequestEvent;
import event.TypeSelectEvent;

import session.UserSession;

public class ForumPlateFragment extends BaseHomeFragment {
    public static final String TAG = "ForumPlateActivity";

    public static final String EXTRA_FID = "fid";
    public static final String EXTRA_FNAME = "FNAME";
    public static final String EXTRA_FROM_SOURCE_BY_ALLPLAT = "from_source_by_allplat";
    public static final String EXTRA_F_CHILD_PLAT_INDEX = "f_child_plat_index";

    /**
     * Set from the hosting intent in init and passed on to the share dialog through
     * LocalShareEntity, as is childPlatIndex.
     */
    public boolean fromAllPlat = false;
    public int childPlatIndex = -1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.icon_share)
    LinearLayout icon_share;
    @BindView(R.id.appBar)
    AppBarLayout barLayout;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh;

    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    // 版块的pager adapter
    public ForumPlatePagerAdapter pagerAdapter;

    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;

    /**
     * Title, forum name and tab list for the board; tabs is replaced on each successful load, and
     * its order matches the pager pages.
     */
    public String[] pageNames = new String[3];
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs; // 版块页的tab
    public String fid = null;
    public String forumName = null;
    public boolean taskRoot = false;

    /**
     * True while a board-index request is in flight; shareForum refuses to open while it is set.
     */
    public boolean loading;

    public VirtualLayoutManager layoutManager;
    public ForumPlateHeadDelegateAdapter headAdapter;
    public InfoFlowForumExtEntity forumInfo;

    public ForumService forumService = ApiClient.getInstance().create(ForumService.class);
    public List<ForumPlateFilterEntity> filterList; // 筛选条件列表

    /**
     * filterOpen mirrors whether filterPopup is showing, so the filter icon's click can toggle it;
     * the popup's dismiss listener resets it.
     */
    public ForumFilterPopup filterPopup;  // 二级筛选的popup
    public boolean filterOpen; // 二级筛选框是否打开
    /**
     * Copied from the forum's is_sort flag; a value of 1 makes the publish button open
     * SelectTypeActivity instead of a publish screen.
     */
    public int sortType;

    /**
     * themeType holds the server's theme types; typeList is this fragment's copy, with an added
     * "全部" (typeid 0) entry, and it feeds typePopup.
     */
    public ThemeTypeEntity themeType;
    public List<TypesBean> typeList;
    public ForumTypePopup typePopup;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    public boolean fromModule;
    public InfoFlowForumExtEntity forumExt;

    public ForumPlateShareEntity shareEntity;
    public ShareDialog sharePopup;

    /**
     * Tab id of the page now shown, sent with refresh requests; it stays -1 until tabs arrive.
     */
    public int tabId = -1;
    /**
     * pagerReady stops the pager from being rebuilt on reloads, so refreshes leave the tab pages
     * and their state in place.
     */
    public boolean filterLoaded = false; // 刷新过不重复创建filter
    public boolean pagerReady = false;

    /**
     * Both come from a deep link's typeid and sortid and are sent with the index request and to
     * the pager adapter; 0 means no type or sort chosen.
     */
    public int typeId = 0; // typeid
    public int sortId = 0; // sortid
    /**
     * Read from the bbs_publish string resource; only "1" lets the publish button be shown.
     */
    public String publishEnabled = "1";

    public String pageTitle = "";

    /**
     * Order matters here: the bus is registered first, then the fid is resolved, then the views
     * and request are set up. The popups are built afterwards; the load callback, which only runs
     * once the enqueued request returns, uses typeList, typePopup and filterPopup.
     */
    @Override
    public void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Arguments written by newInstance; the keys "isFromModule" and "pagettitle" must match
        // the ones used there.
        if (getArguments() != null) {
            fromModule = getArguments().getBoolean("isFromModule");
            fid = getArguments().getString("fid");
            pageTitle = getArguments().getString("pagettitle");
        }
        // A standalone screen takes its fid from the hosting activity's intent instead, which
        // replaces any fid from the arguments.
        if (!fromModule) {
            try {
                // A VIEW intent is a deep link: fid, typeid and sortid come from its query string.
                // For example "?fid=12&typeid=abc&sortid=3" yields fid "12", typeId 0 (the parse
                // fails and the default is kept) and sortId 3.
                if ("android.intent.action.VIEW".equals(getActivity().getIntent().getAction())) {
                    Uri uri = getActivity().getIntent().getData();
                    if (uri != null) {
                        fid = uri.getQueryParameter("fid");
                        String typeIdStr = uri.getQueryParameter("typeid");
                        String sortIdStr = uri.getQueryParameter("sortid");
                        try {
                            if (!TextUtils.isEmpty(typeIdStr)) {
                                typeId = Integer.parseInt(typeIdStr);
                            }
                        } catch (NumberFormatException ignored) {
                            // default 0
                        }

                        try {
                            if (!TextUtils.isEmpty(sortIdStr)) {
                                sortId = Integer.parseInt(sortIdStr);
                            }
                        } catch (NumberFormatException ignored) {
                            sortId = 0;
                        }
                        forumName = "";
                        //判断当前task是否为该activity所在的task
                        taskRoot = getActivity().isTaskRoot();
                    }
                } else {
                    // If the intent has no extras, getExtras() throws here; the exception is
                    // swallowed, so fid keeps the extra value and forumName stays null.
                    fid = getActivity().getIntent().getStringExtra(EXTRA_FID);
                    forumName = getActivity().getIntent().getExtras().getString(EXTRA_FNAME, "");
                }
            } catch (Exception ignored) {

            }
        }
        // With no fid there is nothing to load, so only the empty state shows and the views,
        // listeners and request are skipped.
        if (StringUtils.isEmpty(fid)) {
            loadingView.showEmpty(true);
        } else {
            loadingView.showLoading(true);
            initViews();
            bindListeners();
            loadForumPlate();
        }
        this.fromAllPlat = getActivity().getIntent().getBooleanExtra(EXTRA_FROM_SOURCE_BY_ALLPLAT, false);
        this.childPlatIndex = getActivity().getIntent().getIntExtra(EXTRA_F_CHILD_PLAT_INDEX, -1);
        initTypePopup();
        initFilterPopup();
        // Tab 0 is the page the filter popup starts on; onPageSelected moves it as the user
        // changes tabs.
        filterPopup.setTabPosition(0);
    }

    /**
     * Needs a finished load. While loading it shows a toast; without a share block from the server
     * it does nothing. The dialog is built once with share type 6 and reused. The share data and
     * the local data (favourite state, all-board source, child index) are rebuilt from the latest
     * load each time.
     */
    private void shareForum() {
        if (loading) {
            Toast.makeText(context, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareEntity != null) {
            if (sharePopup == null) {
                sharePopup = new ShareDialog.ShareDialogBuilder(context, 6).build();
            }
            ShareEntity shareEntityTemp = new ShareEntity(fid, shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(),
                    shareEntity.getImage(), 6, 0, 0, 1, shareEntity.getDirect());
            LocalShareEntity localShareEntity = new LocalShareEntity(fid, shareEntity.getUrl(),
                    6, forumInfo.getIsfavor(), fromAllPlat, childPlatIndex, forumInfo);
            sharePopup.showShare(shareEntityTemp, localShareEntity, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Requests the board index for the current fid, typeId and sortId. loading is set here and
     * cleared in onAfter. A failure shows the error view, and a tap on it retries the same
     * request.
     */
    private void loadForumPlate() {
        loading = true;
        forumService.getForumPlateIndex(1, typeId, fid, 0, sortId, null).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                loading = false;
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorCode) {
                loadingView.showFailed(errorCode);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadForumPlate();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int errorCode) {
                // A response with a non-success ret shows the failure view with that code, but
                // sets no retry listener.
                loadingView.showFailed(data.getRet());
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                // Clearing before setData makes a refresh replace the header modules rather than
                // append to them.
                loadingView.dismissLoadingView();
                if (data.getData() != null) {
                    headAdapter.cleanData();
                    headAdapter.setData(data.getData().getHead());
                    // 显示广告
                    if (GDTUtils.enabled) {
                        GDTUtils.showAd(getActivity(), data.getData().getTop(), flAd, "8_3");
                    }
                    ModuleDataEntity.DataEntity.ExtEntity ext = data.getData().getExt();
                    if (null != ext) {
                        final int activeTabId = ext.getTab_id();
                        tabs = ext.getTabs();
                        for (int i = 0; i < tabs.size(); i++) {
                            final String tabName = tabs.get(i).getTab_name();
                            final int tabId = tabs.get(i).getTab_id();
                        }
                        // Runs only on the first success. An embedded module uses the child
                        // fragment manager; a standalone screen uses the fragment's manager, or
                        // the activity's if that is null. If the activity is gone, the rest of the
                        // callback is abandoned.
                        if (!pagerReady) {
                            viewpager.removeAllViews();
                            FragmentManager fm;
                            if (fromModule) {
                                fm = getChildFragmentManager();
                            } else {
                                fm = getFragmentManager();
                                if (null == fm && isAdded()) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    fm = getActivity().getSupportFragmentManager();
                                }
                            }
                            pagerAdapter = new ForumPlatePagerAdapter(fm, fid, typeId, tabs, sortId);
                            viewpager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewpager);
                            // Keeps up to three pages on each side of the current one alive, so
                            // tab switches do not recreate their lists.
                            viewpager.setOffscreenPageLimit(3);
                            // Picks the page whose tab id equals the server's tabid, defaulting to
                            // 0. For tab ids [5, 7, 9] and tabid 7, backCurrent is 1 and tabId
                            // becomes 7. With no tabs, tabId stays -1.
                            int backCurrent = 0;
                            for (int i = 0; i < tabs.size(); i++) {
                                final int backTabId = tabs.get(i).getTab_id();
                                if (ext.getTabid() == backTabId) {
                                    backCurrent = i;
                                }
                            }
                            viewpager.setCurrentItem(backCurrent);
                            if (!tabs.isEmpty()) {
                                tabId = tabs.get(backCurrent).getTab_id();
                            }
                            pagerReady = true;
                        }
                        forumExt = ext.getForum();
                        if (null != forumExt) {
                            // The filter icon shows only when the board has sort filters. The
                            // popup gets its data only while filterLoaded is false, and a
                            // pull-to-refresh sets that flag first so a refresh does not reset the
                            // user's filter choice.
                            filterList = forumExt.getSort();
                            if (null != filterList && filterList.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                if (!filterLoaded) {
                                    filterPopup.setFilterData(filterList, sortId);
                                }
                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }

                            themeType = forumExt.getType();
                            if (null != themeType) {
                                List<TypesBean> types = themeType.getTypes();
                                // With typeId > 0 (from a deep link), the matching type is marked
                                // selected and its name becomes the title. A "全部" entry (typeid 0)
                                // is then put first and is selected only if nothing matched. For
                                // typeId 4 and types [3, 4], the list becomes [全部, 3, 4] with 4
                                // selected. With typeId 0, "全部" is simply added and selected.
                                if (null != types && types.size() > 0) {
                                    if (typeId > 0) {
                                        boolean hasSelect = false;
                                        for (TypesBean type : types) {
                                            if (type.getTypeid() == typeId) {
                                                hasSelect = true;
                                                type.setSelect(true);
                                                tv_forum_name.setText("" + type.getTypename());
                                                break;
                                            }
                                        }
                                        TypesBean typesBean = new TypesBean();
                                        typesBean.setTypeid(0);
                                        typesBean.setTypename("全部");
                                        typesBean.setSelect(!hasSelect);
                                        types.add(0, typesBean);
                                        if (!hasSelect) {
                                            tv_forum_name.setText("" + ext.getForum().getName());
                                        }
                                    } else {
                                        TypesBean typesBean = new TypesBean();
                                        typesBean.setTypeid(0);
                                        typesBean.setTypename("全部");
                                        typesBean.setSelect(true);
                                        types.add(0, typesBean);
                                    }
                                    // typeList is refilled, not replaced, so any other holder of
                                    // this list sees the new entries.
                                    typeList.clear();
                                    typeList.addAll(types);
                                    iv_forward.setVisibility(View.VISIBLE);
                                    tv_forum_name.setEnabled(true);
                                    typePopup.setTypes(typeList);
                                } else {
                                    // No types: the arrow is hidden and the title disabled, so
                                    // neither control can open the type popup.
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }

                            sortType = forumExt.getIs_sort();
                        }
                        shareEntity = ext.getShare();
                        // Runs after the type handling, so a chosen type's name is not overwritten
                        // (updateForumName changes the title only when typeId is 0).
                        if (null != forumExt) {
                            updateForumName(forumExt);
                        }
                        forumInfo = ext.getForum();
                    }
                }
            }
        });
    }

    @Override
    public void onTabReselected() {

    }

    /**
     * When the fragment is shown as a main-tab module, the module's tab bar replaces the toolbar
     * and the publish button is hidden. A double tap on the bar reloads the current pager page.
     */
    @Override
    public void initModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
        if (null != module) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.setModule(module);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    if (pagerAdapter != null) {
                        pagerAdapter.refreshPage(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    private void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Publishing needs a logged-in user with a bound phone. Boards with sortType 1 go to type
        // selection first. Otherwise the configured publish type decides: 0 opens the classic
        // editor after the face-auth check; 1 opens the newer editor. Anyone not logged in is sent
        // to login.
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLogin()) {
                    if (!BindPhoneUtils.checkBindPhone(context, 1)) {
                        return;
                    }
                    if (sortType == 1) {
                        Intent selectForumIntent = new Intent(context, SelectTypeActivity.class);
                        selectForumIntent.putExtra("fname", "" + forumName);
                        selectForumIntent.putExtra("fid", "" + fid);
                        context.startActivity(selectForumIntent);
                    } else {
                        if (BaseSettingUtils.getInstance().getForumPublishType() == 0) {
                            if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                                return;
                            }
                            // drop the "all" entry (typeid 0) before publishing
                            if (null != themeType) {
                                List<TypesBean> types = themeType.getTypes();
                                if (null != types && types.size() > 0) {
                                    TypesBean rmTypesBean = null;
                                    for (TypesBean typesBean : types) {
                                        if (typesBean.getTypeid() == 0) {
                                            rmTypesBean = typesBean;
                                            break;
                                        }
                                    }
                                    if (null != rmTypesBean) {
                                        types.remove(rmTypesBean);
                                    }
                                }
                            }
                            Intent publishIntent = new Intent(context, ForumPublishActivity.class);
                            publishIntent.putExtra("fname", "" + forumName);
                            publishIntent.putExtra("fid", "" + fid);
                            publishIntent.putExtra("ftheme", themeType);
                            publishIntent.putExtra("type_id", typeId);
                            context.startActivity(publishIntent);
                        } else if (BaseSettingUtils.getInstance().getForumPublishType() == 1 && fid.matches("\\d+")) {
                            // Only a fid of digits names a board for the newer editor; any other
                            // fid does nothing, as other publish types do.
                            NewForumPublish2Activity.navToActivityWithFid(context, Integer.valueOf(fid));
                        }
                    }
                } else {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                }
            }
        });

        // Double-tapping the toolbar reloads the page now shown, the same as a double tap on the
        // module tab bar.
        rl_toolbar.addOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (pagerAdapter != null) {
                    pagerAdapter.refreshPage(viewpager.getCurrentItem());
                }
            }
        });

        // A refresh reloads the header and also posts a RefreshRequestEvent carrying the current
        // tabId, so that tab reloads its list. The spinner stops when a RefreshDoneEvent arrives.
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                filterLoaded = true;
                loadForumPlate();
                RefreshRequestEvent event = new RefreshRequestEvent(0);
                event.tabId = tabId;
                MyApplication.getBus().post(event);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // Page index 2 never shows the filter icon. Other pages show it only if filters exist
            // and tell the popup which tab is active. tabId follows the selection so refresh
            // requests name the right tab.
            @Override
            public void onPageSelected(int position) {
                if (2 == position) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    // 有筛选条件的才显示
                    if (null != filterList && filterList.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (null != filterPopup) {
                        filterPopup.setTabPosition(position);
                    }
                }

                if (null != tabs) {
                    tabId = tabs.get(position).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareForum();
            }
        });
    }

    /**
     * Sets up the toolbar, the search and publish buttons, and the header RecyclerView. The title
     * starts with forumName and is disabled until the load finds theme types.
     */
    private void initViews() {
        refreshTabBar();
        publishEnabled = ResourceUtils.getString(R.string.bbs_publish);
        if ("1".equals(publishEnabled)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        toolbar.setContentInsetsAbsolute(0, 0);
        TextAppendUtil.appendAndSetText(new StringBuilder().append(""), forumName, this.tv_forum_name);
        this.tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);
        // 显示搜索
        if (BaseSettingUtils.getInstance().getSearchType() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap params = MapUtils.newHashMap("type", "thread");
                    params.put("category_id", fid);
                    String url = RouteUtils.INSTANCE.buildUrl(ResourceUtils.getString(R.string.app_name_pinyin), "powerfulsearch", params);
                    AppUtils.openUrl(context, url, false);
                }
            });
        } else {
            imvSearch.setVisibility(View.GONE);
        }

        // The header adapter shares the RecyclerView's view pool and this VirtualLayoutManager,
        // and the divider is built from that adapter's sub-adapters. So all three must exist
        // before setAdapter.
        layoutManager = new VirtualLayoutManager(context);
        rv_content.setLayoutManager(layoutManager);
        //初始化layout
        headAdapter = new ForumPlateHeadDelegateAdapter(context, rv_content.getRecycledViewPool(), this.layoutManager, 0);
        if (rv_content.getItemAnimator() != null) {
            // A zero change duration lets rebound header items update in place without the change
            // fade.
            rv_content.getItemAnimator().setChangeDuration(0);
        }

        rv_content.addItemDecoration(new ModuleDivider(context, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);

        // An offset of 0 means the app bar is fully expanded. Pull-to-refresh is enabled only
        // then, so a downward drag while the bar is collapsed scrolls it open instead of
        // refreshing.
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    srf_refresh.setEnabled(true);
                } else {
                    srf_refresh.setEnabled(false);
                }
            }
        });

        setPageTitle(tv_forum_name, pageTitle);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Releases the ad view placed in flAd, stops bus delivery to this fragment, and closes the
     * filter popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flAd != null && flAd.getChildCount() > 0) {
            GDTUtils.destroyAd(flAd.getChildAt(0));
        }
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.dismissFilter();
            filterPopup = null;
        }
    }

    /**
     * Stores the id under EXTRA_FID ("fid"), which init reads back along with the module flag and
     * page title.
     */
    public static ForumPlateFragment newInstance(String id, boolean isFromModule, String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FID, id);
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagettitle", pageTitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ForumPlateFragment newInstance(int id, boolean isFromModule, String pageTitle) {
        return newInstance(String.valueOf(id), isFromModule, pageTitle);
    }

    /**
     * State 0 hides the publish button, and state 1 shows it only when publishing is enabled; any
     * other state is ignored. The null check covers events that arrive before the views are bound.
     */
    public void onEvent(PublishVisibilityEvent event) {
        if (event.getState() == 0) { //0 隐藏
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getState() == 1) { //1显示
            if (iv_publish != null && "1".equals(publishEnabled)) {
                iv_publish.show();
            }
        }
    }

    /**
     * User-info changes and logout both redraw the main tab bar, as does onResume, so it reflects
     * the current login state.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        refreshTabBar();
    }

    public void onEventMainThread(LoginOutEvent event) {
        refreshTabBar();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
    }

    /**
     * mainTabBar is null-checked because onResume and bus events can run before the views are
     * bound.
     */
    private void refreshTabBar() {
        if (null != mainTabBar) {
            mainTabBar.refresh();
        }
    }

    /**
     * The filter icon toggles the popup below the toolbar. Opening it swaps in the selected icon,
     * closing it restores the grey normal icon, and either way it toggles the mask. The dismiss
     * listener also covers closes that do not come through the icon; it hides the mask and resets
     * the flag and icon.
     */
    public final void initFilterPopup() {
        filterPopup = new ForumFilterPopup(getActivity());
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterOpen) {
                    ImageView imv_filterTemp = (ImageView) imv_filter;
                    Drawable normalDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_filtrer_select);
                    IconSwapper.setIcon(context, normalDrawable, imv_filterTemp);
                    filterOpen = true;
                    filterPopup.showFilter(toolbar);
                } else {
                    filterOpen = false;
                    ImageView imv_filterTemp = (ImageView) imv_filter;
                    Drawable normalDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_filtrer_normal);
                    ImageTintUtil.tintAndSet(context, R.color.color_666666, normalDrawable, imv_filterTemp);
                    if (null != filterPopup) {
                        filterPopup.dismissFilter();
                    }
                }
                aml_layout.toggleMask();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterOpen = false;
                ImageView imv_filterTemp = (ImageView) imv_filter;
                Drawable normalDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_filtrer_normal);
                ImageTintUtil.tintAndSet(context, R.color.color_666666, normalDrawable, imv_filterTemp);
            }
        });

    }

    /**
     * Closes the type popup, then marks only the entry whose typeid matches the event as selected.
     * The title shows that type's name, or forumName for typeid 0. The new typeId is kept for
     * later requests and for the publish intent. Any exception while walking the list is
     * swallowed.
     */
    public void onEvent(TypeSelectEvent event) {
        typePopup.dismissTypes();

        try {
            for (int i = 0; i < typeList.size(); i++) {
                TypesBean typesBean = typeList.get(i);
                if (typesBean.getTypeid() == event.getTypeId()) {
                    typesBean.setSelect(true);
                    if (typesBean.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(typesBean.getTypename());
                    }
                    typeId = event.getTypeId(); // 版块切换是用这个typeid和sortid
                } else {
                    typesBean.setSelect(false);
                }
            }
        } catch (Exception ignored) {

        }
    }

    public void onEvent(RefreshDoneEvent event) {
        srf_refresh.setRefreshing(false);
    }

    /**
     * Builds the empty typeList and the popup; the title and the forward arrow both open the
     * popup, and a second open is skipped while it is showing.
     */
    public final void initTypePopup() {
        typeList = new ArrayList<>();
        typePopup = new ForumTypePopup(getActivity());
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.showTypes(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.showTypes(tv_forum_name);
                }
            }
        });
    }

    /**
     * Keeps the board name for publish intents and the "全部" title. The title itself changes only
     * when no theme type is chosen (typeId 0).
     */
    public void updateForumName(InfoFlowForumExtEntity forum) {
        if (typeId == 0) {
            tv_forum_name.setText(forum.getName());
        }
        forumName = "" + forum.getName();
    }
}
