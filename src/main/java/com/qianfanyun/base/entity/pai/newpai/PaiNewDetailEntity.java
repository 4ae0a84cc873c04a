/*
 * Carries one moment with its author, text, attachments, counts, location, sharing, retweet,
 * topics, rewards, red packet and ad, all as private fields behind plain getters and setters. Only
 * likeEnable computes anything, turning like_enable into a boolean. Four nested serializable
 * types, Share, Retweet, Location and AiMark, hold grouped values. Two transient flags, expand and
 * fullVideo, hold view state that Java serialization leaves out. Defaults matter: status and
 * like_enable start at 1 and liked_users at an empty list, while the other lists start null.
 */
package com.qianfanyun.base.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;

import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One moment as the detail screens show it: its author, text, attachments (images or a video) and
 * its like and reply counts.
 */
public class PaiNewDetailEntity implements Serializable {

    /**
     * type, target_id and target_type are plain ints, 0 until set; the class links none of them to
     * id or to any other field.
     */
    private int type;
    private int target_id;
    private int target_type;
    private String content;
    /**
     * Every field's type must itself be Serializable, or writing this object with
     * ObjectOutputStream fails with NotSerializableException; the four nested classes here
     * implement it.
     */
    private CommonUserEntity author;
    private List<CommonAttachEntity> attaches;
    private int like_num;
    /**
     * Counts are ints here, while PaiReplyCallBackEntity and PaiReplyEntity keep reply_num as a
     * string, so moving a count between them needs parsing.
     */
    private int reply_num;
    /**
     * Stored as an int flag with no check, so values other than 0 and 1 are kept as given.
     */
    private int is_liked;
    /**
     * The Location object and the flat address, latitude and longitude fields are separate;
     * setting one never updates the others, so code reading coordinates must pick a source.
     */
    private Location location;
    private String address;
    /**
     * Coordinates are strings such as "31.23", so a caller parses them before any math and must
     * handle null or empty text.
     */
    private String latitude;
    private String longitude;
    private String ip_location;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public void setAuthor(CommonUserEntity author) {
        this.author = author;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }

    private int id;
    /**
     * Starts at 1 rather than 0, so an instance on which setStatus is never called reports 1.
     */
    private int status = 1;
    private int view_style;
    /**
     * is_collected and reply_ban are int flags that read 0 until set.
     */
    private int is_collected;
    private int reply_ban;
    /**
     * Also starts at 1, so likeEnable() returns true until a setter stores another value.
     */
    private int like_enable = 1;
    /**
     * The only list that starts non-null; the others stay null until set, so callers of
     * getLiked_users can iterate at once, as long as no caller stores null through the setter.
     */
    private List<CommonUserEntity> liked_users = new ArrayList<>();
    /**
     * redpackage is an object read apart from has_package; neither one is ever set from the other.
     */
    private PaiRedPackageEntity redpackage;
    private Share share;
    private Retweet retweet;
    /**
     * topics and tags hold the same element type but are separate lists; filling one leaves the
     * other as it was.
     */
    private List<TopicEntity.DataEntity> topics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** 1 published; other values (under review, hidden) can't be shared. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 1 the author's bar in the toolbar, else the plain toolbar. */
    public int getView_style() {
        return view_style;
    }

