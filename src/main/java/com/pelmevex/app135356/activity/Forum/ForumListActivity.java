/*
 * Shows one forum's thread list as three swipeable tabs, with the forum id taken from an intent
 * extra or from the query of a VIEW link. `init` must bind views and register on the application
 * event bus before anything else. It builds the pager and listeners only when that id is
 * non-empty, and `onNewIntent` repeats this with fresh extras. Fragments and other senders drive
 * the toolbar through bus events: FAB visibility, tab switching, the post-type list and type
 * selection. `setHeadInfo` fills the header and wires the favorite toggle, which calls the server
 * through `forumRequest` and then broadcasts a `ForumCollectEvent`.
 */
package com.pelmevex.app135356.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.EntityRequester;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.event.ForumCollectEvent;
import com.pelmevex.app135356.event.forum.FabVisibilityEvent;
import event.RefreshEvent;
import com.pelmevex.app135356.event.forum.TabSwitchEvent;
import event.TypeSelectEvent;
import com.pelmevex.app135356.event.forum.TypesEvent;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.pelmevex.app135356.entity.forum.ForumListActivityEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.util.ImageUtils;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.wedgit.AlphaMaskLayout;
import com.pelmevex.app135356.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app135356.wedgit.FilterPopup;
import com.pelmevex.app135356.wedgit.ForumPopup;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.user.UserDataUtils;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumListActivity extends BaseActivity {

    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.imv_collect)
    ImageView imv_collect;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;
    @BindView(R.id.ll_head_forum)
    LinearLayout ll_head_forum;
    @BindView(R.id.sdv_forum_icon)
    SimpleDraweeView sdv_forum_icon;
    @BindView(R.id.tv_forum_head_name)
    TextView tv_forum_head_name;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.btn_collect_plat)
    ImageButton btn_collect_plat;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;

    /**
     * Extra key for the forum id. It is also the query parameter read from a VIEW link and the
     * argument key handed to every tab fragment.
     */
    public static final String FID = "fid";
    /**
     * Read with a default of an empty string. Intents opening the publish screens use the
     * lowercase key "fname" instead.
     */
    public final static String FNAME = "FNAME";
    /**
     * Index of the child platform, copied into `ForumCollectEvent` only when the screen was opened
     * from the all-platform source.
     */
    public static final String F_CHILD_PLAT_INDEX = "f_child_plat_index";
    public static final String F_FROM_SOURCE_BY_ALLPLAT = "from_source_by_allplat";
    public final static String F_DEFAULT_ORDER = "f_default_order";
    public static final int TRYAGAIN = 1;
    private static int maxTabCount = 26;
    private FilterPopup filterPopup;
    /**
     * True while `filterPopup` is open. The filter icon's click flips it, and the popup's dismiss
     * listener clears it.
     */
    private boolean filterShowing;
    private ForumPopup forumPopup;
    /**
     * The same list instance is handed to `forumPopup`. `TypesEvent` refills it in place, and
     * `TypeSelectEvent` updates its select flags.
     */
    private List<TypesBean> types;
    private int currentPosition;
    private ProgressDialog progressDialog;
    private EntityRequester<SimpleReplyEntity> forumRequest;
    private ThemeTypeEntity themeType;
    /**
     * Picks the publish route: 1 opens `SelectTypeActivity`, and any other value opens
     * `ForumPublishActivity` with this flag and `themeType`.
     */
    private int isSort;

    private boolean fromAllPlat = false;
    /**
     * -1 means no child platform, both as the default and as the fallback when the extra is
     * absent.
     */
    private int childPlatIndex = -1;
    private ForumListPagerAdapter pagerAdapter;

    /**
     * Order matches adapter positions 0 (latest reply), 1 (latest publish) and 2 (hot/featured).
     * `getCount` returns this length, so the pager has three pages.
     */
    private String[] tabTitles = new String[]{
            "最新回复",
            "最新发布",
            "精华热帖"
    };

    private String fid = null;
    private String fname = null;
    private boolean enterAfterPublish = false;
    /**
     * The filter icon is shown on page change only when this list is non-empty.
     */
    private List<ForumListActivityEntity.DataEntity.SortEntity> sortList;
    /**
     * When true, back navigates to the main page instead of just finishing.
     */
    private boolean goToMain = false;

    /**
     * Reuses the running screen for a new forum. `setIntent` makes later `getIntent()` reads,
     * including `goToMain` here and `upload_entity_id` in `getItem`, see the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            enterAfterPublish = intent.getBooleanExtra("enter_after_publish_forum", false);
            fromAllPlat = intent.getBooleanExtra(F_FROM_SOURCE_BY_ALLPLAT, false);
            childPlatIndex = intent.getIntExtra(F_CHILD_PLAT_INDEX, -1);
            fid = intent.getStringExtra(FID);
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            // If the intent has no extras bundle, this throws and is caught, so `fname` keeps its
            // previous value while `fid` has already been updated.
            fname = intent.getExtras().getString(FNAME, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without a forum id, the empty view is shown and the old pager is left in place.
        if (StringUtils.isEmpty(fid)) {
            mLoadingView.showEmpty(false);
            return;
        }
        LogUtils.d("ForumListActivity", "onNewIntent===>fid: " + fid + " ; fname: " + fname);
        // A new adapter replaces the old one, so the pages are recreated with the new `fid` in
        // their arguments.
        pagerAdapter = null;
        initViewPager();
        initListeners();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forumlist);
        ButterKnife.bind(this);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        enterAfterPublish = getIntent().getBooleanExtra("enter_after_publish_forum", false);
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);
        LogUtils.d("forumListActivity init", "enterAfterPublishForum: " + enterAfterPublish);

        try {
            // For an external link, `fid` comes from the URI query and `fname` starts empty until
            // `setHeadInfo` supplies the server name.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {//通过浏览器外链打开
                Uri uri = getIntent().getData();
                if (uri != null) {
                    fid = uri.getQueryParameter(FID);
                    fname = "";
                    // As the task root, this screen has nothing under it, so back must open the
                    // main page.
                    if (isTaskRoot()) {//说明应用未启动，启动之后返回，需要切换至主页
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            } else {
                fid = getIntent().getStringExtra(FID);
                // `getExtras()` can be null here. The resulting exception is caught after `fid`
                // was already read.
                fname = getIntent().getExtras().getString(FNAME, "");
                LogUtils.d("ForumListActivity", "fid: " + fid + ";fname" + fname);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager and listeners exist only with a forum id. Otherwise `pagerAdapter` stays null
        // and the double-tap listener is never set.
        if (!StringUtils.isEmpty(fid)) {
            setSlidrCanBack();
            initViewPager();
            initListeners();
        } else {
            mLoadingView.showEmpty(false);
        }
        // Created before any collect click can call `toggleCollect`, which shows and dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //是否来自全平台，并设置当前子平台的索引index
        fromAllPlat = getIntent().getBooleanExtra(F_FROM_SOURCE_BY_ALLPLAT, false);
        childPlatIndex = getIntent().getIntExtra(F_CHILD_PLAT_INDEX, -1);

        // Both popups are created whether or not `fid` was found, because the page listener below
        // and `initFilter` rely on `filterPopup` existing.
        initForumPopup();
        initFilter();
        // The filter starts on tab 0, matching the pager's initial page.
        filterPopup.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2){
                    imv_filter.setVisibility(View.GONE);
                } else{
                    if (sortList!=null && sortList.size()>0){
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    filterPopup.setCurrentTab(position);
                }
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The forum name and the arrow open the same popup anchored under the name. The `isShowing`
     * check stops a second show while it is open.
     */
    private void initForumPopup() {
        types = new ArrayList<>();
        forumPopup = new ForumPopup(this);
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!forumPopup.isShowing()) {
                    forumPopup.showPopup(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!forumPopup.isShowing()) {
                    forumPopup.showPopup(tv_forum_name);
                }
            }
        });
    }

    /**
     * Clicking the icon toggles the popup and retints the icon: the main color while open and grey
     * when closed.
     */
    private void initFilter() {
        filterPopup = new FilterPopup(this);
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterShowing) {
                    imv_filter.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_filtrer_select), ContextCompat.getColor(mContext,R.color.color_main)));
                    filterShowing = true;
                    filterPopup.showPopup(toolbar);
                } else {
                    filterShowing = false;
                    imv_filter.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext,R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.dismissPopup();
                    }
                }
                aml_layout.showMask();
            }
        });
        // Runs however the popup closes, including outside taps, so the mask, the flag and the
        // icon stay in step with the popup.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterShowing = false;
                imv_filter.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext,R.color.color_666666)));
            }
        });
    }

    /**
     * The name is disabled and the filter hidden until later events enable them. The offscreen
     * limit of 2 keeps all three pages alive, so `refreshFragment` finds each page in the
     * adapter's list.
     */
    private void initViewPager() {
        forumRequest = new EntityRequester<>();
        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_name.setText("" + fname);
        tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);
        pagerAdapter = new ForumListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selected and unselected tabs get the same grey until a `TabSwitchEvent` sets a distinct
        // selected color.
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_666666));
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * Back is routed through `onBackPressed` so the `goToMain` rule applies. Publishing requires
     * login and passes the `AppUtils.canPost` check before choosing a screen by `isSort`.
     */
    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserDataUtils.getInstance().isLogin()) {
                    if (!AppUtils.canPost(mContext, 1)) {
                        return;
                    }
                    if (isSort == 1){
                        Intent intent = new Intent(mContext, SelectTypeActivity.class);
                        intent.putExtra("fname", "" + fname);
                        intent.putExtra(FID, "" + fid);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ForumPublishActivity.class);
                        intent.putExtra("fname", "" + fname);
                        intent.putExtra(FID, "" + fid);
                        intent.putExtra("ftheme", themeType);
                        intent.putExtra("f_is_sort",isSort);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // A double tap on the toolbar reloads only the page currently shown.
        rl_toolbar.setOnDoubleTapListener(new DoubleTapRelativeLayout.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View view) {
                pagerAdapter.refreshFragment(viewPager.getCurrentItem());
            }
        });

    }

    /**
     * Fills the header from server data. If the server name differs from `fname`, the title and
     * `fname` are updated so later type resets and publish intents use it.
     */
    public void setHeadInfo(final ForumListActivityEntity.DataEntity.ForumEntity forum) {
        com.wangjing.imageloader.ImageLoaderHelper.loadImage(sdv_forum_icon, "" + forum.getLogo(), 50, 50);
        tv_forum_head_name.setText("" + forum.getName());
        if (!fname.equals("" + forum.getName())){
            tv_forum_name.setText("" + forum.getName());
            fname = "" + forum.getName();
        }
        // The follower count is appended directly to the localized label.
        tv_follow_num.setText(mContext.getString(R.string.plat_collect_title) + forum.getFavors());

        // `isfavor` 0 means not collected, which shows the grey outline. Any other value shows the
        // tinted selected icon.
        if (forum.getIsfavor() == 0) {
            imv_collect.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext,R.color.color_666666)));
        } else {
            imv_collect.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext,R.color.color_pai_zan_tint)));
        }

        imv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserDataUtils.getInstance().isLogin()) {
                    // The request asks for the opposite state. Example: with `isfavor` 0 it sends
                    // 1 and shows the "collecting" message.
                    int favor = forum.getIsfavor() == 0 ? 1 : 0;
                    if (favor == 1) {
                        progressDialog.setMessage("正在收藏...");
                    } else {
                        progressDialog.setMessage("正在取消收藏...");
                    }
                    toggleCollect(forum, favor);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // Opens the detail screen with the server's fid and name, not with the values from the
        // intent.
        ll_head_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ForumDetailActivity.class);
                intent.putExtra(FID, "" + forum.getFid());
                intent.putExtra("title", "" + forum.getName());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Sends the favor change. `onBefore` disables the icon and shows the dialog, and `onAfter`
     * re-enables it, so only one request runs at a time.
     */
    private void toggleCollect(final ForumListActivityEntity.DataEntity.ForumEntity forum, final int favor) {
        forumRequest.collectForum(forum.getFid() + "", favor, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                imv_collect.setEnabled(false);
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                imv_collect.setEnabled(true);
                progressDialog.dismiss();
            }

            // `ret` 0 counts as success. The captured forum object is updated so the next click
            // flips back. Any other `ret` changes nothing beyond closing the dialog.
            public void handleResult(SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    String toast;
                    if (favor == 0) {
                        forum.setIsfavor(0);
                        imv_collect.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext,R.color.color_666666)));
                        toast = "取消收藏成功";
                    } else {
                        forum.setIsfavor(1);
                        imv_collect.setImageDrawable(ImageUtils.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext,R.color.color_pai_zan_tint)));
                        toast = "收藏成功";
                    }
                    final int fid = forum.getFid();
                    String fName = forum.getName();
                    String logo = forum.getLogo();
                    ForumCollectEvent event = new ForumCollectEvent();
                    event.setIsFollow(favor);
                    event.setFromAllPlat(fromAllPlat);
                    event.setFid(fid);
                    event.setName(fName);
                    event.setLogo(logo);
                    // The child platform index is only meaningful when the screen came from the
                    // all-platform list.
                    if (fromAllPlat) {
                        event.setChildPlatIndex(childPlatIndex);
                    }
                    // Updates the application's followed-forum record before posting the event, so
                    // listeners see the new state.
                    MyApplication.followForumPlate(fid + "", favor);
                    MyApplication.getBus().post(event);

                    Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    public void onEvent(RefreshEvent event) {
    }

    public void onEvent(FabVisibilityEvent event) {
        // Status 0 hides the publish button and 1 shows it. Other values are ignored.
        if (event.getStatus() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getStatus() == 1) {
            if (iv_publish != null) {
                iv_publish.show();
            }
        }
    }

    /**
     * Switches the selected-tab text to a distinct color. Only indexes 0 and 1 move the pager.
     */
    public void onEvent(TabSwitchEvent event) {
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_666666),
                getResources().getColor(R.color.color_two_tab));
        if (event.getTabIndex() == 0) {
            viewPager.setCurrentItem(0);
        } else if (event.getTabIndex() == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Prepends an "all" entry with type id 0, marked selected, then replaces `types` in place.
     * Example: server types [5, 7] become [0, 5, 7] with 0 selected. An empty or null list hides
     * the arrow and disables the title.
     */
    public void onEvent(TypesEvent event) {
        List<TypesBean> list = event.getData().getTypes();
        if (list != null && list.size() > 0){
            TypesBean typesBean = new TypesBean();
            typesBean.setTypeid(0);
            typesBean.setTypename("全部");
            typesBean.setSelect(true);
            list.add(0,typesBean);
            types.clear();
            types.addAll(list);
            iv_forward.setVisibility(View.VISIBLE);
            tv_forum_name.setEnabled(true);
            forumPopup.setTypes(types);
        } else {
            iv_forward.setVisibility(View.GONE);
            tv_forum_name.setEnabled(false);
        }
    }

    /**
     * Closes the popup and marks only the entry whose id matches as selected. Id 0 restores the
     * forum name as the title, and any other match shows that type's name. If no id matches, every
     * entry is deselected and the title is unchanged.
     */
    public void onEvent(TypeSelectEvent event) {
        forumPopup.dismissPopup();
        try {
            for (int i = 0; i < types.size(); i++) {
                TypesBean type = types.get(i);
                if (type.getTypeid() == event.getTypeId()) {
                    type.setSelect(true);
                    if (type.getTypeid() == 0){
                        tv_forum_name.setText(fname);
                    }else{
                        tv_forum_name.setText(type.getTypename());
                    }
                } else {
                    type.setSelect(false);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // `goToMain` is set either by the extra or by a link opened as task root.
        if (goToMain) {//说明当前版块是页面栈中的最后一个Activity，控制返回首页
            backToMainPage();
        } else {//说明界面堆栈中还有其他帖子，直接finish即可
            finish();
        }
    }


    /**
     * Keeps one instance per tab in fields and also records them in `fragments` by position for
     * `refreshFragment`.
     */
    private class ForumListPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private ForumListLatestReplyFragment latestReplyFragment;       //最新回复
        private ForumListLatestPublishFragment latestPublishFragment;   //最新发布
        private ForumListHotFragment hotFragment;                         //热门帖子


        public ForumListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds new arguments from the current `fid`, `enterAfterPublish` and the
            // current intent's `upload_entity_id`, which defaults to -1.
            Bundle bundle = new Bundle();
            bundle.putString(FID, fid);
            bundle.putBoolean("enter_after_publish_forum", enterAfterPublish);
            bundle.putLong("upload_entity_id", getIntent().getLongExtra("upload_entity_id", -1L));

            int pos = position;
            switch (pos) {
                case 0:
                    if (latestReplyFragment == null) {
                        latestReplyFragment = new ForumListLatestReplyFragment();
                    }
                    latestReplyFragment.setArguments(bundle);
                    fragments.add(pos, latestReplyFragment);
                    return latestReplyFragment;

                case 1:
                    if (latestPublishFragment == null) {
                        latestPublishFragment = new ForumListLatestPublishFragment();
                    }
                    latestPublishFragment.setArguments(bundle);
                    fragments.add(pos, latestPublishFragment);
                    return latestPublishFragment;

                case 2:
                    if (hotFragment == null) {
                        hotFragment = new ForumListHotFragment();
                    }
                    hotFragment.setArguments(bundle);
                    fragments.add(pos, hotFragment);
                    return hotFragment;

            }

            // Only positions 0 to 2 exist, because `getCount` is the three-title length.
            return null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


        /**
         * Looks up the page by index in `fragments` and casts it to the type built for that
         * position in `getItem`.
         */
        public void refreshFragment(int index) {
            switch (index) {
                case 0:
                    ForumListLatestReplyFragment latestReplyFragment = (ForumListLatestReplyFragment) fragments.get(index);
                    if (latestReplyFragment != null) {
                        latestReplyFragment.refreshData();
                    }
                    break;
                case 1:
                    ForumListLatestPublishFragment latestPublishFragment = (ForumListLatestPublishFragment) fragments.get(index);
                    if (latestPublishFragment != null) {
                        latestPublishFragment.refreshData();
                    }
                    break;
                case 2:
                    ForumListHotFragment hotfragment = (ForumListHotFragment) fragments.get(index);
                    if (hotfragment != null) {
                        hotfragment.refreshData();
                    }
                    break;

            }
        }
    }

    /**
     * Unregisters from the bus so no more events reach this screen, then closes and drops the
     * filter popup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.dismissPopup();
            filterPopup = null;
        }

    }
}
