/*
 * Builds a moment's detail list from ModuleItemEntity data. The base class calls
 * addExtraSingleData for each item: type 127 becomes one PaiItemAdapter and type 128 becomes a
 * PaiReplyAdapter. The other methods change that adapter list directly and call refreshAdapters,
 * or read it to find positions, replies, share text and poster images. PaiItemAdapter rebuilds its
 * single row from its pai entity on every bind, so replacing pai and notifying shows new likes.
 */
package com.pelmevex.app135356.activity.Pai.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.pelmevex.app135356.activity.photo.PhotoSeeAndSaveChatActivity;
import com.qianfan.module.adapter.pai.PaiReplyAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment's detail page: the moment (its text, images and who liked it), then its replies, newest first.
 * Items of type TYPE_PAI_DETAIL are the moment, TYPE_PAI_REPLY a reply.
 */
public class PaiNewDetailAdapter extends BaseQfDelegateAdapter {

    /**
     * These values are compared with item.getType(); items of any other type add no adapter here.
     */
    public static final int TYPE_PAI_DETAIL = 127;
    public static final int TYPE_PAI_REPLY = 128;

    public final FragmentManager fragmentManager;

    public PaiNewDetailAdapter(Context context, FragmentManager fragmentManager, RecyclerView.RecycledViewPool pool,
                               VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        if (item.getType() == TYPE_PAI_DETAIL) {
            // When the data cannot be read as a moment, getInfoFlowEntity returns null and the
            // item is skipped, which keeps null entities out of the adapters.
            PaiNewDetailEntity pai = getInfoFlowEntity(item.getData(), PaiNewDetailEntity.class);
            if (pai != null) {
                adapters.add(new PaiItemAdapter(pai));
            }
        } else if (item.getType() == TYPE_PAI_REPLY) {
            PaiReplyEntity reply = getInfoFlowEntity(item.getData(), PaiReplyEntity.class);
            if (reply != null) {
                adapters.add(new PaiReplyAdapter(reply));
            }
        }
    }

    /** The moment and the replies of one answer: its head and feed, then its foot. */
    @Override
    public void addData(ModuleDataEntity.DataEntity data) {
        super.addData(data);
        // A null foot is skipped. The foot is added only after super has placed the head and feed,
        // so it ends up last.
        if (data.getFoot() != null) {
            addData(data.getFoot());
        }
    }

    /** The adapter position of the first row of the first adapter of the type, or -1. */
    public int findAdapterPositionByType(Class<?> type) {
        // Sums the item counts of the adapters before the first match: if the first adapter has 3
        // rows and the second matches, the result is 3.
        int position = 0;
        for (QfModuleAdapter adapter : getAdapters()) {
            if (type.isInstance(adapter)) {
                return position;
            }
            position += adapter.getItemCount();
        }
        return -1;
    }

    public int getPaiPosition() {
        // Returns 0 rather than -1 when there is no moment, so callers always get a usable
        // position.
        return Math.max(findAdapterPositionByType(PaiItemAdapter.class), 0);
    }

    /** Shows the moment's like state and counts as pai holds them. */
    public void refreshPaiItem(PaiNewDetailEntity pai) {
        // Each moment adapter gets the new entity, and the whole list is rebound so the like text
        // is rebuilt from it.
        for (PaiItemAdapter adapter : findAdaptersByType(PaiItemAdapter.class)) {
            adapter.pai = pai;
        }
        notifyDataSetChanged();
    }

    /** Shows a reply just sent first among the replies. */
    public void addReply(PaiReplyCallBackEntity.PaiReplyResultEntity reply) {
        // Defaults to the end, so with no replies yet the new one is appended; otherwise it goes
        // before the first existing reply, which keeps the newest first.
        int index = getAdapters().size();
        for (int i = 0; i < getAdapters().size(); i++) {
            if (getAdapters().get(i) instanceof PaiReplyAdapter) {
                index = i;
                break;
            }
        }
        getAdapters().add(index, new PaiReplyAdapter(reply.getData()));
        refreshAdapters();
    }

