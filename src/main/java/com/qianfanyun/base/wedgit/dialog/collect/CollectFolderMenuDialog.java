/*
 * Builds a two-item menu titled with the folder's name. Item 0 hands the folder to
 * NewCollectorFolderDialog for renaming; item 1 opens a separate confirm dialog whose positive
 * button sends the delete request. The folder is fixed at construction. onDelete is set afterwards
 * and read only when the delete call succeeds, so it may be set any time before then.
 */
package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.apiservice.FavoriteService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import callback.ApiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import network.ApiClient;

/**
 * The actions on one collect folder: rename it, or delete it (after a confirm); onDelete runs once
 * the site has deleted it.
 */
public class CollectFolderMenuDialog extends DialogFragment {

    public static final String RENAME = "重命名";
    public static final String DELETE = "删除收藏夹";

    /**
     * Null only through the no-argument constructor; onCreate then calls setShowsDialog(false), so
     * DialogFragment does not build the dialog that would read the folder's name.
     */
    private final CollectFolderEntity folder;
    /**
     * Optional and kept in a plain field, so a fragment re-created by the system starts without
     * it.
     */
    private Function0<Unit> onDelete;

    public CollectFolderMenuDialog(CollectFolderEntity folder) {
        this.folder = folder;
    }

    /** The system re-creates a shown dialog with this (after a rotation or a restore); without its folder, it closes. */
    public CollectFolderMenuDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (folder == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    public Function0<Unit> getOnDelete() {
        return onDelete;
    }

    public void setOnDelete(Function0<Unit> onDelete) {
        this.onDelete = onDelete;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(folder.getName())
                .setItems(new String[]{RENAME, DELETE}, (dialog, which) -> {
                    // The index follows the items array: 0 is RENAME and anything else is DELETE,
                    // so reordering the array means changing this test too.
                    if (which == 0) {
                        new NewCollectorFolderDialog(requireContext(), folder).show();
                    } else {
                        confirmDelete();
                    }
                })
                .create();
    }

    private void confirmDelete() {
        final android.content.Context context = requireContext();
        // The confirm is a plain AlertDialog on the fragment's context, not a child fragment, so
        // it outlives the menu, which the item click has already closed.
        new AlertDialog.Builder(context)
                .setMessage("确定删除收藏夹“" + folder.getName() + "”？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> ApiClient.getInstance().create(FavoriteService.class)
                        .deleteFolder(folder.getId())
                        .enqueue(new ApiCallback<BaseEntity<Void>>() {
                            @Override
                            public void onSuc(BaseEntity<Void> response) {
                                // With no listener set nothing runs here, though the folder is
                                // still gone on the site.
                                if (onDelete != null) {
                                    onDelete.invoke();
                                }
                            }
                        }))
                .show();
    }
}
