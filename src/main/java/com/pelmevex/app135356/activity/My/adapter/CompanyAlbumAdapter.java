/*
 * Holds the album images in an editable grid. Removals and drag moves change the adapter's own
 * list, and getData hands out that same live list. Every removal or move calls the change
 * listener, and removing the last image also calls the empty listener after it. A long press in
 * edit mode asks the host to start a drag through OnItemDragListener, and onItemMove applies each
 * reported step to the list.
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.drag.ItemDragHelperCallback;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The company album's grid. In edit mode each image shows its delete button, and pressing an image starts dragging
 * it to a new place.
 */
public class CompanyAlbumAdapter extends RecyclerView.Adapter<CompanyAlbumAdapter.ViewHolder>
        implements ItemDragHelperCallback.OnItemMoveListener {

    public interface OnItemDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public interface OnAlbumChangeListener {
        void onAlbumChange();
    }

    public interface OnAlbumEmptyListener {
        void onAlbumEmpty();
    }

    private final Context context;
    /**
     * The item layout must hold views with the ids iv_image and iv_delete, which the holder looks
     * up.
     */
    private final int layoutRes;
    private final List<CommonAttachEntity> data = new ArrayList<>();
    private boolean editMode;
    private OnItemDragListener dragListener;
    private OnAlbumChangeListener changeListener;
    private OnAlbumEmptyListener emptyListener;

    public CompanyAlbumAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void setData(List<CommonAttachEntity> album) {
        data.clear();
        data.addAll(album);
        notifyDataSetChanged();
    }

    public List<CommonAttachEntity> getData() {
        return data;
    }

    /**
     * Redraws every row so each delete button is shown or hidden at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemDragListener(OnItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnAlbumChangeListener(OnAlbumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnAlbumEmptyListener(OnAlbumEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0) {
            return;
        }
        // Remove-then-insert moves one image. With [A, B, C], moving 0 to 2 removes A, giving [B,
        // C], then inserts it at 2, giving [B, C, A]; the items in between shift by one. Negative
        // positions change nothing.
        data.add(toPosition, data.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        if (changeListener != null) {
            changeListener.onAlbumChange();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(context).load(data.get(position).getUrl()).into(holder.image);
        // Set on every bind, since recycled holders keep the visibility from the image they showed
        // before.
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind, because moves and
            // earlier removals shift rows. A negative value means the holder is no longer placed,
            // and the click is dropped.
            int at = holder.getAdapterPosition();
            if (at < 0) {
                return;
            }
            data.remove(at);
            notifyItemRemoved(at);
            if (changeListener != null) {
                changeListener.onAlbumChange();
            }
            if (data.isEmpty() && emptyListener != null) {
                emptyListener.onAlbumEmpty();
            }
        });
        // Returns true only when a drag starts, so outside edit mode the long press is not
        // consumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (editMode && dragListener != null) {
                dragListener.onStartDrag(holder);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
