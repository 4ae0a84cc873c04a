/*
 * Shows the dating profile of the user id given to newInstance. initViews sets up the photo strip,
 * the adapters and the dialogs, then loadUserInfo fetches the profile through UserService and
 * fills each section. Every successful response copies the relationship, privacy, review and VIP
 * fields into the fragment. updateViewState turns those fields into two shared codes, maskStatus
 * and tipsStatus, which decide which sections stay visible and, later in openPhotoOrPrompt,
 * whether a photo tap opens the viewer or a prompt dialog. The fragment is on the app bus from
 * onCreate to onDestroy, so LoginEvent and ReloadUserInfoEvent trigger a fresh load, and each load
 * posts the viewer's review status and any distance. Voice intros play through a MediaPlayer with
 * an animated button, and the player is released on pause, on destroy or when playback ends.
 */
package com.pelmevex.app135356.fragment.person;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.EditPersonInfoActivity;
import com.pelmevex.app135356.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app135356.activity.My.adapter.PersonLevelAdapter;
import com.pelmevex.app135356.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app135356.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app135356.fragment.adapter.HorizontalPhotoAdapter;
import com.pelmevex.app135356.fragment.adapter.LikerAdapter;
import com.pelmevex.app135356.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app135356.wedgit.CustomItemDialog;
import com.pelmevex.app135356.wedgit.labelLayout.LabelLayout;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.my.UserTagEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.CanScrollVerticallyDelegate;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import callback.ApiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ellazo.PaiFriendApi;

import event.ReloadUserInfoEvent;
import event.ReviewStatusEvent;

import retrofit2.Call;

import bus.PersonInfoEvent;

import session.UserSession;

/**
 * Implements CanScrollVerticallyDelegate so an enclosing layout can query svRoot's scroll state
 * through canScrollVertically.
 */
