/*
 * Builds a classic thread from a title, the board's chosen thread type and up to MAX_BLOCKS text
 * blocks, and sends it as one PublishForumPageData. init reads the board, its type list and any
 * handed-in pictures from the intent, starts their uploads, and asks the server for the publish
 * config that publish later checks. BlockAdapter keeps each block's StringBuilder in step with its
 * EditText, and publish copies the non-empty blocks into items_data before handing off to
 * sendWhenPicturesAreUp. Upload ends come back through pictureUploads, which counts them and
 * retries a waiting send, so the request goes out only after every started upload has been
 * handled.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app135356.wedgit.DeclarationBarView;
import com.pelmevex.app135356.wedgit.MyScrollView;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.ResultTransformer;
import com.qianfanyun.base.retrofit.rx.SchedulerTransformer;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.base.wedgit.expression.ChatExpressionView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;
import upload.FileUploadTask;
import upload.UploadTask;

/**
 * The classic publish page (site publish type 0): a board's title, its thread types, and the body as text blocks
 * ("图文", up to nine), sent to forum/add-forum. Pictures handed in (beforeselectlist) or picked with the picture
 * button are uploaded at once; the thread is sent once none is still uploading, those up joining its first block as
 * image attachments.
 */
public class ForumPublishActivity extends BaseActivity {

    /**
     * Checked by the add-block button before a block is appended; the picker's nine-picture limit
     * is a separate literal.
     */
    static final int MAX_BLOCKS = 9;

    /**
     * Views bound by ButterKnife.bind in init; several are hidden there, and of those only rl_tips
     * is shown again, when the server disallows publishing.
     */
    Toolbar toolbar;
    TextView publish_forum_title;
    LinearLayout linBottom;
    LinearLayout linFace;
    EditText edit_forumPublishTitle;
    ImageView imgPhoto;
    ImageView imgFace;
    ChatExpressionView emojiViewpager;
    TextView tv_forum_publish;
    LinearLayout ll_sort;
    RecyclerView rv_themes;
    LinearLayout ll_classify_info;
    CustomRecyclerView rv_add_content;
    MyScrollView sv_root;
    TextView tv_select_theme;
    LinearLayout ll_select_theme;
    View v_divider;
    View v_classify_divider;
    ImageView iv_fun_splash;
    ImageView img_at;
    ImageView imvAi;
    DeclarationBarView declarationBarView;
    MyScrollView sv_input_content;
    LinearLayout activity_publish;
    RelativeLayout rl_tips;
    TextView tv_tips;
    ImageView iv_arrow;
    RTextView tv_niming;

