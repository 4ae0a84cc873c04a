package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishInitConfig implements Serializable {
    public String forum_name;
    public ThemeTypeEntity forum_type;
    public int allow_publish;
    public String allow_publish_err;
    public int allow_reply_like_ban;
    public String edit_url;
    public Tips tips;
    /** The visibilities a post here may take. */
    public List<ShowRangeBean> show_range = new ArrayList<>();
    /** The reward amounts offered for an accessory. */
    public List<RewardStepBean> reward_step = new ArrayList<>();
    /** The address the uploaded files' keys are appended to. */
    public String qiniu_prefix = "";

    public static class Tips implements Serializable {
        public String publish;
        public int publish_can;
        public int publish_need_pay;
        public String anonymity;
        public int anonymity_can;
        public int anonymity_need_pay;
        public int anonymity_free_can;
        public String anonymity_free_text;
    }
}
