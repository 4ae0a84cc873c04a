/*
 * Carries many optional values as a Serializable bag of fields: five constructors each fill a
 * different subset, and the getters and setters read and write single fields with no checks or
 * derived values. Whatever a constructor leaves out keeps Java's default of 0, false or null until
 * a setter changes it, so a reader cannot tell an unset int from a real 0. Because the class is
 * Serializable, headForumInfo's type must be Serializable too, or writing an instance that holds
 * one fails with NotSerializableException.
 */
package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    /**
     * Set by every constructor except the no-argument and two-argument ones, which leave it null.
     */
    private String tid;
    /**
     * Set by every constructor except the no-argument one.
     */
    private String link;
    private String tTitle;
    /**
     * Set by the three seven-argument constructors and the twelve-argument one; the other two
     * leave it 0.
     */
    private int from;
    /**
     * loadState through canReport are filled only by the twelve-argument constructor or by their
     * own setters.
     */
    private int loadState;
    private int shareBtnIndex;
    private int collectSwitch;
    private String localShareInfo;
    private int localShareFlag;
    private int authorId;
    private boolean canManage;
    private boolean canReport;
    /**
     * Only the constructor that takes redPacketId and redPacketStatus, or their setters, fills
     * these two.
     */
    private int redPacketId;
    private int redPacketStatus;
    /**
     * An int rather than a boolean, set by both seven-argument constructors that take it; its
     * values are whatever callers store, with 0 when unset.
     */
    private int isCollect;
    /**
     * fromSourceByAllPlat and childPlatIndex are filled only by the constructor that takes them,
     * or by their setters.
     */
    private boolean fromSourceByAllPlat;
    private int childPlatIndex;
    /**
     * intoBlackList, remarkName and otherName are filled only by the constructor that takes them;
     * a name left unset is null, not empty.
     */
    private boolean intoBlackList;
    private String remarkName;
    private String otherName;
    /**
     * Written along with this object when it is serialized, so its own class must be Serializable.
     */
    private InfoFlowForumExtEntity headForumInfo;
    /**
     * No constructor sets reportBelongId or any field below it; each stays 0, false or null until
     * its setter is called.
     */
    private int reportBelongId;
    private int reportType;
    private int reportUid;
    private int fid;
    private int pid;
    private String shareWord;
    private String allowEditUrl;
    private String videoUrl;
    private int videoAllow;
    private boolean orderDesc;
    private boolean viewMaster;

    /**
     * Leaves every field at its default; callers fill the instance through setters.
     */
    public LocalShareEntity() {
    }

    /**
     * Sets only link and tTitle, and it is the only constructor that sets tTitle; tid and
     * headForumInfo stay null and from stays 0.
     */
    public LocalShareEntity(String link, String tTitle) {
        this.link = link;
        this.tTitle = tTitle;
    }

    /**
     * Sets link, from, tid, the blacklist flag, both names and headForumInfo; every red-packet,
     * collect and report field stays at its default.
     */
    public LocalShareEntity(String link, int from, String tid, boolean intoBlackList, String remarkName, String otherName, InfoFlowForumExtEntity headForumInfo) {
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.intoBlackList = intoBlackList;
        this.remarkName = remarkName;
        this.otherName = otherName;
        this.headForumInfo = headForumInfo;
    }

    /**
     * Both seven-argument constructors share the first four parameter types and the last; Java
     * picks between them by the fifth argument, so an int there selects this one and a boolean the
     * next. For example (tid, link, 1, 5, 0, 1, info) sets from 1, redPacketId 5, redPacketStatus
     * 0 and isCollect 1.
     */
    public LocalShareEntity(String tid, String link, int from, int redPacketId, int redPacketStatus, int isCollect, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.redPacketId = redPacketId;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollect;
        this.headForumInfo = headForumInfo;
    }

    /**
     * Here the fourth argument is isCollect, not redPacketId, so moving a call between the two
     * seven-argument overloads shifts the meaning of its ints.
     */
    public LocalShareEntity(String tid, String link, int from, int isCollect, boolean fromSourceByAllPlat, int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
    }

    /**
     * Fills the eight values from loadState through canReport plus tid, link, from and
     * headForumInfo; red-packet, collect, blacklist, name and report fields keep their defaults.
     */
    public LocalShareEntity(String tid, String link, int from, int loadState, int shareBtnIndex, int collectSwitch, String localShareInfo, int localShareFlag, int authorId, boolean canManage, boolean canReport, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.loadState = loadState;
        this.shareBtnIndex = shareBtnIndex;
        this.collectSwitch = collectSwitch;
        this.localShareInfo = localShareInfo;
        this.localShareFlag = localShareFlag;
        this.authorId = authorId;
        this.canManage = canManage;
        this.canReport = canReport;
        this.headForumInfo = headForumInfo;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getShareBtnIndex() {
        return shareBtnIndex;
    }

    public void setShareBtnIndex(int shareBtnIndex) {
        this.shareBtnIndex = shareBtnIndex;
    }

    public int getCollectSwitch() {
        return collectSwitch;
    }

    public void setCollectSwitch(int collectSwitch) {
        this.collectSwitch = collectSwitch;
    }

    public String getLocalShareInfo() {
        return localShareInfo;
    }

    public void setLocalShareInfo(String localShareInfo) {
        this.localShareInfo = localShareInfo;
    }

    public int getLocalShareFlag() {
        return localShareFlag;
    }

    public void setLocalShareFlag(int localShareFlag) {
        this.localShareFlag = localShareFlag;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public boolean isCanManage() {
        return canManage;
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }

    public boolean isCanReport() {
        return canReport;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public void setIntoBlackList(boolean intoBlackList) {
        this.intoBlackList = intoBlackList;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public void setHeadForumInfo(InfoFlowForumExtEntity headForumInfo) {
        this.headForumInfo = headForumInfo;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Null until setShareWord runs, since no constructor takes shareWord.
     */
    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public void setAllowEditUrl(String allowEditUrl) {
        this.allowEditUrl = allowEditUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public void setVideoAllow(int videoAllow) {
        this.videoAllow = videoAllow;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    /**
     * Named gettTitle because the field is tTitle; returns null unless the two-argument
     * constructor or settTitle set it.
     */
    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }
}
