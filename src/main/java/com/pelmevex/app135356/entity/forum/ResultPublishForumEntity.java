package com.pelmevex.app135356.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer to a published reply: the new reply's id and the site's tips for the user.
 */
public class ResultPublishForumEntity extends BaseEntity<ResultPublishForumEntity.DataEntity> {

    public static class DataEntity {
        private int pid;
        private String tips;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
