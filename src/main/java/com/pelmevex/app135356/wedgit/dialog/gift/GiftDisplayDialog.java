/*
 * Small non-modal toast-style dialog showing the sender's avatar and name, the gift name and
 * cover, and the count. Callers call setData before show. bindData fills the views from the
 * entity, and setDialogWindow uses the slot index to stack several toasts down the left edge, 55dp
 * apart.
 */
package com.pelmevex.app135356.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseDialog;
import com.pelmevex.app135356.entity.gift.GiftDisplayEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.AvatarLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 礼物展示的DialogFragment
 */
public class GiftDisplayDialog extends BaseDialog {

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.sdv_gift_cover)
    SimpleDraweeView sdvGiftCover;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    private GiftDisplayEntity entity;
    /**
     * Vertical slot for this toast; 0 keeps it on the vertical centre line.
     */
    private int slotIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_toast;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void bindData() {
        // With no entity the views keep their layout defaults.
        if (entity != null) {
            AvatarLoader.load(sdvAvatar, Uri.parse(entity.getAvatar()));
            tvUserName.setText(entity.getUserName());
            // The send_gift string is prefixed to the gift name.
            tvGiftName.setText(getString(R.string.send_gift) + entity.getGiftName());
            sdvGiftCover.setImageURI(Uri.parse(entity.getGiftCover()));
            // A count of 3 shows as "×3".
            tvGiftNum.setText("×" + entity.getGiftCount());
        }
    }

    @Override
    protected void setDialogWindow(Dialog dialog) {
        // Plain assignment replaces every earlier flag with these two. Touches outside pass to the
        // windows behind, and the toast never takes input focus, so the screen underneath stays
        // usable.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams
                .FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The toast sits 15dp in from the left edge.
        dialog.getWindow().getAttributes().x = AppUtils.dp2px(getContext(), 15);
        // Offset from the vertical centre by 55dp per slot, e.g. slot 2 gives 110dp.
        dialog.getWindow().getAttributes().y = AppUtils.dp2px(getContext(), 55) * slotIndex;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_left_toast);
        dialog.getWindow().setLayout(WindowManager.LayoutParams
                .WRAP_CONTENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
    }

    /**
     * Must run before show, because bindData and setDialogWindow read these values when the dialog
     * is built.
     */
    public void setData(GiftDisplayEntity giftDisplayEntity, int index) {
        entity = giftDisplayEntity;
        slotIndex = index;
    }

    /**
     * Adds and commits only when not already added, so a repeated show on the same instance does
     * nothing.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!isAdded()) {
            fragmentTransaction.add(this, this.getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment with state loss allowed. This does nothing when there is no fragment
     * manager or the dialog is not added.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            if (isAdded()) {
                transaction
                        .remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
