/*
 * Keeps the post's items as the one store of text, at-content and images, and rebuilds each row
 * from its item on bind. Typing writes back into the item through setText, which works out the
 * at-content again from that item's remembered mentions. insertAtUser does the same for the item
 * whose field last gained focus. Rows are built in code, not inflated, and the add-image label
 * hands the row's position to the photo picker. Focus changes and each bind of the first row are
 * posted on the app bus for the screen.
 */
package com.pelmevex.app135356.activity.Forum.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.Forum.PostPublicActivity;
import com.pelmevex.app135356.activity.photo.PhotoActivity;
import com.pelmevex.app135356.event.upload.UploadEvent;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.AtMentionParser;
import com.pelmevex.app135356.wedgit.PasteEditText;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.ForumQiNiuKeyEntity;
import com.wangjing.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of a post being written: each a text field (its text is the item's input content; users picked
 * for a mention make its at-content, with each "@name" written [@uid:name]), the item's images, and a button
 * that opens the photo picker for it. The text fields tell the screen of their focus through UploadEvents.
 */
public class AddImgTextAdapter extends RecyclerView.Adapter<AddImgTextAdapter.ItemHolder> {

    private final Activity activity;
    private final List<AddImgTextEntity> items;
    private final List<Map<String, Integer>> mentions = new ArrayList<>();
    private boolean autoFocus;
    /**
     * Position of the item whose field last gained focus. It starts at 0, so insertAtUser targets
     * the first item until a field is focused.
     */
    private int focused;

    /** type 2: the items of a reply; the handler is the screen's. */
    public AddImgTextAdapter(Activity activity, List<AddImgTextEntity> items, int type, Handler handler) {
        this.activity = activity;
        this.items = items;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void addItem(AddImgTextEntity item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void notifyPosition(int position, int flag) {
        notifyItemChanged(position);
    }

    public void refreshImages(int position) {
        notifyItemChanged(position);
    }

    public void refreshInput(int position) {
        notifyItemChanged(position);
    }

    /** Writes "@name " into the focused item's text at the offset and keeps the mention of uid. */
    public void insertAtUser(String name, int uid, int selection) {
        AddImgTextEntity item = items.get(focused);
        String text = item.getInputContent() == null ? "" : item.getInputContent();
        // Clamps the cursor into the text: with text "hi", a selection of 10 inserts at 2 and a
        // negative one inserts at 0.
        int at = Math.max(0, Math.min(selection, text.length()));
        // The mention is remembered before the text is set, so the new at-content already carries
        // it.
        mentionsOf(focused).put("@" + name, uid);
        // Changes the stored item only. The visible field shows the new text when the row is bound
        // again, as through refreshInput.
        setText(focused, text.substring(0, at) + "@" + name + " " + text.substring(at));
    }

    private Map<String, Integer> mentionsOf(int position) {
        // Pads with empty maps so the index exists: with no maps yet, position 2 adds three.
        while (mentions.size() <= position) {
            mentions.add(new LinkedHashMap<>());
        }
        return mentions.get(position);
    }

    private void setText(int position, String text) {
        AddImgTextEntity item = items.get(position);
        item.setInputContent(text);
        String atContent = text;
        // Each remembered mention still in the text is swapped for the parser's mention form. A
        // name deleted from the text no longer matches and drops out.
        for (Map.Entry<String, Integer> mention : mentionsOf(position).entrySet()) {
            atContent = atContent.replace(mention.getKey(), AtMentionParser.mention(mention.getValue(), mention.getKey().substring(1)));
        }
        // An empty at-content means no mention was found. For example, text "hi" with a map from
        // @Ann to 7 stays unchanged, so "" is stored.
        item.setAtContent(atContent.equals(text) ? "" : atContent);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        AddImgTextEntity item = items.get(position);
        // setText below fires the row's TextWatcher. With bound false that call is ignored, so
        // binding never writes back into the item.
        holder.bound = false;
        holder.text.setHint(item.getHintName());
        holder.text.setText(item.getInputContent());
        holder.bound = true;
        holder.images.removeAllViews();
        int size = AppUtils.dp2px(activity, 72);
        for (ForumQiNiuKeyEntity image : item.getImagePath()) {
            // Entries whose url is "add" are skipped, so only real images get a 72dp square view.
            if ("add".equals(image.getUrl())) {
                continue;
            }
            SimpleDraweeView view = new SimpleDraweeView(activity);
            ImageLoader.loadImage(view, image.getUrl().contains("://") ? image.getUrl() : "file://" + image.getUrl(), size, size);
            holder.images.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        // Each bind of the first row posts its field to the screen again; with autoFocus it also
        // takes focus.
        if (position == 0) {
            UploadEvent event = new UploadEvent("TYPE_FIRST_ITEM");
            event.setEditText(holder.text);
            MyApplication.getBus().post(event);
            if (autoFocus) {
                holder.text.requestFocus();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        final PasteEditText text;
        final LinearLayout images;
        boolean bound;

        ItemHolder(LinearLayout row) {
            super(row);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new PasteEditText(row.getContext());
            row.addView(text);
            images = new LinearLayout(row.getContext());
            row.addView(images);
            TextView addImage = new TextView(row.getContext());
            addImage.setText("添加图片");
            row.addView(addImage);
            // Starts the picker for a result under REQUEST_CODE_ADD_PHOTO, carrying the row's
            // position at tap time as BACK_POSITION.
            addImage.setOnClickListener(v -> {
                Intent intent = new Intent(activity, PhotoActivity.class);
                intent.putExtra("BACK_POSITION", getBindingAdapterPosition());
                activity.startActivityForResult(intent, PostPublicActivity.REQUEST_CODE_ADD_PHOTO);
            });
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips text set during binding, and rows no longer in the adapter, whose
                    // position is NO_POSITION.
                    if (bound && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        setText(getBindingAdapterPosition(), s.toString());
                    }
                }
            });
            text.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Only gaining focus moves the target of insertAtUser; losing focus leaves the
                    // last position in place. The event is posted in both cases.
                    focused = getBindingAdapterPosition();
                }
                UploadEvent event = new UploadEvent("type_focus");
                event.setFocus(hasFocus);
                event.setPosition(getBindingAdapterPosition());
                event.setEditText(text);
                MyApplication.getBus().post(event);
            });
        }
    }
}
