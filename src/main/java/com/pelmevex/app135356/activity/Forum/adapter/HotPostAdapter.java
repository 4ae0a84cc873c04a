/*
 * Lists hot threads as rows filled from each entry, plus a footer row whose text follows
 * footerState. The list, the footer state and row building come from FooterRowsAdapter. This
 * subclass only fills rows and changes the list, then redraws everything.
 */
package com.pelmevex.app135356.activity.Forum.adapter;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.activity.Chat.adapter.FooterRowsAdapter;
import com.pelmevex.app135356.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app135356.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app135356.util.AppUtils;

import java.util.List;

/**
 * The hot threads (title, board and author, replies and views), then a footer: 1 more to load, 2 no more,
 * 3 failed (a tap asks the screen to load again). A thread opens its page.
 */
public class HotPostAdapter extends FooterRowsAdapter<Forum_48HotActivityEntity.DataEntity> {

    private final Handler handler;

    public HotPostAdapter(Activity activity, List<Forum_48HotActivityEntity.DataEntity> data, Handler handler) {
        super(activity, data, 3, 1);
        this.handler = handler;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<Forum_48HotActivityEntity.DataEntity> data, int position) {
        // Inserts at position, clamped to the list end: with 20 threads, position 50 appends at
        // 20.
        items.addAll(Math.min(position, items.size()), data);
        notifyDataSetChanged();
    }

    @Override
    protected void bindFooter(LinearLayout row, TextView footer) {
        footer.setText(footerState == 1 ? "上拉加载更多" : footerState == 2 ? "已经全部加载完毕" : "加载失败，点击重新加载");
        // Only the failed state is tappable. The other states set the listener to null, so a
        // reused footer row drops an earlier retry action.
        row.setOnClickListener(footerState == 3 ? v -> handler.sendEmptyMessage(Forum_48HotActivity.TRYAGAIN) : null);
    }

    @Override
    protected void bindItem(LinearLayout row, Forum_48HotActivityEntity.DataEntity thread) {
        ((TextView) row.getChildAt(0)).setText(thread.getTitle());
        ((TextView) row.getChildAt(1)).setText(thread.getForum_name() + " · " + thread.getAuthor());
        ((TextView) row.getChildAt(2)).setText(thread.getReplies() + "回复 " + thread.getHits() + "浏览");
        // The tap opens the thread through the app's typed navigation, with its tid passed as
        // text.
        row.setOnClickListener(v -> AppUtils.toTypeIntent(context, 1, String.valueOf(thread.getTid()), "",
                thread.getTitle(), 1, null));
    }
}