    public void removeReply(QfModuleAdapter adapter, int replyId) {
        // Removes the given adapter by identity, plus any reply adapter with the same id, so a
        // duplicate of the reply disappears too.
        getAdapters().removeIf(a -> a == adapter
                || a instanceof PaiReplyAdapter && ((PaiReplyAdapter) a).getReply().getId() == replyId);
        refreshAdapters();
    }

    public List<PaiReplyEntity> getReplyItems() {
        List<PaiReplyEntity> replies = new ArrayList<>();
        for (PaiReplyAdapter adapter : findAdaptersByType(PaiReplyAdapter.class)) {
            replies.add(adapter.getReply());
        }
        return replies;
    }

    /** The moment's text, the description a share carries. */
    public String getShareContent() {
        List<PaiItemAdapter> items = findAdaptersByType(PaiItemAdapter.class);
        // Only the first moment counts; with no moment the share text is empty.
        return items.isEmpty() ? "" : items.get(0).pai.getContent();
    }

    /** The moment's image addresses, for its poster. */
    public List<String> getPosterItems() {
        List<String> images = new ArrayList<>();
        for (PaiItemAdapter adapter : findAdaptersByType(PaiItemAdapter.class)) {
            if (adapter.pai.getAttaches() != null) {
                for (CommonAttachEntity attach : adapter.pai.getAttaches()) {
                    images.add(attach.getUrl());
                }
            }
        }
        return images;
    }

    /**
     * Holds one moment and shows it as a single row of text, images and likes.
     */
    static class PaiItemAdapter extends QfModuleAdapter<PaiNewDetailEntity, RecyclerView.ViewHolder> {

        PaiNewDetailEntity pai;

        PaiItemAdapter(PaiNewDetailEntity pai) {
            this.pai = pai;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(parent, 14);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout layout = (LinearLayout) holder.itemView;
            // Children are added on every bind, so the old ones are removed first; without this a
            // recycled row would stack copies.
            layout.removeAllViews();
            TextView content = new TextView(layout.getContext());
            content.setText(pai.getContent());
            layout.addView(content);
            if (pai.getAttaches() != null) {
                for (CommonAttachEntity attach : pai.getAttaches()) {
                    ImageView image = new ImageView(layout.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(layout, 200)));
                    Glide.with(image).load(attach.getUrl()).into(image);
                    // indexOf finds the first equal attachment, which is the tapped image when the
                    // list holds no duplicates, so the viewer opens on that picture.
                    image.setOnClickListener(v -> showPhotos(v.getContext(), pai.getAttaches().indexOf(attach)));
                }
            }
            // The count comes first, then a colon and the likers joined by the list separator: 2
            // likes from a and b give "赞 2：a、b".
            StringBuilder likes = new StringBuilder("赞 ").append(pai.getLike_num());
            if (pai.getLiked_users() != null && !pai.getLiked_users().isEmpty()) {
                likes.append("：");
                for (int i = 0; i < pai.getLiked_users().size(); i++) {
                    CommonUserEntity user = pai.getLiked_users().get(i);
                    likes.append(i == 0 ? "" : "、").append(user.getUsername());
                }
            }
            TextView likeView = new TextView(layout.getContext());
            likeView.setText(likes);
            layout.addView(likeView);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /** The photo viewer on the moment's pictures, from the one tapped, as the chat's pictures open. */
        private void showPhotos(Context context, int position) {
            // Same order as the attachments, so position indexes the tapped picture.
            ArrayList<PhotoPreviewEntity> previewList = new ArrayList<>();
            for (CommonAttachEntity attach : pai.getAttaches()) {
                PhotoPreviewEntity entity = new PhotoPreviewEntity();
                entity.src = attach.getUrl();
                previewList.add(entity);
            }
            PhotoSeeAndSaveChatActivity.navToActivity(context, previewList, position, true);
        }

        private static int dp(ViewGroup parent, int dp) {
            // Converts dp to px with the screen density, for example 14 dp at density 2 gives 28
            // px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, parent.getResources().getDisplayMetrics());
        }
    }
}