    /**
     * Holds target_fid and target_sid from init and selectTheme, plus title and items_data, which
     * are rebuilt on each publish call.
     */
    private final PublishForumPageData pageData = new PublishForumPageData();
    /**
     * Text of each block, one StringBuilder per BlockAdapter row in the same order; it starts with
     * one empty block and only ever grows.
     */
    private final List<StringBuilder> blocks = new ArrayList<>();
    /**
     * Null until publishInitRx succeeds; publish refuses to send while it is null.
     */
    private PublishInitConfig initConfig;
    /**
     * Set when a send starts, including while it waits for uploads, and cleared in the addForum
     * callback's onAfter, so taps in between are ignored.
     */
    private boolean publishing;
    /**
     * URLs of finished uploads in finishing order; failed uploads add nothing, so this can hold
     * fewer entries than uploads.
     */
    private final List<CommonAttachEntity> pictures = new ArrayList<>();
    /**
     * The one callback shared by every FileUploadTask this screen starts.
     */
    private final UploadTask pictureUploads = new UploadTask("forum_publish_pictures") {
        @Override
        protected void onFileFinished(FileUploadTask task) {
            // Counted before the success check, so a failed upload also releases a waiting send.
            handledUploads++;
            if (!task.isFinished()) {
                showToast("图片上传失败");
            } else {
                CommonAttachEntity picture = new CommonAttachEntity();
                // The URL is the response host followed directly by its name, with no separator
                // added.
                picture.setUrl(task.getFile().getFileResponse().host + task.getFile().getFileResponse().name);
                pictures.add(picture);
            }
            // Only a publish that found uploads outstanding sets this; without the retry here, a
            // finished upload would never trigger the parked send.
            if (waitingForPictures) {
                sendWhenPicturesAreUp();
            }
        }
    };
    /**
     * Every upload started, whether running, finished or failed; compared with handledUploads to
     * tell when all have ended.
     */
    private final List<FileUploadTask> uploads = new ArrayList<>();
    /**
     * True while a publish is parked waiting for uploads; recomputed on each sendWhenPicturesAreUp
     * call.
     */
    private boolean waitingForPictures;
    /** Uploads whose end this screen has handled; a task's state changes on the network thread first. */
    private int handledUploads;

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_forum_publish);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // fid is read untyped because callers may put it as a String, as
        // ForumPublishSelectActivity and SelectTypeActivity do; its string form is parsed, and
        // missing or empty gives 0.
        Object fid = extras == null ? null : extras.get("fid");
        pageData.target_fid = fid == null || TextUtils.isEmpty(fid.toString()) ? 0 : Integer.parseInt(fid.toString());
        String fname = getIntent().getStringExtra("fname");
        publish_forum_title.setText(TextUtils.isEmpty(fname) ? "" : fname);
        // Hides the extra tools this page doesn't use; rl_tips can come back in the config
        // callback.
        for (View unused : new View[]{iv_fun_splash, img_at, imvAi, tv_niming, declarationBarView, ll_classify_info,
                v_classify_divider, linFace, rl_tips}) {
            unused.setVisibility(View.GONE);
        }
        // type_id defaults to 0, which selects no chip unless some type has id 0.
        showThemes((ThemeTypeEntity) getIntent().getSerializableExtra("ftheme"), getIntent().getIntExtra("type_id", 0));
        // One empty block always exists at start so there is a field to type in.
        blocks.add(new StringBuilder());
        rv_add_content.setLayoutManager(new LinearLayoutManager(this));
        rv_add_content.setAdapter(new BlockAdapter());
        tv_forum_publish.setOnClickListener(v -> publish());
        // Routed through onClick, which matches it by R.id.img_photo.
        imgPhoto.setOnClickListener(this::onClick);
        // Pictures handed in start uploading right away, long before publish is tapped.
        List<FileEntity> picked = (List<FileEntity>) getIntent().getSerializableExtra("beforeselectlist");
        if (picked != null) {
            uploadPictures(picked);
        }
        // The reply decides whether publishing is allowed, and a non-empty server board name
        // replaces the intent's fname.
        ApiClient.getInstance().create(ForumService.class)
                .publishInitRx(pageData.target_fid, 0, 0).compose(new ResultTransformer(0)).compose(new SchedulerTransformer(0))
                .subscribe(new BaseObserver<PublishInitConfig>() {
                    @Override
                    public void onSuccess(PublishInitConfig config) {
                        initConfig = config;
                        if (!TextUtils.isEmpty(config.forum_name)) {
                            publish_forum_title.setText(config.forum_name);
                        }
                        // Shows the server's reason on the page; publish checks the same flag and
                        // toasts it.
                        if (config.allow_publish == 0) {
                            rl_tips.setVisibility(View.VISIBLE);
                            tv_tips.setText(config.allow_publish_err);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity baseEntity, int ret) {
                    }

                    @Override
                    public void onFail(Throwable e, int httpCode) {
                        // initConfig stays null, so a later publish shows this same message and
                        // sends nothing.
                        showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** The board's thread types as chips, the one of type_id selected; none hides the row. */
    private void showThemes(ThemeTypeEntity theme, int typeId) {
        // A missing theme, a null list or an empty list all hide the type row and leave target_sid
        // unset.
        List<TypesBean> types = theme == null ? null : theme.getTypes();
        if (types == null || types.isEmpty()) {
            ll_select_theme.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
            return;
        }
        // Every flag is reset so only types whose id equals typeId stay selected; if several
        // match, the last one decides target_sid.
        for (TypesBean type : types) {
            type.setSelect(type.getTypeid() == typeId);
            if (type.isSelect()) {
                selectTheme(type);
            }
        }
        rv_themes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The chip adapter reports an id, and every type with that id is selected in turn, so
        // target_sid follows the tap.
        rv_themes.setAdapter(new TypesBeanAdapter(types, id -> {
            for (TypesBean type : types) {
                if (type.getTypeid() == id) {
                    selectTheme(type);
                }
            }
        }));
    }

    /**
     * Only the id and label change here; the chips' own select flags are left to the adapter.
     */
    private void selectTheme(TypesBean type) {
        pageData.target_sid = type.getTypeid();
        tv_select_theme.setText(type.getTypename());
    }

    /**
     * Dispatches the close, add-block and picture views by their ids.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.ll_add_imgtxt) {
            // With nine blocks already present the toast shows and nothing is added.
            if (blocks.size() >= MAX_BLOCKS) {
                showToast("最多只能添加" + MAX_BLOCKS + "个图文");
                return;
            }
            blocks.add(new StringBuilder());
            // Only the new last row is inserted, so existing EditTexts keep their text and focus.
            rv_add_content.getAdapter().notifyItemInserted(blocks.size() - 1);
        } else if (id == R.id.img_photo) {
            // Each pick goes straight to uploadPictures; nine per pick, but repeated picks add up
            // with no total cap in this class.
            PictureSelector.create().mediaType(1).maxSelectNum(9).forResult(this::uploadPictures);
        }
    }

    /**
     * Each file gets its own task sharing pictureUploads; the task is recorded before start so its
     * end is always counted against uploads.size().
     */
    private void uploadPictures(List<FileEntity> files) {
        for (FileEntity file : files) {
            FileUploadTask upload = new FileUploadTask(pictureUploads, file);
            uploads.add(upload);
            upload.start();
        }
    }

    /**
     * Rebuilds title and items_data from the screen on every call, so a retry after a failed send
     * uses the current text.
     */
    private void publish() {
        if (publishing) {
            return;
        }
        if (initConfig == null) {
            showToast("加载失败，请稍后重试");
            return;
        }
        if (initConfig.allow_publish == 0) {
            showToast(initConfig.allow_publish_err);
            return;
        }
        pageData.title = edit_forumPublishTitle.getText().toString().trim();
        pageData.items_data.clear();
        // Blank blocks are dropped, so for blocks "a", "  ", "b" two items are built, and
        // all-blank blocks give none.
        for (StringBuilder block : blocks) {
            String text = block.toString().trim();
            if (!text.isEmpty()) {
                ForumItemEntity item = new ForumItemEntity();
                // Every item is type 7 and carries the same trimmed text in both content fields.
                item.setType(7);
                item.content = text;
                item.contentWithOutHtml = text;
                pageData.items_data.add(item);
            }
        }
        // A non-null tip means the data can't be sent yet, and the tip explains why.
        String tip = pageData.unablePublishTip(1);
        if (tip != null) {
            showToast(tip);
            return;
        }
        // Set before the send or wait, so a second tap during uploads is ignored.
        publishing = true;
        sendWhenPicturesAreUp();
    }

    /** Sends the thread once no picture is still uploading; the pictures that are up join its first block. */
    private void sendWhenPicturesAreUp() {
        // With 3 uploads and 2 handled this is true and the send waits; the third onFileFinished
        // calls back in and then sends.
        waitingForPictures = handledUploads < uploads.size();
        if (waitingForPictures) {
            return;
        }
        // With no items the pictures have nowhere to go and are not sent.
        if (!pageData.items_data.isEmpty()) {
            // A copy of the list, so uploads finishing later don't change what is attached.
            pageData.items_data.get(0).attaches = new ArrayList<>(pictures);
        }
        ApiClient.getInstance().create(ForumService.class).addForum(pageData)
                .enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
                    @Override
                    public void onSuc(BaseEntity<ForumPublishResultData> response) {
                        showToast("发布成功");
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int httpCode) {
                        showToast("发布失败");
                    }

                    @Override
                    public void onAfter() {
                        // Runs after success or failure, re-enabling publish for a retry.
                        publishing = false;
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }

    /** One EditText a text block, writing into its block. */
    private class BlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain EditTexts built in code, so there is no layout to inflate.
            EditText edit = new EditText(parent.getContext());
            edit.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            edit.setHint("说点什么吧...");
            // ViewHolder is abstract, hence the empty anonymous subclass.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(edit) {
            };
            // The watcher is attached once per view and finds its block from the holder's current
            // position, so a recycled view writes into the block it now shows.
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = holder.getBindingAdapterPosition();
                    // While the row isn't bound the position is NO_POSITION and the edit is not
                    // stored.
                    if (position != RecyclerView.NO_POSITION) {
                        // The block's text is replaced wholesale on every change rather than
                        // patched.
                        blocks.get(position).setLength(0);
                        blocks.get(position).append(s);
                    }
                }
            });
            return holder;
        }

        /**
         * setText here fires the watcher, which writes the same text back into the block.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((EditText) holder.itemView).setText(blocks.get(position));
        }

        @Override
        public int getItemCount() {
            return blocks.size();
        }
    }
}
