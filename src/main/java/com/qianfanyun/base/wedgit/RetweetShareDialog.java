package com.qianfanyun.base.wedgit;

import android.content.Context;

import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The share sheet of a moment whose site shares by retweeting: postType 1 retweets a moment, 2 a post.
 */
public class RetweetShareDialog {

    private final share.ShareDialog dialog;
    private final int postType;

    public RetweetShareDialog(Context context, int postType) {
        this.dialog = new share.ShareDialog(context, postType);
        this.postType = postType;
    }

    public int getPostType() {
        return postType;
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, PaiNewDetailEntity pai,
                     PaiNewDetailEntity.Retweet retweet) {
        dialog.show(shareEntity, localShareEntity, null);
    }
}
