/*
 * Uses a list of ChatMessageData rows as BaseEntity's data type. Most string fields start as the
 * empty string, and their setters turn null into the empty string, so readers can use them without
 * null checks. The fields user_icon and direct have neither a default nor a guard and may be null.
 */
package com.pelmevex.app135356.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * A page of the comment notices: who commented or replied, on what (its picture, or its text), where it leads.
 */
public class ChatMessageEntity extends BaseEntity<List<ChatMessageEntity.ChatMessageData>> {

    /**
     * Unlike the nested types of several other entities here, this one does not implement
     * Serializable.
     */
    public static class ChatMessageData {
        private int id;
        private int user_id;
        /**
         * The empty default means a row built without this value still reads as "" instead of
         * null.
         */
        private String user_name = "";
        /**
         * No default and no null guard, so getUser_icon may return null.
         */
        private String user_icon;
        private String user_vip = "";
        private String created_at = "";
        private String content = "";
        /**
         * img and img_text both default to "", so an absent picture can be tested with isEmpty()
         * rather than a null check.
         */
        private String img = "";
        private String img_text = "";
        /**
         * Like user_icon, this has no default and its setter stores null as given.
         */
        private String direct;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            // Maps null to ""; for example, after setUser_name(null), getUser_name() returns "",
            // which keeps the non-null rule set by the default.
            this.user_name = user_name == null ? "" : user_name;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip == null ? "" : user_vip;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at == null ? "" : created_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img == null ? "" : img;
        }

        public String getImg_text() {
            return img_text;
        }

        public void setImg_text(String img_text) {
            this.img_text = img_text == null ? "" : img_text;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
