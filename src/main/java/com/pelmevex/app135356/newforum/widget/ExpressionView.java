/*
 * Fills a horizontal scroll view with one row of text views, one per emoji in the default set,
 * each at size 24 with 8dp padding. A tap passes that emoji to the listener. initView clears the
 * old children first, so calling it again rebuilds the row instead of adding a second one. This
 * matters because HorizontalScrollView holds a single direct child.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.qianfan.DisplayRules;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.emoji.Emojicon;

/** The emoji panel of the publish page: the default emoji set in a row; a tap hands the emoji on. */
public class ExpressionView extends HorizontalScrollView {

    public ExpressionView(Context context) {
        super(context);
    }

    public ExpressionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FragmentManager fragmentManager, final GetDataListener<Emojicon> listener) {
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final Emojicon emojicon : DisplayRules.getAllByType(DisplayRules.TYPE_DEFAULT)) {
            TextView item = new TextView(getContext());
            item.setText(emojicon.getEmojiStr());
            // The one-argument setTextSize uses scaled pixels, so the emoji follow the user's font
            // size.
            item.setTextSize(24);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> listener.getData(emojicon));
            row.addView(item);
        }
        addView(row);
    }
}
