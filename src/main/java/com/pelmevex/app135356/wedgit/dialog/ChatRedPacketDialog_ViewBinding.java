/*
 * Binds thirteen views of a ChatRedPacketDialog's layout to the dialog's fields when constructed,
 * and clears them again on unbind. The constructor looks up each id in the given source view with
 * Utils.findRequiredViewAsType, which throws if a view is absent or has the wrong type. unbind may
 * be called only once; afterwards the target reference and every bound field are null.
 */
package com.pelmevex.app135356.wedgit.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app135356.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatRedPacketDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as already cleared.
     */
    private ChatRedPacketDialog target;

    /**
     * The source must be the inflated root that contains all thirteen ids. Lookups run in order,
     * so the first missing or mistyped view aborts the whole binding.
     */
    public ChatRedPacketDialog_ViewBinding(ChatRedPacketDialog target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rlOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_open_red_packet, "field 'rlOpenRedPacket'", ConstraintLayout.class);
        target.smvAvatar = Utils.findRequiredViewAsType(source, R.id.smv_avatar, "field 'smvAvatar'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWishes = Utils.findRequiredViewAsType(source, R.id.tv_wishes, "field 'tvWishes'", TextView.class);
        target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
        target.goldRotationView = Utils.findRequiredViewAsType(source, R.id.goldRotationView, "field 'goldRotationView'", ImageView.class);
        target.llGetMoney = Utils.findRequiredViewAsType(source, R.id.ll_get_money, "field 'llGetMoney'", ConstraintLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvIntoWallet = Utils.findRequiredViewAsType(source, R.id.tv_into_wallet, "field 'tvIntoWallet'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvWishesBig = Utils.findRequiredViewAsType(source, R.id.tv_wishes_big, "field 'tvWishesBig'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field before clearing the views makes a second
        // unbind fail fast with IllegalStateException instead of quietly clearing again.
        ChatRedPacketDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the dialog's references into the view tree, so the views are
        // not kept alive after teardown.
        target.ivClose = null;
        target.rlOpenRedPacket = null;
        target.smvAvatar = null;
        target.tvName = null;
        target.tvWishes = null;
        target.tvFailureReason = null;
        target.goldRotationView = null;
        target.llGetMoney = null;
        target.tvMoney = null;
        target.tvIntoWallet = null;
        target.tvDetail = null;
        target.tvWishesBig = null;
        target.rlRoot = null;
    }
}
