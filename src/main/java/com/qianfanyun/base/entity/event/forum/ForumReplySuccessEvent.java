/*
 * Carries the outcome of a forum reply: a tag, the pid, the reply text, the replier's name and
 * avatar, and a Params.TaskReplyInfo. All six values are set once by the constructor and have no
 * setters.
 */
package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.forum.Params;

public class ForumReplySuccessEvent {
    private String tag;
    /**
     * pid is a String here and is not parsed or checked.
     */
    private String pid;
    private String replyContent;
    private String reply_username;
    private String reply_avatar;
    /**
     * Stored as the given reference, so it may be null, and later changes to that object show
     * through the getter.
     */
    private Params.TaskReplyInfo task_reply_info;

    public ForumReplySuccessEvent(String tag, String pid, String replyContent, String reply_username, String reply_avatar, Params.TaskReplyInfo task_reply_info) {
        this.tag = tag;
        this.pid = pid;
        this.replyContent = replyContent;
        this.reply_username = reply_username;
        this.reply_avatar = reply_avatar;
        this.task_reply_info = task_reply_info;
    }

    public String getTag() {
        return tag;
    }

    public String getPid() {
        return pid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReply_username() {
        return reply_username;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public Params.TaskReplyInfo getTask_reply_info() {
        return task_reply_info;
    }
}
