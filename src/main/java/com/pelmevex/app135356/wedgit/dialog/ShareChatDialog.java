/*
 * Forwards chat content to one or more recent conversations. It previews the shared item and the
 * chosen recipients, lets the user add a note, then sends messages to each recipient through
 * ChatMessageSender. showShare opens it: it copies the recipient list, stores the ShareEntity and
 * a context, and reads the pixel size of a local image before showing. onStart rebuilds the
 * preview each time the dialog starts and dismisses early when the share is empty or of an
 * unsupported type. Pressing send either sends at once or first hands a remote image to
 * FileDeleteUtil.downloadImage. That call reports back through the Handler, which then sends.
 * After sending, a ShareSuccessEvent is posted on the application bus.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseDialog;
import com.pelmevex.app135356.event.chat.ShareSuccessEvent;
import com.pelmevex.app135356.easemob.utils.ChatMessageSender;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.AvatarLoader;
import com.pelmevex.app135356.util.FileDeleteUtil;
import com.pelmevex.app135356.wedgit.adapter.ShareChatAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;
import com.wangjing.utilslibrary.ContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：聊天页面内容转发弹窗
 */
public class ShareChatDialog extends BaseDialog {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.smv_avatar)
    SimpleDraweeView smvAvatar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.smv_image)
    SimpleDraweeView smvImage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Pixel size of a local image, read in showShare. Zero or negative means unknown, and
     * loadImage then falls back to a default box. loadImage may overwrite imageHeight with a
     * scaled value.
     */
    private int imageWidth, imageHeight;

    /**
     * A copy of the recipients passed to showShare, created once and cleared and refilled on later
     * calls.
     */
    private List<ChatRecentlyEntity> chats;
    private GridLayoutManager layoutManager;
    private ShareChatAdapter adapter;
    private ShareEntity shareEntity;
    /**
     * Captured in showShare: the fragment's context if attached, otherwise the current activity.
     * Used for toasts, the progress dialog, dp conversion and the local image URI.
     */
    private Context context;

    private ProgressDialog progressDialog;
    /**
     * Receives the image download result. Message 101 carries a string in obj that replaces the
     * share's image URL, then triggers sending. Message 102 shows a toast only. Both first close
     * the progress dialog if it is showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Replacing the URL makes sendToChats send the downloaded copy instead of the
                    // remote address.
                    shareEntity.setImageUrl((String)msg.obj);
                    sendToChats();
                    break;
                case 102:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The note field is cleared on every start so text from an earlier showing does not carry
        // over.
        etContent.setText("");
        // One recipient is shown by avatar and name; several are shown in the grid, with the
        // single-recipient views hidden.
        if (chats.size() == 1) {
            smvAvatar.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            AvatarLoader.load(smvAvatar, Uri.parse(chats.get(0).getUserAvatar()));
            tvName.setText(chats.get(0).getUserName());
        } else {
            smvAvatar.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(chats);
        }
        // From value 2 is a user share: only the user's name is previewed and no image is shown.
        if (shareEntity.getFrom() == 2) {
            //分享用户
            smvImage.setVisibility(View.GONE);
            if (shareEntity.getIsUser() == 1) {
                //显示用户名称
                tvContent.setText("" + shareEntity.getUserName());
            } else {
                //显示用户名称
                tvContent.setText("" + shareEntity.getUserName());
            }
        } else {
            //分享内容
            if (!TextUtils.isEmpty(shareEntity.getTitle()) || !TextUtils.isEmpty(shareEntity.getContent())
                    || !TextUtils.isEmpty(shareEntity.getImageUrl()) || !TextUtils.isEmpty(shareEntity.getShareWord())) {
                // Share type 2 is an image and needs a URL. Types 0, 1 and 3 preview the first
                // non-empty of share word, title, content and image; for example, title "A" with
                // content "B" and no share word shows "A". Any other type is dismissed.
                if (shareEntity.getShareType() == 2) {
                    if (TextUtils.isEmpty(shareEntity.getImageUrl())) {
                        Toast.makeText(getContext(), "图片地址不能为空", Toast.LENGTH_SHORT).show();
                        dismiss();
                        // Returning here skips setting the send label on a dialog already being
                        // dismissed.
                        return;
                    }
                    loadImage();
                } else if (shareEntity.getShareType() == 0 || shareEntity.getShareType() == 1
                        || shareEntity.getShareType() == 3) {
                    if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                        smvImage.setVisibility(View.GONE);
                        tvContent.setText(shareEntity.getShareWord());
                    } else if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                        smvImage.setVisibility(View.GONE);
                        tvContent.setText("" + shareEntity.getTitle());
                    } else if (!TextUtils.isEmpty(shareEntity.getContent())) {
                        smvImage.setVisibility(View.GONE);
                        tvContent.setText("" + shareEntity.getContent());
                    } else if (!TextUtils.isEmpty(shareEntity.getImageUrl())) {
                        loadImage();
                    }
                } else {
                    Toast.makeText(getContext(), "暂不支持该类型", Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }
            } else {
                Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            }
        }
        // With several recipients, the send label carries the recipient count.
        if (chats.size() > 1) {
            tvSend.setText("" + chats.size() + ")");
        } else {
            tvSend.setText("");
        }
    }

    /**
     * Fits the preview in a box of 55% of screen width by 30% of screen height. A known image
     * narrower than the box keeps its size, capped at the box height. A wider one takes the box
     * width and is scaled in proportion. For example, on a 1080x1920 screen the box is 594x576, so
     * a 1200x800 image becomes 594 wide and 594*800/1200 = 396 high. An unknown size gets the box
     * width and 200dp height.
     */
    private void loadImage() {
        smvImage.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = smvImage.getLayoutParams();
        int maxWidth = (int)(AppUtils.getScreenWidth(ContextHelper.getCurrentActivity()) * 0.55f);
        int maxHeight = (int)(AppUtils.getScreenHeight(ContextHelper.getCurrentActivity()) * 0.3f);
        if (imageHeight > 0 && imageWidth > 0) {
            if (imageWidth < maxWidth) {
                layoutParams.width = imageWidth;
            } else {
                layoutParams.width = maxWidth;
                // Multiplying before dividing keeps integer precision, and the result then goes
                // through the height cap below.
                imageHeight = maxWidth * imageHeight / imageWidth;
            }
            layoutParams.height = imageHeight < maxHeight ? imageHeight : maxHeight;
        } else {
            layoutParams.width = maxWidth;
            layoutParams.height = AppUtils.dp2px(context, 200);
        }
        smvImage.setLayoutParams(layoutParams);
        if (shareEntity.getImageUrl().startsWith("http")) {
            smvImage.setImageURI(Uri.parse(shareEntity.getImageUrl()));
        } else {
            smvImage.setImageURI(Uri.parse("file://" + context.getPackageName() + "/" + shareEntity.getImageUrl()));
        }
        tvContent.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // etContent may already be unbound here. Errors are only printed so that super.onDismiss
        // always runs.
        try {
            if (etContent != null) {
                etContent.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_chat;
    }

    @Override
    protected void initView() {
        // The recipient grid has 6 columns and a 9dp gap between items, with no spacing on the
        // outer edges.
        int space = AppUtils.dp2px(ContextHelper.getCurrentActivity(), 9f);
        layoutManager = new GridLayoutManager(getContext(), 6);
        adapter = new ShareChatAdapter(getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, space, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Only a visible remote image is downloaded before sending; local images, text and
                // link shares go straight to sendToChats. The progress dialog is created once,
                // reused, and blocks outside taps while the download runs.
                if (smvImage.getVisibility() == View.VISIBLE && shareEntity.getImageUrl().startsWith("http")) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(context);
                    }
                    progressDialog.setMessage("正在下载图片");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    FileDeleteUtil.downloadImage(shareEntity.getImageUrl(), handler);
                } else {
                    sendToChats();
                }

            }
        });
    }

    /**
     * For each recipient, picks single or group chat from the chat type (0 is single). It sends
     * one message for the shared item, chosen from the share fields, then the trimmed note as a
     * separate text if it is non-empty. After the loop it toasts, dismisses and posts
     * ShareSuccessEvent.
     */
    private void sendToChats() {
        //发送消息
        String content = etContent.getText().toString().trim();
        for (ChatRecentlyEntity entity : chats) {
            EMMessage.ChatType chatType;
            if (entity.getChatType() == 0) {
                //单聊
                chatType = EMMessage.ChatType.Chat;
            } else {
                //群聊
                chatType = EMMessage.ChatType.GroupChat;
            }

            // An image message is sent when the share type is 2, or when an image URL is the only
            // content. A user share (from 2) is never sent as an image.
            if (shareEntity.getShareType() == 2 && shareEntity.getFrom() != 2) {
                //分享的是图片
                ChatMessageSender.sendImageMessage(chatType, entity.getUid(), entity.getUserName(), entity.getUserAvatar(), 0,
                        0, false, shareEntity.getImageUrl(), null);
            } else if (TextUtils.isEmpty(shareEntity.getTitle()) && TextUtils.isEmpty(shareEntity.getContent())
                    && !TextUtils.isEmpty(shareEntity.getImageUrl()) && shareEntity.getFrom() != 2) {
                //只有图片地址时按图片发送
                ChatMessageSender.sendImageMessage(chatType, entity.getUid(), entity.getUserName(), entity.getUserAvatar(), 0,
                        0, false, shareEntity.getImageUrl(), null);
            } else {
                //分享的是链接
                int type = 0;
                // Maps the share source to a message type: 0 to 2, 1 to 1, 2 to 5, 4 to 3, 5 to 6
                // and 6 to 7. Any other source, such as 3, keeps type 0.
                switch (shareEntity.getFrom()) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 5;
                        break;
                    case 4:
                        type = 3;
                        break;
                    case 5:
                        type = 6;
                        break;
                    case 6:
                        type = 7;
                        break;
                }
                //分享用户
                if (type == 5) {
                    // Type 5 sends a user card carrying the shared user's name and avatar together
                    // with the direct and link fields.
                    ChatMessageSender.sendShareMessage(shareEntity.getIsUser() == 1
                                    ? "" + shareEntity.getUserName()
                                    : "" + shareEntity.getUserName(), chatType, entity.getUid(), entity.getUserName(),
                            entity.getUserAvatar(), 0, 0, false, shareEntity.getUserName(), "", shareEntity.getUserAvatar(),
                            shareEntity.getDirect(), shareEntity.getLink(), type, shareEntity.getIsUser());
                } else {
                    // A share word is sent as plain text in place of a link card.
                    if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                        //分享文本
                        ChatMessageSender.sendTextMessage(shareEntity.getShareWord(), chatType, entity.getUid(), entity.getUserName(),
                                entity.getUserAvatar(), 0, 0, false, null);
                    } else {
                        ChatMessageSender.sendShareMessage("" + shareEntity.getTitle(), chatType, entity.getUid(), entity.getUserName(),
                                entity.getUserAvatar(), 0, 0, false, shareEntity.getTitle(), shareEntity.getContent(),
                                shareEntity.getImageUrl(), shareEntity.getDirect(), shareEntity.getLink(), type, shareEntity.getIsUser());
                    }
                }
            }
            // The note is sent after the shared item for each recipient, and only when it is
            // non-empty after trimming.
            if (!TextUtils.isEmpty(content)) {
                ChatMessageSender.sendTextMessage(content, chatType, entity.getUid(), entity.getUserName(),
                        entity.getUserAvatar(), 0, 0, false, null);
            }
        }
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        dismiss();
        MyApplication.getBus().post(new ShareSuccessEvent());
    }

    /**
     * Hides the keyboard attached to the note field's window; nothing happens when the dialog has
     * no activity.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager m = (InputMethodManager)getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (m != null) {
                m.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
        }
    }

    /**
     * Gives every column the same total horizontal inset so the cells in a row stay equal in
     * width.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The column comes from the adapter position modulo the span count.
            int column = position % spanCount;
            if (includeEdge) {
                // With edges, the outer left and right each get the full spacing and the first row
                // also gets top spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, using spacing 9 and 6 columns: column 0 gets left 0 and right 8,
                // column 1 gets left 1 and right 6, and column 5 gets left 7 and right 0. Each
                // inner gap totals 9, and every row after the first gets 9 on top.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * 设置Dialog显示样式
     *
     * @param dialog dialog
     */
    @Override
    protected void setupWindow(Dialog dialog) {
        // Fixed width of 310dp, height wrapping the content, centred on screen.
        try {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow()
                        .setLayout(AppUtils.dp2px(context, 310), WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens only when there is at least one recipient and a share entity; otherwise it just shows
     * a toast.
     */
    public void showShare(FragmentManager fragmentManager, List<ChatRecentlyEntity> chats, ShareEntity shareEntity) {
        if (chats != null && chats.size() > 0 && shareEntity != null) {
            if (this.chats == null) {
                this.chats = new ArrayList<>();
            } else {
                this.chats.clear();
            }
            this.chats.addAll(chats);
            this.shareEntity = shareEntity;

            if (getContext() != null) {
                context = getContext();
            } else {
                context = ContextHelper.getCurrentActivity();
            }

            // Only a local image of share type 2 has its bounds decoded. inJustDecodeBounds reads
            // the width and height without loading pixels; if decoding fails, outWidth and
            // outHeight are -1 and loadImage falls back to its default box.
            if (shareEntity.getShareType() == 2 && shareEntity.getImageUrl() != null && !shareEntity.getImageUrl().startsWith("http")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(shareEntity.getImageUrl(), options);
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;
            }

            // Shows the fragment through the base class, tagged with the class's simple name.
            super.show(fragmentManager, ShareChatDialog.class.getSimpleName());
        } else {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
        }
    }
}
