/*
 * Runs the screen for writing, editing and republishing a forum post, with a title, theme-type
 * tags, a web-based rich-text body, an optional vote and file attachments. `init` reads the entry
 * parameters and builds a background upload task. `getData` then fetches or rebuilds the post
 * model for the chosen entry code, plus a publish config that is kept in the
 * `ForumPublishDataManager` singleton. `dealWithH5` wires the editor, bottom bar, vote and
 * declaration controls to that one shared `PublishForumPageData` object. Once the editor page
 * loads, `updataUi` fills the header and turns on draft autosave, which writes the model as JSON
 * to the local draft store. Publishing saves a draft, hands the model to the upload task and,
 * unless payment is needed, jumps to the forum plate screen.
 */
package com.pelmevex.app135356.newforum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Flowable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app135356.LoadRxTransformer;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.RetryRxTransformer;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app135356.activity.My.MyDraftActivity;
import com.pelmevex.app135356.activity.Pai.ChoosePraiseAndReplySettingActivity;
import com.pelmevex.app135356.entity.ChoosePraiseAndReplyEntity;
import com.pelmevex.app135356.entity.forum.Data;
import com.pelmevex.app135356.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app135356.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app135356.newforum.utils.FakeDataManager;
import com.pelmevex.app135356.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app135356.newforum.widget.FileListViewPopup;
import com.pelmevex.app135356.newforum.widget.PostDetailBottomTextNav2;
import com.pelmevex.app135356.newforum.widget.RichEditor;
import com.pelmevex.app135356.util.AffairUpdater;
import com.pelmevex.app135356.wedgit.DeclarationBarView;
import com.pelmevex.app135356.wedgit.dialog.TipsDialog;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.AiDeclarationItem;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpPostThread_CancelEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.pai.MarkSetItem;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.ResultTransformer;
import com.qianfanyun.base.retrofit.rx.SchedulerTransformer;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FileLogger;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import upload.PublishForumUploadTask;

import events.JsonUtils;

import draft.DraftQuery;

import network.ApiClient;

import dialog.CustomOneBtnDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import listener.NoDoubleClickListener;

