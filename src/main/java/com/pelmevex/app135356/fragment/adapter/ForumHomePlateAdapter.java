package com.pelmevex.app135356.fragment.adapter;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.activity.Chat.adapter.FooterRowsAdapter;
import com.pelmevex.app135356.entity.forum.ResultForumPlateEntity;
import com.pelmevex.app135356.util.AppUtils;

import java.util.ArrayList;

/**
 * The threads of every board in one order (title, board and author, replies and views), then a footer:
 * 1 loading, 2 no more, 3 failed (a tap asks the list to load again from the first page), 4 more to load.
 * A thread opens its page.
 */
public class ForumHomePlateAdapter extends FooterRowsAdapter<ResultForumPlateEntity.ForumPlateEntity> {

    private final Handler handler;

    public ForumHomePlateAdapter(Activity activity, Handler handler) {
        super(activity, new ArrayList<>(), 3, 1);
        this.handler = handler;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Empties the list and shows it loading again. */
    public void resetData() {
        items.clear();
        footerState = 1;
        notifyDataSetChanged();
    }

    @Override
    protected void bindFooter(LinearLayout row, TextView footer) {
        footer.setText(footerState == 1 ? "正在加载中..." : footerState == 2 ? "已经全部加载完毕"
                : footerState == 4 ? "上拉加载更多" : "加载失败，点击重新加载");
        row.setOnClickListener(footerState == 3 ? v -> handler.sendEmptyMessage(1) : null);
    }

    @Override
    protected void bindItem(LinearLayout row, ResultForumPlateEntity.ForumPlateEntity thread) {
        ((TextView) row.getChildAt(0)).setText(thread.getTitle());
        ((TextView) row.getChildAt(1)).setText(thread.getForum_name() + " · " + thread.getAuthor());
        ((TextView) row.getChildAt(2)).setText(thread.getReplies() + "回复 " + thread.getHits() + "浏览");
        row.setOnClickListener(v -> AppUtils.toTypeIntent(context, 1, String.valueOf(thread.getTid()), "",
                thread.getTitle(), 1, null));
    }
}
