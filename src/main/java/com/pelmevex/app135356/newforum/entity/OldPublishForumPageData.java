/*
 * Mutable state holder for the older publish-post page: the chosen forum and classification,
 * anonymity, location, title and body blocks. Strings start empty and lists start as empty
 * ArrayLists, so most fields are non-null by default. mDataEntity, mThemeType, classifyEntity and
 * both coordinates start null. toString prints all fields except mark_set.
 */
package com.pelmevex.app135356.newforum.entity;

import com.pelmevex.app135356.entity.forum.ClassifyInfoEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.pai.MarkSetItem;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

public class OldPublishForumPageData {
    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition ;//板块ID
    public ThemeTypeEntity mThemeType;// 控制发帖时选择主题分类
    /**
     * Starts at -1, outside the 0 and 1 values.
     */
    public int mThemeRequired = -1;// 主题分类是否是必选，0：抄 1
    public SortTypeEntity classifyEntity;// 当前分类对象
    public int anonymous = 0;//0不开启匿名，1 开启匿名
    /**
     * Starts at -1, which is not a valid list position.
     */
    public int mCurrentPosition = -1;// 匿名楼层
    /**
     * Boxed Double, so an unset location is null rather than 0.0, which would be a real
     * coordinate.
     */
    public Double mLatitude;
    public Double mLongitude;
    public String fid = "";
    public String fname = "";
    public String publishTitle = "";
    public String tag = ""; // 当前tag位置
    public String functionName = ""; // 隐藏功能排序
    public boolean isWebviewPublishForum = false;
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();// 模版分类
    public List<TypesBean> mList = new ArrayList<>();
    /**
     * Body blocks in order, each holding text, mentions and images.
     */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();// 正文
    public int typeId = 0;// 分类id
    public int sortId  = 0;// 主题id
    /**
     * Starts as an empty list and is left out of toString.
     */
    public List<MarkSetItem> mark_set = new ArrayList<>();


    @Override
    public String toString() {
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
