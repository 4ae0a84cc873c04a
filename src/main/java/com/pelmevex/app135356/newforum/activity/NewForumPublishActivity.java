/*
 * Runs the forum post editor, covering three ways in. The static starters each pack a
 * ForumPublishPageParmer under the extra "pageParmer", with forumPublishEnterFrom set to 2 for a
 * saved draft, 3 for a tid and 4 for a bare fid, and init branches on that code. Each branch fills
 * publishForumPageData, fetches the forum's PublishInitConfig, stores it in the
 * ForumPublishDataManager singleton and then calls updataUi. publishForumPageData is the state
 * shared by every toolbar callback, and updataUi redraws the screen from it. Leaving goes through
 * checkInputPublishContent, which can save a draft with DraftQuery before the activity finishes.
 */
package com.pelmevex.app135356.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Flowable;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.RxLoadHelper;
import com.pelmevex.app135356.RxRetryHelper;
import com.pelmevex.app135356.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app135356.activity.Forum.UserInfoHelper;
import com.pelmevex.app135356.activity.My.SelectContactsActivity;
import com.pelmevex.app135356.activity.Pai.MapAddressFetcher;
import com.pelmevex.app135356.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app135356.newforum.adapter.ForumPublishAdapter;
import com.pelmevex.app135356.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app135356.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app135356.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app135356.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app135356.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.QfConstant;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.pelmevex.app135356.LoadRxTransformer;
import com.qianfanyun.base.retrofit.rx.ResultSubscriber;
import com.pelmevex.app135356.RetryRxTransformer;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import keyboard.SoftInputHelper;

import event.ForumSelectEvent;

import draft.DraftQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 新帖子发布
 */
