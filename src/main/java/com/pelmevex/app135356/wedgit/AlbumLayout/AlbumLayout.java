/*
 * Arranges one ImageView per attachment in a grid of three columns, with fixed spacing between
 * cells and each cell 1.113 times as tall as it is wide. setAttaches grows or trims the child list
 * to the attachment count and requests layout. onMeasure then derives the cell size from the
 * measured width and sets the grid height from the row count. onLayout places each child, starts
 * its image load and sends its click to the album listener by position. onLayout reads attaches at
 * the same index as imageViews, so the two lists must stay the same length.
 */
package com.pelmevex.app135356.wedgit.AlbumLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.StringUtils;

import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

import listener.OnAlbumClickListener;

public class AlbumLayout extends ViewGroup {
    // 列数
    public static final int COLUMN_COUNT = 3;
    // 九宫格 宽/高= 0.897 = 1/ 1.113
    public static final float ASPECT_RATIO = 1.113f;
    // 图片间距
    public final int spacing;
    public Context context;
    public List<ImageView> imageViews;
    public List<AttachesEntity> attaches;
    /**
     * Cell size in pixels, written by onMeasure and read by onLayout, so layout relies on a
     * measure pass having run first.
     */
    public int itemWidth;
    public int itemHeight;
    public OnAlbumClickListener listener;

    public AlbumLayout(Context context) {
        this(context, null);
    }

    public AlbumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = DensityUtil.dp2px(getContext(), 8.0f);
        this.context = context;
        imageViews = new ArrayList<>();
    }

    public final void loadImage(ImageView iv, String imageUrl) {
        // A null or empty URL leaves the view as it is; otherwise the same grey colour shows while
        // loading and on failure.
        if (StringUtils.isEmpty(imageUrl)) return;
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageOptions.ImageOptionsBuilder builder = (ImageOptions.Companion.newBuilder());
        builder.errorResId = R.color.color_c3c3c3;
        builder.errorDrawable = null;
        builder.placeholderResId = R.color.color_c3c3c3;
        builder.placeholderDrawable = null;
        imageLoader.displayImage(iv, imageUrl, builder.build());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = itemWidth;
        int bottom = itemHeight;
        int left = 0;
        int top = 0;
        for (int i = 0; i < imageViews.size(); i++) {
            final ImageView iv = imageViews.get(i);
            iv.measure(itemWidth, itemHeight);
            iv.layout(left, top, right, bottom);
            // 改变以下数值来确定左、上、右、下
            if (i % COLUMN_COUNT == (COLUMN_COUNT - 1)) {
                // 下一行
                 /* let's reset the left, and add top space */
                left = 0;
                top += (itemHeight + spacing);

                 /* right and bottom should be added on the top of the previous ones */
                right = itemWidth;
                bottom = top + itemHeight;
            } else {
                /* left adds on the top of the previous left */
                left = left + spacing + itemWidth;
                right = left + itemWidth;
            }
            if (attaches.get(i) != null) {
                loadImage(iv, attaches.get(i).getUrl());
            }
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽
        itemWidth = (getMeasuredWidth() - spacing * (COLUMN_COUNT - 1)) / COLUMN_COUNT;
        // 高
        itemHeight = (int) (itemWidth * ASPECT_RATIO);
        int parentWidth = getMeasuredWidth();
/**
 *    (由于最后一排可能会有不一样的行数)
 *    这个parentHeight 是自定义的这个 宫格 的总高度
 *    1.总的行数 ＝（count - 1）/列数 + 1
 *    2.总的高度 = item的高度 * 行数 + 图片间距 * (行数 - 1)
 *
 */
        int parentHeight = imageViews.isEmpty() ? 0 : itemHeight * ((imageViews.size() - 1) / COLUMN_COUNT + 1) +
                spacing * ((imageViews.size() - 1) / COLUMN_COUNT);
        // With five images, rows = (5 - 1) / 3 + 1 = 2 and height = 352 * 2 + 24 = 728; with no
        // images the height is 0 while the width stays as measured.
        setMeasuredDimension(parentWidth, parentHeight);
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
        // With more attachments than views, new views are appended. In every other case, including
        // null and equal counts, surplus views are removed from the end so imageViews and the
        // children stay aligned; null removes them all.
        if (attaches != null && attaches.size() > imageViews.size()) {
            int addCount = attaches.size() - imageViews.size();
            for (int i = 0; i < addCount; i++) {
                ImageView iv = new ImageView(context);
                imageViews.add(iv);
                addView(iv);
            }
        } else {
            try {
                int count = imageViews.size();
                // without attaches every image view is removed
                int removeCount = imageViews.size();
                if (attaches != null) {
                    removeCount = imageViews.size() - attaches.size();
                }
                for (int i = 0; i < removeCount; i++) {
                    // Removing from the last index down keeps lower indices valid; 5 views and 2
                    // attaches remove indices 4, 3 and 2.
                    int index = count - i - 1;
                    removeViewAt(index);
                    imageViews.remove(index);
                }
            } catch (Exception e) {

            }
        }
        requestLayout();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }
}
