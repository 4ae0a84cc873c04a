/*
 * RecyclerView holder that binds one of two text-and-view pairs chosen by view type. Type 0 fills
 * firstText and firstView, and type 1 fills secondText and secondView.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;

public class TypedViewHolder extends RecyclerView.ViewHolder {
    public View firstView,secondView;
    public TextView firstText,secondText;

    public TypedViewHolder(View itemView, int viewType) {
        super(itemView);
        // Any other type binds nothing, so all four fields stay null; callers should read only the
        // pair matching the row's type.
        switch (viewType) {
            case 0:
                firstText = (TextView) itemView.findViewById(R.id.tv);
                firstView = itemView.findViewById(R.id.view);
                break;
            case 1:
                secondText = (TextView) itemView.findViewById(R.id.tv2);
                secondView = itemView.findViewById(R.id.view2);
                break;
        }
    }
}
