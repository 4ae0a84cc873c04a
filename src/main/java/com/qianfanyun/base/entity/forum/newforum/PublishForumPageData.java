/*
 * Holds a post being composed as public fields with defaults: empty lists and strings, show_range
 * "0", and allow_reply and allow_like 1. getShow_range_Name resolves show_range through the shared
 * publish config. unablePublishTip checks the title and body, and judgeIsPublishEnable reduces its
 * answer to a boolean.
 */
package com.qianfanyun.base.entity.forum.newforum;

import android.text.TextUtils;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.pai.MarkSetItem;
import com.qianfanyun.base.entity.photo.FileEntity;

import com.pelmevex.app135356.newforum.utils.ForumPublishDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishForumPageData implements Serializable {
    public int publish_id;
    public int target_type;
    public int target_fid;
    public int target_id;
    public int target_sid;
    public int sid;
    public String ext;
    public String forum_name;
    public String title;
    public String show_range = "0";
    public String error;
    public int allow_reply = 1;
    public int allow_like = 1;
    public ThemeTypeEntity themeTypeEntity;
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public List<CommonAttachEntity> attach_files = new ArrayList<>();
    public List<FileEntity> uploadFiles = new ArrayList<>();
    public List<FileEntity> fujianFiles = new ArrayList<>();
    public List<MarkSetItem> mark_set = new ArrayList<>();
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    public String summary = "";
    public Music music = new Music();
    /** The cover's style; -1 while no cover is set. */
    public int show_type = -1;
    /** The cover images. */
    public List<CommonAttachEntity> attaches = new ArrayList<>();

    public static class Music implements Serializable {
        public String url = "";
    }

    /** The name of the visibility chosen (show_range), as the board's publish settings call it. */
    public String getShow_range_Name() {
        // Reads the config from the ForumPublishDataManager singleton, so the name depends on what
        // that holder has loaded. The first bean whose type equals show_range wins; when there is
        // no config, no list or no match, "公开" is returned.
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        if (config != null && config.show_range != null) {
            for (ShowRangeBean bean : config.show_range) {
                if (bean.type.equals(show_range)) {
                    return bean.name;
                }
            }
        }
        return "公开";
    }

    public boolean judgeIsPublishEnable(int type) {
        return unablePublishTip(type) == null;
    }

    public String unablePublishTip(int type) {
        String action = type == 2 ? "预览" : "发布";
        // Checks run in order and the first failure is returned. With type 2 and an empty title
        // the result is "请输入标题后再预览"; any other type gives the same text ending in "发布".
        if (TextUtils.isEmpty(title)) {
            return "请输入标题后再" + action;
        }
        // Only the first item's plain-text content counts, and a non-empty uploadFiles also
        // passes. For example, title "a", no items and one uploaded file gives null.
        boolean noText = items_data.isEmpty() || TextUtils.isEmpty(items_data.get(0).contentWithOutHtml);
        if (noText && uploadFiles.isEmpty()) {
            return "请输入内容后再" + action;
        }
        return null;
    }
}
