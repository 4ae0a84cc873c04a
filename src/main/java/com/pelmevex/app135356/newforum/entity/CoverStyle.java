/*
 * Source-only IntDef naming four cover-style codes, 0 through 3, so lint can flag other ints
 * wherever the annotation is applied.
 */
package com.pelmevex.app135356.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 封面有什么图片
 */
@IntDef({
        CoverStyle.NOIMAGE,
        CoverStyle.ONEIMAGE,
        CoverStyle.THREEIMAGE,
        CoverStyle.VIDEO
})
@Retention(RetentionPolicy.SOURCE)
public @interface CoverStyle {
    int NOIMAGE = 0;//无图
    int ONEIMAGE = 1;//大图
    int THREEIMAGE = 2;//小图
    int VIDEO = 3;//视频
}