public class DataListFragment extends BaseScrollFragment implements CanScrollVerticallyDelegate {
    /**
     * Parallel to labelColors: tag i gets labelDrawables[i % 4] and labelColors[i % 4], so tag 5
     * uses index 1 and the four styles repeat in order.
     */
    public static final int[] labelDrawables = {R.drawable.label_selected_fffa9a9, R.drawable.label_selected_15bfff, R.drawable.label_selected_50d165, R.drawable.label_selected_ff961b};
    public static final int[] labelColors = {R.color.color_ffa9a9, R.color.color_15bfff, R.color.color_50d165, R.color.color_ff961b};
    /**
     * Id of the profile being shown, read from the "uid" argument in onCreate; it stays 0 if no
     * arguments were set.
     */
    public int uid;
    /**
     * Id of the signed-in session user, captured once in onCreate; updateViewState compares it
     * with uid to detect the viewer's own profile.
     */
    public int myUid;

    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    /**
     * Auth badge container used when the dating-info block is hidden; loadUserInfo replaces its
     * children with a freshly inflated layout_auth_person on each load that has auth groups.
     */
    @BindView(R.id.ll_auth_info)
    LinearLayout vs_auth_info;
    /**
     * Inflated lazily by fillDetailInfo, which runs only when maskStatus is 3.
     */
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.div_jiaoyou_age)
    View div_jiaoyou_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;
    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.div_yuyin)
    View div_yuyin;
    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    @BindView(R.id.ll_jiaoyou_info)
    LinearLayout ll_jiaoyou_info;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    /**
     * Returned by getScrollableView and queried by canScrollVertically, so outer scrolling follows
     * this ScrollView.
     */
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.v_bottom_gradient)
    View v_bottom_gradient;
    @BindView(R.id.line_constellation)
    View lineConstellation;
    /**
     * Auth container used when the dating-info block is visible; whenever loadUserInfo fills this
     * one it hides vs_auth_info, and the other way round.
     */
    @BindView(R.id.ll_auth_jiaoyou)
    LinearLayout vs_auth_jiaoyou;

    /**
     * Last successful profile response; playAudio reads the voice URL from it, so it must be set
     * before playback starts.
     */
    public MakeFriendsData userData;
    /**
     * True when the auth list was placed in vs_auth_info, false when placed in vs_auth_jiaoyou; a
     * load with no auth groups leaves the previous value. Used with tv_more's visibility to hide
     * lineConstellation.
     */
    public boolean authInInfo;
    /**
     * Current voice player, null when idle; onPause, onDestroy and the completion listener each
     * release it and set it back to null.
     */
    public MediaPlayer player; //播放器
    /**
     * Frame animation on btn_play_anim while audio plays; each place that stops it also restores
     * the static icon_yuyin3 background.
     */
    public AnimationDrawable animationDrawable;
    /**
     * Horizontal strip adapter backed by photoInfos, so it is refreshed by notifying after that
     * list has been rebuilt.
     */
    public HorizontalPhotoAdapter photoAdapter;
    /**
     * Adapter data: the returned photos followed by empty PhotoInfoEntity placeholders up to
     * photos_num, each tagged with the current maskStatus.
     */
    public ArrayList<PhotoInfoEntity> photoInfos;
    /**
     * Viewer data: one AttachesEntity per returned photo, with no placeholders, passed to
     * PhotoSeeAndSaveActivity; its entries line up with the first entries of photoInfos.
     */
    public ArrayList<AttachesEntity> photoList;
    public int joinStatus; //joinStatus 申请这的关系
    public int joinStatusMe;//joinStatusMe 被申请者的关系
    /**
     * A value of 2 counts as no dating access in both loadUserInfo and updateViewState, alongside
     * joinStatus 2 or 0; with privacyStatus 1, a value of 1 unmasks and 0 gives the friends-only
     * notice.
     */
    public int isFriend;
    public int privacyStatus;//隐私设置
    /**
     * -1 means unknown; the logged-out path of updateViewState resets it to -1 so
     * openPhotoOrPrompt skips the review dialogs.
     */
    public int reviewStatusMe = -1;//资料审核状态
    /**
     * Prompt code set by updateViewState: 0 opens the viewer, 1 privacy notice, 2 friends-only
     * notice, 3 complete your profile, 4 log in, 5 hide the sections with no prompt, 6 VIP
     * purchase; -1 until first computed.
     */
    public int tipsStatus = -1;
    /**
     * Mask code set by updateViewState: 3 gives full access (all photos in the viewer and the
     * detail rows), 1 and 2 restrict; it is copied into every photo entity and passed to the photo
     * wall.
     */
    public int maskStatus;
    /**
     * Per-field visibility flags from list_visible; fillDetailInfo treats null as show-all and
     * hides a field whose flag is 0.
     */
    public MakeFriendsData.UserInfoStatus visibilityStatus;
    /**
     * Both dialogs are reused: each prompt in openPhotoOrPrompt resets their text and rebinds
     * their button listeners before showing.
     */
    public CustomItemDialog messageDialog;
    public Custom2btnDialog confirmDialog;
    public int pendingCount, pendingIndex;
    /**
     * Backing list of likerAdapter; the handler refreshes that adapter when message 1 arrives.
     */
    public List<MakeFriendsData.Liker> likers;
    public LikerAdapter likerAdapter;
    /**
     * Null until the first successful load sets them; updateViewState unboxes them.
     */
    public Boolean adminNeedVip, meetVip;
    /**
     * Auth-group adapter shared by both auth containers; it is created with null data and receives
     * the groups in showAuthList.
     */
    public PersonLevelAdapter levelAdapter;
    /**
     * The rv_auth list inside whichever auth container was last inflated; showAuthList needs it
     * set first.
     */
    public RecyclerView authRecycler;
    public AutoLineFeedLayoutManager tagLayoutManager;
    public boolean audioPrepared;
    /**
     * View produced by the vs_info stub's inflation, kept for later calls to fillDetailInfo.
     */
    private View detailInfoView;
    /**
     * Handler bound to the looper of the thread that creates the fragment; overriding
     * dispatchMessage means every message is handled here directly. A message with what 1 carries
     * a "COUNT" int in its data bundle, refreshes the liker list and requests that many friend
     * choices.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message message) {
            if (message.what == 1) {
                Bundle data = message.getData();
                likerAdapter.notifyDataSetChanged();
                int count = data.getInt("COUNT");
                loadFriendChoices(count);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamiclist;
    }

    /**
     * Shows the loading view, if there is one, before initViews sends the first request; onSuc
     * later dismisses it and onFail switches it to the failure state.
     */
    @Override
    public void init() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        initViews();
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }


    @Override
    public void onUserInvisible() {

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public View getScrollableView() {
        return svRoot;
    }

    /**
     * Stores uid under the "uid" key that onCreate reads back.
     */
    public static DataListFragment newInstance(int uid) {
        DataListFragment dynamicListFragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        dynamicListFragment.setArguments(bundle);
        return dynamicListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        prepareFetchData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The bus registration here is paired with the unregister in onDestroy, so LoginEvent and
     * ReloadUserInfoEvent reach the fragment for its whole lifetime, including while paused.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getBus().register(this);
        myUid = UserSession.getInstance().getUid();
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }
    }

    /**
     * Delegates to svRoot, reporting whether the page can still scroll in the given direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return svRoot.canScrollVertically(direction);
    }

    /**
     * Stops voice playback when the page leaves the foreground: the animation stops, the button
     * gets its static icon back, and the player is stopped, released and nulled so that a later
     * tap builds a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Repeats the onPause cleanup, which does nothing if onPause already nulled both fields, then
     * leaves the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * The photo header opens the photo wall with the current mask, tips and review codes; the
     * voice bar starts playback; tv_more goes through the same gate as a photo tap.
     */
    @OnClick({R.id.rl_photo, R.id.ll_yuyintiao, R.id.tv_more})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_photo) {//转到照片墙
            Intent intent = new Intent(mContext, MakeFriendPhotoActivity.class);
            intent.putExtra("PHOTO_DETAIL", photoInfos);
            intent.putExtra("MASK_STATUS", maskStatus);
            intent.putExtra("TIPS_STATUS", tipsStatus);
            intent.putExtra("review_status_me", reviewStatusMe);
            startActivity(intent);
        } else if (viewId == R.id.ll_yuyintiao) {
            // A tap while a player is playing is only logged, so playback is not restarted.
            if (player != null && player.isPlaying()) {
                LogUtils.d("正在播放");
            } else {
                playAudio();
            }
        } else if (viewId == R.id.tv_more) {
            try {
                // -1 never matches position 0, so openPhotoOrPrompt skips its first-photo shortcut
                // and runs the review and tipsStatus prompts; any exception from it is swallowed.
                int position = -1;
                openPhotoOrPrompt(position);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * After a login the relationship and review fields can change, so the profile is fetched
     * again; photoList is emptied first, and onSuc empties both photo lists again before
     * rebuilding them.
     */
    public void onEvent(LoginEvent event) {//登录回调
        if (photoList != null) {
            photoList.clear();
        }
        loadUserInfo();
    }

    /**
     * Reload request posted on the bus; it runs the same fetch without clearing anything first.
     */
    public void onEvent(ReloadUserInfoEvent event) {
        loadUserInfo();
    }

    //加载全部信息
    private void loadUserInfo() {
        // Fetches the profile for uid asynchronously and rebuilds the page in onSuc; each call
        // replaces the section contents, so it can be repeated for login, reload and retry.
        UserService userService = ApiClient.getInstance().create(UserService.class);
        userService.userJiaoyouInfo(uid).enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> response, Throwable t, int errorType) {
                // The failure view gets a retry listener that shows loading again and calls
                // loadUserInfo once more.
                mLoadingView.showFailed(errorType);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(false);
                        loadUserInfo();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> entity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                // The loading view is dismissed on every success callback, but the page is updated
                // only when ret is 0 and the data is non-null.
                mLoadingView.dismissLoadingView();
                if (entity.getRet() == 0) {
                    userData = entity.getData();
                    if (userData != null) {
                        visibilityStatus = userData.getList_visible();//获取隐私设置状态
                        joinStatus = userData.getJoin_status();
                        joinStatusMe = userData.getJoin_status_me();
                        isFriend = userData.getIs_friend();
                        privacyStatus = userData.getPrivacy_status();
                        reviewStatusMe = userData.getReview_status_me();
                        // Lets other bus listeners follow the viewer's review status as soon as a
                        // response arrives.
                        MyApplication.getBus().post(new ReviewStatusEvent(reviewStatusMe));
                        // admin_need_vip and is_meet_vip count as true only when they are 1; any
                        // other value, including 0, gives false.
                        if (userData.getAdmin_need_vip() == 1) {
                            adminNeedVip = true;
                        } else {
                            adminNeedVip = false;
                        }
                        if (userData.getIs_meet_vip() == 1) {
                            meetVip = true;
                        } else {
                            meetVip = false;
                        }
                        // Must run before the sections below, which read tipsStatus and
                        // maskStatus: for example, tipsStatus 5 hides every section and tipsStatus
                        // 6 leaves only the photo strip and tv_more.
                        updateViewState();
                        List<UserTagEntity.GroupsBean> authInfos = null;
                        //处理认证信息
                        if (userData.getAuths() != null) {
                            authInfos = userData.getAuths().getGroups();
                        }
                        // With no dating access (isFriend 2, or joinStatus 2 or 0) the dating-info
                        // block is hidden and the auth badges go into vs_auth_info; otherwise the
                        // block shows and the badges go into vs_auth_jiaoyou. Only one container
                        // is filled per load, and removeAllViews keeps repeated loads from
                        // stacking copies.
                        if (isFriend == 2 || joinStatus == 2 || joinStatus == 0) {
                            ll_jiaoyou_info.setVisibility(View.GONE);
                            div_jiaoyou_info.setVisibility(View.GONE);
                            if (authInfos != null && authInfos.size() > 0) {
                                View auth = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null);
                                vs_auth_info.removeAllViews();
                                vs_auth_info.addView(auth);
                                authRecycler = vs_auth_info.findViewById(R.id.rv_auth);
                                authInInfo = true;
                                vs_auth_jiaoyou.setVisibility(View.GONE);
                                showAuthList(authInfos, vs_auth_info);
                            }
                        } else {
                            ll_jiaoyou_info.setVisibility(View.VISIBLE);
                            div_jiaoyou_info.setVisibility(View.VISIBLE);
                            if (authInfos != null && authInfos.size() > 0) {
                                View auth = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null);
                                vs_auth_jiaoyou.removeAllViews();
                                vs_auth_jiaoyou.addView(auth);
                                authRecycler = vs_auth_jiaoyou.findViewById(R.id.rv_auth);
                                // Inside the dating block the auth layout's top divider and the
                                // bottom gradient are hidden.
                                vs_auth_jiaoyou.findViewById(R.id.line_top_auth).setVisibility(View.GONE);
                                v_bottom_gradient.setVisibility(View.GONE);
                                authInInfo = false;
                                vs_auth_info.setVisibility(View.GONE);
                                showAuthList(authInfos, vs_auth_jiaoyou);
                            }
                        }


                        // photoInfos and photoList are rebuilt on every load.
                        if (photoInfos != null) {
                            photoInfos.clear();
                        }
                        if (photoList != null) {
                            photoList.clear();
                        }
                        // With tipsStatus 5 every profile section is hidden, and the photo lists
                        // stay empty because they were just cleared.
                        if (tipsStatus == 5) {//情况全部信息，然后隐藏设置的
                            ll_jiaoyou_photo.setVisibility(View.GONE);
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            ll_tags.setVisibility(View.GONE);
                        } else if (tipsStatus == 6) {//付费查看，显示头像
                            // Only the photo strip and tv_more stay visible; declaration, voice
                            // and tags are hidden. With tipsStatus 6, a tap on tv_more reaches the
                            // VIP purchase prompt unless a review dialog comes first.
                            List<PhotoInfoEntity> photos = userData.getPhotos();
                            if (photos == null || photos.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                // The count shows the server's photos_num, which can be larger
                                // than the number of photos returned.
                                tv_photo_num.setText("共" + userData.getPhotos_num() + "张");
                                for (int i = 0; i < photos.size(); i++) {
                                    AttachesEntity attachesEntity = new AttachesEntity();
                                    PhotoInfoEntity photoInfoEntity = photos.get(i);
                                    // Each returned photo is tagged with the current maskStatus
                                    // and copied into an AttachesEntity for the full-screen
                                    // viewer.
                                    photoInfoEntity.setMaskStatus(maskStatus);
                                    attachesEntity.setUrl(photoInfoEntity.getUrl());
                                    attachesEntity.setBig_url(photoInfoEntity.getBig_url());
                                    attachesEntity.setWidth(photoInfoEntity.getWidth());
                                    attachesEntity.setHeight(photoInfoEntity.getHeight());
                                    attachesEntity.setVideo_url(photoInfoEntity.getVideo_url());
                                    photoList.add(attachesEntity);
                                }
                                photoInfos.addAll(photos);
                                try {
                                    // Pads photoInfos with empty entries up to photos_num. With
                                    // photos_num 8 and 3 photos returned, 5 placeholders are
                                    // added, so photoInfos holds 8 entries and photoList holds 3.
                                    // An exception here is swallowed and leaves the real photos in
                                    // place.
                                    if (userData.getPhotos_num() > photos.size()) {
                                        for (int i = 0; i < userData.getPhotos_num() - photos.size(); i++) {
                                            PhotoInfoEntity photoEntity = new PhotoInfoEntity();
                                            photoEntity.setMaskStatus(maskStatus);
                                            photoInfos.add(photoEntity);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                photoAdapter.notifyDataSetChanged();
                            }
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            tv_more.setVisibility(View.VISIBLE);
                            ll_tags.setVisibility(View.GONE);
                        } else {
                            // Every other tipsStatus shows the full set of sections, each hidden
                            // when its data is empty.
                            List<PhotoInfoEntity> photos = userData.getPhotos();
                            if (photos == null || photos.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                tv_photo_num.setText("共" + userData.getPhotos_num() + "张");
                                // Null guards for the lists and the adapter; initViews normally
                                // creates them before any load.
                                if (photoList == null) {
                                    photoList = new ArrayList<>();
                                }
                                if (photoInfos == null) {
                                    photoInfos = new ArrayList<>();
                                }
                                for (int i = 0; i < photos.size(); i++) {
                                    AttachesEntity attachesEntity = new AttachesEntity();
                                    PhotoInfoEntity photoInfoEntity = photos.get(i);
                                    photoInfoEntity.setMaskStatus(maskStatus);
                                    attachesEntity.setUrl(photoInfoEntity.getUrl());
                                    attachesEntity.setBig_url(photoInfoEntity.getBig_url());
                                    attachesEntity.setWidth(photoInfoEntity.getWidth());
                                    attachesEntity.setHeight(photoInfoEntity.getHeight());
                                    attachesEntity.setVideo_url(photoInfoEntity.getVideo_url());
                                    photoList.add(attachesEntity);
                                }
                                photoInfos.addAll(photos);
                                try {
                                    if (userData.getPhotos_num() > photos.size()) {
                                        for (int i = 0; i < userData.getPhotos_num() - photos.size(); i++) {
                                            PhotoInfoEntity photoEntity = new PhotoInfoEntity();
                                            photoEntity.setMaskStatus(maskStatus);
                                            photoInfos.add(photoEntity);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                if (photoAdapter == null) {
                                    photoAdapter = new HorizontalPhotoAdapter(mContext, photoInfos);
                                }
                                photoAdapter.notifyDataSetChanged();
                            }
                            // An empty declaration hides the text together with its header row and
                            // both dividers.
                            if (StringUtils.isEmpty(userData.getDeclaration())) {
                                tv_declaration.setVisibility(View.GONE);
                                rl_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou2.setVisibility(View.GONE);
                            } else {
                                tv_declaration.setVisibility(View.VISIBLE);
                                rl_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou2.setVisibility(View.VISIBLE);
                                tv_declaration.setText(userData.getDeclaration());
                            }
                            AudioInfoEntity audioEntity = userData.getAudio();
                            // An empty voice URL hides the voice bar, its row and its divider;
                            // otherwise the duration is shown in seconds with a '' suffix, such as
                            // 12'', and sets the bar width.
                            if (StringUtils.isEmpty(audioEntity.getUrl())) {
                                ll_yuyintiao.setVisibility(View.GONE);
                                rl_yuyin.setVisibility(View.GONE);
                                div_yuyin.setVisibility(View.GONE);
                            } else {
                                ll_yuyintiao.setVisibility(View.VISIBLE);
                                rl_yuyin.setVisibility(View.VISIBLE);
                                div_yuyin.setVisibility(View.VISIBLE);
                                tv_yuyin_time.setText(audioEntity.getAttach_time() + "''");
                                updateVoiceBarWidth(audioEntity.getAttach_time());
                            }
                            // Colors cycle through four styles by index before LabelLayout renders
                            // the tags, so the first and fifth tags share a style (indexes 0 and
                            // 4, both 0 mod 4).
                            if (userData.getTags() != null && userData.getTags().size() > 0) {
                                ll_tags.setVisibility(View.VISIBLE);
                                for (int i = 0; i < userData.getTags().size(); i++) {
                                    TagsData tagsData = userData.getTags().get(i);
                                    tagsData.setTextColor(labelColors[i % 4]);
                                    tagsData.setBackground(labelDrawables[i % 4]);
                                }
                                lbl_label.setLabels(userData.getTags(), false);
                            } else {
                                ll_tags.setVisibility(View.GONE);
                            }
                        }

                        //绑定用户信息
                        MakeFriendsData.UserInfo userInfo = userData.getList();
                        // Gender, age and constellation are bound for every tipsStatus, including
                        // 5, because this block comes after the branch above.
                        if (userInfo != null) {
                            tv_gender.setText(userData.getList().getGender());
                            // An age string of 0岁 hides the age row and its divider instead of
                            // showing a zero age.
                            if ("0岁".equals(userData.getList().getAge())) {
                                ll_age.setVisibility(View.GONE);
                                div_jiaoyou_age.setVisibility(View.GONE);
                            } else {
                                ll_age.setVisibility(View.VISIBLE);
                                div_jiaoyou_age.setVisibility(View.VISIBLE);
                                tv_age.setText(userData.getList().getAge());
                            }
                            tv_constellation.setText(userData.getList().getConstellation());
                            // tv_more is removed when the sections are hidden (tipsStatus 5) or
                            // when the viewer has no dating access (joinStatus 2 or 0).
                            if (tipsStatus == 5 || joinStatus == 2 || joinStatus == 0) {
                                tv_more.setVisibility(View.GONE);
                            }
                            // The constellation row follows its visibility flag; with no flags at
                            // all, the row keeps its current state.
                            if (visibilityStatus != null) {
                                if (visibilityStatus.getConstellation() == 1) {
                                    rl_constellation.setVisibility(View.VISIBLE);
                                } else {
                                    rl_constellation.setVisibility(View.GONE);
                                }
                            }
                            // Full access (maskStatus 3) shows the detailed fields directly, and
                            // fillDetailInfo also hides tv_more.
                            if (maskStatus == 3) {
                                fillDetailInfo(userInfo);
                            }

                        }
                        // Hides lineConstellation when tv_more is gone and the auth list sits in
                        // vs_auth_info with at least one item; levelAdapter holds the groups set
                        // by this load or an earlier one.
                        if (tv_more.getVisibility() == View.GONE && authInInfo && levelAdapter.getItemCount() > 0) {
                            lineConstellation.setVisibility(View.GONE);
                        }
                        //绑定其他信息
                        String distance = userData.getDistance();
                        // A non-empty distance is posted as a PersonInfoEvent of type 3 for bus
                        // listeners outside this fragment.
                        if (!StringUtils.isEmpty(distance)) {
                            PersonInfoEvent event = new PersonInfoEvent(0);
                            event.type = 3;
                            event.content = distance;
                            MyApplication.getBus().post(event);
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the detail rows inside the vs_info stub from userInfo. Each row is hidden when its
     * text is empty, and every row except height is also hidden when visibilityStatus has a 0 flag
     * for it. A null visibilityStatus shows every non-empty row. An exception while binding is
     * swallowed, and the rows bound before it keep their state.
     */
    public final void fillDetailInfo(MakeFriendsData.UserInfo userInfo) {
        tv_more.setVisibility(View.GONE);
        try {
            // ViewStub.inflate works only once, so the inflated view is kept and reused on later
            // loads of the same view.
            if (detailInfoView == null || vs_info.getParent() != null) {
                detailInfoView = vs_info.inflate();
            }
            View view = detailInfoView;
            RelativeLayout rl_stature = (RelativeLayout) view.findViewById(R.id.rl_stature);
            TextView tv_stature = (TextView) view.findViewById(R.id.tv_stature);
            if (StringUtils.isEmpty(userInfo.getHeight())) {
                rl_stature.setVisibility(View.GONE);
            } else {
                rl_stature.setVisibility(View.VISIBLE);
                tv_stature.setText(userInfo.getHeight());
            }

            RelativeLayout rl_weight = (RelativeLayout) view.findViewById(R.id.rl_weight);
            TextView tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            // Example: a non-empty weight with getWeight() returning 0 hides the row, while the
            // same weight with flag 1, or with no flags at all, shows it.
            if (!StringUtils.isEmpty(userInfo.getWeight()) && (visibilityStatus == null || visibilityStatus.getWeight() != 0)) {
                rl_weight.setVisibility(View.VISIBLE);
                tv_weight.setText(userInfo.getWeight());
            } else {
                rl_weight.setVisibility(View.GONE);
            }

            RelativeLayout rl_education = (RelativeLayout) view.findViewById(R.id.rl_education);
            TextView tv_education = (TextView) view.findViewById(R.id.tv_education);
            if (!StringUtils.isEmpty(userInfo.getEducation()) && (visibilityStatus == null || visibilityStatus.getEducation() != 0)) {
                rl_education.setVisibility(View.VISIBLE);
                tv_education.setText(userInfo.getEducation());
            } else {
                rl_education.setVisibility(View.GONE);
            }

            RelativeLayout rl_profession = (RelativeLayout) view.findViewById(R.id.rl_profession);
            TextView tv_profession = (TextView) view.findViewById(R.id.tv_profession);
            if (!StringUtils.isEmpty(userInfo.getJob()) && (visibilityStatus == null || visibilityStatus.getJob() != 0)) {
                rl_profession.setVisibility(View.VISIBLE);
                tv_profession.setText(userInfo.getJob());
            } else {
                rl_profession.setVisibility(View.GONE);
            }

            RelativeLayout rl_income = (RelativeLayout) view.findViewById(R.id.rl_income);
            TextView tv_income = (TextView) view.findViewById(R.id.tv_income);
            if (!StringUtils.isEmpty(userInfo.getIncome()) && (visibilityStatus == null || visibilityStatus.getIncome() != 0)) {
                rl_income.setVisibility(View.VISIBLE);
                tv_income.setText(userInfo.getIncome());
            } else {
                rl_income.setVisibility(View.GONE);
            }

            RelativeLayout rl_addr = (RelativeLayout) view.findViewById(R.id.rl_addr);
            TextView tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            if (!StringUtils.isEmpty(userInfo.getHouse()) && (visibilityStatus == null || visibilityStatus.getHouse() != 0)) {
                rl_addr.setVisibility(View.VISIBLE);
                tv_addr.setText(userInfo.getHouse());
            } else {
                rl_addr.setVisibility(View.GONE);
            }

            RelativeLayout rl_car = (RelativeLayout) view.findViewById(R.id.rl_car);
            TextView tv_car = (TextView) view.findViewById(R.id.tv_car);
            if (!StringUtils.isEmpty(userInfo.getCar()) && (visibilityStatus == null || visibilityStatus.getCar() != 0)) {
                rl_car.setVisibility(View.VISIBLE);
                tv_car.setText(userInfo.getCar());
            } else {
                rl_car.setVisibility(View.GONE);
            }
            RelativeLayout rl_feeling = (RelativeLayout) view.findViewById(R.id.rl_feeling);
            TextView tv_feeling = (TextView) view.findViewById(R.id.tv_feeling);
            // The test is written the other way round but keeps the same rule as the rows above:
            // an empty value or a 0 flag hides the row.
            if (StringUtils.isEmpty(userInfo.getMarital_status())
                    || (visibilityStatus != null && visibilityStatus.getMarital_status() == 0)) {
                rl_feeling.setVisibility(View.GONE);
            } else {
                rl_feeling.setVisibility(View.VISIBLE);
                tv_feeling.setText(userInfo.getMarital_status());
            }
        } catch (Exception ignored) {

        }

    }


    /**
     * Creates the lists, adapters and dialogs before loadUserInfo, because its callbacks fill
     * photoList and photoInfos and notify photoAdapter; the photo strip scrolls horizontally.
     */
    private void initViews() {
        photoList = new ArrayList<>();
        messageDialog = new CustomItemDialog(mContext);
        confirmDialog = new Custom2btnDialog(mContext);
        LinearLayoutManager photoManager = new LinearLayoutManager(mContext);
        photoManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(photoManager);
        photoInfos = new ArrayList<>();
        photoAdapter = new HorizontalPhotoAdapter(mContext, photoInfos);
        rv_jiaoyou_photo.setAdapter(photoAdapter);
        likers = new ArrayList<>();
        likerAdapter = new LikerAdapter(mContext, likers);
        // levelAdapter starts with null data; showAuthList supplies the groups.
        levelAdapter = new PersonLevelAdapter(mContext, null);
        tagLayoutManager = new AutoLineFeedLayoutManager();
        loadUserInfo();
        setPhotoClickListener();
    }

    /**
     * Attaches the shared tagLayoutManager and levelAdapter to authRecycler, which the caller must
     * have set to the rv_auth of the container it just inflated. After setData, auth is shown only
     * if the adapter reports at least one item.
     */
    public final void showAuthList(List<UserTagEntity.GroupsBean> list, View auth) {
        authRecycler.setLayoutManager(tagLayoutManager);
        authRecycler.setAdapter(levelAdapter);
        levelAdapter.setData(list);
        if (levelAdapter.getItemCount() > 0) {
            auth.setVisibility(View.VISIBLE);
        } else {
            auth.setVisibility(View.GONE);
        }
    }

    /**
     * The width grows 2dp per second over a 78dp base for one second: 10 seconds gives 78 + 2 × 9
     * = 96dp, 59 gives 194dp, any length of 60 or more is capped at 78 + 2 × 60 = 198dp, and 0
     * gives 76dp.
     */
    private void updateVoiceBarWidth(int time) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (time < 60) {
            params.width = DensityUtils.dp2px(mContext, 78) + DensityUtils.dp2px(mContext, 2) * (time - 1);
        } else {
            params.width = DensityUtils.dp2px(mContext, 78) + DensityUtils.dp2px(mContext, 2) * 60;
        }
        ll_yuyintiao.setLayoutParams(params);
    }

    /**
     * Taps on the strip go through openPhotoOrPrompt with the tapped position.
     */
    private void setPhotoClickListener() {
        photoAdapter.setOnItemClickListener(new HorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openPhotoOrPrompt(position);
            }
        });
    }

    /**
     * Starts the button animation at once, releases any earlier player, then builds a new
     * MediaPlayer for the voice URL and prepares it asynchronously; playback begins in onPrepared.
     * If setDataSource throws an IOException, it is swallowed and prepareAsync is never reached,
     * so nothing plays.
     */
    private void playAudio() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        animationDrawable = (AnimationDrawable) btn_play_anim.getBackground();
        animationDrawable.start();
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(mContext, Uri.parse(userData.getAudio().getUrl()));
            player.prepareAsync();
        } catch (IOException ignored) {
        }

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) { //播放器准备好了
                // player is checked again because onPause or onDestroy may have released and
                // nulled it before preparation finished.
                if (player != null) {
                    player.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends the player is released and nulled so the next tap creates a
                // new one, and the button goes back to the static icon.
                if (player != null) {
                    player.release();
                }
                player = null;
                if (null != animationDrawable) {
                    animationDrawable.stop();
                }
                if (null != btn_play_anim) {
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
                }
            }
        });
    }

    /**
     * Requests count meet-friend choices for uid through PaiFriendApi; the handler calls it when a
     * message with what 1 arrives.
     */
    public final void loadFriendChoices(int count) {
        PaiFriendApi paiApi = ApiClient.getInstance().create(PaiFriendApi.class);
        paiApi.chooseMeetFriend(uid, 1, count, 0).enqueue(new ApiCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            @Override
            public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> response, Throwable t, int errorType) {

            }

            @Override
            public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> entity) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> entity, int ret) {

            }
        });
    }

    /**
     * Derives maskStatus and tipsStatus from login state, the join, friend, privacy and review
     * fields, and the two VIP flags. A path that doesn't assign a code leaves its earlier value;
     * for example, tipsStatus 5 leaves maskStatus unchanged. adminNeedVip is unboxed on every call
     * and meetVip on one path, so a load must have set them first.
     */
    public final void updateViewState() {
        // Without the admin VIP rule, access depends on the join, review, privacy and friend
        // states.
        if (!adminNeedVip) {
            if (UserSession.getInstance().isLogin()) {
                // A logged-in viewer whose joinStatus is 2 or 0, while joinStatusMe is not 2, gets
                // tipsStatus 5 and no prompt.
                if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {//申请友好
                    tipsStatus = 5;
                } else if (joinStatusMe == 0 || joinStatusMe == 2) {//被申请友好或者拒绝
                    maskStatus = 2;
                    tipsStatus = 3;//完善资料
                } else {
                    // Another user's profile is masked while the viewer's own review is pending
                    // (0) or failed (2); tipsStatus is not changed on this path, and
                    // openPhotoOrPrompt shows the matching review dialog.
                    if (myUid != uid && (reviewStatusMe == 0 || reviewStatusMe == 2)) {//1等于审核通过0等于审核中2等于审核未通过
                        maskStatus = 1;//打码
                    } else {
                        if (myUid == uid) {
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else if (joinStatus == 0
                                || joinStatus == 2
                                || isFriend == 2) {
                            maskStatus = 1;
                            tipsStatus = 5;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 2) {  //隐私
                            maskStatus = 1;
                            tipsStatus = 1;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 1 && isFriend == 0) {         //仅好友可见
                            maskStatus = 1;
                            tipsStatus = 2;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 0) {
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 1 && isFriend == 1) {
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else if (joinStatusMe == 0 || joinStatusMe == 2) {        //被申请友好或者拒绝
                            maskStatus = 2;
                            tipsStatus = 3;//完善资料
                        }
                    }
                }
            } else {
                // A logged-out viewer with joinStatus 2 gets tipsStatus 5; any other logged-out
                // viewer is masked with the login prompt, and reviewStatusMe is reset to -1 so no
                // review dialog appears.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    maskStatus = 1;
                    tipsStatus = 4;//去登录
                    reviewStatusMe = -1;
                }
            }
        } else {
            // With the admin VIP rule, the first two checks match the branch above. After them, a
            // meet VIP or the viewer's own profile gets full access, and anyone else gets
            // maskStatus 1 with the VIP prompt (tipsStatus 6).
            if (UserSession.getInstance().isLogin()) {
                if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {//申请友好
                    tipsStatus = 5;
                } else if (joinStatusMe == 0 || joinStatusMe == 2) {//被申请友好或者拒绝
                    maskStatus = 2;
                    tipsStatus = 3;//完善资料
                } else {
                    if (meetVip) {
                        maskStatus = 3;
                        tipsStatus = 0;
                    } else {
                        if (myUid == uid) {
                            maskStatus = 3;
                            tipsStatus = 0;
                        } else {
                            maskStatus = 1;
                            tipsStatus = 6;
                        }
                    }
                }
            } else {
                // Logged out, this follows the branch above except that reviewStatusMe is left
                // unchanged.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    maskStatus = 1;
                    tipsStatus = 4;//去登录
                }
            }
        }
    }

    /**
     * Recomputes the codes first, since login state may have changed since the last load. Position
     * 0 always opens the viewer: with all photos at maskStatus 3, otherwise with only the first
     * photo. Other positions, and -1 from tv_more, are gated: masked viewers with a pending or
     * failed review get a review dialog, and everyone else follows tipsStatus.
     */
    private void openPhotoOrPrompt(int position) {
        updateViewState();

        if (position == 0) {
            ArrayList<AttachesEntity> attachesEntities = new ArrayList<>();
            // With a maskStatus other than 3 the viewer receives a one-item list, and position 0
            // still points at that item.
            if (maskStatus != 3) {//不看照片
                attachesEntities.add(photoList.get(0));
            } else {//全部照片
                attachesEntities.addAll(photoList);
            }
            Intent i = new Intent(mContext, PhotoSeeAndSaveActivity.class);
            i.putExtra("photo_list", attachesEntities);
            i.putExtra("position", position);
            mContext.startActivity(i);
        } else {
            // A reviewStatusMe of 1 falls through to the tipsStatus switch, as does any review
            // state when maskStatus is not 1.
            if (maskStatus == 1 && reviewStatusMe != -1) {//因为资料审核不通过或者提交之后的信息显示
                if (reviewStatusMe == 2) {//资料审核失败
                    confirmDialog.showInfo("对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            // When getIsEnterprise() returns 1, a toast replaces the editor;
                            // otherwise the editor opens with type 2.
                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent i = new Intent(mContext, EditPersonInfoActivity.class);
                                i.putExtra("type", 2);
                                startActivity(i);
                            }
                        }
                    });
                    return;
                } else if (reviewStatusMe == 0) {//审核中
                    messageDialog.setMessage("资料审核中，请耐心等待", "确定");
                    messageDialog.show();
                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                    return;
                }
            }

            // Case 0 opens the viewer on the full photoList at the tapped position and case 5 does
            // nothing. Every other case shows a notice or a confirm dialog whose confirm button
            // leads to profile editing, login or the VIP purchase page.
            switch (tipsStatus) {
                case 0://全部信息
                    Intent i = new Intent(mContext, PhotoSeeAndSaveActivity.class);
                    i.putExtra("photo_list", photoList);
                    i.putExtra("position", position);
                    mContext.startActivity(i);
                    break;
                case 1://隐私
                    messageDialog.setMessage("对不起，该用户设置了隐私", "知道了");
                    messageDialog.show();
                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                    break;
                case 2://仅好友可见
                    messageDialog.setMessage("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                    messageDialog.show();
                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                    break;
                case 3://完善资料
                    confirmDialog.showInfo("查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                // Unlike the review-failed path, this opens the editor with no
                                // type extra.
                                Intent i = new Intent(mContext, EditPersonInfoActivity.class);
                                startActivity(i);
                            }
                        }
                    });
                    break;
                case 4://登录
                    confirmDialog.showInfo("想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            Intent i = new Intent(mContext, LoginActivity.class);
                            startActivity(i);
                        }
                    });
                    break;
                case 5:
                    break;
                case 6:
                    confirmDialog.showInfo("查看隐藏信息，需要开通特权会员服务哦！", "去开通", "取消");
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            Intent i = new Intent(mContext, PayMakeFriendsActivity.class);
                            startActivity(i);
                        }
                    });
                    break;
            }
        }
    }

    public class EmptyScrollListener implements AbsListView.OnScrollListener {//滚动监听器
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }
}
