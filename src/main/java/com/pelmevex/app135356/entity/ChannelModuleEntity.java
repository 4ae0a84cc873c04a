/*
 * Describes one page of channel content: three lists of module items (top, head and feed), paging
 * state kept both as an int cursor and as a string cursors, and an ExtBean of page-level settings
 * such as tab layout, share data, a float button and nested channel tabs. The outer class is not
 * Serializable while ExtBean is, so only an ExtBean can go through Java serialization on its own.
 * hasModuleData is the only method with logic, and it lets callers tell an empty page from one
 * with items to show.
 */
package com.pelmevex.app135356.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity {

    private List<ModuleItemEntity> top;
    private List<ModuleItemEntity> head;
    /**
     * The int and string forms of the paging position are stored independently, and nothing here
     * keeps them in step, so callers must read whichever one the response actually fills.
     */
    private int cursor;
    private String cursors;
    private ExtBean ext;
    private List<ModuleItemEntity> feed;

    public int getCursor() {
        return cursor;
    }

    public String getCursors() {
        return cursors;
    }

    public ExtBean getExt() {
        return ext;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    /**
     * Returns false only when all three lists are null or empty; a single item in any of top, head
     * or feed is enough for true. For example, top null, head empty and feed holding two items
     * gives true, while all three null gives false. The ext data is not considered, so a page that
     * carries only tabs or share settings still counts as having no module data.
     */
    public boolean hasModuleData() {
        if ((top == null || top.size() == 0) && (head == null || head.size() == 0) && (feed == null || feed.size() == 0)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Page-level settings nested in the channel response; it is Serializable, so each of its
     * object fields must hold a serializable value for Java serialization to succeed.
     */
    public static class ExtBean implements Serializable {
        private int tab_align;
        private int tab_align_style;
        private int tab_position;
        private ForumPlateShareEntity share;
        private ForumPlateShareEntity share_model;
        private String share_title;
        private String share_url;
        /**
         * Starts at 1 rather than the 0 that the other int fields start at, so a fresh ExtBean
         * reports content type 1 until setContent_type is called.
         */
        private int content_type = 1;
        private List<ColumnEditEntity> tabs;
        private FloatBtnEntity float_btn;
        private HomeColumnsEntity channel_tabs;

        private String title;

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public int getContent_type() {
            return content_type;
        }

        public FloatBtnEntity getFloat_btn() {
            return float_btn;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public ForumPlateShareEntity getShare_model() {
            return share_model;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getTab_align() {
            return tab_align;
        }

        public int getTab_align_style() {
            return tab_align_style;
        }

        public int getTab_position() {
            return tab_position;
        }

        public List<ColumnEditEntity> getTabs() {
            return tabs;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public void setFloat_btn(FloatBtnEntity float_btn) {
            this.float_btn = float_btn;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public void setShare_model(ForumPlateShareEntity share_model) {
            this.share_model = share_model;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public void setTabs(List<ColumnEditEntity> tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