public class NewForumPublishActivity extends BaseActivity {
    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.expression_view)
    ExpressionView expression_view;         //表情view
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;
    /**
     * Title input, which sits in the list header; it stays null until the first updataUi call
     * inflates the header.
     */
    private EditText et_title;
    /**
     * Built on the first updataUi call, after the first successful config load; later refreshes
     * only notify it.
     */
    private ForumPublishAdapter adapter;
    /**
     * After each load this is pointed at publishForumPageData.items_data. The adapter and the item
     * touch callback are both handed this same list object, so it has to stay that instance.
     */
    private List<ForumItemEntity> forumItemEntities;          //帖子复杂的对象
    private View heardView;
    private Custom2btnDialog dialog;
    /**
     * Toggled by the emoji button to decide whether the next click shows or hides the expression
     * panel.
     */
    private boolean isShowExpression = false;    //是否弹出了表情view
    /**
     * Read from the "pageParmer" extra in init. forumPublishEnterFrom picks the load branch and
     * also decides whether leaving deletes the source draft.
     */
    private ForumPublishPageParmer pageParmer;
    /**
     * Stays -1 unless the editor was opened from a draft, in which case it holds that draft's id;
     * insertIntoMyDraft passes it to DraftQuery.insertDraft.
     */
    Long draftId = -1L;
    /**
     * The whole post being edited: title, items, summary, cover, music, address, visibility and
     * target forum. Drafts store it as JSON and reload it from that JSON.
     */
    private PublishForumPageData publishForumPageData;
    private RecyclerView typeRecycleView;
    TypesBeanAdapter typesBeanAdapter;
    private boolean isWebviewPublishForum = false;
    private boolean finishActiityByPublishBtn = false;

    private RelativeLayout topTip;
    private View line;
    private TextView zhifu_tip_message;
    private boolean isGoToMain = false;

    /**
     * Opens the editor on a saved draft (enter-from 2); init parses the draft's publish JSON back
     * into page data.
     */
    public static void navToActivityFromDraft(Context mContext, NewDraftEntity myDraftEntity) {
        // When the face-auth limit applies, the method returns without starting anything; the
        // other two starters do the same.
        if (FaceAuthLimitUtil.Companion.isFaceAuthLimited(0)) {
            return;
        }
        Intent intent = new Intent(mContext, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumPublishEnterFrom = 2;
        pageParmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", pageParmer);
        mContext.startActivity(intent);
    }

    /**
     * Enter-from 3: the tid goes into forumId, and init loads the page data with publishInfoRx(0,
     * forumId) before fetching the config.
     */
    public static void navToActivityWithTid(Context mContext, int tid) {
        if (FaceAuthLimitUtil.Companion.isFaceAuthLimited(0)) {
            return;
        }
        Intent intent = new Intent(mContext, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumId = tid;
        pageParmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", pageParmer);
        mContext.startActivity(intent);
    }

    /**
     * Enter-from 4: init builds an empty post aimed at fid and fetches only that forum's config.
     */
    public static void navToActivityWithFid(Context mContext, int fid) {
        if (FaceAuthLimitUtil.Companion.isFaceAuthLimited(0)) {
            return;
        }
        Intent intent = new Intent(mContext, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", pageParmer);
        mContext.startActivity(intent);
    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");
        mLoadingView.showLoading(true);

        // Only codes 2, 3 and 4 have a branch. Each branch ends in updataUi on success, or in
        // showFailed with the returned code.
        switch (pageParmer.forumPublishEnterFrom) {
            case 3:
                // Two requests run in sequence. publishInfoRx gives the page data, and flatMap
                // then calls publishInitRx for that data's target_fid, so the config request
                // starts only once the first call has emitted.
                RxLoadHelper.wrap(RxRetryHelper.wrap(ApiClient.getInstance()
                        .getService(ForumService.class)
                        .publishInfoRx(0, pageParmer.forumId))
                        .flatMap(new Function<PublishForumPageData, Flowable<PublishInitConfig>>() {
                            @Override
                            public Flowable<PublishInitConfig> apply(PublishForumPageData publishForumPageData1) throws Exception {
                                // The page data is kept in the field here because onSuccess below
                                // receives only the config, yet it still needs the items and has
                                // to write the name and type into them.
                                publishForumPageData = publishForumPageData1;
                                LogUtils.d("currentthread" + Thread.currentThread());
                                return RxRetryHelper.wrap(ApiClient
                                        .getInstance()
                                        .getService(ForumService.class)
                                        .publishInitRx(publishForumPageData1.target_fid, 0, 1));
                            }
                        })).subscribe(new ResultSubscriber<PublishInitConfig>() {

                    @Override
                    public void onOtherRet(BaseEntity<PublishInitConfig> t, int ret) {
                        mLoadingView.showFailed(ret);
                    }

                    @Override
                    public void onFail(Throwable e, int errorNo) {
                        mLoadingView.showFailed(errorNo);
                    }

                    @Override
                    public void onSuccess(PublishInitConfig publishInitConfig) {
                        // The config goes into the singleton before updataUi runs, because
                        // updataUi reads show_range from it.
                        ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                        // The list must point at items_data before updataUi, which hands this list
                        // to a new adapter on the first call.
                        forumItemEntities = publishForumPageData.items_data;
                        // The config's forum name and type replace whatever the page data carried.
                        publishForumPageData.forum_name = publishInitConfig.forum_name;
                        publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                        updataUi();
                    }

                    @Override
                    public void onAfter() {

                    }

                });
                break;
            case 4:
                // Starts an empty post: target_type 0, the given fid, and one type-7 item. The
                // item's attaches list is set to an empty list because insertIntoMyDraft calls
                // attaches.size() on the first type-7 item.
                publishForumPageData = new PublishForumPageData();
                forumItemEntities = publishForumPageData.items_data;
                publishForumPageData.target_type = 0;
                publishForumPageData.target_fid = pageParmer.fid;
                ForumItemEntity forumItemEntity = new ForumItemEntity();
                forumItemEntity.setType(7);
                forumItemEntity.attaches = new ArrayList<>();
                forumItemEntities.add(forumItemEntity);
                RxRetryHelper.wrap(RxLoadHelper.wrap(ApiClient
                        .getInstance()
                        .getService(ForumService.class)
                        .publishInitRx(publishForumPageData.target_fid, 0, 1)))
                        .subscribe(new ResultSubscriber<PublishInitConfig>() {

                            @Override
                            public void onOtherRet(BaseEntity<PublishInitConfig> t, int ret) {
                                mLoadingView.showFailed(ret);
                            }

                            @Override
                            public void onFail(Throwable e, int errorNo) {
                                mLoadingView.showFailed(errorNo);
                            }

                            @Override
                            public void onSuccess(PublishInitConfig publishInitConfig) {
                                ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                                forumItemEntities = publishForumPageData.items_data;
                                publishForumPageData.forum_name = publishInitConfig.forum_name;
                                publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                                updataUi();
                            }

                            @Override
                            public void onAfter() {

                            }

                        });
                break;
            case 2:
                // This parses the same JSON that insertIntoMyDraft writes with JSON.toJSONString.
                // Setting draftId means a later save passes the draft's own id.
                publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
                draftId = pageParmer.myDraftEntity.getDraftId();
                RxRetryHelper.wrap(RxLoadHelper.wrap(ApiClient
                        .getInstance()
                        .getService(ForumService.class)
                        .publishInitRx(publishForumPageData.target_fid, 0, 1)))
                        .subscribe(new ResultSubscriber<PublishInitConfig>() {

                            @Override
                            public void onOtherRet(BaseEntity<PublishInitConfig> t, int ret) {
                                mLoadingView.showFailed(ret);
                            }

                            @Override
                            public void onFail(Throwable e, int errorNo) {
                                mLoadingView.showFailed(errorNo);
                            }

                            @Override
                            public void onSuccess(PublishInitConfig publishInitConfig) {
                                ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                                forumItemEntities = publishForumPageData.items_data;
                                publishForumPageData.forum_name = publishInitConfig.forum_name;
                                publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                                updataUi();
                            }

                            @Override
                            public void onAfter() {

                            }

                        });
                break;
        }

    }

    /**
     * Inflates the list header holding the paid-visibility tip, the title input, the type tag row
     * and its divider. updataUi calls it only while the adapter is null, so it runs once.
     */
    private View initHeardView() {
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = heardView.findViewById(R.id.zhifu_tip_message);
        et_title = heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);
        et_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the page data. The watcher also fires when updataUi
                // calls setText, which writes the same title back.
                publishForumPageData.title = s.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        return heardView;
    }

    /**
     * Redraws everything from publishForumPageData. It runs after each config load and after the
     * summary, cover, music and visibility pickers return. The first call also builds the adapter,
     * the header, the drag helper and the layout manager.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            // The drag helper is attached only inside the null check; attaching a new
            // ItemTouchHelper on every refresh would add another helper each time.
            PostItemTouchCallback mCallback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Visibility "3" shows the paid tip in the header; any other value hides it.
        if (publishForumPageData.show_range.equals("3")) {//可见范围付费
            zhifu_tip_message.setVisibility(View.VISIBLE);
            List<ShowRangeBean> mShowRangeBeanList = ForumPublishDataManager.getInstance().publishInitConfig.show_range;
            for (ShowRangeBean mShowRangeBean : mShowRangeBeanList) {
                if (mShowRangeBean.type.equals("3")) {//可见范围有付费
                    if (!StringUtils.isEmpty(mShowRangeBean.need_cash)) {
                        ConfigHelper.getAnonymous(mContext);
                        continue;
                    }
                }
            }
        } else {
            zhifu_tip_message.setVisibility(View.GONE);
        }
        publishForumTitle.setText(publishForumPageData.forum_name);
        // An empty address shows the "显示位置" placeholder. The address picker callback compares its
        // result against this same label, and the delete button sets it back.
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // A show_type of -1 shows the plain cover icon; any other value, which comes from the
        // cover picker callback, shows the selected icon.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        // The summary and music icons show the selected state only when the summary text or the
        // music URL is non-empty.
        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }
        et_title.setText(publishForumPageData.title);
        // When the forum has theme types, the divider is shown and every type whose id equals
        // target_sid is marked selected. For example, with target_sid 5 and type ids 3 and 5, only
        // type 5 gets setSelect(true); the loop never clears flags. A new TypesBeanAdapter is
        // built on each refresh, and its callback writes the chosen typeid into target_sid.
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            line.setVisibility(View.VISIBLE);
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes())
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new GetDataListener<Integer>() {
                @Override
                public void getData(Integer typeId) {
                    publishForumPageData.target_sid = typeId;
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        } else {
            line.setVisibility(View.GONE);
        }
        // A forum title setting of 1 selects the forum_title_hint string; any other value selects
        // forum_title_hint_no.
        if (BaseSettingUtils.getInstance().getForumTitleSetting() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }

    /**
     * The forum title stays hidden until updataUi shows it. A picked emoji is handed to the
     * adapter for insertion.
     */
    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        expression_view.initView(getSupportFragmentManager(), new GetDataListener<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                LogUtils.d(emojicon.getEmojiStr() + "");
                adapter.addEmojicon(emojicon);
            }
        });
        //监听软键盘是否弹出
        SoftInputHelper.register(this, new SoftInputHelper.SoftInputListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard is up, so the emoji panel is hidden; a
                // height of 0 leaves the panel as it is.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The recyclerView only supplies this window's token, so hiding works no matter which
        // input has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    @OnClick({R.id.iv_emoje, R.id.iv_at, R.id.iv_huati, R.id.iv_fengmian, R.id.iv_zaiyao, R.id.iv_yingyue,
            R.id.iv_dashang, R.id.tv_choose_watch_limit, R.id.tv_choose_address, R.id.iv_delete_address,
            R.id.tv_forum_preview, R.id.tv_cancel, R.id.publish_forum_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_huati:
                // The chosen topic goes straight into the content through the adapter.
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new GetDataListener<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity infoFlowTopicEntity) {
                        adapter.addTopic(infoFlowTopicEntity);
                    }
                });
                break;
            case R.id.iv_zaiyao:
                // The first argument says whether a summary already exists; the returned text
                // replaces the summary, and the refresh switches the icon.
                SummaryActivity.Instance.navToActivity(mContext, !StringUtils.isEmpty(publishForumPageData.summary),
                        publishForumPageData.summary, new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String result) {
                                publishForumPageData.summary = result;
                                updataUi();
                                return null;
                            }
                        });
                break;
            case R.id.iv_fengmian:
                // Cover candidates are every attachment from every item with a non-empty list, in
                // item order. For example, items holding 2 and 1 attachments give 3 candidates.
                // The picker returns the cover list and a show_type, and both are stored.
                ArrayList<CommonAttachEntity> attaches = new ArrayList<>();
                for (ForumItemEntity forumItemEntity : forumItemEntities) {
                    if (forumItemEntity.attaches != null && forumItemEntity.attaches.size() != 0) {
                        attaches.addAll(forumItemEntity.attaches);
                    }
                }
                SetCoverActivity.navToActivity(mContext, attaches, publishForumPageData.title, new Function2<ArrayList<CommonAttachEntity>, Integer, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<CommonAttachEntity> list, Integer integer) {
                        publishForumPageData.attaches = list;
                        publishForumPageData.show_type = integer;
                        updataUi();
                        return null;
                    }
                });
                break;
            case R.id.iv_dashang:
                break;

            case R.id.iv_emoje:
                // Showing the emoji panel also hides the keyboard; hiding the panel leaves the
                // keyboard alone.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {//显示表情
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {//隐藏表情
                    expression_view.setVisibility(View.GONE);

                }
                break;
            case R.id.iv_at:
                hideKeyboard();
                // The shared static contact selections are cleared first, so the picker starts
                // with no earlier choices.
                BaseSettingUtils.selectedContacts.clear();
                BaseSettingUtils.checkedContacts.clear();
                SelectContactsActivity.navToActivityFromForum(this, new GetDataListener<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> contactsDetailEntities) {
                        // A null result is ignored; otherwise each contact is added as a mention,
                        // but only once the adapter exists.
                        if (contactsDetailEntities == null) {
                            return;
                        }
                        for (ContactsDetailEntity contactsDetailEntity : contactsDetailEntities) {
                            if (adapter != null) {
                                adapter.addAtPerson(contactsDetailEntity);
                            }
                        }
                    }
                });
                break;
            case R.id.iv_yingyue:
                // Whether music is set depends only on the URL. The callback copies only the
                // chosen song's file URL into the existing music object.
                boolean hasMusic = !StringUtils.isEmpty(publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext, hasMusic, publishForumPageData.music, Position.FORUM,
                        new Function1<SongEntity, Unit>() {
                            @Override
                            public Unit invoke(SongEntity songEntity) {
                                publishForumPageData.music.url = songEntity.getFileUrl();
                                updataUi();
                                return null;
                            }
                        });
                break;
            case R.id.tv_forum_preview:
                // Preview opens only when judgeIsPublishEnable(2) passes; otherwise
                // unablePublishTip(2) is shown as a toast.
                if (publishForumPageData.judgeIsPublishEnable(2)) {
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(publishForumPageData.unablePublishTip(2));
                }
                break;
            case R.id.publish_forum_title:
                // The forum selector is started without requesting a result; forum changes in this
                // class are applied in onEvent.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                // Cancel goes through onBackPressed, so it gets the same draft prompt as the back
                // key.
                onBackPressed();
                break;
            case R.id.tv_choose_address:
                // The current coordinates are passed to the picker. The result's coordinates are
                // always stored, even when the picker returns the placeholder label; in that case
                // the address is cleared and the delete button is hidden.
                MapAddressFetcher.fetchAddress(NewForumPublishActivity.this, publishForumPageData.latitude, publishForumPageData.longitude, QfConstant.MapAddress.Source.FORUM, new GetDataListener<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData mapAddressResultData) {
                        publishForumPageData.latitude = mapAddressResultData.latitude;
                        publishForumPageData.longitude = mapAddressResultData.lontitude;
                        tv_choose_address.setText(mapAddressResultData.poi_name);
                        if ("显示位置".equals(mapAddressResultData.poi_name)) {
                            publishForumPageData.address = "";
                            iv_delete_address.setVisibility(View.GONE);
                        } else {
                            publishForumPageData.address = mapAddressResultData.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                    }
                });
                break;
            case R.id.tv_choose_watch_limit:
                // The chosen visibility code is stored and its name shown; updataUi then sets the
                // label again and updates the paid tip.
                ChooseWatchLimitsActivity.navToActivity(NewForumPublishActivity.this, publishForumPageData.show_range, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String result) {
                        publishForumPageData.show_range = result;
                        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                        updataUi();//更新UI
                        return null;
                    }
                });
                break;
            case R.id.iv_delete_address:
                // Clearing sets the address and both coordinates to empty strings and restores the
                // placeholder label.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** The failed view over the editor, whose retry fetches the picked forum's config again. */
    private void showSwitchFailed(ForumSelectEvent forumSelectEvent, int code) {
        // A retry reruns onEvent with the same event, so the fid, name and type are applied again
        // and show_range is reset to "0" before the new fetch.
        mLoadingView.showFailed(code);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(forumSelectEvent);
            }
        });
    }

    /**
     * Applies a forum switch. The new fid, name and type go into the page data right away and
     * visibility is reset to "0"; the new forum's config is then fetched. On success the config's
     * type and name replace the event's. The items are kept as they are. A failure shows the
     * failed view, and its retry runs this method again.
     */
    public void onEvent(ForumSelectEvent forumSelectEvent) {
        try {
            publishForumPageData.target_fid = forumSelectEvent.getFid();
            publishForumPageData.forum_name = forumSelectEvent.getForumName();
            publishForumPageData.themeTypeEntity = forumSelectEvent.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            ApiClient
                    .getInstance()
                    .getService(ForumService.class)
                    .publishInitRx(publishForumPageData.target_fid, 0, 1)
                    .compose(new RetryRxTransformer(0))
                    .compose(new LoadRxTransformer(0))
                    .subscribe(new ResultSubscriber<PublishInitConfig>() {

                        @Override
                        public void onOtherRet(BaseEntity<PublishInitConfig> t, int ret) {
                            showSwitchFailed(forumSelectEvent, ret);
                        }

                        @Override
                        public void onFail(Throwable e, int errorNo) {
                            showSwitchFailed(forumSelectEvent, errorNo);
                        }

                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            updataUi();
                        }

                        @Override
                        public void onAfter() {

                        }

                    });
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    /*检测输入的发帖内容
        处理需要提示用户保存草稿*/
    private void checkInputPublishContent() {
        try {
            // The counter becomes 1 when any type-7 item has non-empty content, and the draft
            // prompt appears only then. For example, a single type-7 item containing "hi" opens
            // the dialog; an empty one finishes the activity directly.
            int i = 0;
            for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
                if (forumItemEntity.getItemType() == 7) {
                    if (!StringUtils.isEmpty(forumItemEntity.content)) {
                        i = 1;
                    }
                    if (forumItemEntity.getItemType() != 7) {
                        i = 1;
                    }
                    continue;
                }
            }
            if (i != 0) {
                // OK saves and Cancel discards. When the editor came from a draft, both buttons
                // first delete that draft; OK then inserts a new one with the current draftId.
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft),
                        mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (2 == pageParmer.forumPublishEnterFrom) {
                            //删除当前草稿
                            DraftQuery.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (2 == pageParmer.forumPublishEnterFrom) {
                            //删除当前草稿
                            DraftQuery.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });
            } else {
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            // Any exception during the check skips the dialog and the main-tab step and calls
            // finish() directly.
            finish();
        }
    }

    /**
     * Dismisses an open dialog first. It starts MainTabActivity as a new task when isGoToMain is
     * set and this is the only activity. It releases the keyboard listener registered in initView
     * before finishing.
     */
    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isGoToMain && ActivityUtils.getActivityCount() == 1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        SoftInputHelper.release(this);
        finish();
    }

    /**
     * Draft list fields come from the first type-7 item only: its plain content, plus the type and
     * URL of its first attachment as the cover. For example, attachments [image, video] give the
     * image's type and URL. The whole page data is stored as JSON for init's draft branch to parse
     * back.
     */
    private void insertIntoMyDraft() {
        String content = "";
        String picOrVideo = "";
        int type = 0;
        for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
            if (forumItemEntity.getItemType() == 7) {
                content = forumItemEntity.contentWithOutHtml;
                //封面判断
                if (forumItemEntity.attaches.size() > 0) {
                    type = forumItemEntity.attaches.get(0).getType();
                    picOrVideo = forumItemEntity.attaches.get(0).getUrl();
                }
                break;
            }
        }
        long i = DraftQuery.insertDraft(draftId, publishForumPageData.target_id, UserInfoHelper.getUserId(),
                publishForumPageData.title, content, 0, "" + publishForumPageData.target_fid,
                publishForumPageData.forum_name, type, picOrVideo, JSON.toJSONString(publishForumPageData), 2);
        LogUtils.d("插入返回的resultId" + i);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the bus registration in init, so onEvent stops receiving after destroy.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
}
