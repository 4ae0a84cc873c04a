package com.qianfanyun.base.entity.pai;

import com.alibaba.fastjson.annotation.JSONField;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A moment to publish: its text, topic and attachments (pictures type 0, a video type 2). The local files are
 * uploaded first; attaches is what the site then receives.
 */
public class PaiPublishPageData implements Serializable {
    @JSONField(serialize = false)
    public List<FileEntity> fileEntityList = new ArrayList<>();
    public String content;
    public int tag_id;
    public String tag_name;
    public List<CommonAttachEntity> attaches = new ArrayList<>();
}
