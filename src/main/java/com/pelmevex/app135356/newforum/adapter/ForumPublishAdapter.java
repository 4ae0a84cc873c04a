/*
 * Shows a caller-owned list of ForumItemEntity below an optional header, using each item's type as
 * its view type: type 7 gets a TextHolder with an EditText and a row of thumbnails, and other
 * types show reName or content. Typing writes text straight into the item and records it as
 * editing, which insertText appends to. Picking images runs upload for each file: a token is
 * requested, the file is sent, and on the main thread the item gains an attachment and the list is
 * redrawn.
 */
package com.pelmevex.app135356.newforum.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.activity.ImagePreviewAndPingTuActivity;
import com.pelmevex.app135356.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app135356.util.UriPathUtils;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider;
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType;
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.ImageLoadUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.wangjing.utilslibrary.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import session.UserSession;

/**
 * The items of a post being written, under a header: a text item (type 7) is its text and its
 * images; a picked image is uploaded at once and joins the item by its address. Emoji, @ mentions
 * and topics go into the text item last typed in.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;

    /**
     * Held by reference; the adapter changes item fields but never adds or removes items.
     */
    private final List<ForumItemEntity> items;
    private final RecyclerView recyclerView;
    private View headerView;
    /**
     * The text item most recently typed into; null until the first edit, and the target of
     * insertText.
     */
    private ForumItemEntity editing;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    /**
     * Setting a header shifts every item position by one; passing null removes the slot.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void addEmojicon(Emojicon emojicon) {
        insertText(emojicon.getEmojiStr());
    }

    public void addAtPerson(ContactsDetailEntity contact) {
        insertText("@" + contact.getNickname() + " ");
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        insertText("#" + topic.getName() + "#");
    }

    /**
     * Example: with editing null and items of types 3 and 7, the type 7 item with content "hi"
     * becomes "hi" plus the text. With no type 7 item the call does nothing.
     */
    private void insertText(String text) {
        ForumItemEntity item = editing;
        if (item == null) {
            for (ForumItemEntity entity : items) {
                if (entity.getItemType() == 7) {
                    item = entity;
                    break;
                }
            }
        }
        if (item == null) {
            return;
        }
        // A null content is taken as empty text.
        setText(item, (item.content == null ? "" : item.content) + text);
        notifyDataSetChanged();
    }

    private static void setText(ForumItemEntity item, String text) {
        item.content = text;
        item.contentWithOutHtml = text;
    }

    private int offset() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, position 0 is the header and position 2 is items.get(1).
        return position < offset() ? TYPE_HEADER : items.get(position - offset()).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size() + offset();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 7 ? R.layout.item_forum_publish_text : R.layout.item_forum_publish_other, parent, false);
        return viewType == 7 ? new TextHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < offset()) {
            return;
        }
        ForumItemEntity item = items.get(position - offset());
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(item);
        } else {
            TextView text = holder.itemView.findViewById(R.id.tv_content);
            text.setText(item.reName != null ? item.reName : item.content);
        }
    }

    /**
     * One TextWatcher per holder, attached once; it writes to whichever item the holder is bound
     * to at the time.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        final EditText etContent;
        final LinearLayout llImages;
        final TextView tvAddImage;
        /**
         * null while bind is running, so the watcher ignores the text that bind itself sets.
         */
        ForumItemEntity item;

        TextHolder(View view) {
            super(view);
            etContent = view.findViewById(R.id.et_content);
            llImages = view.findViewById(R.id.ll_images);
            tvAddImage = view.findViewById(R.id.tv_add_image);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (item != null) {
                        setText(item, s.toString());
                        editing = item;
                    }
                }
            });
        }

        void bind(final ForumItemEntity entity) {
            // Cleared before setText: a recycled holder would otherwise copy the new entity's text
            // into the item it showed before.
            item = null;
            if (entity.attaches == null) {
                // Makes attaches non-null before the loop and before upload adds to it.
                entity.attaches = new ArrayList<>();
            }
            etContent.setText(entity.content);
            item = entity;
            llImages.removeAllViews();
            for (int i = 0; i < entity.attaches.size(); i++) {
                final int index = i;
                ImageView image = new ImageView(itemView.getContext());
                // 80 dp in pixels; at density 3 that is a 240 px square.
                int size = (int) (80 * itemView.getResources().getDisplayMetrics().density);
                llImages.addView(image, new LinearLayout.LayoutParams(size, size));
                ImageLoadUtils.INSTANCE.loadImage(image, entity.attaches.get(i).getUrl());
                // Opens the preview on a copy of attaches at the tapped index; its result replaces
                // attaches and attach_type, a null attach_type being sent as "0".
                image.setOnClickListener(v -> ImagePreviewAndPingTuActivity.navToActivity(itemView.getContext(),
                        new ArrayList<>(entity.attaches), index, entity.attach_type == null ? "0" : entity.attach_type,
                        (list, attachType) -> {
                            entity.attaches = new ArrayList<>(list);
                            entity.attach_type = attachType;
                            notifyDataSetChanged();
                        }));
            }
            // Up to nine files of media type 1; each is uploaded on its own, so attachments are
            // added in the order uploads finish.
            tvAddImage.setOnClickListener(v -> PictureSelector.create().mediaType(1).maxSelectNum(9)
                    .forResult(files -> {
                        for (FileEntity file : files) {
                            upload(entity, file);
                        }
                    }));
        }
    }

    /** Uploads a picked image to the file space; once up, it joins the item as an image attachment. */
    private void upload(final ForumItemEntity item, FileEntity file) {
        // The RecyclerView's context must be an Activity, or this cast throws.
        final Activity activity = (Activity) recyclerView.getContext();
        final String path = UriPathUtils.getPath(activity, Uri.parse(file.getPath()));
        // A file whose path can't be resolved is skipped with a toast; the other picked files
        // still upload.
        if (path == null) {
            Toast.makeText(activity, "暂不支持此文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks for a public image upload token for the forum; the first lambda receives the token,
        // the second reports a failure.
        QiNiuTokenProvider.Companion.requestUploadToken(SpaceType.PUBLIC, Position.FORUM, new TokenMineType[]{TokenMineType.IMG},
                tokenBean -> {
                    // Key is userId_millis_fileName: user 42 at millis 1000 uploading a.jpg gives
                    // "42_1000_a.jpg".
                    String key = UserSession.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + new File(path).getName();
                    // The completion is moved to the main thread before it touches views or the
                    // item.
                    new UploadManager(new Configuration.Builder().build()).put(path, key, tokenBean.token, (upKey, info, response) ->
                            ThreadUtils.Companion.getInstance().runOnMainThread(() -> {
                                if (!info.isOK()) {
                                    Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                CommonAttachEntity attach = new CommonAttachEntity();
                                attach.setType(1);
                                // The public address is qiniu_prefix followed by the stored key,
                                // so the publish config must be loaded.
                                attach.setUrl(ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + upKey);
                                // Appended to the entity captured at pick time, then the whole
                                // list is redrawn to show the new thumbnail.
                                item.attaches.add(attach);
                                notifyDataSetChanged();
                            }), null);
                    return Unit.INSTANCE;
                },
                () -> {
                    Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                });
    }
}
