/*
 * Shows a profile page for a user whose details are hidden, building its state from a fixed JSON
 * payload rather than a server response. init(Bundle) binds views, reads intent extras and sets up
 * the header list. getData then parses the payload, copies its ext flags into fields through
 * applyExtInfo, chooses between tabs and a no-data message in applyContentState, and styles the
 * title bar. A scroll listener fades the title bar in as the header scrolls away, and the share,
 * blacklist, greeting, chat and gift actions read the same shared fields (userId, userName,
 * avatarUrl, isFollow, inBlacklist). Events from the application bus rebuild the tabs, reload the
 * data, or update the name, remark and header.
 */
package com.pelmevex.app135356.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.activity.Chat.ImageTintUtil;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app135356.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app135356.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app135356.fragment.person.AlbumFragment;
import com.pelmevex.app135356.fragment.person.BlendFragment;
import com.pelmevex.app135356.fragment.person.DataListFragment;
import com.pelmevex.app135356.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app135356.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app135356.wedgit.dialog.PaiGreetRecommendDialog;
import com.pelmevex.app135356.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.RequestHelper;
import com.pelmevex.app135356.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ColorUtil;
import util.DensityUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.PaiFriendApi;

import blacklist.BlacklistService;

import callback.ApiCallback;

import event.HeaderResetEvent;
import event.NicknameChangedEvent;
import event.PersonHomeRefreshEvent;

import im.ImSender;

import remark.RemarkChangedEvent;

import retrofit2.Call;

import session.UserSession;

import statusbar.StatusBarUtils;

import dialog.ConfirmDialog;
import dialog.DialogFactory;

/**
 * @ClassName: AnonymousPersonHomeActivity
 * @Description: 匿名用户主页
 */
public class AnonymousPersonHomeActivity extends BaseActivity {
    /**
     * Also the tag a PaiGreetEvent must carry before onEvent sends a greeting from this screen.
     */
    public static final String TAG = "PersonHomeActivity";
    /**
     * Extra key under which openChat passes the viewed user's id as a string.
     */
    public static final String USER_ID = "uid";
    public static final String BLACK_LIST_KEY = "BLACK_LIST";

    /**
     * Request code whose RESULT_OK return makes onActivityResult set needRefresh and rerun
     * getData.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;
    /**
     * 列表界面请求码
     */
    public static final int REQUEST_CODE_LIST = 291;

    @BindView(R.id.rl_title) LinearLayout rl_title;
    @BindView(R.id.icon_arrow_left) ImageView icon_arrow_left;
    @BindView(R.id.icon_more) ImageView icon_more;
    @BindView(R.id.tv_title_username) TextView tv_title_username;
    @BindView(R.id.tv_title_bakname) TextView tv_title_bakname;
    @BindView(R.id.divider_bottom) View divider_bottom;

    @BindView(R.id.rv_header) RecyclerView rv_header;

    @BindView(R.id.tabs) PagerSlidingTabStrip mPagerSlidingTabStrip;// Tab头部的布局

    // 性别
    public int gender = 0;
    // ViewPager
    @BindView(R.id.viewpager) ViewPager mViewPager;
    public VirtualLayoutManager layoutManager;
    public UserHeaderDelegateAdapter headerAdapter;

    public CompanyActivityPagerAdapter pagerAdapter;

    public CompanyActivityEntity.DataEntity dataEntity;
    /**
     * Replaced wholesale by applyExtInfo with the payload's tab list, which may be null; setupTabs
     * turns a null list back into an empty one.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();

    @BindView(R.id.fl_shop_container) FrameLayout flShopContainer;
    public ShareDialog shareDialog;
    public RequestHelper<ResultUserCheckRelationEntity> relationHelper;
    public ProgressDialog waitDialog;
    public ProgressDialog loadingDialog;

    public ProgressDialog progressDialog;
    public boolean isPending = false;
    /**
     * 1 when the viewed user is on the login user's blacklist; showShareDialog hands it to
     * LocalShareEntity as inBlacklist == 1.
     */
    public int inBlacklist;
    // 在对方黑名单里
    public int inHerBlacklist = 0;
    /**
     * Set only by onActivityResult; while it is true, applyContentState leaves the tabs and the
     * no-data layout as they are.
     */
    public boolean needRefresh = false;
    public BlacklistService blacklistRequest;

