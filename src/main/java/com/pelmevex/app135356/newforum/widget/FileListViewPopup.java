/*
 * Shows the given files in a scrolling popup, one row each with the file name and a remove label.
 * addData, showPopup and a tap on remove all go through refresh, which rebuilds every row from the
 * list. The rows therefore match the list at the moment of the last change. The list is the
 * caller's own object, so adds and removals made here change it too.
 */
package com.pelmevex.app135356.newforum.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/** The attachments of a thread being written, above the bottom bar; each can be removed. */
public class FileListViewPopup extends PopupWindow {
    private final Context context;
    private final Activity activity;
    /**
     * Shared with the caller, not copied; changes made in the popup are visible to the caller.
     */
    private final List<FileEntity> files;
    private final LinearLayout list;

    public FileListViewPopup(Context context, Activity activity, List<FileEntity> files) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.files = files;
        ScrollView scrollView = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        scrollView.addView(list);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the white list shows. Together with outside touch and focus, a tap
        // outside the popup or the back key closes it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void addData(FileEntity file) {
        files.add(file);
        refresh();
    }

    /** Shows the list right above anchor, a bar of the given height at the bottom of the screen. */
    public void showPopup(View anchor, int anchorHeight) {
        refresh();
        // With Gravity.BOTTOM the y offset is measured up from the bottom of the screen, so
        // anchorHeight places the popup just above the bar.
        showAtLocation(anchor, Gravity.BOTTOM, 0, anchorHeight);
    }

    private void refresh() {
        // Every row is rebuilt from scratch, so views never outlive their list entries.
        list.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (final FileEntity file : files) {
            LinearLayout row = new LinearLayout(context);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            name.setText(file.getFileName());
            name.setTextColor(Color.parseColor("#333333"));
            // Zero width with weight 1 lets the name fill all the space left after the remove
            // label.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView remove = new TextView(context);
            remove.setText("删除");
            remove.setTextColor(Color.parseColor("#FF5A5F"));
            remove.setOnClickListener(v -> {
                // Removes the entry and rebuilds, so the row disappears along with its entry.
                files.remove(file);
                refresh();
            });
            row.addView(remove);
            list.addView(row);
        }
    }
}
