/*
 * Renders one post as a padded vertical row, a bold author name over the post text, read from the
 * entity given at construction. Tapping the row starts the post detail screen through
 * NavigationHelper, passing the post id as a string.
 */
package com.qianfan.module.adapter.pai;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.module.ProxyAdapterDelegate;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * The Pai module of an info flow: one row with the post's author and text; tapping it opens the
 * post.
 */
public class InfoFlowPaiAdapter extends QfModuleAdapter<InfoFlowPaiEntity, RecyclerView.ViewHolder> {

    public int line;
    private final Context context;
    private final InfoFlowPaiEntity data;

    public InfoFlowPaiAdapter(Context context, InfoFlowPaiEntity data, FragmentManager fragmentManager, ProxyAdapterDelegate delegateAdapter) {
        this.context = context;
        this.data = data;
    }

    public InfoFlowPaiEntity getData() {
        return data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // 14dp in pixels via DensityUtils.
        int padding = DensityUtils.dp2px(context, 14);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView author = new TextView(context);
        author.setTypeface(Typeface.DEFAULT_BOLD);
        // Child 0 is the author and child 1 the text; onBindViewHolder finds them by these
        // indexes, so the order must stay.
        row.addView(author);
        row.addView(new TextView(context));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Children are read by index; a null author shows an empty name instead of failing.
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(data.getAuthor() == null ? "" : data.getAuthor().getUsername());
        ((TextView) row.getChildAt(1)).setText(data.getContent());
        // The listener is set again on each bind and reads data when tapped.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(NavigationHelper.createPaiDetailIntent(String.valueOf(data.getId()), "0", "", false, "", null));
            }
        });
    }
}
