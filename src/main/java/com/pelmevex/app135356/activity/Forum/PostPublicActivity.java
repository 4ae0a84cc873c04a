/*
 * Composes and sends a reply to a forum thread as one or more text-and-media blocks, each shown as
 * a row of a list adapter. Intent extras fix the thread, post and reply-target ids, and event-bus
 * onEvent callbacks track the focused editor, emoji input, @-mentions and picked media. Publishing
 * strips the trailing "add" placeholder from each block's media list and counts the media left. It
 * then either starts an upload service and collects one key event per file until that count is
 * reached, or submits at once. A video picked into a block is transcoded on a worker thread, and
 * the handler swaps the compressed file into the matching entry; the temporary video directory is
 * deleted when the page closes or is destroyed.
 */
package com.pelmevex.app135356.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.EntityRequester;
import com.pelmevex.app135356.activity.Forum.adapter.AddImgTextAdapter;
import com.pelmevex.app135356.activity.Forum.adapter.EmojiPagerAdapter;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.constants.AppConstants;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.emoji.input.EmojiInputUtil;
import com.pelmevex.app135356.emoji.entity.EmojiItem;
import event.RefreshEvent;
import com.pelmevex.app135356.event.upload.UploadEvent;
import com.pelmevex.app135356.event.upload.ReplyEvent;
import com.pelmevex.app135356.event.contact.AtUserEvent;
import com.pelmevex.app135356.event.forum.ForumPublishEvent;
import com.pelmevex.app135356.entity.BaiduEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.pelmevex.app135356.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app135356.service.UpLoadService;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.pelmevex.app135356.util.AtMentionParser;
import com.pelmevex.app135356.util.TipBarUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.VideoSizeUtil;
import com.pelmevex.app135356.util.LocationHelper;
import com.pelmevex.app135356.util.AppConfig;
import com.pelmevex.app135356.util.DeviceInfoUtil;
import com.pelmevex.app135356.util.FileDeleteUtil;
import com.pelmevex.app135356.wedgit.CircleIndicator;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.pelmevex.app135356.wedgit.MyScrollView;
import com.pelmevex.app135356.wedgit.PasteEditText;
import com.pelmevex.app135356.wedgit.KeyboardHelper;
import com.pelmevex.app135356.wedgit.dialog.CommonDialog;
import com.pelmevex.app135356.wedgit.ConfirmDialog;
import com.baidu.location.LocationClient;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.ForumQiNiuKeyEntity;
import com.wangjing.dbhelper.user.UserDataUtils;
import com.wangjing.utilslibrary.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 发布评论
 */
public class PostPublicActivity extends BaseActivity implements KeyboardHelper.KeyboardListener {
    /**
     * Intent extra keys read once in init. A missing key, or a missing extras bundle, leaves the
     * matching field at its fallback value.
     */
    public static final String TOUCH_ID = "replyId";
    public static final String F_ID = "fid";
    public static final String F_TITLE = "threadtitle";
    public static final String P_ID = "p_id";
    public static final String T_ID = "t_id";
    public static final String R_ID = "r_Id";
    public static final String R_NAME = "r_Name";
    public static final String R_HINT_NAME = "r_hint_Name";
    /**
     * Picker request codes; onActivityResult handles these three and 519 through one path keyed by
     * the returned block position.
     */
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int REQUEST_CODE_ADD_PHOTO = 522;
    public static final int REQUEST_CODE_TAKE_PHOTO = 523;

