/*
 * Places either a failed-publish draft or a stored draft behind one type and gives a title for
 * either. Each constructor sets only its own field and leaves the other null.
 */
package com.pelmevex.app135356.entity.draft;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.my.PublishFailDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;

public class NewDraftDelegateEntity implements Serializable {
    private PublishFailDraftEntity failDraftEntity;
    private NewDraftEntity draftEntity;

    public NewDraftDelegateEntity(PublishFailDraftEntity failDraftEntity) {
        this.failDraftEntity = failDraftEntity;
    }

    public NewDraftDelegateEntity(NewDraftEntity draftEntity) {
        this.draftEntity = draftEntity;
    }

    public PublishFailDraftEntity getFailDraftEntity() {
        return failDraftEntity;
    }

    public NewDraftEntity getDraftEntity() {
        return draftEntity;
    }

    /**
     * Prefers the failed draft's title. Otherwise it parses the stored draft's publish JSON and
     * takes "title", or "content" when no "title" key exists; for example, {"content":"hi"} gives
     * "hi". A null parse result gives "".
     */
    public String getTitle() {
        if (failDraftEntity != null) {
            return failDraftEntity.getTitle();
        }
        JSONObject json = JSON.parseObject(draftEntity.getPublishJson());
        return json == null ? "" : json.containsKey("title") ? json.getString("title") : json.getString("content");
    }
}
