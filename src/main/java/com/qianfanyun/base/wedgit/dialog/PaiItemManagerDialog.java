package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;

import blacklist.BlacklistService;
import callback.ApiCallback;
import network.ApiClient;
import session.UserSession;

/**
 * The actions on one moment of a list: its author deletes it, anyone else puts the author on the
 * blacklist; the listener hears once the site has done it, so the list drops the moment or the
 * author's content.
 */
public class PaiItemManagerDialog extends DialogFragment {

    public static final String BLACKLIST = "拉黑";
    public static final String DELETE = "删除";

    private final int uid;
    private final int id;
    private final OnUpdateListListener listener;

    public PaiItemManagerDialog(int uid, int id, OnUpdateListListener listener) {
        this.uid = uid;
        this.id = id;
        this.listener = listener;
    }

    /** The system re-creates a shown dialog with this (after a rotation or a restore); without its moment and listener, it closes. */
    public PaiItemManagerDialog() {
        this(0, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final boolean own = UserSession.getInstance().getUid() == uid;
        return new AlertDialog.Builder(context)
                .setItems(new String[]{own ? DELETE : BLACKLIST}, (dialog, which) -> {
                    if (own) {
                        ApiClient.getInstance().create(PaiService.class).requestPaiDelete(id).enqueue(done(context, () -> listener.onDelete(id)));
                    } else {
                        new BlacklistService(0).setBlacklist("0", String.valueOf(uid), done(context, () -> listener.onAddBlackList(uid)));
                    }
                })
                .create();
    }

    private static ApiCallback<BaseEntity<Void>> done(final Context context, final Runnable then) {
        return new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                then.run();
            }
        };
    }

    public interface OnUpdateListListener {

        void onAddBlackList(int uid);

        void onDelete(int id);
    }
}