    /**
     * Message codes for handler, which is also given to the content adapter. The compression-start
     * message carries its data in a bundle, and the image-refresh message carries the block index
     * in arg1.
     */
    public static final int MSG_COMPRESS_ING = 100;
    public static final int MSG_COMPRESS_SUCCESS = 101;
    public static final int MSG_HIDE_KEYBROAD = 102;
    public static final int MSG_REFRESH_IMAG = 103;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.rl_finish)
    Button rl_finish;
    @BindView(R.id.emoji_viewpager)
    ViewPager emoji_viewpager;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.img_at)
    ImageView img_at;
    @BindView(R.id.lin_face)
    LinearLayout linFace;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.tv_add_image_text)
    TextView tv_add_image_text;
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;
    @BindView(R.id.sv_root)
    MyScrollView sv_root;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.activity_publish)
    LinearLayout activity_publish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Number of media files the current publish waits for; submitPublish runs when uploadedKeys
     * grows to this size.
     */
    private int pendingUploadCount;
    /**
     * Editor that receives emoji and @ insertions, set by focus events; while it is null, emoji
     * input and the @ button do nothing.
     */
    private PasteEditText currentEditText;
    private String postJson;
    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * Both stay null until the location callback reports one of the accepted codes; String.valueOf
     * then sends the text "null" to the reply request.
     */
    private Double latitude, longitude;
    /**
     * Block index of currentEditText, used as the @-list target and to decide keyboard scrolling.
     */
    private int focusedPosition;
    /**
     * Set per transcode to a timestamp followed by "comp.mp4". The success branch reuses it to
     * rebuild each entry's compressed file name, so it must stay unchanged until that message is
     * handled.
     */
    private String compressSuffix;
    private KeyboardHelper keyboardHelper;
    private EmojiPagerAdapter emojiAdapter;
    /**
     * Reply blocks; index 0 holds the main text and must be non-empty to publish, and the add
     * button stops at 9 blocks.
     */
    private ArrayList<AddImgTextEntity> contentItems;
    private AddImgTextAdapter contentAdapter;
    private LinearLayoutManager layoutManager;
    private String replyHintName;
    private ConfirmDialog exitDialog;
    private ProgressDialog progressDialog;
    private String forumId;
    private CommonDialog tipsDialog;
    private EntityRequester<ResultPublishForumEntity> publishRequest = new EntityRequester();
    /**
     * Upload keys reported by upload events, each tagged with the block position it belongs to;
     * cleared when a publish starts and after a rejected publish.
     */
    private List<ForumQiNiuKeyEntity> uploadedKeys = new ArrayList<>();
    private String threadId = "", postId = "", touchId = "", replyUserId = "", replyUserName = "", extraText = "", threadTitle = "";
    /**
     * Once true, finish() closes the page without asking for confirmation.
     */
    private boolean isPublishClicked = false;
    /**
     * Size stamped on video entries, set by updateVideoSize or by setVideoSizeFromRatio.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * 1 selects the branch that fixes the height at 960; any other value fixes the width instead.
     */
    private int videoOrientation = 1;
    /**
     * Block index of the video being compressed; -1 makes the success branch skip the entry swap.
     */
    private int addPosition = -1;
    /**
     * When true, the source video file is deleted after a successful transcode.
     */
    private boolean deleteSource = false;

    /**
     * Posted with a 300 ms delay after an @ insertion or a RefreshEvent, so focus and the soft
     * keyboard return once the list has updated.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showInputKeyboard();
        }
    };
    /**
     * Created on the main thread when the activity is constructed, so every message handled here
     * runs on the UI thread, including results sent from the transcoding thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPRESS_ING: {
                    TipBarUtil.make(activity_publish).setText("视频正在处理...").setDuration(-2).show();
                    // Path, block index and delete flag are stored in fields that the worker
                    // thread and the success branch read later, so starting a second compression
                    // before the first ends overwrites them.
                    String videoPath = msg.getData().getString("video_path");
                    addPosition = msg.getData().getInt("ADD_POSITION");
                    deleteSource = msg.getData().getBoolean("IS_DELETE");
                    startVideoCompress(videoPath);
                }
                break;
                case MSG_COMPRESS_SUCCESS: {
                    try {
                        TipBarUtil.dismiss();
                        // Clears the app-wide compressing flag before the swap, so it is reset
                        // even if the swap throws.
                        MyApplication.setComressing(false);
                        if (addPosition != -1) {
                            String compressedPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                            String compressedName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                            List<ForumQiNiuKeyEntity> images = contentItems.get(addPosition).getImagePath();
                            for (int i = 0; i < images.size(); i++) {
                                ForumQiNiuKeyEntity item = images.get(i);
                                String itemPath = item.getUrl();
                                // The "add" placeholder has no file behind it and is never
                                // renamed.
                                if ("add".equals(itemPath)) continue;
                                String itemName = itemPath.substring(itemPath.lastIndexOf("/") + 1)
                                        .replace(".mp4", compressSuffix);
                                if (itemName.equals(compressedName)) {
                                    item.setUrl(compressedPath);
                                    item.setWidth(videoWidth);
                                    item.setHeight(videoHeight);
                                    item.setType(1);
                                }
                            }
                            contentAdapter.notifyPosition(addPosition, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // arg1 is the block index to redraw; the case falls through into default, which
                // only breaks.
                case MSG_REFRESH_IMAG: {
                    contentAdapter.refreshImages(msg.arg1);
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_public);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);
        // Each extra is read in its own try, because getExtras() returning null throws here and
        // only that field should fall back.
        try {
            this.threadId = getIntent().getExtras().getString(T_ID, "");
        } catch (Exception e) {
            this.threadId = "";
        }
        try {
            this.postId = getIntent().getExtras().getString(P_ID, "");
        } catch (Exception e2) {
            this.postId = "";
        }
        try {
            this.replyUserId = getIntent().getExtras().getString(R_ID, "");
        } catch (Exception e4) {
            this.replyUserId = "";
        }
        try {
            this.replyUserName = getIntent().getExtras().getString(R_NAME, "");
        } catch (Exception e5) {
            this.replyUserName = "";
        }
        try {
            this.touchId = getIntent().getExtras().getString(TOUCH_ID, "");
        } catch (Exception e6) {
            this.touchId = "";
        }
        try {
            this.threadTitle = getIntent().getExtras().getString(F_TITLE, "");
        } catch (Exception e7) {
            this.threadTitle = "";
        }
        try {
            // The fallback applies only when the extras bundle is missing; a bundle without this
            // key yields the empty string.
            this.replyHintName = getIntent().getExtras().getString(R_HINT_NAME, "");
        } catch (Exception e7) {
            this.replyHintName = "回复";
        }
        // When the reply target id equals touchId, the request sends "0" as the reply user id.
        if (this.replyUserId.equals(this.touchId)) {
            this.replyUserId = "0";
        }
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("评论发布中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // getStringExtra returns null when the key is absent, and that null is passed on to
        // publishReply.
        forumId = getIntent().getStringExtra(F_ID);
        emojiAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        try {
            sv_root.smoothScrollTo(0, 0);
        } catch (Exception ignored) {
        }
        // Registers this activity so onKeyboardShown can scroll the focused block above the
        // keyboard.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.addKeyboardListener(this);
        // Must follow the extras reads: initContentList copies replyHintName into the first block.
        initLayout();
        initLocation();
    }

    private void initLayout() {
        exitDialog = new ConfirmDialog(mContext);
        initFaceButton();
        initContentList();
        // Builds the dialog first so finish and back-press handlers can always use exitDialog.
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.HORIZONTAL);
        emoji_viewpager.setAdapter(emojiAdapter);
        circleIndicator.setViewPager(emoji_viewpager);
        initTips();
    }

    /**
     * The emoji panel starts hidden. Each tap flips its visibility and tint, and hides the soft
     * keyboard either way, so the panel and the keyboard are not both open.
     */
    private void initFaceButton() {
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_pai_zan_tint));
                    linFace.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
            }
        });
    }

    /**
     * Only error codes 61 and 161 store coordinates. Any other response leaves them as they were,
     * and exceptions in the callback are printed.
     */
    private void initLocation() {
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                try {
                    if (baiduEntity.getErrorCode() == 61 || baiduEntity.getErrorCode() == 161) {
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts with exactly one block carrying the reply hint. The adapter shares handler, through
     * which it can post compression and refresh messages back to this activity.
     */
    private void initContentList() {
        contentItems = new ArrayList<>();
        AddImgTextEntity item = new AddImgTextEntity();
        item.setHintName(replyHintName);
        contentItems.add(item);
        layoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(layoutManager);
        contentAdapter = new AddImgTextAdapter(this, contentItems, 2, handler);
        rv_add_content.setAdapter(contentAdapter);
        contentAdapter.setAutoFocus(true);
    }

    /**
     * An empty tips string hides the bar. Otherwise the line count is checked in a posted
     * runnable, because TextView reports it only after layout. Both branches clamp the text to one
     * line, and the arrow shows only when the full text needs more.
     */
    private void initTips() {
        final String tips = AppConfig.getInstance().getReplyTips();
        if (!StringUtils.isEmpty(tips)) {
            rl_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
            tv_tips.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_tips.getLineCount() > 1) {
                        tv_tips.setMaxLines(1);
                        iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        tv_tips.setMaxLines(1);
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            });
            rl_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a truncated tip opens the full-text dialog; it is built on the first
                    // tap and reused afterwards.
                    if (iv_arrow.getVisibility() == View.VISIBLE) {
                        if (tipsDialog == null) {
                            tipsDialog = new CommonDialog.CustomDialogBuilder(mContext)
                                    .setContentView(R.layout.dialog_post_tips)
                                    .setCancelable(true)
                                    .setText(R.id.tv_content, tips)
                                    .setOnClickListener(R.id.tv_ok, "知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tipsDialog.dismiss();
                                        }
                                    })
                                    .create();
                        }
                        tipsDialog.show();
                    }
                }
            });
        } else {
            rl_tips.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_photo:
            case R.id.tv_add_image_text:
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                }
                // The limit counts the first text block, so at most eight extra blocks can be
                // added.
                if (contentItems.size() >= 9) {
                    Toast.makeText(PostPublicActivity.this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                } else {
                    AddImgTextEntity entity = new AddImgTextEntity();
                    contentAdapter.addItem(entity);
                    // Posting the scroll lets the new row be laid out first, so scrolling to the
                    // bottom reaches it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_root.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                hideKeyboard();
                break;
            case R.id.tv_forum_publish:
                // Set before publish() runs, so any later finish closes directly, even when
                // publish returns early on the login or empty-text checks.
                isPublishClicked = true;
                hideKeyboard();
                publish();
                break;
            case R.id.img_at:
                if (currentEditText != null) {
                    // The block index goes out as a string and the cursor offset as the insertion
                    // point; the choice comes back as an AtUserEvent.
                    AtInsertUtil.openAtUserList(mContext, String.valueOf(focusedPosition), currentEditText.getSelectionStart());
                }
                break;
            case R.id.rl_finish:
                // Goes through the overridden finish, which may ask for confirmation.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_ADD_PHOTO:
            case REQUEST_CODE_TAKE_PHOTO:
            case 519: {
                if (data != null) {
                    // A result without BACK_POSITION gives -1, which handleSelectedImages ignores;
                    // orientation defaults to 1 when absent.
                    int position = data.getIntExtra("BACK_POSITION", -1);
                    videoOrientation = data.getIntExtra("orientation", 1);
                    handleSelectedImages(position);
                }
            }
            break;
        }
    }

    /**
     * Rebuilds one block's media list from the app-wide selection list, then rebuilds the app-wide
     * list of all media URLs. When the selection already holds the configured maximum, a trailing
     * "add" placeholder is first removed from the block's current list.
     */
    private void handleSelectedImages(int position) {
        if (position != -1) {
            if (MyApplication.getmSeletedImg().size() == AppConfig.getInstance().getMaxSelectNum()) {
                List<ForumQiNiuKeyEntity> contentImgList = contentItems.get(position).getImagePath();
                ForumQiNiuKeyEntity localImgEntity = contentImgList.get(contentImgList.size() - 1);
                if (localImgEntity.getUrl().equals("add")) {
                    contentImgList.remove(localImgEntity);
                }
            }

            List<ForumQiNiuKeyEntity> seletImgEnityList = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                ForumQiNiuKeyEntity item = new ForumQiNiuKeyEntity();
                String url = MyApplication.getmSeletedImg().get(i);
                // Files ending in ".mp4" become video entries (type 1) with the current videoWidth
                // and videoHeight; everything else is an image (type 0).
                if (url.endsWith(".mp4")) {
                    item.setWidth(videoWidth);
                    item.setHeight(videoHeight);
                    item.setType(1);
                } else {
                    item.setType(0);
                }
                item.setUrl(url);
                seletImgEnityList.add(item);
            }
            contentItems.get(position).setImagePath(seletImgEnityList);
            // The redraw goes through handler, so it runs on a later pass of the main loop after
            // this method returns.
            Message msg = new Message();
            msg.what = MSG_REFRESH_IMAG;
            msg.arg1 = position;
            handler.sendMessage(msg);

            // Collects every real media URL across all blocks in block order, skipping "add"
            // placeholders.
            MyApplication.getAllImageList().clear();
            for (int j = 0; j < contentItems.size(); j++) {
                List<ForumQiNiuKeyEntity> list = contentItems.get(j)
                        .getImagePath();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getUrl().equals("add")) {
                        MyApplication.getAllImageList().add(list.get(i).getUrl());
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the event's type string. For an image-key upload event each key is appended,
     * and the key that makes the count equal pendingUploadCount triggers submitPublish; for
     * example, three files across two blocks submit on the third key.
     */
    public void onEvent(UploadEvent event) {
        if ("qiniu_image_key".equals(event.getType())) {
            ForumQiNiuKeyEntity imgKeyEntity = event.getKeyEntity();
            uploadedKeys.add(imgKeyEntity);
            if (uploadedKeys.size() == pendingUploadCount) {
                submitPublish();
            }
        } else if ("type_hide_emoji".equals(event.getType())) {
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
        } else if ("type_emoji".equals(event.getType())) {
            if (currentEditText != null) {
                // The last cell of the emoji grid is the delete key: in a list of n items,
                // position n-1 deletes and every lower position inserts that emoji.
                if ((event.getPosition() + 1) != event.getEmojiList().size()) {
                    EmojiInputUtil.insertEmoji(currentEditText, (EmojiItem) event.getGridView().getAdapter()
                            .getItem(event.getPosition()));
                } else {
                    EmojiInputUtil.deleteEmoji(currentEditText);
                }
            }
        } else if ("type_focus".equals(event.getType())) {
            // Gaining focus closes the emoji panel. The editor and its position are recorded
            // whether focus was gained or lost.
            if (event.isFocus()) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                }
            }
            focusedPosition = event.getPosition();
            currentEditText = (PasteEditText) event.getEditText();
        } else if ("comment_image_fail".equals(event.getType())) {
            // Only the toast and progress dialog are handled here; pendingUploadCount and
            // uploadedKeys keep their values.
            Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
            if (progressDialog.isShowing()) progressDialog.dismiss();
        } else if ("TYPE_FIRST_ITEM".equals(event.getType())) {
            currentEditText = (PasteEditText) event.getEditText();
            focusedPosition = 0;
        }
    }

    /**
     * Requests focus before SHOW_FORCED so the keyboard attaches to the current editor, and hides
     * the emoji panel so both do not show at once.
     */
    private void showInputKeyboard() {
        try {
            if (currentEditText != null) {
                currentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(currentEditText, InputMethodManager.SHOW_FORCED);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any view's window token in this window works; the toolbar is always attached once the layout
     * is set.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                toolbar.getWindowToken(), 0);
    }

    /**
     * Checks login, then a non-empty first block, then strips placeholders, counts media and
     * either starts uploads or submits directly.
     */
    private void publish() {
        if (!UserDataUtils.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (StringUtils.isEmpty(contentItems.get(0).getInputContent())) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Resets the shared list, the count and the collected keys, so a repeated publish starts
        // from zero.
        MyApplication.getForumPTList().clear();
        pendingUploadCount = 0;
        uploadedKeys.clear();
        try {
            for (int i = 0; i < contentItems.size(); i++) {
                List<ForumQiNiuKeyEntity> imagePaths = contentItems.get(i)
                        .getImagePath();
                // Only the last entry can be the placeholder. Removing it changes the block's own
                // list, so the placeholder is also gone from the data the adapter shows.
                if (imagePaths.size() >= 1) {
                    ForumQiNiuKeyEntity entity = imagePaths.get(imagePaths.size() - 1);
                    if (entity.getUrl().equals("add")) {
                        imagePaths.remove(entity);
                    }
                }
                pendingUploadCount += imagePaths.size();
            }
            // The same block objects are also placed in the app-wide list; the service intent
            // itself carries only a type code and the coordinates.
            MyApplication.getForumPTList().addAll(contentItems);
            postJson = JSON.toJSONString(MyApplication.getForumPTList());
            progressDialog.show();
            // Images are uploaded first; the reply is sent once all upload keys have arrived
            if (pendingUploadCount > 0) {
                Intent intent = new Intent(mContext, UpLoadService.class);
                intent.putExtra("type", 11);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startService(intent);
            } else {
                submitPublish();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a fresh list with each block's text and @ content, then attaches every uploaded key
     * to the block whose index equals the key's position. For example, a key with position 1 goes
     * to itemList[1]. setPosition runs only inside the key loop, so without any keys the items
     * keep their default position.
     */
    private void submitPublish() {
        int[] atUserId;
        List<AddImgTextEntity> itemList = new ArrayList<>();
        for (int i = 0; i < contentItems.size(); i++) {
            AddImgTextEntity entity = new AddImgTextEntity();
            entity.setInputContent(contentItems.get(i).getInputContent());
            entity.setAtContent(contentItems.get(i).getAtContent());
            itemList.add(entity);
        }
        for (int i = 0; i < uploadedKeys.size(); i++) {
            ForumQiNiuKeyEntity imgKey = uploadedKeys.get(i);
            for (int j = 0; j < itemList.size(); j++) {
                AddImgTextEntity item = itemList.get(j);
                item.setPosition(j);
                if (imgKey.getPosition() == j) {
                    item.addImage(imgKey);
                }
            }
        }
        List<String> myAtUserIdList = new ArrayList<>();
        // Non-empty @ content replaces the plain text sent for that block, and mentioned user ids
        // are collected from every block.
        for (int t = 0; t < itemList.size(); t++) {
            String content = itemList.get(t).getAtContent();
            if (!StringUtils.isEmpty(content)) {
                itemList.get(t).setInputContent(content);
            }
            myAtUserIdList.addAll(AtMentionParser.parseUserIds(content));
        }
        // Each id is converted with Integer.valueOf; a non-numeric id throws NumberFormatException
        // out of submitPublish before the request is sent.
        atUserId = new int[myAtUserIdList.size()];
        if (myAtUserIdList.size() > 0) {
            for (int i = 0; i < myAtUserIdList.size(); i++) {
                atUserId[i] = Integer.valueOf(myAtUserIdList.get(i));
            }
        }
        // Final so the success callback can put the same JSON into ForumPublishEvent.
        final String json = JSON.toJSONString(itemList);
        publishRequest.publishReply(forumId, threadId, threadTitle, postId, touchId, json, replyUserId, null, 3, String.valueOf(latitude), String.valueOf(longitude), DeviceInfoUtil.getDeviceName(),
                DeviceInfoUtil.getSystemVersion(), MyApplication.getNetworkName(), "400", atUserId, new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onPublishSuccess((ResultPublishForumEntity) data);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clears the shared selection list in onAfter, which the HttpCallback base
                        // calls once the request is finished.
                        if (MyApplication.getmSeletedImg() != null) MyApplication.getmSeletedImg().clear();
                    }

                    @Override
                    public void onError(Request request, Exception e, int id) {
                        super.onError(request, e, id);
                        Toast.makeText(PostPublicActivity.this.getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                    // ret 0 clears the image list, posts ForumPublishEvent with the JSON, the
                    // hasaffair value and the post and thread ids, shows any server tip, then
                    // closes the page. Any other ret resets the upload bookkeeping so the next
                    // publish recounts from scratch; ret 805 also closes the page.
                    public void onPublishSuccess(ResultPublishForumEntity response) {
                        super.onSuccess(response);
                        progressDialog.dismiss();
                        if (response.getRet() == 0) {
                            MyApplication.getAllImageList().clear();
                            int hasaffair = MyApplication.getHasaffair();
                            ForumPublishEvent publishEvent = new ForumPublishEvent(null, json, hasaffair, postId);
                            publishEvent.setTid(threadId);
                            MyApplication.getBus().post(publishEvent);
                            if (null != response.getData() && !StringUtils.isEmpty(response.getData().getTips()))
                                Toast.makeText(PostPublicActivity.this.getApplicationContext(), response.getData().getTips(), Toast.LENGTH_LONG)
                                        .show();
                            // isPublishClicked is already true, so the overridden finish goes
                            // straight to closePage.
                            PostPublicActivity.this.finish();
                        } else {
                            uploadedKeys.clear();
                            pendingUploadCount = 0;
                            if (response.getRet() == 805) PostPublicActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * The event's position string picks the block, and an empty string means block 0. A block
     * whose whole text is "@" is cleared and the insertion offset reset to 0, so the typed @ is
     * replaced by the mention. The keyboard is shown again after 300 ms.
     */
    public void onEvent(AtUserEvent event) {
        try {
            int t = event.getSelection();
            String a = event.getPosition();
            ContactsDetailEntity user = event.getContact();
            int position = 0;
            if (!StringUtils.isEmpty(a)) {
                position = Integer.valueOf(a);
            }

            AddImgTextEntity item = contentItems.get(position);
            if ("@".equals(item.getInputContent())) {
                item.setInputContent("");
                t = 0;
            }
            contentAdapter.insertAtUser(user.getNickname(), user.getUser_id(), t);
            contentAdapter.refreshInput(position);
            handler.postDelayed(showKeyboardTask, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the video size from the event's width and height before rebuilding the block, so new
     * video entries get those dimensions.
     */
    public void onEvent(ReplyEvent event) {
        setVideoSizeFromRatio(event.getWidth(), event.getHeight());
        handleSelectedImages(event.getPosition());
    }

    /**
     * After a publish tap the page closes directly; otherwise confirmExit decides. The keyboard is
     * hidden in both cases.
     */
    @Override
    public void finish() {
        if (isPublishClicked) {
            closePage();
        } else {
            confirmExit();
        }
        hideKeyboard();
    }

    /**
     * An empty first block and no selected media close at once. Otherwise the dialog is shown, its
     * confirm button closes the page and its cancel button only dismisses; both listeners are set
     * again each time.
     */
    private void confirmExit() {
        if (StringUtils.isEmpty(contentItems.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg()
                .size() == 0)) {
            closePage();
        } else {
            exitDialog.showDialog(mContext.getString(R.string.forum_publish_finish_remind), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
            exitDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePage();
                }
            });
            exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
        }
    }

    /**
     * The size is computed before the transcode starts, and the 200 ms delay defers the thread
     * start to a later loop pass.
     */
    private void startVideoCompress(final String path) {
        updateVideoSize();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                compressVideo(path);
            }
        }, 200L);
    }

    /**
     * Scales 960 by the screen's width-to-height ratio; real metrics include system bars where the
     * API level allows. Example: a 1080x2340 screen gives 960 × 1080 / 2340 = 443.08, so 443 wide
     * in the first branch or 443 high in the second.
     */
    private void updateVideoSize() {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        if (videoOrientation == 1) {
            videoHeight = 960;
            videoWidth = (int) (videoHeight * ((float) screenW / screenH));
        } else {
            videoWidth = 960;
            videoHeight = (int) (videoWidth * ((float) screenW / screenH));
        }
    }

    /**
     * Fixes the height at 960 and scales the width by the source ratio. Example: 1920x1080 gives
     * width 1706, so orientation 2, while 720x1280 gives width 540, so orientation 1. A square
     * source yields equal sides and orientation 2.
     */
    private void setVideoSizeFromRatio(int topW, int topH) {
        videoHeight = 960;
        videoWidth = (int) (videoHeight * ((float) topW / topH));
        if (videoHeight > videoWidth) {
            videoOrientation = 1;
        } else {
            videoOrientation = 2;
        }
    }

    /**
     * Transcoding runs on a new thread each call; results return through handler or runOnUiThread.
     */
    private void compressVideo(final String videoPath) {
        new Thread() {
            @Override
            public void run() {
                transcode();
            }

            private void transcode() {
                final File srcFile;
                String videoFile = videoPath.startsWith("file://") ? videoPath.replace("file://", "") : "";
                srcFile = new File(videoFile);
                if (!srcFile.exists()) {
                    LogUtil.logError("没有找到原视频文件");
                    endCompressing();
                    return;
                }
                final String name = srcFile.getName();
                // Stored in the field before transcoding so the success branch builds the same
                // compressed name; for example, "clip.mp4" becomes "clip" plus the suffix.
                compressSuffix = System.currentTimeMillis() + "comp.mp4";
                final String lastName = name.replace(".mp4", compressSuffix);
                final String path = AppConstants.TEMP_VIDEO_DIR + lastName;
                // Creates the temporary video directory if it is missing, so the destination file
                // can be written.
                File f = new File(AppConstants.TEMP_VIDEO_DIR);
                if (!f.exists()) {
                    try {
                        f.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppUtils.prepareDir(AppConstants.TEMP_VIDEO_DIR);
                try {
                    final File destFile = new File(path);
                    PLShortVideoTranscoder transcoder =
                            new PLShortVideoTranscoder(PostPublicActivity.this.getApplicationContext(),
                                    srcFile.getCanonicalPath(), destFile.getCanonicalPath());
                    PLMediaFile mediaFile = new PLMediaFile(srcFile.getCanonicalPath());//获取视频文件信息
                    // Output dimensions and bitrate are derived from the source file's own
                    // metadata through VideoSizeUtil, not from videoWidth and videoHeight.
                    Pair<Integer, Integer> outputSize = VideoSizeUtil.getOutputSize(mediaFile.getVideoWidth(), mediaFile.getVideoHeight());
                    int outputBitrateKbps = VideoSizeUtil.getOutputBitrate(mediaFile.getVideoBitrate());
                    transcoder.transcode(outputSize.first.intValue(), outputSize.second.intValue(), outputBitrateKbps, new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(String videoPath) {
                            if (deleteSource) srcFile.delete();
                            Message msg = new Message();
                            msg.what = MSG_COMPRESS_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("COMPRESS_VIDEO_PATH", "file://" + destFile.getPath());
                            bundle.putString("COMPRESS_VIDEO_NAME", lastName);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            LogUtil.logDebug("压缩成功的地址:" + destFile.getPath());
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {
                            // Failure resets the compressing state and shows the toast on the UI
                            // thread, because this callback may arrive off it.
                            endCompressing();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "视频压缩失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onProgressUpdate(float percentage) {
                        }

                        @Override
                        public void onSaveVideoCanceled() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    endCompressing();
                }
            }
        }.start();
    }

    /**
     * Safe to call from the worker thread: dismissing the tip bar and clearing the flag are
     * marshalled onto the UI thread.
     */
    private void endCompressing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipBarUtil.dismiss();
                MyApplication.setComressing(false);
            }
        });
    }

    /**
     * Single exit path: hides the keyboard, deletes the temporary video directory, dismisses the
     * dialog, then calls the base finish, bypassing the override.
     */
    private void closePage() {
        hideKeyboard();
        deleteTempFiles();
        exitDialog.dismiss();
        super.finish();
    }

    private void deleteTempFiles() {
        try {
            File tempFile = new File(AppConstants.TEMP_VIDEO_DIR);
            FileDeleteUtil.deleteDirectory(tempFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With nothing entered this calls the overridden finish, which decides again based on
        // isPublishClicked.
        if (StringUtils.isEmpty(contentItems.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg()
                .size() == 0)) {
            finish();
        } else {
            exitDialog.showDialog(mContext.getString(R.string.forum_publish_finish_remind), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
            exitDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePage();
                }
            });
            exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns focus and the keyboard to the current editor 300 ms after a refresh.
     */
    public void onEvent(RefreshEvent event) {
        handler.postDelayed(showKeyboardTask, 300);
    }

    /**
     * Undoes shared state: unregisters from the bus, clears the app-wide selection and image
     * lists, releases the keyboard helper, deletes temporary videos and stops location updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        MyApplication.getBus().unregister(this);
        MyApplication.removemSeletedImg();
        MyApplication.getAllImageList().clear();
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        deleteTempFiles();
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Scrolls only when there is more than one block. If the focused block is the last visible row
     * it scrolls by the keyboard height. When the visible range has an exact middle row (first 0
     * and last 2 give middle 1; first 0 and last 3 have none) and that row is focused, it scrolls
     * 180 px more.
     */
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        try {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            if (contentItems.size() != 1) {
                if (layoutManager.findLastVisibleItemPosition() == focusedPosition) {
                    sv_root.smoothScrollBy(0, keyboardHeight);
                }
                if ((firstPosition + lastPosition) % 2 == 0) {
                    int middle = (firstPosition + lastPosition) / 2;
                    if (focusedPosition == middle) sv_root.smoothScrollBy(0, 180);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onKeyboardClosed() {
    }
}
