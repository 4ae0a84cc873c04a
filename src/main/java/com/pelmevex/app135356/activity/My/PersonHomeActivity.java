/*
 * Shows one user's profile page. It reads the target uid from a deep-link URI or from intent
 * extras, then fetches the profile. For personal accounts (is_user == 1) it fills a RecyclerView
 * header and builds tabbed fragments. For other accounts it loads the share URL into a web
 * fragment. A scroll listener fades the title bar in and, once the header is fully collapsed,
 * shows a compact follow or chat button. Follow, unfollow, blacklist, fan removal, greeting and
 * gift actions call the backend, then update shared fields such as followState, blacklistState and
 * dataEntity, post bus events so list screens can sync, and patch the cached header's fan count.
 */
package com.pelmevex.app135356.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.HostUrlBuilder;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app135356.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app135356.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.pelmevex.app135356.fragment.person.AlbumFragment;
import com.pelmevex.app135356.fragment.person.BlendFragment;
import com.pelmevex.app135356.fragment.person.DataListFragment;
import com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog;
import com.pelmevex.app135356.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.ResultHolder;
import com.qianfanyun.base.util.TaskRewardUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.pelmevex.app135356.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.OnTabSelectListener;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import image.ImageLoader;
import image.ImageOptions;

import config.ApiConfig;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.PaiFriendApi;

import config.AppConfig;

import blacklist.BlacklistService;

import event.ActiveFollowEvent;
import event.ActiveZanFollowEvent;
import event.FollowChangedEvent;
import event.FollowStateEvent;
import event.HeaderDataEvent;
import event.HeaderResetEvent;
import event.NicknameChangedEvent;

import retrofit2.Call;

import statusbar.StatusBarUtils;

import session.UserSession;

import remark.RemarkChangedEvent;

import dialog.ConfirmDialog;
import dialog.DialogFactory;

import userheader.HeaderUpdateEvent;

import androidx.annotation.NonNull;

import im.ImSender;

/**
 * Profile state lives in public mutable fields that click handlers, Retrofit callbacks and bus
 * handlers all read and write. Callbacks from enqueue arrive later on the main thread, so fields
 * such as userId, dataEntity, shareInfo and followState only hold the shown user's values after
 * getData has succeeded; until then they keep their defaults.
 */
public class PersonHomeActivity extends BaseActivity {

    public static final int     REQUEST_CODE_LIST = 291;
    public VirtualLayoutManager layoutManager;

    /**
     * The delegate adapter behind rv_header. It shares that RecyclerView's recycled pool and the
     * scrollableLayout. It gets dataEntity on each successful load and again after a follow
     * change, so the header modules redraw with the patched data.
     */
    public UserHeaderDelegateAdapter headerAdapter;//头部适配器
    /**
     * 请求相册code
     */
    public static final int REQUEST_ALBUM_CODE = 1000;

