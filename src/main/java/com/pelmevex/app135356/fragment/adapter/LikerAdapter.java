/*
 * List adapter that shows one row per liker, with avatar, user name and liked count. The
 * constructor keeps the caller's list by reference, so rows reflect that list's current contents
 * whenever the list view asks for them. Row views are recycled through a view-holder stored in
 * each row's tag.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

/**
 * @Description 点赞的人适配器
 */
public class LikerAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<MakeFriendsData.Liker> likers;
    public Context context;

    public LikerAdapter(Context context, List<MakeFriendsData.Liker> likerList) {
        this.likers = likerList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Valid positions are 0 to size minus 1, and getItem and getView index the list directly
        // with them.
        return likers.size();
    }

    @Override
    public Object getItem(int position) {
        return likers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a row slot, not a particular liker.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikerViewHolder viewHolder;
        // The first use of a row inflates the layout and caches its three child views in a holder
        // set as the view's tag. Recycled rows reuse that holder and skip the findViewById
        // lookups.
        if (convertView == null) {
            viewHolder = new LikerViewHolder();
            // With a null parent, layout params from the row's root are not resolved against the
            // list.
            convertView = inflater.inflate(R.layout.item_liker, null);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.popularityText = (TextView) convertView.findViewById(R.id.tv_popularity_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LikerViewHolder) convertView.getTag();
        }
        // Every call rebinds all three fields, so a recycled row never keeps the previous liker's
        // avatar, name or count.
        MakeFriendsData.Liker liker = likers.get(position);
        ImageLoader.INSTANCE.loadImage(viewHolder.headImage, Uri.parse(liker.getAvatar()));
        viewHolder.nameText.setText(liker.getUser_name());
        viewHolder.popularityText.setText(liker.getLiked_times());
        return convertView;
    }

    public static class LikerViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView popularityText;

        public LikerViewHolder() {
        }
    }
}
