/*
 * A low-gold popup on BaseDialog with a description and two buttons: the left one closes it, and
 * the right one opens a URL and then closes it. Callers get it from GoldLowDialogFactory.create
 * and chain setDes and setRightAction. Its view fields come from GoldLowDialog_ViewBinding, which
 * must have run before those setters.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.TextViewUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.wangjing.utilslibrary.DensityUtils;

import basedialog.BaseDialog;

public class GoldLowDialog extends BaseDialog {

    public Context context;

    public GoldLowDialog(Context context) {
        super(context);
    }

    public GoldLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only the context reaches BaseDialog, so the factory's style and mode values are not used.
     */
    public GoldLowDialog(Context context, int style, int mode) {
        super(context);
    }

    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_des)
    TextView tv_des;

    public static class GoldLowDialogFactory {
        public static GoldLowDialog create(Context context) {
            return new GoldLowDialog(context, 0, 0);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_gold_low;
    }

    @Override
    public void init() {
        // Kept for the right button's handler, which reads it at click time.
        context = getContext();
    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupWindow(Dialog dialog) {
        // The setup matches FinishTaskDialog: a screen-sized window with a transparent background,
        // 0.65 dim behind it, centered content and new_gift_dialog_anim animations.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.dimAmount = 0.65f;
        windowParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(windowParams);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public GoldLowDialog setDes(String des) {
        TextViewUtils.setLabeledText("", des, tv_des);
        return this;
    }

    /**
     * Until this is called, this class sets no listener on the right button. The handler navigates
     * with the stored context first and then dismisses the dialog.
     */
    public GoldLowDialog setRightAction(String action) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openUrl(context, action, null);
                dismiss();
            }
        });
        return this;
    }
}
