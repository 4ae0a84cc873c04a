/*
 * Pairs display content with an optionid, both Strings; SortTypeEntity.DataBean keeps a list of
 * these under its kindid.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class MultiLevelEntity implements Serializable {
    private String content;
    private String optionid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }
}