    /**
     * Used for logging and also passed as the tag to PaiGreetRecommendDialog. The PaiGreetEvent
     * handler acts only on events carrying this same tag, so greet events meant for other screens
     * are ignored here.
     */
    public static final String TAG       = PersonHomeActivity.class.getSimpleName();
    public static final String BLACK_LIST_KEY   = "BLACK_LIST";
    @BindView(R.id.tabs)                  QFSlidingTabLayout  mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)             ViewPager           mViewPager;
    @BindView(R.id.rl_share)              RelativeLayout      rl_share;
    @BindView(R.id.icon_arrow_left)       ImageView           icon_arrow_left;
    @BindView(R.id.icon_more)             ImageView           icon_more;
    @BindView(R.id.cl_root)               RelativeLayout      cl_root;
    @BindView(R.id.space_company)         View                topSpace;
    @BindView(R.id.iv_sayhi_company)      RImageView          ivSayhi;
    @BindView(R.id.iv_gift_company)       RImageView          ivGift;
    @BindView(R.id.iv_active_company)     RImageView          ivActive;
    @BindView(R.id.divider_bottom)        View                divider_bottom;
    @BindView(R.id.tv_title_bakname)      TextView            tv_title_bakname;
    @BindView(R.id.tv_title_username)     TextView            tv_title_username;
    @BindView(R.id.ll_blacklist)LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)TextView tv_black_msg;
    @BindView(R.id.view_active_company) LinearLayout activeView;
    @BindView(R.id.rl_title)LinearLayout rl_title;
    @BindView(R.id.rv_header)			RecyclerView		rv_header;
    @BindView(R.id.scrollableLayout)	ScrollableLayout	scrollableLayout;
    @BindView(R.id.fl_shop_container)FrameLayout flShopContainer;
    /**
     * Compact title-bar button, visible only while the header is fully collapsed. onClick reads
     * its current label to decide whether a tap follows the user or opens chat.
     */
    @BindView(R.id.bt_care_top)VariableStateButton btTopFollow;
    @BindView(R.id.iv_avatar)ImageView ivTopAvatar;
    public CompanyActivityPagerAdapter pagerAdapter;

    /**
     * Set by updateBlacklist before the request starts. onSuc combines it with a success or
     * failure suffix to form the toast text.
     */
    public String actionText = "";//用于提示显示的操作类型
    /**
     * Written by one of updateBlacklist's result callbacks and shown by its onAfter. If no
     * callback writes it, the toast repeats the text left from the previous blacklist action.
     */
    public String    toastMessage  = "";
    public PopupWindow popupWindow;
    public View        popupView;
    /**
     * Target user id as a string. init normalises it so it is never empty: "0" stands for no
     * target, and then no request is made and the empty view is shown.
     */
    public String                              uid = "";
    public ShareDialog                 shareDialog;
    public CompanyActivityEntity.DataEntity      dataEntity;
    /**
     * Numeric id of the shown user, taken from the profile response. It stays 0 until a load
     * succeeds, or until the privacy share button falls back to the parsed uid.
     */
    public int                         userId;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareInfo;
    public int                         myUserId;
    public ProgressDialog              loadingDialog;
    public ConfirmDialog               confirmDialog;
    public ResultHolder<ResultUserCheckRelationEntity> relationResult;
    public String                      remarkName;
    public BlacklistService            blacklistService;
    /**
     * 1 while the shown user is on the viewer's blacklist. It comes from the response and flips
     * after a blacklist change succeeds; the share dialog uses it to offer either the add or the
     * remove action.
     */
    public int                         blacklistState;
    public GiftDialog                  giftDialog;
    /**
     * Tracks whether the floating greet and gift buttons are expanded. Each click on the active
     * button flips it.
     */
    public boolean                     isActiveMenuOpen = false;
    public int     userType;                           //1个人，其他为企业
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabList = new ArrayList<>();
    /**
     * When this is 1, onFollowClick shows a refusal toast and sends no follow request.
     */
    public int                         inHerBlacklist = 0;      //我是否在他的黑名单里
    public String                      nickname;
    public String                      avatarUrl;
    /**
     * 1 when the viewer follows this user, 0 when not. It drives the compact button's label, the
     * share dialog's follow flag and the header follow state.
     */
    public int                         followState;                                                                                               //关注状态
    public boolean                     needRefresh    = false;
    /**
     * 关注和取消关注进度条
     */
    public ProgressDialog              followProgressDialog;
    public boolean isGoToMain = false;//是否跳转到首页

    public String enterType;//入口key

    public boolean     isFrom24Active   = false;//是否从24小时动态跳转
    public boolean     isFromTotalActive= false;//是否从综合动态跳转
    public boolean     isFromZanActive  = false;//是否从点赞的动态跳转
    /**
     * Echoed back in the follow events posted to the screen that opened this page, so that screen
     * can update the matching row; -1 when no position was passed.
     */
    public int         activePosition   = -1;//回传的位置
    /**
     * Set after a follow succeeds. The scroll listener pushes followState into the header the next
     * time currentY drops below 300, so the header update waits until the header is scrolled back
     * near view.
     */
    public boolean		headerNeedsRefresh = false;
    /**
     * Both privacy values stay -1 until applyExtInfo reads home_page_privacy. They are forwarded
     * to AlbumFragment and to the follow events.
     */
    public int         privacyWho       = -1;
    public int         privacyDays      = -1;
    public PaiGreetRecommendDialog hiDialog;//打招呼dialog
    public String      topAvatarUrl;//一级页头像
    public int         beFollowed;//是否关注我
    public int         isJoinMeet;//是否参与了活动
    public int         isServiceAccount;//是否是服务号
    public String      hxId;//环信id
    public ProgressDialog hiProgressDialog;//打招呼菊花
    public boolean isVip = false;//是否是vip用户
    public boolean canShare = true;
    /**
     * Index of the last tab of type 3 that setupViewPager found; -1 when there is none. It is used
     * to preselect that tab for the "enter_jiayou" entry.
     */
    public int jiayouTabIndex=-1;//家有tab 位置
    @OnClick({R.id.rl_finish, R.id.rl_share, R.id.iv_active_company, R.id.iv_sayhi_company, R.id.iv_gift_company, R.id.bt_care_top})
    public void onClick(View view) {
        // Single click router for the ids listed in @OnClick; ids not handled here fall through to
        // default.
        switch (view.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                shareProfile();
                break;
            case R.id.iv_active_company:
                // The active button toggles the two floating buttons. When opening, each one
                // appears only if its feature is on: greet when the say_hi config is 1, gift
                // unless getCloseGift() is 1.
                if (isActiveMenuOpen) {
                    isActiveMenuOpen = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    isActiveMenuOpen = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (BaseSettingUtils.getInstance().getCloseGift()==1){
                       //礼物关闭时不显示
                        ivGift.setVisibility(View.GONE);
                    }else {
                        ivGift.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Picking greet or gift first collapses the menu, so the buttons do not stay open
            // behind the dialog that follows.
            case R.id.iv_sayhi_company:
                isActiveMenuOpen = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
            case R.id.iv_gift_company:
                isActiveMenuOpen = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                sendGift();
                break;
            case R.id.bt_care_top:
                // The action follows whatever label was last written by onScroll or followUser.
                // For example, after a successful follow the label becomes the chat text, so the
                // next tap opens chat instead of following again.
                if ("关注".equals(btTopFollow.getText())){
                    onFollowClick();
                }else if ("聊天".equals(btTopFollow.getText())){
                    openChat();
                }
                break;
            default:

                break;
        }
    }



    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and bound before init(), because init reads bound views such as
        // topSpace and rv_header.
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        // init has already turned an empty uid into "0", so this branch only has to reject "0". It
        // shows the empty view and skips the request.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {//不为空,不为0
            mLoadingView.showLoading(false);
            getData(false);
        }else {
            mLoadingView.showEmpty(false);
        }
        setListener();

    }

    private void init() {
        // The guard keeps the activity from registering twice on the bus. onDestroy unregisters
        // it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // A deep link arrives with ACTION_VIEW and carries its parameters as URI query values
        // instead of extras.
        boolean isSchemeWake = Intent.ACTION_VIEW.equals(getIntent().getAction());//是否是scheme唤醒的
        // This local shadows the uid field. It is only copied into this.uid after normalisation
        // further down.
        String uid = null;

        if (isSchemeWake) {//如果是直接URL唤醒的,那么走这个逻辑进行传参及解析
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    //根据参数的 key 获取对应的 value
                    uid = uri.getQueryParameter("uid");
                    // With no uid query value the page shows the viewer's own profile. If nobody
                    // is logged in, login is opened and this activity finishes, but the rest of
                    // init still runs with uid null, which becomes "0".
                    if (uid == null){//如果uid为空,就读自己的uid
                        if (UserSession.getInstance().isLogin()){//登陆
                            uid = UserSession.getInstance().getUid()+"";
                        }else {//未登陆
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    enterType = uri.getQueryParameter("enter_type");
                    // isTaskRoot is true when nothing lies beneath this activity in its task,
                    // which is the case when the link opened the app directly. The result is
                    // stored in isGoToMain.
                    if (isTaskRoot()){
                        isGoToMain = true;
                    }else {
                        isGoToMain = false;
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the URI leaves uid "0", so init(Bundle) shows the
                // empty view.
                uid = "0";
            }
        } else if (getIntent() != null){
            if (getIntent().getExtras() != null) {
                uid = getIntent().getStringExtra("uid");
            }
            isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
            enterType =  getIntent().getStringExtra("enter_type");
        }
        // These extras are read however the page was launched. Missing extras give false for the
        // flags and -1 for the position.
        isFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        isFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);

        isFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active",false);

        myUserId = UserSession.getInstance().getUid();
        uid = StringUtils.isEmpty(uid) ? "0" : uid;
        // The spacer is given the status bar height so the title content sits below the status
        // bar. The cast expects topSpace's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams1.height = StatusBarUtils.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams1);
        this.uid = uid;

        layoutManager = new VirtualLayoutManager(this);
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(),layoutManager, scrollableLayout, false);
        // A zero change duration makes header item updates redraw without the cross-fade change
        // animation.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        // userId has not been loaded yet, so it still holds its default 0 in this comparison.
        if (myUserId == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveVisibility();
        }
        // This dialog is shared with updateBlacklist, which sets its message for each call.
        loadingDialog = DialogFactory.createProgressDialog(mContext);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        setupPopup();
        setUniversalTitle(tv_title_username);
    }

    /**
     * Walks the remote config chain to the chat say_hi value. A null anywhere in the chain throws,
     * the exception is swallowed, and 0 is returned, so missing config counts as greeting switched
     * off.
     */
    public int getSayHi(Context context) {//sayhi 如果是1,那么打招呼是正常模式,如果是0,那么没有这个功能
        int sayhi = 0;
        try {
            sayhi = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon().getChat().getSay_hi();
        } catch (Exception e) {
        }
        return sayhi;
    }

    private void setListener() {
        // ScrollableLayout reports the current offset and the maximum offset. The title bar's look
        // is derived from these two values on every scroll.
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

                // The 300 px threshold delays the pending header follow update until the header is
                // close to the top of the screen again.
                if (currentY < 300 && headerNeedsRefresh) {
                    headerNeedsRefresh	= false;
                    headerAdapter.updateFollowState(followState);
                }

                // Personal pages fade the bar from transparent to white. For example, currentY 150
                // with maxY 300 gives alpha 0.5, so both the bar and the title are half opaque.
                // The collapsed look (dark icons, avatar, compact button, divider) appears only
                // when alpha is exactly 1.0, meaning currentY has reached maxY.
                if (userType == 1) {
                    float alpha = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.white), alpha));

                    updateTitle(alpha);
                    if (alpha == 1.0f) {
                        StatusBarUtils.setDarkIconMode(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        // The try block absorbs a null dataEntity or ext, which happens when
                        // scrolling before the profile has loaded. In that case the button's
                        // visibility is left unchanged.
                        try {
                            // The compact button appears only on another user's page whose account
                            // is not logged off. It shows the follow label in blue when not
                            // followed and the chat label in orange when followed.
                            if (myUserId != userId && dataEntity.getExt().getIs_logoff() == 0) {
                                if (followState == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            }else {
                                btTopFollow.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        // updateIcons(0) tints the icons grey for the white bar. The else branch
                        // uses updateIcons(1), which tints them white for the transparent bar.
                        updateIcons(0);
                    } else {
                        StatusBarUtils.setLightIconMode(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateIcons(1);
                    }
                } else {
                    // Non-personal pages only fade the title over the first 200 px; for example,
                    // currentY 100 gives alpha 0.5. Past 200 px there is no update, so the title
                    // keeps the alpha from the last callback at or below 200.
                    if (currentY <= 200) {
                        updateTitle((float) currentY / 200);
                    }
                }

            }
        });
    }

    private void updateHeaderBar(int userType) {
        // Personal pages start with a transparent bar and white icons. The toolbar height is 43 dp
        // plus the status bar, which sets where ScrollableLayout stops collapsing. Other pages get
        // a fixed white bar with the divider and grey icons.
        if (userType == 1) {
            updateIcons(userType);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this,43.0F) + StatusBarUtils.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIcons(userType);
        }
    }

    private void updateTitle(float alpha) {
        //备注名
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(nickname);
        tv_title_bakname.setTextColor(ColorUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), alpha));
        tv_title_username.setTextColor(ColorUtils.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), alpha));
    }

    private void updateIcons(int userType) {
        // The same two drawables are tinted in either case: white for 1, color_666666 for any
        // other value.
        if (userType == 1) {
            ImageTintUtil.tintImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), icon_arrow_left);
            ImageTintUtil.tintImage(mContext, R.color.white, ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), icon_more);
        } else {
            ImageTintUtil.tintImage(mContext, R.color.color_666666, ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), icon_arrow_left);
            ImageTintUtil.tintImage(mContext, R.color.color_666666, ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), icon_more);
        }

    }

    /**
     * 初始化取消关注的PopupWindow
     */
    public final void setupPopup() {
        //初始化进度条
        if (followProgressDialog == null) {
            // One progress dialog is created once and reused for follow, unfollow and fan removal;
            // each caller sets its own message before showing it.
            followProgressDialog = DialogFactory.createProgressDialog(mContext);
            followProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // The popup holds the item_unfollow_user layout. A tap anywhere on its content unfollows
        // through followUser(0) when logged in, and otherwise opens login.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupView);
        popupWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSession.getInstance().isLogin()) {
                    followProgressDialog.setMessage("正在取消关注...");
                    popupWindow.dismiss();
                    followUser(0);
                } else {
                    gotoLogin();
                }
            }
        });
    }

    public final void onFollowClick() {
        // Checks run in this order: login, then the other side's blacklist flag, then the follow
        // request. A blocked viewer only gets a toast.
        if (UserSession.getInstance().isLogin()) {
            if (inHerBlacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
            } else {
                followProgressDialog.setMessage("正在关注...");
                followUser(1);
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * 关注或取消关注
     *
     * @param follow 1关注,0取消关注
     */
    public final void followUser(final int follow) {
        // The button stays disabled while the request is in flight and is re-enabled in onAfter,
        // so repeated taps cannot start a second request.
        btTopFollow.setEnabled(false);
        // Dismissing before showing resets the dialog if an earlier action left it open.
        if (followProgressDialog != null) {
            if (followProgressDialog.isShowing()) {
                followProgressDialog.dismiss();
            }
            followProgressDialog.show();
        }
        // A one-element array acts as a mutable flag that the anonymous callback can change. onSuc
        // sets it only when ret is 0, and onAfter checks it so the fan count is only adjusted for
        // a follow change the server accepted.
        final boolean[] followApplied = {false};
        ApiClient.getInstance().create(UserService.class).followUser(userId + "", follow).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> baseEntity) {
                // Only ret 0 counts as success. Any other ret leaves followState, the events and
                // the header untouched.
                if (baseEntity.getRet() == 0) {
                    followApplied[0] = true;
                    if (shareDialog != null) {
                        shareDialog.setFollowState(follow == 1);
                    }
                    // followState is updated before anything else, so the scroll listener and the
                    // share dialog see the new value. The header itself is refreshed later through
                    // headerNeedsRefresh.
                    followState = follow;
                    headerNeedsRefresh = true;
                    MyApplication.getBus().post(new FollowStateEvent(String.valueOf(userId), follow, false));
                    // At most one list-sync event is posted, and the liked-activity entry takes
                    // precedence. Each event carries activePosition and the privacy values so the
                    // calling list can update its row.
                    if (isFromZanActive) {
                        ActiveZanFollowEvent event = new ActiveZanFollowEvent();
                        event.position = activePosition;
                        event.followState = follow;
                        event.isFromZanActive = isFromZanActive;
                        event.beFollowed = beFollowed;
                        event.privacyDays = privacyDays;
                        event.privacyWho = privacyWho;
                        MyApplication.getBus().post(event);
                    } else if (isFrom24Active || isFromTotalActive) {
                        ActiveFollowEvent event = new ActiveFollowEvent();
                        event.position = activePosition;
                        event.isFrom24Active = isFrom24Active;
                        event.isFromTotalActive = isFromTotalActive;
                        event.followState = follow;
                        event.beFollowed = beFollowed;
                        event.privacyDays = privacyDays;
                        event.privacyWho = privacyWho;
                        MyApplication.getBus().post(event);
                    }
                    // Only a follow relabels the compact button to chat and reports the task.
                    // After an unfollow the label is left as it was.
                    if (follow == 1) {
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        TaskRewardUtils.INSTANCE.completeTask(mContext, 2);
                    }
                    // Posted after every accepted change, whether follow or unfollow.
                    MyApplication.getBus().post(new FollowChangedEvent(userId, follow));
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> baseEntity, int requestCode) {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errCode) {
            }

            @Override
            public void onAfter() {
                // onAfter runs after both success and failure, so the button and the dialog are
                // always restored here.
                btTopFollow.setEnabled(true);
                if (followProgressDialog != null && followProgressDialog.isShowing()) {
                    followProgressDialog.dismiss();
                }
                try {
                    if (!followApplied[0]) {
                        return;
                    }
                    // Patches the cached header: top[0]'s data is parsed as PersonHeadItemEntity
                    // and its fans string is adjusted. For example, "12" becomes "13" after a
                    // follow and "11" after an unfollow. A missing top list, a null entity or a
                    // non-numeric count throws, the exception is swallowed, and the header stays
                    // unchanged.
                    List<ModuleItemEntity> topItem = dataEntity.getTop();
                    ModuleItemEntity moduleItemEntity = dataEntity.getTop().get(0);
                    PersonHeadItemEntity headEntity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                    int originFans = Integer.parseInt(headEntity.getFans());
                    headEntity.setFans((follow == 0) ? originFans - 1+"" : originFans + 1 +"");
                    // Round-tripping through JSON turns the bean back into a fastjson JSONObject.
                    // getInfoFlowEntity casts to JSONObject, so this keeps the item parseable for
                    // the next patch.
                    moduleItemEntity.setData(JSON.parse(JSON.toJSONString(headEntity)));
                    topItem.set(0,moduleItemEntity);
                    dataEntity.setTop(topItem);
                    headerAdapter.setData(dataEntity);
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Chat receives the shown user's id as a string, plus the nickname and avatar URL that
     * applyExtInfo stored.
     */
    private void openChat() {
        if (UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + userId);
            intent.putExtra("nickname", nickname);
            intent.putExtra("headimagename", avatarUrl);
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK return early. Only REQUEST_ALBUM_CODE triggers a reload,
        // and because refresh is true, updateContent leaves the tabs as they are.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    needRefresh = true;
                    getData(true);
                } catch (Exception e) {
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init(). Without it the bus would keep delivering events
        // to this destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    //关注状态变化后的刷新
    public void onEvent(FollowStateEvent followStateEvent) {
        // Only events flagged needSync are applied. This handler repeats the followUser success
        // path for follow changes made on another screen.
        if (followStateEvent.needSync) {
            int order = followStateEvent.followState;
            if (shareDialog != null) {
                shareDialog.setFollowState(order == 1);
            }
            followState = order;
            if (isFromZanActive) {
                ActiveZanFollowEvent event = new ActiveZanFollowEvent();
                event.position = activePosition;
                event.followState = order;
                event.isFromZanActive = isFromZanActive;
                event.beFollowed = beFollowed;
                event.privacyDays = privacyDays;
                event.privacyWho = privacyWho;
                MyApplication.getBus().post(event);
            }else if (isFrom24Active || isFromTotalActive) {
                ActiveFollowEvent event = new ActiveFollowEvent();
                event.position = activePosition;
                event.isFrom24Active = isFrom24Active;
                event.isFromTotalActive = isFromTotalActive;
                event.followState = order;
                event.beFollowed = beFollowed;
                event.privacyDays = privacyDays;
                event.privacyWho = privacyWho;
                MyApplication.getBus().post(event);
            }
            // On this path a follow hides the compact button instead of relabeling it.
            if (order == 1) {
                btTopFollow.setVisibility(View.GONE);
                TaskRewardUtils.INSTANCE.completeTask(mContext,2);
            }
            MyApplication.getBus().post(new FollowChangedEvent(userId, order));
            // Unlike followUser, this path also writes is_followed onto the header user and pushes
            // the data to the adapter straight away. The fan count moves by one in the direction
            // of order.
            try {
                List<ModuleItemEntity> topItem = dataEntity.getTop();
                ModuleItemEntity moduleItemEntity = dataEntity.getTop().get(0);
                PersonHeadItemEntity headEntity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                int originFans = Integer.parseInt(headEntity.getFans());
                headEntity.setFans((order == 0) ? originFans - 1+"" : originFans + 1 +"");
                headEntity.getUser().setIs_followed(order);
                moduleItemEntity.setData(JSON.parse(JSON.toJSONString(headEntity)));
                topItem.set(0,moduleItemEntity);

                dataEntity.setTop(topItem);
                headerAdapter.setData(dataEntity);
            }catch (Exception e){
            }

        }
    }

    public void onEvent(NicknameChangedEvent nicknameChangedEvent) {
        // The new nickname is kept so later titles, chat and share use it, and it is pushed to
        // both the title bar and the header.
        nickname = nicknameChangedEvent.getNickname();
        tv_title_username.setText(nicknameChangedEvent.getNickname());
        headerAdapter.setNickname(nicknameChangedEvent.getNickname());
    }

    public void onEvent(PaiGreetEvent event) {
        LogUtils.e(TAG, "PaiGreetEvent");
        // Greet events from other screens carry a different tag and are ignored. The matching
        // event supplies the target uid and the chosen notify text id.
        if (event.getTag().equals(TAG)) {
            sendGreeting(event.getUid(), event.getNotifytext_id());
        }
    }

    public void onEvent(RemarkChangedEvent remarkChangedEvent) {
        // The remark label is hidden when the remark is empty, and the header is told about it in
        // both cases.
        remarkName = remarkChangedEvent.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.setRemarkName(remarkName);
    }

    public void onEvent(HeaderUpdateEvent headerUpdateEvent) {
        // Header events are passed straight to the adapter; this activity keeps no copy of their
        // values.
        headerAdapter.updateItem(headerUpdateEvent.getKey(), headerUpdateEvent.getValue());
    }

    public void onEvent(HeaderResetEvent headerResetEvent) {
        headerAdapter.refresh();
    }

    public void onEvent(HeaderDataEvent headerDataEvent) {
        headerAdapter.updateHeaderData(headerDataEvent.getData());
    }

    //送礼成功后刷新数据
    public void onEvent(GiftResultEvent giftResultEvent) {
        // Only a result flagged 1 reloads the profile. The reload uses refresh true, so the tabs
        // are kept.
        if (giftResultEvent.getIsSuccess() == 1){
          getData(true);
        }
    }

    //初始化标签页
    private void setupViewPager() {
        // applyExtInfo copies the server tabs, which may be null. An empty list then produces no
        // pages.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        ArrayList<BaseScrollFragment> fragmentList = new ArrayList<>();
        // One fragment is created per tab, in order. Types 1, 4 and 5 become BlendFragment with
        // that type, 2 becomes AlbumFragment with the current privacy and follow values, 3 becomes
        // the data list, and 6 becomes a web tab on the tab's URL.
        for (int i = 0; i < tabList.size(); i++) {
            switch (tabList.get(i).getType()) {
                case 1:
                    fragmentList.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragmentList.add(AlbumFragment.newInstance(userId, privacyWho, privacyDays,followState,beFollowed));
                    break;
                //家有 数据tab
                case 3:
                    fragmentList.add(DataListFragment.newInstance(userId));
                    // If several tabs have type 3, the last one wins.
                    jiayouTabIndex = i;
                    break;
                case 4:
                    fragmentList.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragmentList.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragmentList.add(SystemWebViewFragment.newTabInstance(tabList.get(i).getUrl(),"",false,true));
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        mViewPager.setAdapter(pagerAdapter);

        // Keeps up to three pages on each side of the current page alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setCurrentItem(0);
        //初始化scrollableHelper
        if (fragmentList.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
        }
        // TAB_STYLE 3 and 2 each restyle the tab strip. Any other value keeps the strip's
        // defaults.
        if (AppConfig.TAB_STYLE == 3) {
            mPagerSlidingTabStrip.setTextBold(Typeface.BOLD);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3);
            mPagerSlidingTabStrip.setIndicatorHeight(5);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        if (AppConfig.TAB_STYLE == 2) {
            mPagerSlidingTabStrip.setTextBold(Typeface.BOLD);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every entry in the list is a BaseScrollFragment, which this cast treats as a
                // ScrollableContainer.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(position));

            }

            @Override
            public void onTabPublish(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onDoubleClick(int position) {

            }
        });
        // The "enter_jiayou" entry opens on the data tab, but only if setupViewPager found one.
        if ("enter_jiayou".equals(enterType) && jiayouTabIndex != -1){//家有页面进入,并有数据tab
            mViewPager.setCurrentItem(jiayouTabIndex);
        }
    }

    private void sendGift() {

        // The gift dialog field is cleared right after showing, so every tap builds a new dialog.
        // Both the recipient and the target are the shown userId.
        if (UserSession.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.showGift(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        // Marks the login screen as launched from this page with PERSON_HOME = 1. Unlike the
        // deep-link path, this page stays open underneath.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    private void shareProfile() {
        // shareInfo is set by applyExtInfo or by the privacy-view share button. Until then the
        // user only sees a loading toast.
        if (null != shareInfo) {
            // With no nickname, the shared name falls back to the uid, for example "uid:1024". A
            // missing title becomes the personal or company homepage phrase, depending on
            // userType.
            String nickName = TextUtils.isEmpty(nickname) ? "uid:" + uid : nickname;
            String title = shareInfo.getTitle();
            if (StringUtils.isEmpty(title)) {
                if (userType == 1) {
                    title = nickName + "的个人主页，快来关注吧";
                } else {
                    title = nickName + "的企业主页，快来关注吧";
                }
            }
            String summary = shareInfo.getContent();
            if (StringUtils.isEmpty(summary)) {
                summary = getString(R.string.share_default_content);
            }
            String url = shareInfo.getUrl();
            String img = shareInfo.getPic();
            // The dialog is built once and its builder flags are fixed at that moment. Later
            // follow and blacklist changes reach it only through setFollowState.
            if (null == shareDialog) {
                ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(mContext, 2);
                builder.isOtherUser = UserSession.getInstance().getUid() != userId ? true : false;
                // Followed is true only when the page belongs to someone else and followState is
                // 1.
                builder.isFollowed = UserSession.getInstance().getUid() != userId && (followState == 1) ? true : false;
                builder.isOtherHome = myUserId != userId;
                boolean isHaveHistorical = BaseSettingUtils.getInstance().getIsHaveHistorical() == 1;
                builder.isHaveHistorical = isHaveHistorical;
                builder.isBeFollowed = (1 == beFollowed) ;//被关注了
                builder.canShare = canShare;
                shareDialog = builder.build();
            }
            // The share and local entities are rebuilt on every tap, so each share uses the
            // current nickname, avatar, blacklist state and remark.
            ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, url, summary, img, 2, 0, 0, 1,shareInfo.getDirect());
            shareEntity.setUserName(nickName);
            shareEntity.setUserAvatar(avatarUrl);
            shareEntity.setIsUser(userType);
            // blacklistState == 1 tells the dialog the user is already blacklisted, so it offers
            // the remove action instead of the add action.
            LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), blacklistState == 1, remarkName, nickName, null);
            localShareEntity.setReportBelongId(userId);
            // The report type follows userType: 1 for personal accounts and 2 for everything else.
            if (userType == 1) { //个人 个人号为1
                localShareEntity.setReportType(1);
            } else {//企业 企业号为2
                localShareEntity.setReportType(2);
            }
            localShareEntity.setReportUid(userId);
            boolean isHaveHistorical = BaseSettingUtils.getInstance().getIsHaveHistorical() == 1;
            if (isHaveHistorical) {
                localShareEntity.setAuthorId(userId);
            }
            shareDialog.showShare(shareEntity, localShareEntity, null);

            // The callback is replaced on every share. Its handlers read the fields at the moment
            // they run.
            shareDialog.setShareCallback(new ShareCallback() {
                @Override
                public void onAddBlacklist() {
                    if (UserSession.getInstance().isLogin()) {
                        // The confirm dialog is created once, and its buttons get new listeners on
                        // each use. Confirming calls updateBlacklist with mode 0, which adds the
                        // user.
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog(mContext);
                        }
                        confirmDialog.showInfo(nickname == null ? uid : nickname, "确定", "取消");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateBlacklist(0, String.valueOf(userId));
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    } else {
                        gotoLogin();
                    }
                }

                @Override
                public void onRemoveBlacklist() {
                    if (UserSession.getInstance().isLogin()) {
                        updateBlacklist(1, String.valueOf(userId));
                    } else {
                        gotoLogin();
                    }
                }

                @Override
                public void onRemoveFans() {
                    removeFans();
                }

            });
        } else {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 移除粉丝
     */
    public final void removeFans() {
        // The dialog is dismissed first, then shown again with the removal message. A null dialog
        // is skipped here.
        if (followProgressDialog != null) {
            if (followProgressDialog.isShowing()) {
                followProgressDialog.dismiss();
            }
            followProgressDialog.setMessage("正在移除粉丝...");
            followProgressDialog.show();
        }
        // Fan removal reuses a followUser overload, passing 2 and the shown userId. onSuc shows
        // the success toast and posts UpdateMyFollowEvent; followState and beFollowed are not
        // changed here.
        ApiClient.getInstance().create(UserService.class).followUser(HostUrlBuilder.buildUrl(new StringBuilder(), ""), 2, userId).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> baseEntity) {
                Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new UpdateMyFollowEvent());
            }

            @Override
            public void onOtherRet(BaseEntity<String> baseEntity, int requestCode) {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errCode) {
            }

            @Override
            public void onAfter() {
                if (followProgressDialog.isShowing()) {
                    followProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 更新黑名单状态
     *
     * @param mode      1解除黑名单,0加入黑名单
     * @param targetUid 目标用户id
     */
    private void updateBlacklist(final int mode, String targetUid) {
        // The service is created lazily once and reused for later calls.
        if (blacklistService == null) {
            blacklistService = new BlacklistService(0);
        }
        // The mode sets the text used in the result toast: 1 removes from the blacklist and 0
        // adds. Any other mode keeps the previous text and message.
        if (mode == 1) {
            actionText = "移出黑名单";
            loadingDialog.setMessage("正在移出黑名单...");
        } else if (mode == 0) {
            actionText = "拉进黑名单";
            loadingDialog.setMessage("正在加入黑名单...");
        }
        // The share button is disabled until onAfter, so the user cannot start another share or
        // blacklist action while this one runs.
        rl_share.setClickable(false);
        loadingDialog.show();
        blacklistService.setBlacklist(String.valueOf(mode), targetUid, new ApiCallback<BaseEntity<Void>>() {

            @Override
            public void onAfter() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                // Shows whichever text onSuc, onFail or onOtherRet wrote. A duration of 0 equals
                // Toast.LENGTH_SHORT.
                Toast.makeText(mContext,toastMessage,0).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errCode) {
                toastMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int requestCode) {
                toastMessage = "" + baseEntity.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                try {
                    // Adding someone to the blacklist clears the follow flag in the share dialog.
                    // The followState field itself keeps its value.
                    if (mode == 0 && shareDialog != null) {
                        shareDialog.setFollowState(false);
                    }
                    toastMessage = actionText + "成功";
                    // blacklistState is set to match the outcome, so the next share dialog offers
                    // the opposite action.
                    if (mode == 0){
                        blacklistState = 1;
                    }else {
                        blacklistState = 0;
                    }
                } catch (Exception e) {
                    toastMessage = actionText + "失败";
                }
            }
        });
    }

    //获取用户数据
    private void getData(boolean refresh) {

        // Clears any earlier state in the loading view before the request starts.
        mLoadingView.reset();
        ApiClient.getInstance().create(UserService.class).userinfo(uid+"").enqueue(new ApiCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> companyActivityEntity) {
                // A response with no data shows the no-data view and leaves every field untouched.
                if (companyActivityEntity.getData() != null) {
                    dataEntity = companyActivityEntity.getData();
                    CompanyActivityEntity.ExtItemEntity extItemEntity = companyActivityEntity.getData().getExt();
                    // userId and hxId come from ext.user. The try block absorbs a null ext,
                    // leaving both unchanged.
                    try {
                        if (extItemEntity.getUser() != null){
                            CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = extItemEntity.getUser();
                            userId = userInfo.getUser_id();
                            hxId  = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
                        }
                    }catch (Exception e){

                    }
                    // On the personal path the order matters. applyExtInfo must fill tabList,
                    // followState and userType before updateContent builds the tabs and before
                    // updateHeaderBar reads userType.
                    if (companyActivityEntity.getData().getExt().getIs_user() == 1) {//个人则显示header
                        headerAdapter.setData(companyActivityEntity.getData());//个人和企业显示不同的头部
                        applyExtInfo(extItemEntity);
                        updateContent(companyActivityEntity.getData(), refresh);
                        updateHeaderBar(userType);
                        //头部信息
                        ModuleItemEntity top_user = dataEntity.getTop().get(0);
                        PersonHeadItemEntity top_headEntity = getInfoFlowEntity(top_user.getData(), PersonHeadItemEntity.class);
                        topAvatarUrl = top_headEntity.getUser().getAvatar();
                        isVip = top_headEntity.getUser().getIs_vip() ==1;

                        try {
                            ImageOptions.Builder optionsBuilder = ImageOptions.Companion.builder();
                            optionsBuilder.errorResId = R.mipmap.icon_default_avatar;
                            optionsBuilder.errorDrawable = null;
                            optionsBuilder.placeholderResId = R.mipmap.icon_default_avatar;
                            optionsBuilder.placeholderDrawable = null;
                            ImageLoader.INSTANCE.loadImage(ivTopAvatar,topAvatarUrl,optionsBuilder.build());
                        }catch (Exception e){

                        }

                        //动态开关
                        if (top_headEntity.getUser().getGender() != 0 && myUserId != userId){//动态已开启
                            activeView.setVisibility(View.VISIBLE);
                            if (top_headEntity.getUser().getGender() == 1){//男
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            }else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }

                        }else {//动态未开启
                            activeView.setVisibility(View.GONE);
                        }
                    }else {//企业显示网页
                        // Non-personal accounts load the share URL into a web fragment.
                        // applyExtInfo is not called on this path, so tabList, shareInfo,
                        // followState and userType keep their earlier values.
                        flShopContainer.setVisibility(View.VISIBLE);
                        SystemWebViewFragment fragment =  SystemWebViewFragment.newInstance(companyActivityEntity.getData().getExt().getShare().getUrl(),"",true);
                        loadRootFragment(R.id.fl_shop_container,fragment);
                    }

                    // A logged-off account (is_logoff == 1) hides the floating menu, whichever
                    // branch ran above.
                    try {//不是正常状态,那么不显示动态开关
                        if (companyActivityEntity.getData().getExt().getIs_logoff() == 1)
                            activeView.setVisibility(View.GONE);
                    }catch (Exception e){

                    }
                    mLoadingView.dismissLoadingView();

                } else {
                    mLoadingView.showNoData();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> companyActivityEntityBaseEntity, int code) {
                //处理10006隐私错误码
                if (mLoadingView != null) {
                    // Handles the 10006 privacy code. The page is treated as personal, the few
                    // fields the response carries are stored, and the privacy view is shown with
                    // the current follow state. Other codes only show the server's failure text.
                    if (10006 == code && companyActivityEntityBaseEntity.getData() != null) {
                        userType = 1;
                        int is_follow = companyActivityEntityBaseEntity.getData().getIs_follow();
                        blacklistState = companyActivityEntityBaseEntity.getData().getIn_blacklist();
                        userId = companyActivityEntityBaseEntity.getData().getUser_id();
                        nickname = companyActivityEntityBaseEntity.getData().getUsername();
                        beFollowed = companyActivityEntityBaseEntity.getData().getIs_be_followed();
                        mLoadingView.showPrivacy(userId+"", (is_follow == 1), false, true, companyActivityEntityBaseEntity.getText());
                        mLoadingView.setPrivacyBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds share info by hand from BASE_URL plus the profile path.
                                // For example, userId 0 and uid "25" give
                                // ".../wap-view/homepage/profile/25". canShare false goes to the
                                // dialog, and a zero userId falls back to the parsed uid.
                                shareInfo = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                String direct = ApiConfig.BASE_URL + "wap-view/homepage/profile/" + (userId == 0 ? uid : userId + "");
                                shareInfo.setDirect(direct);
                                shareInfo.setUrl(direct);
                                canShare = false;
                                if (userId == 0){
                                    userId = Integer.parseInt(uid);
                                }

                                shareProfile();
                            }
                        });
                    } else {
                        mLoadingView.showFailedMessage(false, companyActivityEntityBaseEntity.getText());
                    }
                    // Both branches give the back button the same effect: this activity finishes.
                    mLoadingView.setBackClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable t, int errCode) {
                if (mLoadingView != null) {
                    // Network failure shows the failed view with the error code, and its back
                    // button finishes the activity.
                    mLoadingView.showFailed(false,errCode);
                    mLoadingView.setBackClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Casts data to a fastjson JSONObject and re-parses it as clazz. A value that is not a
     * JSONObject returns null instead of throwing.
     */
    private <T> T getInfoFlowEntity(Object data, Class<T> clazz) {
        try {
            JSONObject jsonObject = (JSONObject) data;
            return JSON.parseObject(jsonObject.toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }


    private void applyExtInfo(CompanyActivityEntity.ExtItemEntity extItemEntity) {
        // Copies ext fields into activity state. A null ext changes nothing.
        if (extItemEntity != null){
            inHerBlacklist = extItemEntity.getIn_her_blacklist();
            tabList = extItemEntity.getTabs();
            followState = extItemEntity.getIs_follow();
            beFollowed = extItemEntity.getIs_be_followed();
            isServiceAccount = extItemEntity.getIs_service_account();//是否是服务号
            userType = extItemEntity.getIs_user();
            // Name, avatar and remark are only taken when ext.user exists. updateTitle(0) sets the
            // title fully transparent until scrolling fades it in.
            if (extItemEntity.getUser() != null) {

                nickname = extItemEntity.getUser().getUsername();
                avatarUrl = extItemEntity.getUser().getAvatar();
                remarkName = extItemEntity.getRemark_name();
                tv_title_username.setText(nickname);
                updateTitle(0);
            }
            isJoinMeet = extItemEntity.getIs_join_meet();
            PrivacyEntity privacyEntity = extItemEntity.getHome_page_privacy();
            privacyDays = privacyEntity.getUser_list_how_long();
            privacyWho = privacyEntity.getUser_list_who();
            shareInfo = extItemEntity.getShare();
            blacklistState = extItemEntity.getIn_blacklist();
            // Personal pages use a black root with light status icons behind the transparent bar.
            // Other pages use white with dark icons.
            if (userType == 1) {//个人号为1
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtils.setLightIconMode(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtils.setDarkIconMode(this);
            }
        }
    }

    /**
     * 更新列表数据
     */
    public final void updateContent(CompanyActivityEntity.DataEntity dataEntity, boolean refresh) {
        // Scans the head modules for the first item of type 140, the no-data item, and parses it
        // for the empty-state message.
        NoDataEntity noDataEntity = null;
        //判断列表是否为空
        List<ModuleItemEntity> lists = dataEntity.getHead();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {

                ModuleItemEntity moduleItemEntity = lists.get(i);
                if (moduleItemEntity.getType() == 140) {//没有数据时
                    noDataEntity = getInfoFlowEntity(moduleItemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        // With refresh true nothing in this block runs, so reloads after a gift or album result
        // keep the existing tabs and layout.
        if (!refresh) {
            // With tabs, the pager is shown, the message area is hidden and the tabs are built.
            // The floating menu is hidden on the viewer's own page.
            if (tabList != null && tabList.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (myUserId == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveVisibility();
                }
                setupViewPager();
            } else {
                // Without tabs, the message area shows the no-data entity's image and text and
                // scrolling is disabled. The floating menu appears only when a no-data entity was
                // found.
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    updateActiveVisibility();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    //设置打招呼,动态,礼物的显隐
    public final void updateActiveVisibility() {
        // The floating menu is hidden only when greeting is off and gifts are closed. For example,
        // say_hi 1 with gifts closed keeps the menu visible, with only the greet button inside.
        if (getSayHi(mContext) != 1 && BaseSettingUtils.getInstance().getCloseGift() == 1){
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取打招呼数据
     */
    private void getHiData() {
        // The spinner is created once and shown on every request. onAfter dismisses it after
        // success or failure.
        if (hiProgressDialog == null) {
            hiProgressDialog = DialogFactory.createProgressDialog(this);
            hiProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置样式为圆形进度条
            hiProgressDialog.setMessage("正在加载中...");
        }
        if (hiProgressDialog != null) {
            hiProgressDialog.show();
        }
       ApiClient.getInstance().create(PaiFriendApi.class).getHiList(userId).enqueue(new ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
           @Override
           public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity) {
               // A non-empty list opens the greet dialog, which is created once with TAG so its
               // PaiGreetEvent comes back here. An empty or null list only shows the server's
               // text.
               if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                   if (hiDialog == null) {
                       hiDialog = new PaiGreetRecommendDialog(mContext, TAG);
                   }
                   hiDialog.showGreetList(userId, listBaseEntity.getData(), avatarUrl, nickname,isVip);
               } else {
                   Toast.makeText(mContext, "" + listBaseEntity.getText(), Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, int code) {
               // Codes 1560 and 1561 are singled out, but neither branch does anything, so
               // other-ret responses pass without feedback.
               if (code == 1560) {
               } else if (code == 1561) {

               }

           }

           @Override
           public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable t, int errCode) {
           }

           @Override
           public void onAfter() {
               // Guards against a dialog that is already gone, so the dismiss runs only while it
               // is showing.
               if (hiProgressDialog != null && hiProgressDialog.isShowing()) {
                   hiProgressDialog.dismiss();
               }
           }
       });
    }

    /**
     * 发送 群发打招呼
     */
    private void sendGreeting(int uid, int notifyText_Id) {

        // The server records the greeting first. Only after it replies is the returned chat data
        // pushed through the IM sender.
        ApiClient.getInstance().create(PaiFriendApi.class).sendGreet(uid, notifyText_Id,0).enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> paiChatDataBaseEntity) {

                //不是直接展示到聊天界面，而是需要先上传到服务器接口，然后再去走Im
                PaiChatEntity.PaiChatData chatData = paiChatDataBaseEntity.getData();
                // An IM message is sent only when the server returned non-empty message text. The
                // IM send result is ignored, and the success toast shows whenever onSuc runs.
                if (chatData != null && chatData.getMessage() != null && chatData.getMessage().length() > 0) {
                    ImSender.INSTANCE.sendChatMessage(chatData, new ImCore.ImSendMessageStatusListener(){
                        @Override
                        public void sendSuccess(@NonNull QfMessage message) {
                            // 环信消息发送成功
                        }

                        @Override
                        public void sendFailure(@NonNull QfMessage message, int code, @NonNull String description) {
                            // 环信消息发送失败
                        }
                    });
                }
                Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> paiChatDataBaseEntity, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable t, int errCode) {

            }

            @Override
            public void onAfter() {

            }
        });
    }


}
