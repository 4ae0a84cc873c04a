/*
 * A plain RecyclerView subtype with only the constructors for creation from code and from XML
 * attributes; it adds no behaviour of its own.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The row of images chosen for a post's detail. */
public class ChooseImagesWithDragRecycleView extends RecyclerView {

    public ChooseImagesWithDragRecycleView(Context context) {
        super(context);
    }

    public ChooseImagesWithDragRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
