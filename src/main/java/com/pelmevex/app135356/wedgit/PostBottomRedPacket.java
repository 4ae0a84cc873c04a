/*
 * Holds one icon, hidden until setFloatFrame gets show equal to 1 and a non-empty icon address;
 * Glide then loads the image and a tap opens direct through AppUtils.openUrl. The reply task info
 * lives in one field, which setTaskReplyInfo, bindTaskInfo, updateTaskInfo and showTaskInfo all
 * overwrite and getReplyPackageTaskInfo returns. Of these, only showTaskInfo (also reached through
 * showTaskReplyTip) changes the visibility of the whole view.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.entity.forum.Params;

/**
 * The red-packet float at the bottom of a post: the server-configured icon that opens its link,
 * shown together with the post's reply/like task.
 */
public class PostBottomRedPacket extends FrameLayout {
    private final ImageView floatIcon;
    private Params.TaskReplyInfo taskReplyInfo;

    public PostBottomRedPacket(Context context) {
        this(context, null);
    }

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatIcon = new ImageView(context);
        floatIcon.setVisibility(GONE);
        addView(floatIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** show 1 displays icon; a tap opens direct. */
    public void setFloatFrame(int show, String icon, final String direct) {
        // Any show value other than 1, or a null or empty icon, hides the icon and loads nothing.
        if (show != 1 || TextUtils.isEmpty(icon)) {
            floatIcon.setVisibility(GONE);
            return;
        }
        floatIcon.setVisibility(VISIBLE);
        Glide.with(this).load(icon).into(floatIcon);
        floatIcon.setOnClickListener(v -> AppUtils.openUrl(getContext(), direct, false));
    }

    public void setTaskReplyInfo(Params.TaskReplyInfo info) {
        taskReplyInfo = info;
    }

    public void bindTaskInfo(Params.TaskReplyInfo info) {
        taskReplyInfo = info;
    }

    public void updateTaskInfo(Params.TaskReplyInfo info) {
        taskReplyInfo = info;
    }

    public Params.TaskReplyInfo getReplyPackageTaskInfo() {
        return taskReplyInfo;
    }

    public void showTaskReplyTip(Params.TaskReplyInfo info) {
        showTaskInfo(info);
    }

    public void showTaskInfo(Params.TaskReplyInfo info) {
        taskReplyInfo = info;
        // Hides the whole frame, not only the icon, when info is null.
        setVisibility(info != null ? VISIBLE : GONE);
    }
}
