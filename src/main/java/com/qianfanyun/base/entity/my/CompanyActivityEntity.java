/*
 * Models a response about one user's page: DataEntity holds top and head module lists, an
 * ExtItemEntity and follow, blacklist, id and name fields, and ExtItemEntity carries extras such
 * as user info, tabs, privacy settings and share data. Several relationship flags appear both in
 * DataEntity and in ExtItemEntity as unrelated fields, so a reader must pick which copy to read.
 * Every nested type is a Serializable bean whose setters store values without checks or copies.
 */
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Passes DataEntity as BaseEntity's type argument; this class adds no fields or methods of its
 * own, only the nested types.
 */
public class CompanyActivityEntity extends BaseEntity<CompanyActivityEntity.DataEntity> {
    /**
     * Holds top and head module lists but no feed or foot, unlike ModuleDataEntity's four regions;
     * both lists are null until set.
     */
    public static class DataEntity implements Serializable {
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private ExtItemEntity ext;
        /**
         * is_follow, is_be_followed and in_blacklist are ints that read 0 until set; ExtItemEntity
         * has fields of the same names stored independently, so updating one copy leaves the other
         * unchanged.
         */
        private int is_follow;
        private int is_be_followed;
        private int in_blacklist;
        /**
         * user_id and username here are separate from those inside ExtItemEntity.UserInfo; nothing
         * links them.
         */
        private int user_id;
        private String username;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public ExtItemEntity getExt() {
            return ext;
        }

        public void setExt(ExtItemEntity ext) {
            this.ext = ext;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Nested in the outer class, not in DataEntity, even though DataEntity reaches it through its
     * ext field.
     */
    public static class ExtItemEntity implements Serializable {
        /**
         * null until set, so reading its fields needs a null check first.
         */
        private UserInfo user;
        private int is_user;
        private int is_logoff;
        /**
         * in_her_blacklist and in_blacklist are two distinct int flags, each 0 until set; neither
         * setter touches the other.
         */
        private int in_her_blacklist;
        private int in_blacklist;
        /**
         * Each tab pairs an int type with a url; the list is returned as the same reference that
         * was set.
         */
        private List<TabsBean> tabs;
        private int is_follow;
        private int is_be_followed;
        /**
         * Like is_user, is_logoff and is_join_meet, this is a plain int: any value is stored and
         * nothing restricts it to 0 or 1.
         */
        private int is_service_account;
        private String remark_name;
        private int is_join_meet;
        /**
         * Uses the shared PrivacyEntity type from the base entity package rather than a nested
         * class.
         */
        private PrivacyEntity home_page_privacy;
        private ShareBean share;

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public int getIs_user() {
            return is_user;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public int getIs_logoff() {
            return is_logoff;
        }

        public void setIs_logoff(int is_logoff) {
            this.is_logoff = is_logoff;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public void setIn_her_blacklist(int in_her_blacklist) {
            this.in_her_blacklist = in_her_blacklist;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIs_service_account() {
            return is_service_account;
        }

        public void setIs_service_account(int is_service_account) {
            this.is_service_account = is_service_account;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public void setHome_page_privacy(PrivacyEntity home_page_privacy) {
            this.home_page_privacy = home_page_privacy;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * Identity of the page's user: an int user_id plus hx_id, username and avatar strings,
         * each 0 or null until set.
         */
        public static class UserInfo implements Serializable {
            private int user_id;
            private String hx_id;
            private String username;
            private String avatar;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getHx_id() {
                return hx_id;
            }

            public void setHx_id(String hx_id) {
                this.hx_id = hx_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Share details as five strings (title, content, url, pic, direct), each stored as given
         * with no format checks.
         */
        public static class ShareBean implements Serializable {
            private String title;
            private String content;
            private String url;
            private String pic;
            private String direct;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /**
         * type is an int with no defined set of values here; url is a plain string.
         */
        public static class TabsBean implements Serializable {
            private int type;
            private String url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
