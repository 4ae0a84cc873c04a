package com.pelmevex.app135356.activity.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

/**
 * The dating photos of the profile editor, in a horizontal row of square tiles a quarter of the
 * given width wide. The entry with url "ADD" is the tile that opens the picker.
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {

    private final int layoutId;
    private final int itemSize;
    private final List<PhotoInfoEntity> photos;
    public Handler handler;

    public PhotosAdapter(int layoutId, int width, List<PhotoInfoEntity> photos, Handler handler) {
        this.layoutId = layoutId;
        this.itemSize = width / 4;
        this.photos = photos;
        this.handler = handler;
    }

    /**
     * The live list, ADD tile included.
     */
    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        if ("ADD".equals(photo.getUrl())) {
            holder.ivPhoto.setImageResource(android.R.drawable.ic_input_add);
            return;
        }
        // Photos added in this session have only a local file until they are uploaded.
        String source = TextUtils.isEmpty(photo.getLoaclUrl()) ? photo.getUrl() : photo.getLoaclUrl();
        Glide.with(holder.ivPhoto).load(source).centerCrop().into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }
}
