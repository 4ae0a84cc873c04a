package com.qianfanyun.base.wedgit.collect;

import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtils;

public class CollectToastUtil {

    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    private CollectToastUtil() {
    }

    /**
     * Confirms a collect; favorite is the number of favorite folders the content went into.
     */
    public void showCollectToast(int favorite, int targetId, int type) {
        Toast.makeText(ActivityUtils.getAppContext(), favorite > 0 ? "已收藏到收藏夹" : "收藏成功", Toast.LENGTH_SHORT).show();
    }
}
