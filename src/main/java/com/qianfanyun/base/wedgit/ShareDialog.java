package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareDialogAdapter;

/**
 * A bottom row of share targets for one page.
 */
public class ShareDialog extends Dialog {

    private final ShareDialogAdapter adapter;

    /**
     * from tells where the share starts (1 a forum post); every source offers the same targets.
     */
    public ShareDialog(Context context, int from) {
        super(context);
        adapter = new ShareDialogAdapter(context, new Handler(Looper.getMainLooper(), msg -> {
            dismiss();
            return true;
        }));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(list);
    }

    /**
     * Shares the page; the repost entity is for the in-app repost, which this row does not offer.
     */
    public void showShare(ShareEntity shareEntity, PaiPublishZhuanFaEntity zhuanFaEntity) {
        adapter.setShareData(shareEntity, null, true, true, true);
        adapter.refreshItems();
        show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
