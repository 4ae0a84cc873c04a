package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.entity.chat.MyGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of groups (name and description) with a footer that shows the paging state: 1103 loading,
 * 1104 more to load, 1105 nothing more, 1106 failed (a tap sends 1103 to the handler to reload).
 */
public class GroupListAdapter extends FooterRowsAdapter<MyGroupEntity.MyGroupList.MyGroupData> {

    private final Handler handler;

    public GroupListAdapter(Context context, Handler handler) {
        super(context, new ArrayList<MyGroupEntity.MyGroupList.MyGroupData>(), 2, 1104);
        this.handler = handler;
    }

    public void setData(List<MyGroupEntity.MyGroupList.MyGroupData> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void bindFooter(LinearLayout row, TextView footer) {
        bindPagingFooter(this, footer, handler);
    }

    @Override
    protected void bindItem(LinearLayout row, MyGroupEntity.MyGroupList.MyGroupData group) {
        ((TextView) row.getChildAt(0)).setText(group.getName());
        ((TextView) row.getChildAt(1)).setText(group.getDesc());
    }

    /** Shows the 1103-1106 paging state; when loading failed, a tap shows loading and sends 1103 to the handler. */
    static void bindPagingFooter(final FooterRowsAdapter<?> adapter, TextView footer, final Handler handler) {
        footer.setText(FooterText.of(adapter.footerState));
        footer.setOnClickListener(adapter.footerState == 1106 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setFooterState(1103);
                handler.sendEmptyMessage(1103);
            }
        } : null);
    }

    public static final class FooterText {

        private FooterText() {
        }

        public static String of(int state) {
            switch (state) {
                case 1103:
                    return "加载中...";
                case 1105:
                    return "已经到底了";
                case 1106:
                    return "加载失败，点击重试";
                default:
                    return "上拉加载更多";
            }
        }
    }
}