    public void setView_style(int view_style) {
        this.view_style = view_style;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    /** 1 when replies are closed. */
    public int getReply_ban() {
        return reply_ban;
    }

    public void setReply_ban(int reply_ban) {
        this.reply_ban = reply_ban;
    }

    public int getLike_enable() {
        return like_enable;
    }

    public void setLike_enable(int like_enable) {
        this.like_enable = like_enable;
    }

    /**
     * Derived view of like_enable: 1 gives true, while 0, 2 or any other value gives false.
     * Without a get or is prefix it is not a JavaBeans property, so bean-based mappers skip it.
     */
    public boolean likeEnable() {
        return like_enable == 1;
    }

    public List<CommonUserEntity> getLiked_users() {
        return liked_users;
    }

    /**
     * Replaces the list itself, not its contents, so passing null drops the default empty list and
     * getLiked_users then returns null.
     */
    public void setLiked_users(List<CommonUserEntity> liked_users) {
        this.liked_users = liked_users;
    }

    public PaiRedPackageEntity getRedpackage() {
        return redpackage;
    }

    public void setRedpackage(PaiRedPackageEntity redpackage) {
        this.redpackage = redpackage;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public Retweet getRetweet() {
        return retweet;
    }

    public void setRetweet(Retweet retweet) {
        this.retweet = retweet;
    }

    public List<TopicEntity.DataEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity.DataEntity> topics) {
        this.topics = topics;
    }

    /** How the moment is shared: its title, text, link and image, and how many shares helped its red packet. */
    public static class Share implements Serializable {
        /**
         * All Share fields are independent; url and direct are separate strings, so setting one
         * leaves the other null.
         */
        private String title;
        private String content;
        private String url;
        private String image;
        private String direct;
        /**
         * An int count, 0 until set, held apart from the outer reward and red packet fields.
         */
        private int share_help_num;
        private WxParams wxMiniProgram;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public int getShare_help_num() {
            return share_help_num;
        }

        public void setShare_help_num(int share_help_num) {
            this.share_help_num = share_help_num;
        }

        public WxParams getWxMiniProgram() {
            return wxMiniProgram;
        }

        public void setWxMiniProgram(WxParams wxMiniProgram) {
            this.wxMiniProgram = wxMiniProgram;
        }
    }

    /** The post a moment retweets: post_type 2 a moment, else a forum post. */
    public static class Retweet implements Serializable {
        /**
         * The retweet's id is its own int, separate from the outer id.
         */
        private int id;
        /**
         * post_type takes any int; this class does not branch on it.
         */
        private int post_type;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPost_type() {
            return post_type;
        }

        public void setPost_type(int post_type) {
            this.post_type = post_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private List<TopicEntity.DataEntity> tags;
    /**
     * from and the three link_ fields are plain strings, null until set; the class does not
     * require the three link values to be set together.
     */
    private String from;
    private AiMark ai_mark;
    private String link_icon;
    private String link_url;
    private String link_text;
    private int has_package;
    private String reward_str;
    /**
     * reward_list starts null, unlike liked_users, so it needs a null check before iteration;
     * reward_str is kept as the text given.
     */
    private List<CommonUserEntity> reward_list;
    private int reward_mode;
    private String reply_url;
    private int reply_anonymous_type;
    private int forum_id;
    /**
     * gdtAdEntity sits beside the moment's own data and starts null.
     */
    private GdtAdEntity gdtAdEntity;
    /**
     * Transient, so Java serialization writes neither flag; after a round trip through
     * ObjectOutputStream and ObjectInputStream both read false, whatever they held before.
     */
    private transient boolean expand;
    private transient boolean fullVideo;

    /** The topics the text links to. */
    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The mark that the content was made with AI help; none when absent. */
    public AiMark getAi_mark() {
        return ai_mark;
    }

    public void setAi_mark(AiMark ai_mark) {
        this.ai_mark = ai_mark;
    }

    public String getLink_icon() {
        return link_icon;
    }

    public void setLink_icon(String link_icon) {
        this.link_icon = link_icon;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getLink_text() {
        return link_text;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    /** Not 0 when a red packet hangs on the moment. */
    public int getHas_package() {
        return has_package;
    }

    public void setHas_package(int has_package) {
        this.has_package = has_package;
    }

    public String getReward_str() {
        return reward_str;
    }

    public void setReward_str(String reward_str) {
        this.reward_str = reward_str;
    }

    public List<CommonUserEntity> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<CommonUserEntity> reward_list) {
        this.reward_list = reward_list;
    }

    /** 1 rewards in money, 2 gifts, else none. */
    public int getReward_mode() {
        return reward_mode;
    }

    public void setReward_mode(int reward_mode) {
        this.reward_mode = reward_mode;
    }

    /** The web page of the replies; empty for the app's own reply list. */
    public String getReply_url() {
        return reply_url;
    }

    public void setReply_url(String reply_url) {
        this.reply_url = reply_url;
    }

    public int getReply_anonymous_type() {
        return reply_anonymous_type;
    }

    public void setReply_anonymous_type(int reply_anonymous_type) {
        this.reply_anonymous_type = reply_anonymous_type;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public GdtAdEntity getGdtAdEntity() {
        return gdtAdEntity;
    }

    public void setGdtAdEntity(GdtAdEntity gdtAdEntity) {
        this.gdtAdEntity = gdtAdEntity;
    }

    /** Whether the text is shown whole. */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Whether the video fills the screen. */
    public boolean isFullVideo() {
        return fullVideo;
    }

    public void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }

    /** Where the moment was posted: its name and coordinates. */
    public static class Location implements Serializable {
        /**
         * All three are strings, null until set, and independent of the outer latitude and
         * longitude fields.
         */
        private String string;
        private String lat;
        private String lng;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    /**
     * Holds an int mark_id and a String mark; it shares the mark_id field name with MarkSetItem
     * but is a separate type, so one cannot stand in for the other.
     */
    public static class AiMark implements Serializable {
        private int mark_id;
        private String mark;

        public int getMark_id() {
            return mark_id;
        }

        public void setMark_id(int mark_id) {
            this.mark_id = mark_id;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }
}
