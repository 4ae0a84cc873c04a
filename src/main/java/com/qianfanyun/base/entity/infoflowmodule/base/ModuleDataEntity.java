/*
 * Models one page of module content split into four ordered regions (top, head, feed, foot), each
 * a list of generic module items, plus extra page data and a cursors string. The outer class only
 * encloses DataEntity, which holds the regions and answers whether any of them has content.
 * ExtEntity carries the extras: tab lists, forum and share details, hot replies, a reply count,
 * forum header info and a topic. Every type here is a Serializable bean whose setters store
 * references as given.
 */
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields or methods of its own; it only encloses static nested types, which can be created
 * without an outer instance.
 */
public class ModuleDataEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Each of the four region lists is null until set; hasModuleData treats null and empty
         * alike.
         */
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private List<ModuleItemEntity> foot;
        private ExtEntity ext;
        /**
         * A plain string with no parsing here; it travels with the lists but plays no part in
         * hasModuleData.
         */
        private String cursors;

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

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public List<ModuleItemEntity> getFoot() {
            return foot;
        }

        public void setFoot(List<ModuleItemEntity> foot) {
            this.foot = foot;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        /**
         * Returns true when at least one region list is non-null and non-empty, checking top,
         * head, feed and foot in that order and stopping at the first hit. For example, top null,
         * head empty and feed holding one item gives true; all four null or empty gives false. ext
         * and cursors are ignored, so a page carrying only extras counts as having no module data.
         */
        public boolean hasModuleData() {
            return notEmpty(top) || notEmpty(head) || notEmpty(feed) || notEmpty(foot);
        }

        /**
         * Runs the null check before isEmpty, so isEmpty is never called on null and every region
         * is tested the same way.
         */
        private static boolean notEmpty(List<ModuleItemEntity> list) {
            return list != null && !list.isEmpty();
        }

        /**
         * Every field is optional: ints read 0 and references read null until a setter runs.
         */
        public static class ExtEntity implements Serializable {
            /**
             * tab_id and tabid are two separate fields with separate accessors; setting one leaves
             * the other at its own value.
             */
            private int tab_id;
            private int tabid;
            private List<Tabs> tabs;
            private InfoFlowForumExtEntity forum;
            private ForumPlateShareEntity share;
            /**
             * Hot replies reuse the generic module item type, so each carries a type, a line and
             * untyped data like the region items.
             */
            private List<ModuleItemEntity> hot_reply;
            /**
             * Held apart from hot_reply; nothing here keeps it equal to that list's size.
             */
            private int reply_num;
            private HomeColumnForumExt forumInfo;
            private TopicEntity topic;

            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            public List<ModuleItemEntity> getHot_reply() {
                return hot_reply;
            }

            public void setHot_reply(List<ModuleItemEntity> hot_reply) {
                this.hot_reply = hot_reply;
            }

            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            public HomeColumnForumExt getForumInfo() {
                return forumInfo;
            }

            public void setForumInfo(HomeColumnForumExt forumInfo) {
                this.forumInfo = forumInfo;
            }

            public TopicEntity getTopic() {
                return topic;
            }

            public void setTopic(TopicEntity topic) {
                this.topic = topic;
            }

            /**
             * The topic a topic column shows, as a header above its feed when show_entrance is 1.
             */
            public static class TopicEntity implements Serializable {
                private int id;
                private String name;
                private String icon;
                private String join_img_numStr;
                private int show_entrance;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getJoin_img_numStr() {
                    return join_img_numStr;
                }

                public void setJoin_img_numStr(String join_img_numStr) {
                    this.join_img_numStr = join_img_numStr;
                }

                public int getShow_entrance() {
                    return show_entrance;
                }

                public void setShow_entrance(int show_entrance) {
                    this.show_entrance = show_entrance;
                }
            }

            /**
             * One entry of the tabs list, pairing tab_id and tab_name with the type string
             * documented on its field.
             */
            public static class Tabs implements Serializable {
                private int tab_id;
                private String tab_name;
                /**
                 * The kind of column page a channel shows for this tab: "hot", "topic", or the
                 * forum feed for any other.
                 */
                private String type;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }
        }
    }
}
