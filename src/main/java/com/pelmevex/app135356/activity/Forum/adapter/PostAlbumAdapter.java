/*
 * Drives a RecyclerView of chosen photo file paths followed by one extra add cell, with at most
 * nine photos drawn. The activity passed in serves both as the inflation context and as the host
 * that receives results. Tapping the add cell starts PhotoActivity with request code 520, and
 * tapping a photo opens SeeSelectedPhotoActivity with request code 720 and its index. setPhotos
 * and clearPhotos replace the list wholesale. Deleting through the corner icon or a long press
 * goes through removePhoto, which also drops the path from MyApplication's app-wide selected-image
 * list.
 */
package com.pelmevex.app135356.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.photo.PhotoActivity;
import com.pelmevex.app135356.activity.photo.SeeSelectedPhotoActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wangjing.imageloader.ImageLoader;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PostAlbumAdapter extends RecyclerView.Adapter {
    List<String> photoPaths=new ArrayList<>();
    Context context;
    Activity activity;
    public PostAlbumAdapter(Activity activity){
        this.context=activity;
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.item_forum_publish_recyclerview,null);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder itemViewHolder=(ItemViewHolder) viewHolder;
        // With up to eight photos the count is at most nine, so every cell is shown and the last
        // one is the add button. Example: three photos give a count of four, so positions 0–2 show
        // photos and position 3 shows the add cell.
        if(getItemCount()<=9){
            itemViewHolder.image.setVisibility(View.VISIBLE);
            if((position+1)==getItemCount()){//最后一项为添加按钮
                itemViewHolder.icon_pic_del.setVisibility(View.GONE);
                // The add cell loads a bundled resource instead of a file. Its delete icon is
                // hidden and its long-press handler cleared, because a recycled holder may still
                // carry the listeners set for a photo.
                ImageLoader.loadResize(itemViewHolder.image,"res://"+context.getPackageName()+"/2131558688",150,150);
                itemViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivityForResult(new Intent(context,PhotoActivity.class),520);
                    }
                });
                itemViewHolder.image.setOnLongClickListener(null);
                LogUtils.log("devlog","position:"+position+"add");
            }else{
                ImageLoader.loadResize(itemViewHolder.image,"file://"+photoPaths.get(position),200,200);
                // These listeners capture the position at bind time. removePhoto calls
                // notifyDataSetChanged, which rebinds every cell with fresh positions.
                itemViewHolder.image.setOnClickListener(new SeePhotoClickListener(position));
                itemViewHolder.image.setOnLongClickListener(new DeleteOnLongClickListener(position));
                LogUtils.log("devlog","position:"+position+photoPaths.get(position));
                itemViewHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePhoto(position);
                    }
                });
                itemViewHolder.icon_pic_del.setVisibility(View.VISIBLE);
            }
        }else{
            // With nine or more photos the count exceeds nine, so only positions 0–8 are drawn and
            // everything after, including the add slot, is hidden. Example: nine photos give a
            // count of ten, so position 9 is gone and no further photo can be added from the grid.
            if(position<9){
                itemViewHolder.image.setVisibility(View.VISIBLE);
                itemViewHolder.icon_pic_del.setVisibility(View.VISIBLE);
                ImageLoader.loadResize(itemViewHolder.image,"file://"+photoPaths.get(position),200,200);
                itemViewHolder.image.setOnClickListener(new SeePhotoClickListener(position));
                itemViewHolder.image.setOnLongClickListener(new DeleteOnLongClickListener(position));
                itemViewHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePhoto(position);
                    }
                });
            }else{
                itemViewHolder.image.setVisibility(View.GONE);
                itemViewHolder.icon_pic_del.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of photos, to make room for the trailing add cell; an empty
        // list still yields one item, the add cell.
        return photoPaths.size()+1;
    }

    public void setPhotos(List<String> photos){
        photoPaths.clear();
        // Copies the caller's elements into this adapter's own list, so later changes to the
        // caller's list do not reach the grid until setPhotos is called again.
        photoPaths.addAll(0,photos);
        notifyDataSetChanged();
    }

    public void clearPhotos(){
        photoPaths.clear();
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_image)
        SimpleDraweeView image;
        @BindView(R.id.icon_pic_del)
        SimpleDraweeView icon_pic_del;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Reads the path before removing it, so the same string can then be removed from the global
     * selection, keeping that list in step with the grid.
     */
    private void removePhoto(int position){
        int pos=position;
        String path = photoPaths.get(pos);
        photoPaths.remove(pos);
        notifyDataSetChanged();
        MyApplication.getmSeletedImg().remove(path);
    }
    /**
     * A long press on a photo deletes it at once, with no confirmation, exactly as the delete icon
     * does.
     */
    class DeleteOnLongClickListener implements View.OnLongClickListener {
        private int position;
        public DeleteOnLongClickListener(int position){
            this.position=position;
        }
        @Override
        public boolean onLongClick(View v) {
            removePhoto(position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
    /**
     * Opens the viewer at the tapped index; the result returns to the host activity under request
     * code 720.
     */
    class SeePhotoClickListener implements View.OnClickListener{
        private int position;
        public SeePhotoClickListener(int position){
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context, SeeSelectedPhotoActivity.class);
            intent.putExtra("position",position);
            activity.startActivityForResult(intent, 720);
        }
    }


}
