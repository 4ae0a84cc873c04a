/*
 * Butter Knife binding for ShareChatDialog. The constructor looks up eight views by id in source
 * and assigns them to the target's fields, and unbind clears them again. findRequiredViewAsType
 * throws when an id is missing or the view has another type, naming the field in its message.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app135356.R;

public class ShareChatDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. A null value is what marks the binding as cleared.
     */
    private ShareChatDialog target;

    public ShareChatDialog_ViewBinding(ShareChatDialog target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.smvAvatar = Utils.findRequiredViewAsType(source, R.id.smv_avatar, "field 'smvAvatar'", SimpleDraweeView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.smvImage = Utils.findRequiredViewAsType(source, R.id.smv_image, "field 'smvImage'", SimpleDraweeView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareChatDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer holds the dialog.
        this.target = null;
        target.tvName = null;
        target.smvAvatar = null;
        target.recyclerView = null;
        target.etContent = null;
        target.smvImage = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvSend = null;
    }
}