    public PopupWindow popupWindow;
    public View anchorView;
    public ConfirmDialog confirmDialog;
    public PaiGreetRecommendDialog menuDialog;
    /*----------分享相关开始----------*/
    public boolean isFlagged = false;
    /**
     * Stays null until applyExtInfo copies the payload's share block, and showShareDialog refuses
     * to open while it is null.
     */
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareInfo;
    public String avatarUrl;//当前用户头像
    /**
     * Filled from the "avatar" extra and shown in the header by getData, separately from
     * avatarUrl, which comes from the payload.
     */
    public String intentAvatarUrl = "";//上一个页面传过来的当前用户头像
    public String remarkName;//当前用户备注名
    public String userName;//当前用户名称
    /**
     * Taken from the payload's ext.user and left at 0 while that user is null; every share, chat,
     * gift and blacklist call uses it.
     */
    public int userId;

    /*----------分享相关结束----------*/
    public int isUser;// 1个人 2企业
    /*----------列表相关start----------*/
    // 是否来自近24小时活跃榜
    public boolean enterFrom24Active = false;
    // 是否来自活跃总榜
    public boolean enterFromTotalActive = false;
    // 是否来自赞赞总榜
    public boolean enterFromZanActive = false;
    // 列表位置
    public int activePosition = -1;
    /*----------列表相关end----------*/

    public int isFollow; // 登录用户是否关注他
    public int isBeFollowed; // 他是否关注登录用户
    public int loginUserId;
    public int isJoinMeet;
    public int isServiceAccount;
    public String hxId; //环信id
    public int userListWho = -1;
    public int userListHowLong = -1;

    public String actionText = "";
    public String resultMessage = "";
    public String placeholder = "";
    public String fromSource; // 来源
    /**
     * Index of the type 3 data tab recorded by setupTabs, or -1 when no such tab was built.
     */
    public int dataTabIndex = -1;
    @BindView(R.id.scrollableLayout) ScrollableLayout scrollableLayout;