import keyboard.KeyboardUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewForumPublish2Activity extends BaseActivity {

    @BindView(R.id.bottom_nav)
    PostDetailBottomTextNav2 bottomNav;
    @BindView(R.id.tv_forum_publish)
    TextView tvForumPublish;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rv_biao_qian)
    RecyclerView recyclerView;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.rich_webView)
    RichEditor mEditor;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_warn_message)
    TextView tvWarnMessage;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    /**
     * Whether this payment tip is visible is set in `updataUi`, and `dealWithPublishForum` reads
     * that visibility to decide `needPay`.
     */
    @BindView(R.id.zhifu_tip_message)
    TextView zhifuTipMessage;
    @BindView(R.id.top_tip)
    RelativeLayout topTip;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;

    /**
     * Deserialized from the `"pageParmer"` extra in `init`. Its `forumPublishEnterFrom` code
     * chooses the loading branch in `getData` and, later, whether drafts are saved and whether the
     * forum can be changed.
     */
    private ForumPublishPageParmer pageParmer;
    /**
     * The one mutable post model, null until `getData` assigns it. The editor, title watcher,
     * vote, tag and declaration callbacks all write into this same object, which is also
     * serialized for drafts and handed to the upload task and the bottom bar.
     */
    private PublishForumPageData publishForumPageData;
    private ProgressDialog mProgressDialog;
    /**
     * Created lazily, either by the first picked attachment or by the first `showFliePopup` call,
     * and backed by `publishForumPageData.fujianFiles`.
     */
    public FileListViewPopup fileListView;

    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Dimming overlay that is shown while the attachment popup is open and hidden again by the
     * popup's dismiss listener.
     */
    @BindView(R.id.v_zhe_zhao)
    View v_zhe_zhao;

    @BindView(R.id.tv_draft)
    TextView tvDraft;

    /**
     * Draft status label. `updateOrInsertMyDraft` sets it to the saving text, then resets it after
     * a one-second timer.
     */
    @BindView(R.id.tv_draft_state)
    TextView tv_draft_state;

    @BindView(R.id.rl_advance_setting)
    RelativeLayout rl_advance_setting;

    @BindView(R.id.declarationBarView)
    DeclarationBarView declarationBarView;

    /**
     * Alias of `publishForumPageData.items_data`. Index 0 is the text item that holds the editor
     * HTML, and index 1, if present, is the vote item.
     */
    private List<ForumItemEntity> forumItemEntities;

    /**
     * The pending one-second timer that flips the draft label back. Each save disposes the
     * previous timer, so a burst of edits shows the saved text only one second after the last
     * edit.
     */
    Disposable disposable;
    /**
     * Vote entry icon. It is visible only while `items_data` has more than one element and the
     * soft keyboard is closed.
     */
    @BindView(R.id.rl_tou_piao)
    ImageView rl_tou_piao;

    /**
     * Header placed over the web editor. `onScroll` shifts it by the editor's scroll offset so it
     * moves with the web content.
     */
    @BindView(R.id.web_top_view)
    LinearLayout web_top_view;

    /**
     * Each `navTo` helper returns without opening the screen when `FaceAuthLimitUtil` reports a
     * limit. Otherwise it packs a `ForumPublishPageParmer` under `"pageParmer"`, the key `init`
     * reads back. Entry code 4 takes the new-post branch of `getData` for forum `fid`.
     */
    public static void navToActivityWithFid(Context context, int fid) {

        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Same new-post entry, but `ext` and `sid` are also copied into the fresh page data, and `sid`
     * is sent to the init-config request.
     */
    public static void navToActivityWithFid(Context context, int fid, String ext, int sid) {

        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        parmer.ext = ext;
        parmer.sid = sid;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry code 1 shares the new-post branch. The stored `tag` and `functionName` are used by
     * `finishForumPublishActivity`, which posts a cancel event carrying them when the user leaves.
     */
    public static void navToActivityWithFidFromJs(Context context, int fid, String tag, String functionName) {

        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 1;
        parmer.tag = tag;
        parmer.functionName = functionName;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * The given files are kept in `parmer.list`. They are inserted into the editor and queued for
     * upload once the editor page has finished its first load.
     */
    public static void navToActivityWithFidFromAlbum(Context context, int fid, List<FileEntity> list) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        parmer.list = list;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry code 3 loads an existing post by `forumId` through `publishInfoRx(0, forumId)`. Under
     * this code draft autosave is off and the draft link is hidden.
     */
    public static void navToActivityWithTid(Context context, int tid) {

        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumId = tid;
        parmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry code 7 loads by `publishId`. Under this code draft autosave is off, the payment tip is
     * hidden and tapping the title does nothing.
     */
    public static void navToActivityWithPublishId(Context context, int publish_id) {

        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumPublishEnterFrom = 7;
        parmer.publishId = publish_id;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Entry code 2 restores the model from the draft entity's stored publish JSON instead of
     * asking the server for post data.
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity entity) {

        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }

        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumPublishEnterFrom = 2;
        parmer.myDraftEntity = entity;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);

    }

    /**
     * Order matters here. The upload task must exist before `getData` succeeds, because
     * `dealWithH5` calls `setPublishData` on it. `pageParmer` must be read before both `initView`
     * and `getData`, since both branch on its entry code. The bus registration is what delivers
     * the two `onEvent` methods.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish2);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();

        /**
         * 初始化后台任务管理器
         */
        BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {

            }
        });
        backgroundPublishTask = new PublishForumUploadTask("新版发帖任务Id" + new Data().getData());

        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");


        // The loading view stays up until the editor's initial-load callback dismisses it, or
        // until a failure callback replaces it with the retry state.
        mLoadingView.showLoading(true);

        initView();
        getData();

        FakeDataManager.getInstance().resetData();
    }

    boolean isFromEdit = false;

    /**
     * Every branch ends the same way on success: it stores the init config in the
     * `ForumPublishDataManager` singleton, points `forumItemEntities` at `items_data`, copies the
     * forum type and then calls `dealWithH5`. Any failure shows the failed state, whose click
     * handler calls this method again. Codes other than 1, 2, 3, 4 and 7 do nothing and leave the
     * loading view showing.
     */
    private void getData() {

        int forumPublishFrom = pageParmer.forumPublishEnterFrom;

        if (7 == forumPublishFrom) {
            // `flatMap` chains the two requests, so the init-config call can use the `target_fid`
            // and `sid` that arrive in the fetched post data. Each request is wrapped in its own
            // retry.
            LoadRxTransformer.applyLoad(RetryRxTransformer.applyRetry(ApiClient.getInstance().create(ForumService.class).publishInfoRx(pageParmer.publishId)))
                    .flatMap(new Function<PublishForumPageData, Flowable<PublishInitConfig>>() {

                        @Override
                        public Flowable<PublishInitConfig> apply(PublishForumPageData publishForumPageData) throws Exception {
                            NewForumPublish2Activity.this.publishForumPageData = publishForumPageData;
                            // Stamps the requested publish id onto the fetched model, so it is
                            // carried in the object later serialized and handed to the upload
                            // task.
                            publishForumPageData.publish_id = pageParmer.publishId;
                            LogUtils.debug("currentthread" + Thread.currentThread());
                            return RetryRxTransformer.applyRetry(ApiClient.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, NewForumPublish2Activity.this.publishForumPageData.sid, 1));
                        }
                    }).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    LogUtils.debug("publishForumPageData" + publishForumPageData.forum_name);
                    dealWithH5();
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int currentState) {
                    mLoadingView.showFailed(currentState);
                }

                @Override
                public void onFail(Throwable throwable, int currentState) {
                    mLoadingView.showFailed(currentState);
                }

                @Override
                public void onAfter() {

                }
            });


            return;
        }

        if (4 == forumPublishFrom || 1 == forumPublishFrom) {


            FileLogger.getInstance().info("进入帖子发布页面，入口：默认");

            // A fresh model gets a single type-7 item with an empty attachment list. This becomes
            // index 0, the text item that `onTextChange` and `onTextChangeWithoutHtml` write into,
            // so these callbacks require it to exist.
            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            publishForumPageData.ext = pageParmer.ext;
            publishForumPageData.sid = pageParmer.sid;
            ForumItemEntity forumItemEntity = new ForumItemEntity();
            forumItemEntity.setType(7);
            forumItemEntity.attaches = new ArrayList<>();
            forumItemEntities.add(forumItemEntity);


            /**
             * 这里调发布初始化接口
             */
            LoadRxTransformer.applyLoad(RetryRxTransformer.applyRetry(
                    ApiClient.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)))
                    .subscribe(new BaseObserver<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            dealWithH5();
                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int currentState) {
                            mLoadingView.showFailed(currentState);
                        }

                        @Override
                        public void onFail(Throwable throwable, int currentState) {
                            mLoadingView.showFailed(currentState);
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        } else if (3 == forumPublishFrom) {
            FileLogger.getInstance().info("进入帖子发布页面，入口：编辑,forumId:" + pageParmer.forumId);
            LoadRxTransformer.applyLoad(RetryRxTransformer.applyRetry(ApiClient.getInstance().create(ForumService.class).publishInfoRx(0, pageParmer.forumId)))
                    .flatMap(new Function<PublishForumPageData, Flowable<PublishInitConfig>>() {

                        @Override
                        public Flowable<PublishInitConfig> apply(PublishForumPageData publishForumPageData) throws Exception {
                            NewForumPublish2Activity.this.publishForumPageData = publishForumPageData;

                            // Server attachments are turned into type-4 `FileEntity` objects with
                            // upload state 2 and their origin URL, then moved into `fujianFiles`.
                            // `attach_files` is cleared so the attachment popup and the upload
                            // task work from the one list.
                            if (publishForumPageData.attach_files != null && publishForumPageData.attach_files.size() > 0) {
                                for (CommonAttachEntity atta : publishForumPageData.attach_files) {
                                    FileEntity fileEntity = new FileEntity();
                                    fileEntity.setFileName(atta.getName());
                                    fileEntity.setType(4);
                                    fileEntity.setUploadState(2);
                                    fileEntity.setOrigin_url(atta.getOrigin_url());
                                    publishForumPageData.fujianFiles.add(fileEntity);
                                }
                                publishForumPageData.attach_files.clear();
                            }
                            LogUtils.debug("currentthread" + Thread.currentThread());
                            return RetryRxTransformer.applyRetry(ApiClient.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1));
                        }
                    })
                    .subscribe(new BaseObserver<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            LogUtils.debug("publishForumPageData" + publishForumPageData.forum_name);

                            dealWithH5();
                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int currentState) {
                            mLoadingView.showFailed(currentState);
                        }

                        @Override
                        public void onFail(Throwable throwable, int currentState) {
                            mLoadingView.showFailed(currentState);
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        } else if (2 == forumPublishFrom) {
            // The model comes from the draft's JSON. If it names an existing post (`target_id` not
            // 0), the page parameters are switched to code 3. `initView` has already run by this
            // point, so only later checks see the switch: autosave, the title click,
            // `setEnterFrom`, and a retried `getData`, which would then take the edit branch.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);

            FileLogger.getInstance().info("进入帖子发布页面，入口：草稿箱,target_id:" + publishForumPageData.target_id);
            //将页面参数替换成草稿箱页面参数
            if (publishForumPageData.target_id != 0) {
                pageParmer.forumPublishEnterFrom = 3;
                pageParmer.forumId = publishForumPageData.target_id;
            }
            // Keeps the draft's row id, so autosaves update this row instead of inserting a new
            // one.
            draftId = pageParmer.myDraftEntity.getDraftId();

            // Unlike the other branches, this success handler does not copy `forum_name` from the
            // config, so the name stored in the draft is kept.
            RetryRxTransformer.applyRetry(LoadRxTransformer.applyLoad(
                    ApiClient.getInstance().create(ForumService.class).publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1))).subscribe(
                    new BaseObserver<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            dealWithH5();
                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int currentState) {
                            mLoadingView.showFailed(currentState);
                        }

                        @Override
                        public void onFail(Throwable throwable, int currentState) {
                            mLoadingView.showFailed(currentState);
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        }
    }

    /**
     * Called once both the model and the init config are ready. The initial-load and text
     * listeners are set before `loadEditUrl`, so they are in place when the editor page reports
     * back.
     */
    public void dealWithH5() {
        // The advanced reply/like settings row is offered only when the config's
        // `allow_reply_like_ban` equals 1.
        if (ForumPublishDataManager.getInstance().publishInitConfig != null
                && ForumPublishDataManager.getInstance().publishInitConfig.allow_reply_like_ban == 1) {
            rl_advance_setting.setVisibility(View.VISIBLE);
        } else {
            rl_advance_setting.setVisibility(View.GONE);
        }

        rl_advance_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ChoosePraiseAndReplyEntity choosePraiseAndReplyEntity = new ChoosePraiseAndReplyEntity();
                choosePraiseAndReplyEntity.allow_reply = publishForumPageData.allow_reply;
                choosePraiseAndReplyEntity.allow_like = publishForumPageData.allow_like;
                // The current allow flags are passed in, and whatever the settings screen returns
                // is written straight back onto the model.
                ChoosePraiseAndReplySettingActivity.naveToActivity(mContext, choosePraiseAndReplyEntity, new GetDataListener<ChoosePraiseAndReplyEntity>() {
                    @Override
                    public void getData(ChoosePraiseAndReplyEntity entity) {
                        publishForumPageData.allow_reply = entity.allow_reply;
                        publishForumPageData.allow_like = entity.allow_like;
                    }
                });
            }
        });

        // The upload task gets the same model instance, so edits made later on this screen are
        // visible to it.
        backgroundPublishTask.setPublishData(publishForumPageData);

        //有提示语的显示提示语
        if (!StringUtils.isEmpty(publishForumPageData.error)) {
            showToast(publishForumPageData.error);
        }

        // Here a disallowed publish only shows the config's error text. The actual block happens
        // in `dealWithPublishForum`, which checks the same flag again.
        if (ForumPublishDataManager.getInstance().publishInitConfig.allow_publish == 0) {
            showToast(ForumPublishDataManager.getInstance().publishInitConfig.allow_publish_err);
        }

        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                // Restores the saved HTML from item 0, if there is any, before the loading view is
                // removed.
                if (forumItemEntities.size() > 0) {
                    if (!StringUtils.isEmpty(forumItemEntities.get(0).content)) {
                        mEditor.setHtml(forumItemEntities.get(0).content);
                    }
                }
                mLoadingView.dismissLoadingView();

                mEditor.getText();
                //navToActivityWithFidFromAlbum 设置的传值
                if (pageParmer.list != null) {
                    publishForumPageData.uploadFiles.clear();
                    publishForumPageData.uploadFiles.addAll(pageParmer.list);

                    FileLogger.getInstance().info("发帖页面 选择了图片or视频回调 数量==> " + publishForumPageData.uploadFiles.size());

                    for (FileEntity entity : publishForumPageData.uploadFiles) {
                        if (entity.getType() == 0) {
                            JSONArray jsonArray = new JSONArray();
                            FileResponse fileResponse = new FileResponse();
                            fileResponse.w = entity.getWidth();
                            fileResponse.h = entity.getHeight();
                            fileResponse.host = "";
                            fileResponse.name = entity.getPath();
                            jsonArray.add(fileResponse);
                            mEditor.insertAllImages(jsonArray.toJSONString());
                            backgroundPublishTask.addEveryUploadFileTask(entity);
                        } else if (entity.getType() == 2) {
                            FileResponse fileResponse = new FileResponse();
                            fileResponse.w = entity.getWidth();
                            fileResponse.h = entity.getHeight();
                            fileResponse.host = "";
                            fileResponse.poster = entity.getCoverImage();
                            fileResponse.name = entity.getCoverImage();
                            String videoRes = JSON.toJSON(fileResponse).toString();
                            mEditor.insertVideo(videoRes);
                            backgroundPublishTask.addEveryUploadFileTask(entity);
                        }
                    }
                }

                // Runs after content insertion, so the header, tags and autosave switch-on in
                // `updataUi` happen only once the editor is usable.
                updataUi();
            }
        });

        mEditor.setScrollChangeCallBack(new RichEditor.OnScrollChangeCallBack() {
            @Override
            public void onScroll(int scrollY) {
                // Moves the header up by the web scroll offset. For example, a `scrollY` of 120
                // gives a `topMargin` of -120, so the header scrolls off together with the page.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) web_top_view.getLayoutParams();
                lp.topMargin = -scrollY;
                web_top_view.setLayoutParams(lp);
            }
        });

        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {
                // Item 0 always holds the latest full HTML, which is what drafts and publishing
                // serialize.
                publishForumPageData.items_data.get(0).content = text;
                FileLogger.getInstance().info("【富文本h5内容变化】RichEditor onTextChange==> " + text);

                LogUtils.debug("text change" + text);
                // Walks the list backwards so a removal does not shift entries still to be
                // visited. A video counts as deleted once its cover URL no longer occurs in the
                // HTML. For example, with two videos where only the second cover is missing, index
                // 1 is dropped from both the upload task and the list.
                for (int i = publishForumPageData.uploadFiles.size() - 1; i >= 0; i--) {
                    FileEntity file = publishForumPageData.uploadFiles.get(i);
                    if (file.getType() == 2) {
                        if (!text.contains(file.getCoverImage())) {

                            LogUtils.debug("当前视频被删除了 视频封面地址为" + file.getCoverImage());

                            FileLogger.getInstance().info("由于text不包含封面地址，当前视频被删除了，视频封面地址为：" + file.getCoverImage() + "\n" + "text内容:" + "\n" + text);
                            if (backgroundPublishTask != null) {
                                backgroundPublishTask.removeUploadTask(file);
                                publishForumPageData.uploadFiles.remove(file);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTextNumber(int number) {
                tvTextNumber.setText(number + "个字 |");
            }

            @Override
            public void onTextChangeWithoutHtml(String textWithOutHtml) {
                // Autosave is tied to this plain-text callback rather than to `onTextChange`. The
                // plain text is also stored on item 0.
                publishForumPageData.items_data.get(0).contentWithOutHtml = textWithOutHtml;
                updateOrInsertMyDraft();
            }
        });


        /**
         * 编辑器加载url
         */
        mEditor.loadEditUrl(ForumPublishDataManager.getInstance().publishInitConfig.edit_url);

        // The bottom bar receives the same model, config and page parameters, and `bindWithEditor`
        // lets its tools act on this editor.
        bottomNav.setDataAndListener(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);

        /**
         * 处理互动
         */
        bottomNav.dealWithSpecialTopic(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);

        bottomNav.bindWithEditor(mEditor);

        // When the bottom bar changes the vote, the icon is re-evaluated from the item count: it
        // is shown for more than one item and hidden otherwise.
        bottomNav.setVoteChangeListener(new PostDetailBottomTextNav2.VoteChangeListener() {
            @Override
            public void change(PublishForumPageData data) {
                if (publishForumPageData.items_data.size() > 1) {
                    rl_tou_piao.setVisibility(View.VISIBLE);
                } else {
                    rl_tou_piao.setVisibility(View.GONE);
                }
            }
        });

        if (publishForumPageData.items_data.size() > 1) {
            rl_tou_piao.setVisibility(View.VISIBLE);
        } else {
            rl_tou_piao.setVisibility(View.GONE);
        }

        rl_tou_piao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An existing vote lives at index 1 and is opened for editing. A null result
                // removes it and any other result replaces it. With no vote, a new type-3 item is
                // appended on return. Both paths then refresh the bottom bar, autosave and hide
                // the keyboard.
                if (publishForumPageData.items_data.size() > 1) {
                    AddVotingActivity.Instance.navToActivity(mContext, true, true, publishForumPageData.items_data.get(1), new GetDataListener<ForumItemEntity>() {
                        @Override
                        public void getData(ForumItemEntity entity) {
                            if (entity == null) {
                                publishForumPageData.items_data.remove(1);
                            } else {
                                publishForumPageData.items_data.set(1, entity);
                            }

                            if (publishForumPageData.items_data.size() > 1) {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            } else {
                                rl_tou_piao.setVisibility(View.GONE);
                            }
                            bottomNav.updateUi();
                            updateOrInsertMyDraft();
                            KeyboardUtils.hideSoftInput(NewForumPublish2Activity.this);
                        }
                    });
                } else {
                    ForumItemEntity forumItemEntity = new ForumItemEntity();
                    forumItemEntity.setType(3);
                    AddVotingActivity.Instance.navToActivity(mContext, false, false, forumItemEntity, new GetDataListener<ForumItemEntity>() {
                        @Override
                        public void getData(ForumItemEntity entity) {
                            publishForumPageData.items_data.add(entity);

                            if (publishForumPageData.items_data.size() > 1) {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            } else {
                                rl_tou_piao.setVisibility(View.GONE);
                            }

                            bottomNav.updateUi();
                            updateOrInsertMyDraft();
                            KeyboardUtils.hideSoftInput(NewForumPublish2Activity.this);
                        }
                    });
                }
            }
        });

        declarationBarView.bindActivity(this);
        // Rebuilds `mark_set` from scratch on each confirm. The primary mark goes first and keeps
        // its typed value only when its id is 5; then each selected mark is added with an empty
        // value. For example, mark 1 with value "a" plus selected marks 2 and 3 gives
        // `[(1,""),(2,""),(3,"")]`.
        declarationBarView.setOnConfirmListener((mark, selected_mark, value) -> {
            publishForumPageData.mark_set.clear();
            if (mark != null) {
                //只有自定义标签(mark_id 为 5)才带上输入的值
                if (mark.getMark_id() != 5) {
                    value = "";
                }
                publishForumPageData.mark_set.add(new MarkSetItem(mark.getMark_id(), value));
            }
            for (AiDeclarationItem item : selected_mark) {
                publishForumPageData.mark_set.add(new MarkSetItem(item.getMark_id(), ""));
            }
        });
    }

    /**
     * 草稿id,用于草稿箱更新
     */
    Long draftId = -1L;

    /**
     * The checks run in order: repeated fast taps, a missing config, a disallowed publish, the
     * declaration check when a video is present, then the model's own validation. Each failing
     * check stops the publish.
     */
    private void dealWithPublishForum() {

        if (ClickUtils.isFastClick()) {
            return;
        }

        if (ForumPublishDataManager.getInstance().publishInitConfig == null) {
            return;
        }

        if (ForumPublishDataManager.getInstance().publishInitConfig.allow_publish == 0) {
            showToast(ForumPublishDataManager.getInstance().publishInitConfig.allow_publish_err);
            return;
        }

        //含视频时需先通过声明栏校验
        if (hasVideoFile() && !declarationBarView.checkDeclaration()) {
            return;
        }

        FileLogger.getInstance().info("用户点击了帖子发布按钮");

        /**
         * 发布判断
         */
        if (publishForumPageData.judgeIsPublishEnable(1)) {

            // Payment need is read from whether `updataUi` left the payment tip visible, not from
            // the config directly.
            if (zhifuTipMessage.getVisibility() == View.VISIBLE) {
                needPay = true;
            } else {
                needPay = false;
            }

            // When no payment tip is shown and anonymity is on but the config forbids free
            // anonymous posts, anonymity is switched off, a one-button dialog explains why, and
            // nothing is published.
            if (!needPay && bottomNav.isAnonymity()) {
                if (ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_free_can == 0) {
                    String message = ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_free_text;
                    bottomNav.setFreeAnonymityFree();
                    final CustomOneBtnDialog customOneBtnDialog = new CustomOneBtnDialog(mContext);
                    customOneBtnDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customOneBtnDialog.dismiss();
                        }
                    });
                    customOneBtnDialog.showInfo(message, "确定");
                    return;
                }
            }

            //把当前内容保存到草稿
            NewDraftEntity entity = DraftQuery.insertOrUpdateDraft(draftId, 1, JSON.toJSONString(publishForumPageData), 1);

            int payFlag = 0;

            // With payment in play, `show_range` "3" uses the anonymity rules and any other value
            // uses the publish rules. `payFlag` becomes 1 only when that rule's `need_pay` is 1,
            // and a `can` of 0 shows a dialog and stops.
            if (needPay) {
                if (publishForumPageData.show_range.equals("3")) {
                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_need_pay == 1) {
                        payFlag = 1;
                    } else {
                        payFlag = 0;
                    }

                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_can == 0) {
                        showDialog(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity + ",无法发布帖子");
                        return;
                    }

                } else {

                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.publish_need_pay == 1) {
                        payFlag = 1;
                    } else {
                        payFlag = 0;
                    }

                    if (ForumPublishDataManager.getInstance().publishInitConfig.tips.publish_can == 0) {
                        showDialog(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish + ",无法发布帖子");
                        return;
                    }
                }
            }

            // Paid publishing starts with the need-pay flag set and keeps this screen open.
            // Otherwise the publish starts and any open forum plate screen is closed. A new plate
            // screen is then opened for this forum, with `FakeDataManager` seeded with the model,
            // `publishEnter` 1, `mSendStatus` 0 and `tid` 0, and this screen finishes.
            if (needPay && payFlag != 0) {
                backgroundPublishTask.setNeedPay(true);

                backgroundPublishTask.setEnterFrom(pageParmer.forumPublishEnterFrom);
                backgroundPublishTask.startPublish(true, entity.getDraftId(), publishForumPageData);
            } else {
                backgroundPublishTask.setEnterFrom(pageParmer.forumPublishEnterFrom);
                backgroundPublishTask.startPublish(true, entity.getDraftId(), publishForumPageData);
                Intent intent = new Intent(mContext, ForumPlateActivity.class);
                ActivityUtils.finishActivity(ForumPlateActivity.class);
                intent.putExtra("fid", "" + publishForumPageData.target_fid);
                intent.putExtra("FNAME", "" + publishForumPageData.forum_name);
                FakeDataManager.getInstance().fakeData = publishForumPageData;
                FakeDataManager.getInstance().publishEnter = 1;
                FakeDataManager.getInstance().mSendStatus = 0;
                FakeDataManager.getInstance().tid = 0;
                hideSoftKeyboard();
                startActivity(intent);
                finish();
            }
        } else {
            showToast(publishForumPageData.unablePublishTip(0));
        }
    }

    /**
     * True as soon as any upload file has type 2, the same type used for inserted videos.
     */
    private boolean hasVideoFile() {
        for (FileEntity fileEntity : publishForumPageData.uploadFiles) {
            if (fileEntity.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tip is drawn on one line. The line count is read in a posted runnable, after layout, and
     * the arrow appears only when the text would wrap. `showTipDialog` opens the full text only
     * while the arrow is visible, so a one-line tip does nothing on tap.
     */
    private void setTips() {
        final String postTipes = BaseSettingUtils.getInstance().getPostTips();
        if (StringUtils.isEmpty(postTipes)) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            tvWarnMessage.setVisibility(View.VISIBLE);
            tvWarnMessage.setText(postTipes);
            tvWarnMessage.post(new Runnable() {
                @Override
                public void run() {
                    if (tvWarnMessage.getLineCount() > 1) {
                        tvWarnMessage.setMaxLines(1);
                        iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        tvWarnMessage.setMaxLines(1);
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            });

            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog(postTipes);
                }
            });
            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog(postTipes);
                }
            });
        }
    }

    private void showTipDialog(String postTipes) {
        if (iv_arrow.getVisibility() == View.VISIBLE) {
            showDialog(postTipes);
        }
    }

    private TipsDialog mTipsDialog;

    /**
     * Builds a new dialog on each call. The field keeps the latest dialog, so the button's dismiss
     * acts on that instance.
     */
    private void showDialog(String message) {
        mTipsDialog = new TipsDialog.Builder(mContext)
                .setContentLayout(R.layout.dialog_post_tips)
                .setCancelable(true)
                .setText(R.id.tv_content, message)
                .setButton(R.id.tv_ok, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                    }
                }).create();
        mTipsDialog.show();
    }

    /**
     * Runs before `getData`, while `publishForumPageData` may still be null. That is why the
     * keyboard listener null-checks the model while other setup leaves it alone.
     */
    private void initView() {
        int enterForm = pageParmer.forumPublishEnterFrom;
        if (enterForm == 7 || enterForm == 3) {
            tvTextNumber.setVisibility(View.GONE);
            tv_draft_state.setText("本次编辑不保存草稿");
        } else {
            tvTextNumber.setVisibility(View.VISIBLE);
            tv_draft_state.setText("草稿已保存");
        }

        if (pageParmer.forumPublishEnterFrom == 3) {
            tvDraft.setVisibility(View.GONE);
        } else {
            tvDraft.setVisibility(View.VISIBLE);
        }


        // A retry reruns the whole entry-code branch, including the init-config request.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // The vote icon is hidden while the keyboard is up. After the keyboard closes, it
                // is shown again 300 ms later, but only if a vote item exists.
                if (height > 0) {
                    bottomNav.hideExpressionView();
                    bottomNav.keyBoardShow();
                    rl_tou_piao.setVisibility(View.GONE);
                } else {
                    bottomNav.keyBoardHidden();
                    if (publishForumPageData != null && publishForumPageData.items_data != null && publishForumPageData.items_data.size() > 1) {
                        ThreadUtils.UiHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            }
                        }, 300L);
                    } else {
                        rl_tou_piao.setVisibility(View.GONE);
                    }
                }
            }
        });

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载...");
        mProgressDialog.setCancelable(true);
        setTips();

        // The AI launcher's result is not used here. Its callback only triggers an autosave.
        bottomNav.registerAiLauncher(this, tags -> updateOrInsertMyDraft());

    }

    /**
     * Recomputed on each publish tap from the payment tip's visibility.
     */
    boolean needPay = false;

    public RichEditor getmEditor() {
        return mEditor;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_draft, R.id.tv_forum_publish, R.id.ll_center_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_draft:
                startActivity(new Intent(this, MyDraftActivity.class));
                break;
            case R.id.tv_forum_publish:
                dealWithPublishForum();
                break;
            case R.id.ll_center_title:
                // Tapping the title opens the forum selector, except under entry code 7 or under
                // code 3 when the base setting forbids changing the forum on edit. The selector
                // gets the current `target_fid` and `has_classify` 0.
                if (pageParmer.forumPublishEnterFrom == 7) {

                } else if (pageParmer.forumPublishEnterFrom == 3) {
                    if (BaseSettingUtils.getInstance().getAllowChangeForumOnEdit() == 0) {

                    } else {
                        Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                        intent.putExtra("fid", publishForumPageData.target_fid);
                        intent.putExtra("has_classify", 0);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                    intent.putExtra("fid", publishForumPageData.target_fid);
                    intent.putExtra("has_classify", 0);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Request code 1111 carries a picked file. Files over 20 * 1024 * 1024 = 20971520 bytes are
     * rejected. An accepted file is added to the attachment popup, which is then shown, queued for
     * upload, and followed by an autosave.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1111) {
            Uri fileUri = data.getData();
            FileEntity fileEntity = new FileEntity();
            fileEntity = bindDataWithUri(fileUri, fileEntity);
            if (fileEntity.getSize() > 20 * 1024 * 1024) {
                showToast("文件大小大于20m无法选择");
                return;
            }
            if (fileListView == null) {
                fileListView = new FileListViewPopup(mContext, this, publishForumPageData.fujianFiles);
            }
            fileListView.addData(fileEntity);
            showFliePopup();

            /**
             * 上传文件
             */
            backgroundPublishTask.addEveryUploadFileTask(fileEntity);

            updateOrInsertMyDraft();
        }
    }

    /**
     * For `file:` URIs no query is made, so name, size and type are left as set elsewhere. Other
     * URIs are queried, and columns are looked up by name, with a missing column skipped. Types
     * map as: mime containing "image" gives 0, "video" gives 2, and anything else or an empty mime
     * gives 4. Without a mime column, column 1 is tried and errors are ignored.
     */
    public FileEntity bindDataWithUri(Uri fileUri, FileEntity fileTemp) {
        fileTemp.setFileUri(fileUri.toString());
        fileTemp.setFromAttach(true);
        Cursor cursor = null;
        if (fileUri.toString().startsWith("file")) {
            String path = fileUri.getPath();
        } else {
            cursor = this.getContentResolver().query(fileUri, null, null, null, null);
        }

        if (cursor != null && cursor.moveToFirst()) {
            int displayName = cursor.getColumnIndex("_display_name");
            int data = cursor.getColumnIndex("_data");
            int mimeIndex = cursor.getColumnIndex("mime_type");
            int sizeIndex = cursor.getColumnIndex("_size");
            if (sizeIndex != -1) {
                long length = cursor.getLong(sizeIndex);
                fileTemp.setSize(length);
            }

            if (displayName != -1) {
                String filename = cursor.getString(displayName);
                fileTemp.setFileName(filename);
            }
            String mime = "";
            if (mimeIndex != -1)
                mime = cursor.getString(mimeIndex);
            else {
                try {
                    mime = cursor.getString(1);
                } catch (Exception e) {
                }
            }

            if (StringUtils.isEmpty(mime)) {
                fileTemp.setType(4);
            } else {
                if (mime.contains("image")) {
                    fileTemp.setType(0);
                } else if (mime.contains("video")) {
                    fileTemp.setType(2);
                } else {
                    fileTemp.setType(4);
                }
            }
        }

        // The cursor is closed whether or not it had a first row.
        if (cursor != null) {
            cursor.close();
        }
        return fileTemp;
    }

    public static void showAlwaysDenyDialog(Context context) {

    }

    /**
     * The popup is anchored to the bottom bar's `ll_daohang` row, using that row's height. While
     * it is open the background is `#80000000`, half-transparent black. On dismiss the background
     * is set to -1, which is `0xFFFFFFFF`, opaque white.
     */
    public void showFliePopup() {
        if (fileListView == null) {
            fileListView = new FileListViewPopup(mContext, this, publishForumPageData.fujianFiles);
        }
        fileListView.showPopup(bottomNav.ll_daohang, bottomNav.ll_daohang.getHeight());
        v_zhe_zhao.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(Color.parseColor("#80000000"));
        fileListView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_zhe_zhao.setVisibility(View.GONE);
                rl_bg.setBackgroundColor(-1);
            }
        });
    }

    /**
     * Created in `init` and fed the model in `dealWithH5`. It receives per-file upload tasks from
     * album inserts and picked attachments, loses video tasks when the video is deleted, and its
     * task id filters `onEvent(FileEntity)`.
     */
    public PublishForumUploadTask backgroundPublishTask;

    /**
     * True until the first `updataUi` finishes. While true, `updateOrInsertMyDraft` does nothing,
     * so setup work and early editor callbacks do not create a draft; the save call inside
     * `updataUi` itself is still skipped.
     */
    private boolean isFirstLoad = true;


    /**
     * Called after the editor's first load and again after a forum switch. The top padding is 150
     * px when theme types exist and 85 px otherwise, to leave room for the header over the web
     * view.
     */
    public void updataUi() {
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes().size() > 0) {
            mEditor.setPadding(0, 150, 0, 0);
        } else {
            mEditor.setPadding(0, 85, 0, 0);
        }

        if (BaseSettingUtils.getInstance().getTitleRequired() == 1) {
            etTitle.setHint("请输入标题");
        } else {
            etTitle.setHint("请输入标题(可不填)");
        }
        etTitle.setText(publishForumPageData.title);
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottomNav.showZheZao(true);
                }
            }
        });
        // Each title change writes to the model and triggers an autosave. This watcher is added
        // after `setText`, so filling in the stored title does not fire it.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                publishForumPageData.title = s.toString();
                updateOrInsertMyDraft();
            }
        });
        // Marks as selected the type whose id equals `target_sid`. Whatever Integer the adapter
        // reports is stored as the new `target_sid` and autosaved.
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (publishForumPageData.themeTypeEntity.getTypes() == null || publishForumPageData.themeTypeEntity.getTypes().size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
            recyclerView.setAdapter(new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new GetDataListener<Integer>() {
                @Override
                public void getData(Integer position) {
                    publishForumPageData.target_sid = position;
                    updateOrInsertMyDraft();
                }
            }));

            if (publishForumPageData.themeTypeEntity.getTypes().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
        }

        // `show_range` "3" shows the anonymity tip and any other value shows the publish tip. An
        // empty tip hides the label, which later means no payment in `dealWithPublishForum`.
        if (publishForumPageData.show_range.equals("3")) {
            if (StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity)) {
                zhifuTipMessage.setVisibility(View.GONE);
            } else {
                zhifuTipMessage.setVisibility(View.VISIBLE);
                zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity);
            }
            zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity);
        } else {
            if (StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish)) {
                zhifuTipMessage.setVisibility(View.GONE);
            } else {

                zhifuTipMessage.setVisibility(View.VISIBLE);
                zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish);
            }
        }

        // Under entry code 7 the payment tip is hidden and the title gets no drop-down arrow.
        // Every other code adds the arrow icon sized to its minimum bounds.
        if (pageParmer.forumPublishEnterFrom == 7) {
            zhifuTipMessage.setVisibility(View.GONE);

        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.small_xiala_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            publishForumTitle.setCompoundDrawables(null, null, drawable, null);
        }
        publishForumTitle.setText(publishForumPageData.forum_name);
        hideProgressDialog();
        updateOrInsertMyDraft();
        isFirstLoad = false;

        // The whole top area is hidden only when both the payment tip and the post-tips row are
        // hidden.
        if (zhifuTipMessage.getVisibility() == View.GONE && llTop.getVisibility() == View.GONE) {
            topTip.setVisibility(View.GONE);
        } else {
            topTip.setVisibility(View.VISIBLE);
        }

        bottomNav.updateDataAndListener(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);
    }


    /**
     * Does nothing under entry codes 7 and 3 or before the first `updataUi`. Otherwise it shows
     * the saving label, restarts the one-second label timer, and writes the model JSON with flag 0
     * on the calling thread. If both the title and the item-0 HTML are empty, the row is deleted
     * and `draftId` returns to -1, so no saved-draft toast follows.
     */
    public void updateOrInsertMyDraft() {
        int enterForm = pageParmer.forumPublishEnterFrom;
        if (enterForm == 7 ||
                enterForm == 3 || isFirstLoad) {

        } else {
            tv_draft_state.setText("草稿保存中...");
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = Flowable.just("").delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String value) throws Exception {
                            tv_draft_state.setText("草稿已保存");
                        }
                    });
            NewDraftEntity entity = DraftQuery.insertOrUpdateDraft(draftId, 1, JSON.toJSONString(publishForumPageData), 0);
            LogUtils.debug("插入返回的resultId" + entity.getDraftId());

            draftId = entity.getDraftId();

            if (StringUtils.isEmpty(publishForumPageData.title)
                    && StringUtils.isEmpty(publishForumPageData.items_data.get(0).content)) {
                DraftQuery.deleteDraft(entity);
                draftId = -1L;
            }
        }

    }

    public void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * Posts the dismiss to the UI handler, so this may be called from any thread.
     */
    public void hideProgressDialog() {
        ThreadUtils.UiHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * An open progress dialog absorbs the first back press. The second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return;
        }
        finishForumPublishActivity();
    }

    /**
     * 关闭发帖页面
     */
    private void finishForumPublishActivity() {

        // If this screen is the task root and the only tracked activity, the main tab screen is
        // started in a new task before this one finishes.
        if (this.isTaskRoot()) {
            int mainTabCount = ActivityUtils.getActivityCount();
            if (mainTabCount == 1) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        // Entry code 1 posts the cancel event with the stored tag (turned into a string) and
        // function name.
        if (pageParmer.forumPublishEnterFrom == 1) {
            MyApplication.getBus().post(new QfH5_JumpPostThread_CancelEvent(pageParmer.tag + "", pageParmer.functionName));
        }

        if (draftId > 0) {
            AffairUpdater.showToast("已保存至草稿箱", 0);
        }

        finish();
    }

    /**
     * Undoes the keyboard listener and bus registration made in `initView` and `init`.
     */
    @Override
    public void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles a forum switch. The new fid, name and types are set and `show_range` is reset to
     * "0", then the config is refetched and `updataUi` runs on success. Failures are ignored. A
     * non-numeric fid throws in `Integer.valueOf` before any field changes, and the catch leaves
     * the model as it was.
     */
    public void onEvent(JsonUtils jsonUtils) {
        try {
            publishForumPageData.target_fid = Integer.valueOf(jsonUtils.getFid());
            publishForumPageData.forum_name = jsonUtils.getForumName();
            publishForumPageData.themeTypeEntity = jsonUtils.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            ApiClient.getInstance().create(ForumService.class)
                    .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1).compose(new ResultTransformer(0)).compose(new SchedulerTransformer(0))
                    .subscribe(new BaseObserver<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            updataUi();
                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int currentState) {

                        }

                        @Override
                        public void onFail(Throwable throwable, int currentState) {

                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        } catch (Exception e) {
        }

    }

    /**
     * Only file events whose task id matches this screen's upload task trigger an autosave.
     */
    public void onEvent(FileEntity fileEntity) {
        if (fileEntity.getTaskId().equals(backgroundPublishTask.getTaskId())) {
            updateOrInsertMyDraft();
        }
    }

}
