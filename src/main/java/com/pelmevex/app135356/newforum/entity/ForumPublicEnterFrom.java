/*
 * Source-only IntDef listing seven entry-type codes, 1 through 7, for the publish page. The
 * annotation is dropped at compile time, so these values travel as plain ints at run time.
 */
package com.pelmevex.app135356.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 发帖界面加载类型
 */
@IntDef({
        ForumPublicEnterFrom.FROMJS,
        ForumPublicEnterFrom.FROMDRAFT,
        ForumPublicEnterFrom.FROMEDIT,
        ForumPublicEnterFrom.FROMDEFAULT,
        ForumPublicEnterFrom.FROMFORUM,
        ForumPublicEnterFrom.ACTIVITY,
        ForumPublicEnterFrom.DRAFTNETERROR,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {
    // Numbering starts at 1, so an int field left at its default of 0 matches none of these codes.
    int FROMJS = 1;// 无优化的入口界面从js加载的
    int FROMDRAFT = 2;// 从草稿界面加载的
    int FROMEDIT = 3;// 从编辑功能加载的
    int FROMDEFAULT = 4;// 从默认界面加载，用在个人资料发帖
    int FROMFORUM = 5;//从指定板块发帖
    int ACTIVITY = 6;//从活动id 发帖
    int DRAFTNETERROR = 7;//从草稿箱网络中断

}