    @BindView(R.id.iv_black_msg) ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg) TextView tv_black_msg;
    @BindView(R.id.view_active_company) LinearLayout ll_sayhi;
    @BindView(R.id.ll_blacklist) LinearLayout ll_blacklist;
    @BindView(R.id.rl_share) RelativeLayout rl_share;
    @BindView(R.id.cl_root) RelativeLayout cl_root;
    @BindView(R.id.space_company) View topSpace;

    /**
     * Reads the say-hi setting through the config chain; any exception along the way, such as a
     * missing level, makes it return 0.
     */
    public int getSayHi(Context context) {
        try {
            return ConfigProvider.getInstance(context)
                    .getConfig()
                    .getOther_setting()
                    .getGlobal_icon()
                    .getChat()
                    .getSay_hi();
        } catch (Exception ignored) {

        }
        return 0;
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Order matters: views must be bound before init() touches them, and init() creates
     * headerAdapter and progressDialog, which getData and updateBlacklist use. Scrolling is
     * enabled before getData because applyContentState may switch it off again when there are no
     * tabs.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();
        rl_share.setVisibility(View.GONE);
    }

    /**
     * Marks the login intent with PERSON_HOME set to 1 and starts it from mContext without
     * finishing this screen.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * 获取基础数据
     */
    private void getData() {
        // Parses a fixed payload instead of a response: ext.is_user is 1, tabs and feed are empty,
        // ext.user and ext.share are null, and head holds one type 140 item carrying a privacy
        // message, so the first load shows that message instead of tabs.
        dataEntity = JSON
                .parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}", CompanyActivityEntity.class).getData();
        CompanyActivityEntity.ExtItemEntity extItemEntity = dataEntity.getExt();
        // Swallowed exceptions keep userId and hxId at their previous values; with the fixed
        // payload the user is null, so neither is set.
        try {
            if (extItemEntity.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = extItemEntity.getUser();
                userId = userInfo.getUser_id();
                hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
            }
        } catch (Exception e) {
        }
        // Personal pages fill the header and apply state from ext; any other is_user value embeds
        // a web view of the share URL in the shop container instead.
        if (dataEntity.getExt().getIs_user() == 1) {
            headerAdapter.setData(dataEntity);
            applyExtInfo(extItemEntity);
            applyContentState(dataEntity);
            applyFullscreenMode(isUser);
        } else {//企业店铺
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(dataEntity.getExt().getShare().getUrl(), "", true));
        }
        // A logged-off account hides the say-hi bar; errors while reading the flag are ignored.
        try {
            if (dataEntity.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Runs for both branches and sets the header's name and avatar from the intent values;
        // userName may already have been replaced by applyExtInfo when the payload carries a user.
        headerAdapter.setUserName(userName);
        headerAdapter.setAvatarUrl(intentAvatarUrl);
        headerAdapter.refreshData();
    }

    /**
     * Re-parses a fastjson JSONObject into clz by serialising it and parsing it back; data of any
     * other class raises the ClassCastException and yields null.
     */
    private <T> T getInfoFlowEntity(Object data, Class<T> clz) {
        try {
            JSONObject j = (JSONObject) data;
            return JSON.parseObject(j.toJSONString(), clz);
        } catch (ClassCastException ignored) {
            return null;
        }
    }

    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // On personal pages the white title background and the title text grow opaque with
                // scroll progress; for example, currentY 150 of maxY 300 gives percent 0.5, a
                // half-transparent white bar.
                if (isUser == 1) {
                    float percent = currentY / (float) maxY;
                    rl_title.setBackgroundColor(ColorUtil.INSTANCE
                            .withAlpha(ContextCompat
                                            .getColor(mContext,
                                                    R.color.white),
                                    percent));
                    updateTitleAlpha(percent);
                    // Only at full collapse, when percent is exactly 1, does the divider appear
                    // and the icons switch from white to the color_666666 tint, so they stay
                    // visible on the now-white bar.
                    if (percent == 1f) {// 完全显示
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconColors(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        updateIconColors(1);
                    }
                } else {
                    // Other pages fade only the title text, over the first 200 pixels; for
                    // example, currentY 50 gives alpha 0.25, and past 200 the last applied alpha
                    // is kept.
                    if (currentY <= 200) {
                        updateTitleAlpha(currentY / (float) 200);
                    }
                }
            }
        });
    }

    /**
     * Empty hook that applyContentState calls once the tabs are built or a no-data message is
     * shown.
     */
    public final void onContentReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init() so the bus stops delivering events to a
        // destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Closes any open greeting dialog first, then sends a greeting only when the event's tag
     * equals TAG, so greetings raised for other screens are ignored here.
     */
    public void onEvent(PaiGreetEvent event) {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        LogUtils.e(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sendGreeting(event.getUid(), event.getNotifytext_id());
        }

    }

    /**
     * Calls sayHi with type 0. On success, a non-empty message in the returned data is also sent
     * over IM, and the success toast shows whether or not such a message came back. Failures and
     * other return codes are ignored silently.
     */
    public final void sendGreeting(final int uid, int notifytext_id) {
        final int type = 0;
        ApiClient
                .getInstance()
                .create(PaiFriendApi.class)
                .sayHi(uid, notifytext_id, type)
                .enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                        PaiChatEntity.PaiChatData paiChatData = entity.getData();
                        if (paiChatData != null) {
                            if (paiChatData.getMessage() != null && paiChatData
                                    .getMessage()
                                    .length() > 0) {
                                // The outcome of the IM send is not acted on either way.
                                ImSender.instance
                                        .send(paiChatData, new ImCore.ImSendMessageStatusListener() {
                                            @Override
                                            public void sendSuccess(QfMessage qfMessage) {

                                            }

                                            @Override
                                            public void sendFailure(QfMessage qfMessage, int code, String message) {

                                            }
                                        });
                            }
                        }
                        Toast
                                .makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable
                            t, int type) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> entity, int code) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    // needRefresh must be set before getData, so that applyContentState skips
                    // rebuilding tabs and layout visibility on this reload; any exception during
                    // the reload is swallowed.
                    needRefresh = true;
                    getData();
                } catch (Exception e) {
                    break;
                }
                break;
        }
    }

    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            onBackPressed();
        } else if (view.getId() == R.id.rl_share) {
            showShareDialog();
        }
    }

    /**
     * Action 1 removes toUserUids from the blacklist and action 0 adds them; any other value keeps
     * the previous actionText and progress message. progressDialog must already exist, which
     * init() ensures.
     */
    public final void updateBlacklist(final int action, String toUserUids) {
        if (blacklistRequest == null) {
            // Created on first use and reused by later calls.
            blacklistRequest = new BlacklistService(0);
        }

        switch (action) {
            case 1:
                actionText = "移出黑名单";
                progressDialog.setMessage("正在移出黑名单...");
                break;
            case 0:
                actionText = "拉进黑名单";
                progressDialog.setMessage("正在加入黑名单...");
                break;
            default:
                break;
        }

        // The share button stays unclickable while the request is pending, so it cannot start
        // another request; onAfter restores it.
        rl_share.setClickable(false); //请求结束后恢复可点击
        progressDialog.show();

        blacklistRequest.request(String.valueOf(action), toUserUids, new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onAfter() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (rl_share != null) {
                            rl_share.setClickable(true);
                        }
                        Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable error, int code) {
                        resultMessage = mContext.getString(R.string.http_request_failed);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> result, int ret) {
                        // Shows the server's text; a null text becomes the string "null" through
                        // the concatenation.
                        resultMessage = "" + result.getText();
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> result) {
                        try {
                            // After a successful add, the share dialog hides its blacklist entry;
                            // a removal leaves the dialog as it is.
                            if (action == 0) {
                                if (shareDialog != null) {
                                    shareDialog.setBlacklistVisible(false);
                                }
                            }
                            resultMessage = actionText + "成功";
                        } catch (Exception e) {
                            resultMessage = actionText + "失败";
                        }
                    }
                }
        );
    }

    /**
     * Logged-in users go to EditPersonInfoActivity with type 3 when isJoinMeet is 1, and to
     * PersonDetailActivity otherwise; guests go to login.
     */
    public final void openPersonDetail() {
        if (UserSession.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, PersonDetailActivity.class));
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * 显示分享的弹窗
     */
    public final void showShareDialog() {
        // shareInfo stays null until applyExtInfo copies it, and the fixed payload's share is
        // null, so on first load this toast is what the share action shows.
        if (shareInfo == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty title falls back to generated text; for example, userName "abc" on a personal
        // page gives "abc的个人主页，快来关注吧". An empty content falls back to the default share string.
        String shareTitle = shareInfo.getTitle();
        if (StringUtils.isEmpty(shareTitle)) {
            if (isUser == 1) {
                shareTitle = userName + "的个人主页，快来关注吧";
            } else {
                shareTitle = userName + "的企业主页，快来关注吧";
            }
        }
        String shareContent = shareInfo.getContent();
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.share_default_content);
        }
        String url = shareInfo.getUrl(); // 分享的url
        String sharePic = shareInfo.getPic();
        // The dialog and its three visibility flags are set only on the first build, so later
        // changes to isFollow or userId do not change which entries show.
        if (shareDialog == null) {
            ShareDialog.ShareDialogBuilder shareDialogBuilder =
                    new ShareDialog.ShareDialogBuilder(mContext, 2);
            shareDialogBuilder.showReport = // 是否展示举报（不能自己举报自己）
                    UserSession.getInstance().getUserId() != userId;
            // The blacklist entry needs both a different user and isFollow equal to 1.
            shareDialogBuilder.showBlacklist = // 是否展示添加黑名单（不能将自己加入黑名单、且未关注的不展示）
                    !(UserSession.getInstance().getUserId() == userId) && isFollow == 1;
            // Compared against loginUserId, captured in init(), rather than against the live
            // session id that the other two flags use.
            shareDialogBuilder.showFollow = // 是否展示关注（不能关注自己）
                    userId == loginUserId ? false : true;
            shareDialog = shareDialogBuilder.build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), shareTitle, url, shareContent, sharePic, 2, 0, 0, 1, shareInfo.getDirect());
        shareEntity.setUserName(userName);
        shareEntity.setUserAvatar(avatarUrl);
        shareEntity.setIsUser(isUser);
        // The boolean argument records whether the user is already blacklisted.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1, remarkName, userName, null);
        localShareEntity.setReportBelongId(userId);
        // The report type follows the page kind: 1 for personal pages and 2 for any other value of
        // isUser.
        if (isUser == 1) { // 1个人
            localShareEntity.setReportType(1);
        } else {// 企业
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        shareDialog.showShare(shareEntity, localShareEntity, null);
        // A listener is set again on each show, so it reads the current fields.
        shareDialog.setActionListener(new ShareActionListener() {
            @Override
            public void onAddToBlacklist() {
                if (!UserSession.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                {
                    // The confirm dialog is created once, and its buttons get fresh listeners each
                    // time; confirming adds userId to the blacklist through action 0 and then
                    // closes the dialog.
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(mContext);
                    }
                    confirmDialog.setup(userName,
                            "确定",
                            "取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateBlacklist(0, userId + "");
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onRemoveFromBlacklist() {
                // Removal skips the confirmation and calls action 1 directly after the login
                // check.
                if (!UserSession.getInstance().isLogin()) {
                    gotoLogin();
                } else {
                    updateBlacklist(1, userId + "");
                }
            }
        });
    }

    /**
     * 打开聊天窗口
     */
    public final void openChat() {
        // Passes userId as a string under USER_ID, together with the name and the payload avatar;
        // guests are sent to login.
        if (UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra(USER_ID, userId + "");
            intent.putExtra("nickname", userName);
            intent.putExtra("headimagename", avatarUrl);
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }

    public GiftDialog giftDialog;

    /**
     * 显示礼物dialog
     */
    public final void showGiftDialog() {
        // A new GiftDialog is built for every show because the field is cleared straight after
        // show. The gift source is type 4, with userId as both recipient and target.
        if (UserSession.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            gotoLogin();
        }
    }

    /**
     * Builds one fragment per recognised tab type, all keyed on userId: types 1, 4 and 5 are
     * BlendFragment variants, 2 is the album with privacy and follow flags, 3 the data list and 6
     * an embedded web page. Other types add no page, so pages can hold fewer entries than tabs.
     */
    public final void setupTabs() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<BaseScrollFragment> pages = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    BlendFragment blendFragment = BlendFragment
                            .newInstance(userId, 1);
                    pages.add(blendFragment);

                    break;
                case 2: // 相册
                    AlbumFragment albumFragment = AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed);
                    pages.add(albumFragment);
                    break;
                case 3: // 资料
                    DataListFragment dataListFragment = DataListFragment.newInstance(userId);
                    pages.add(dataListFragment);
                    dataTabIndex = i;
                    break;
                case 4:
                    BlendFragment postFragment = BlendFragment
                            .newInstance(userId, 4);
                    pages.add(postFragment);
                    break;
                case 5:
                    BlendFragment interactFragment = BlendFragment
                            .newInstance(userId, 5);
                    pages.add(interactFragment);
                    break;
                case 6:// 内嵌页
                    SystemWebViewFragment systemWebViewFragment =
                            SystemWebViewFragment.newInstanceFull(tabs.get(i).getUrl(), "", false, true);
                    pages.add(systemWebViewFragment);
                    break;
                default:
                    break;
            }
        }
        // The adapter receives both tabs and pages, and up to 3 pages on each side of the current
        // one stay alive.
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, pages);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // Each page is cast to ScrollableHelper.ScrollableContainer so the scrollable layout can
        // coordinate header scrolling with it; the first page serves until another is selected.
        if (pages.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollableContainer(
                    (ScrollableHelper.ScrollableContainer) pages.get(0));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The selected page becomes the scroll container, so collapsing the header follows
                // the visible list.
                scrollableLayout.getHelper().setCurrentScrollableContainer(
                        (ScrollableHelper.ScrollableContainer) pages.get(arg0));

            }
        });

        // Opening with fromSource "enter_jiayou" jumps to the data tab when setupTabs found one.
        if ("enter_jiayou".equals(fromSource) && dataTabIndex != -1) {
            mViewPager.setCurrentItem(dataTabIndex);
        }
    }

    /**
     * Rebuilds the tabs from the current list, then reloads; when needRefresh is false and tabs
     * exist, getData builds them again through applyContentState.
     */
    public void onEvent(PersonHomeRefreshEvent event) {
        setupTabs();
        getData();
    }

    /**
     * The tabs are rebuilt on every gift result, but the data reloads only when isSuccess is 1.
     */
    public void onEvent(GiftResultEvent event) {
        setupTabs();
        if (event.getIsSuccess() == 1) {
            getData();
        }
    }

    private void init() {
        // The check keeps a repeated call from registering twice; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        userName = getIntent().getStringExtra("username");
        // Concatenation turns a missing avatar extra into the text "null" rather than null.
        intentAvatarUrl = getIntent().getStringExtra("avatar") + "";
        // The gender is read under the key "genear", and a missing extra gives 0.
        gender = getIntent().getIntExtra("genear", 0);
        Intent intent = getIntent();
        intent.getAction();
        enterFrom24Active = intent.getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = intent.getBooleanExtra("enter_from_total_active", false);
        activePosition = intent.getIntExtra("active_position", -1);
        enterFromZanActive = intent.getBooleanExtra("enter_from_zan_active", false);
        // A snapshot of the logged-in id, used later by showShareDialog's follow check.
        loginUserId = UserSession.getInstance().getUserId();
        ll_sayhi.setVisibility(View.GONE);
        // storeType is always null here, so placeholder is always "0".
        String storeType = null;
        placeholder = StringUtils.isEmpty(storeType) ? "0" : storeType;

        // The top spacer is sized to the status bar height so the content starts below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        topSpace.setLayoutParams(params);
        layoutManager = new VirtualLayoutManager(this);
        // The header adapter shares the RecyclerView's view pool and the virtual layout manager;
        // getData fills this adapter, so it must not run before this line.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, true);
        // A zero change duration makes header updates redraw without the change animation.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        // Touching outside does not dismiss the spinner; it stays up until onAfter in
        // updateBlacklist dismisses it.
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        setUniversalTitle(tv_title_username);
    }

    /**
     * Copies relation, privacy, share and page-kind flags from ext into fields; a null model
     * leaves all of them unchanged.
     */
    public final void applyExtInfo(CompanyActivityEntity.ExtItemEntity model) {
        if (model == null) {
            return;

        }
        // 在对方黑名单里
        inHerBlacklist = model.getIn_her_blacklist();
        //tabs
        tabs = model.getTabs();

        // 是否关注
        isFollow = model.getIs_follow();
        // 他是否关注登录用户
        isBeFollowed = model.getIs_be_followed();
        isServiceAccount = model.getIs_service_account();
        isUser  = model.getIs_user();
        // Personal pages get a black root and a dark status bar; other pages get a white root and
        // a light status bar.
        if (isUser == 1) {
            cl_root.setBackgroundColor(getResources().getColor(R.color.black));
            StatusBarUtils.
                    setStatusBarDark(this);
        } else {
            cl_root.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarUtils
                    .setStatusBarLight(this);
        }
        // The name, avatar and remark change only when the payload carries a user; the title text
        // then starts fully transparent, and scrolling brings it in.
        if (model.getUser() != null) {
            userName = model.getUser().getUsername();
            avatarUrl = model.getUser().getAvatar();
            remarkName = model.getRemark_name();
            tv_title_username.setText(userName);
            updateTitleAlpha(0f);
        }
        isJoinMeet = model.getIs_join_meet();
        //关于隐私的设置
        PrivacyEntity mPrivacyEntity = model.getHome_page_privacy();
        // These privacy values are passed on to AlbumFragment by setupTabs.
        userListHowLong = mPrivacyEntity.getUser_list_how_long();
        userListWho = mPrivacyEntity.getUser_list_who();
        // 分享信息
        shareInfo = model.getShare();
        // 是否在黑名单中
        inBlacklist = model.getIn_blacklist();

    }

    /**
     * Besides setting the alpha, refreshes both title texts from userName and remarkName, showing
     * the remark in full-width parentheses or hiding it when empty. A percent of 0 makes the
     * color_333333 text invisible, and 1 makes it fully opaque.
     */
    public final void updateTitleAlpha(float percent) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(userName);
        tv_title_bakname.setTextColor(ColorUtil.INSTANCE
                .withAlpha(ContextCompat
                                .getColor(mContext,
                                        R.color.color_333333),
                        percent));
        tv_title_username.setTextColor(ColorUtil.INSTANCE
                .withAlpha(ContextCompat
                                .getColor(mContext,
                                        R.color.color_333333),
                        percent));
    }

    /**
     * The parameter shadows the field. Personal pages start with a transparent bar, white icons
     * and no divider, and the scrollable layout gets a toolbar height of 43 dp plus the status
     * bar; for example, a 24 dp status bar gives 67 dp. Other pages get a white bar, the divider
     * and color_666666 icons at once.
     */
    public final void applyFullscreenMode(int isUser) {
        if (isUser == 1) {
            updateIconColors(isUser);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtil
                    .dp2px(this, 43) + StatusBarUtils.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconColors(isUser);
        }
    }

    /**
     * A value of 1 tints both title icons white; any other value, including the 0 sent by the
     * scroll listener, tints them with color_666666.
     */
    public final void updateIconColors(int isUser) {
        if (isUser == 1) {
            ImageTintUtil.tint(mContext, R.color.white,
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), icon_arrow_left);
            ImageTintUtil.tint(mContext, R.color.white,
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), icon_more);
        } else {
            ImageTintUtil.tint(mContext, R.color.color_666666,
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), icon_arrow_left);
            ImageTintUtil.tint(mContext, R.color.color_666666,
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), icon_more);
        }
    }

    /**
     * Keeps userName, the title and the header in step with the changed nickname.
     */
    public void onEvent(NicknameChangedEvent event) {
        // 昵称更新
        userName = event.getNickname();
        tv_title_username.setText(event.getNickname());
        headerAdapter.setUserName(event.getNickname());
    }

    public void onEvent(RemarkChangedEvent event) {
        // 备注更新
        remarkName = event.getRemarkName();
        // A non-empty remark shows the view; an empty remark hides it.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        // The header gets the same remark so both places agree.
        headerAdapter.setRemarkName(remarkName);
    }

    /**
     * Clears the header adapter's state.
     */
    public void onEvent(HeaderResetEvent event) {
        headerAdapter.reset();
    }

    /**
     * 检测是否屏蔽
     */
    public final void applyContentState(CompanyActivityEntity.DataEntity model) {
        // Finds the first head item of type 140 and converts its data into the NoDataEntity for
        // the message; any later type 140 items are ignored.
        List<ModuleItemEntity> items = model.getHead();
        NoDataEntity noDataEntity = null;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ModuleItemEntity baseInfoFlowBean = items.get(i);
                if (baseInfoFlowBean.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(baseInfoFlowBean.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        // On a first load with tabs, the pager shows, the message layout hides and the tabs are
        // built.
        if (!needRefresh) { // 非刷新状态下
            final List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = this.tabs;
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                setupTabs();
                onContentReady();
            } else {
                // Without tabs, the message layout replaces the pager and scrolling is disabled.
                // The NoDataEntity type picks the image and its text fills the label; without such
                // an item the say-hi bar is hidden instead.
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    onContentReady();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    ll_sayhi.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

}
