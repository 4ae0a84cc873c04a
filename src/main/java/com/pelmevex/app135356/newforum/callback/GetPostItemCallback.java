package com.pelmevex.app135356.newforum.callback;

/**
 * 帖子详情item接口
 */
public interface GetPostItemCallback {
}
