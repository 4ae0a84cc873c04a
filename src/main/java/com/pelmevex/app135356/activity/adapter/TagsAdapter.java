/*
 * Shows tags as padded TextViews built in code, with no layout file. setData copies the given list
 * into the adapter's own list and redraws every row. Each bind applies the tag's colour and
 * background resources when they are non-zero. Otherwise it restores the defaults the holder
 * captured when it was created, so a recycled view never keeps an earlier tag's styling.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's character tags, each in the text colour and background set on the tag.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {

    private final Context context;
    private final List<TagsData> tags = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied, not kept, so later changes to the caller's list show only after another
     * setData. A null list makes ArrayList.addAll throw.
     */
    public void setData(List<TagsData> list) {
        tags.clear();
        tags.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // This is 6 dp in pixels, truncated. At density 2.0 it is 12 px, giving 24 px on the left
        // and right and 12 px on the top and bottom.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagsData tag = tags.get(position);
        holder.textView.setText(tag.getName());
        // getTextColor holds a colour resource id, which ContextCompat resolves to a colour. The
        // value 0 counts as unset.
        if (tag.getTextColor() != 0) {
            holder.textView.setTextColor(ContextCompat.getColor(context, tag.getTextColor()));
        } else {
            holder.textView.setTextColor(holder.defaultTextColors);
        }
        // getBackground holds a drawable resource id. With 0, the holder's saved default
        // background is put back.
        if (tag.getBackground() != 0) {
            holder.textView.setBackgroundResource(tag.getBackground());
        } else {
            holder.textView.setBackground(holder.defaultBackground);
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        private final ColorStateList defaultTextColors;
        private final Drawable defaultBackground;

        public ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
            // These are read before any bind changes the view, so they are the TextView's own
            // defaults, which onBindViewHolder restores.
            defaultTextColors = itemView.getTextColors();
            defaultBackground = itemView.getBackground();
        }
    }
}
