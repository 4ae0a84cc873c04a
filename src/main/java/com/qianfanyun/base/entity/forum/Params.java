/*
 * Mutable Serializable bean holding a post's ids, int flags, counters, share data, package,
 * poster, reply and like permissions, and float-frame settings. Each private field has its own
 * getter and setter, and no method reads or checks any other field. Unset ints read 0; unset
 * Strings and objects read null. PostData carries one of these beside its data string, and the
 * nested TaskReplyInfo is also the type of ThumbsUpEntity's task_info.
 */
package com.qianfanyun.base.entity.forum;

import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;

import java.io.Serializable;

public class Params implements Serializable {
    private int tid;
    private int fid;
    private int touid;
    private int is_delete;
    private int is_anonymous;
    /**
     * threadTitle, shareTitle and totalReplies are camelCase among snake_case names. Renaming a
     * field's accessors changes the property name that bean introspection reports for it.
     */
    private String threadTitle;
    private int isping;
    private int isfavor;
    private int pingnum;
    private String sharelink;
    private String shareimg;
    private String shareTitle;
    private String sharecontent;
    /**
     * share_help_num is a String, unlike the int counters, so it is stored and returned as text
     * without any parsing.
     */
    private String share_help_num;
    private String share_poster_url;
    /**
     * WxParams and PaiPublishZhuanFaEntity are held in non-transient fields. Java serialization of
     * a Params with either one set therefore works only if that object's class is Serializable
     * too; otherwise writeObject throws NotSerializableException.
     */
    private WxParams wxMiniProgram;
    private PaiPublishZhuanFaEntity retweet;
    /**
     * replies, totalReplies and totalpages are each set on their own; nothing here derives
     * totalpages from totalReplies or keeps the three consistent.
     */
    private int replies;
    private int totalReplies;
    private int totalpages;
    private int is_can_del;
    private int package_id;
    private int package_status;
    /**
     * package_open is the only public field of the outer class and has no getter or setter.
     * java.beans introspection, which goes through accessors, won't report it, so code reads and
     * writes it directly.
     */
    public int package_open;
    private String direct;
    private String allow_edit_url;
    private String author;
    private int is_hot_pings;
    private int is_hide_poster;
    private int is_hide_poster_content;
    private int ifcheck;
    private int allow_like;
    private int allow_reply;
    private int show_float_frame;
    private String float_frame_icon;
    private String float_frame_direct;
    /**
     * task_reply_info starts null, so getTask_reply_info returns null until a value is set.
     */
    private TaskReplyInfo task_reply_info;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getTouid() {
        return touid;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public int getIsping() {
        return isping;
    }

    public void setIsping(int isping) {
        this.isping = isping;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public int getPingnum() {
        return pingnum;
    }

    public void setPingnum(int pingnum) {
        this.pingnum = pingnum;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getShare_help_num() {
        return share_help_num;
    }

    public void setShare_help_num(String share_help_num) {
        this.share_help_num = share_help_num;
    }

    public String getShare_poster_url() {
        return share_poster_url;
    }

    public void setShare_poster_url(String share_poster_url) {
        this.share_poster_url = share_poster_url;
    }

    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }

    public void setWxMiniProgram(WxParams wxMiniProgram) {
        this.wxMiniProgram = wxMiniProgram;
    }

    public PaiPublishZhuanFaEntity getRetweet() {
        return retweet;
    }

    public void setRetweet(PaiPublishZhuanFaEntity retweet) {
        this.retweet = retweet;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getTotalReplies() {
        return totalReplies;
    }

    public void setTotalReplies(int totalReplies) {
        this.totalReplies = totalReplies;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getIs_can_del() {
        return is_can_del;
    }

    public void setIs_can_del(int is_can_del) {
        this.is_can_del = is_can_del;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getPackage_status() {
        return package_status;
    }

    public void setPackage_status(int package_status) {
        this.package_status = package_status;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getAllow_edit_url() {
        return allow_edit_url;
    }

    public void setAllow_edit_url(String allow_edit_url) {
        this.allow_edit_url = allow_edit_url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIs_hot_pings() {
        return is_hot_pings;
    }

    public void setIs_hot_pings(int is_hot_pings) {
        this.is_hot_pings = is_hot_pings;
    }

    public int getIs_hide_poster() {
        return is_hide_poster;
    }

    public void setIs_hide_poster(int is_hide_poster) {
        this.is_hide_poster = is_hide_poster;
    }

    public int getIs_hide_poster_content() {
        return is_hide_poster_content;
    }

    public void setIs_hide_poster_content(int is_hide_poster_content) {
        this.is_hide_poster_content = is_hide_poster_content;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(int ifcheck) {
        this.ifcheck = ifcheck;
    }

    public int getAllow_like() {
        return allow_like;
    }

    public void setAllow_like(int allow_like) {
        this.allow_like = allow_like;
    }

    public int getAllow_reply() {
        return allow_reply;
    }

    public void setAllow_reply(int allow_reply) {
        this.allow_reply = allow_reply;
    }

    public int getShow_float_frame() {
        return show_float_frame;
    }

    public void setShow_float_frame(int show_float_frame) {
        this.show_float_frame = show_float_frame;
    }

    public String getFloat_frame_icon() {
        return float_frame_icon;
    }

    public void setFloat_frame_icon(String float_frame_icon) {
        this.float_frame_icon = float_frame_icon;
    }

    public String getFloat_frame_direct() {
        return float_frame_direct;
    }

    public void setFloat_frame_direct(String float_frame_direct) {
        this.float_frame_direct = float_frame_direct;
    }

    public TaskReplyInfo getTask_reply_info() {
        return task_reply_info;
    }

    public void setTask_reply_info(TaskReplyInfo task_reply_info) {
        this.task_reply_info = task_reply_info;
    }

    /**
     * Holds one public int, ping_open, with no accessors. Being static, it can be created without
     * a Params instance, and ThumbsUpEntity declares a field of this type too.
     */
    public static class TaskReplyInfo implements Serializable {
        public int ping_open;
    }
}
