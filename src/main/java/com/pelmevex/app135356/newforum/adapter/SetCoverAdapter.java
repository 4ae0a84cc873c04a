/*
 * Keeps its own copy of the picked images and shows every post image as a 90dp square, dimmed to
 * half alpha when picked. A tap toggles the image in that copy. trim then drops the oldest picks
 * while more than style are held, and changed redraws all rows and hands the listener a fresh
 * copy. setChooseStyle runs the same trim-then-notify path when the number of cover images
 * changes.
 */
package com.pelmevex.app135356.newforum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The post's images to pick a cover from. The style is how many images the cover takes; picking
 * one more than that drops the one picked first. A tap on a picked image unpicks it.
 */
public class SetCoverAdapter extends RecyclerView.Adapter<SetCoverAdapter.ViewHolder> {

    public interface SelectImagesChangeListener {
        void onChange(List<CommonAttachEntity> selectImages);
    }

    private final List<CommonAttachEntity> images;
    /**
     * Kept in the order picked, oldest first, because trim removes from index 0. Membership checks
     * use the entity's equals.
     */
    private final List<CommonAttachEntity> selectImages;
    private int style;
    private SelectImagesChangeListener changeListener;

    public SetCoverAdapter(List<CommonAttachEntity> images, int style, List<CommonAttachEntity> selectImages) {
        this.images = images;
        this.style = style;
        // Copied, so picks made here do not change the caller's list; the caller sees them through
        // the listener instead.
        this.selectImages = new ArrayList<>(selectImages);
    }

    public void setChangeListener(SelectImagesChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setChooseStyle(int style) {
        this.style = style;
        trim();
        changed();
    }

    private void trim() {
        // Example: style 2 with picks [A, B, C] removes A and leaves [B, C]. With style 0 or
        // below, every pick is removed.
        while (selectImages.size() > style) {
            selectImages.remove(0);
        }
    }

    private void changed() {
        notifyDataSetChanged();
        if (changeListener != null) {
            // The listener gets a new list on each change, so a list it keeps does not follow
            // later picks.
            changeListener.onChange(new ArrayList<>(selectImages));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // 90dp in pixels; at density 2.0 this is 180 px.
        int size = (int) (90 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.addView(image);
        return new ViewHolder(frame, image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CommonAttachEntity image = images.get(position);
        ImageLoadUtils.INSTANCE.loadImage(holder.image, image.getUrl());
        holder.itemView.setSelected(selectImages.contains(image));
        holder.image.setAlpha(selectImages.contains(image) ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the image was not picked. A single tap therefore either
            // unpicks it or adds it, and adding can push out the oldest pick.
            if (!selectImages.remove(image)) {
                selectImages.add(image);
                trim();
            }
            changed();
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
