package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaiPublishPageData implements Serializable {
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
