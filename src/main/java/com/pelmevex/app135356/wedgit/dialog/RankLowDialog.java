/*
 * A full-screen dimmed dialog built on BaseDialog, with a description and two buttons. The left
 * button closes it. The right button, once setRightButtonAction has given it a target, opens that
 * target through NavigationHelper.openUrl and then closes. RankLowDialog_ViewBinding fills its
 * three views. The description and right-button setters return the dialog, so they can be chained
 * after Factory.create.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import base.BaseDialog;

public class RankLowDialog extends BaseDialog {

    @BindView(R.id.btn_left)
    Button btn_left;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * Assigned in init from getContext and read by the right button's handler.
     */
    public Context context;


    public RankLowDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void init() {
        context = getContext();
    }

    /**
     * The window is the full screen size in pixels with a transparent background, centered, and
     * the area behind it is dimmed by 0.65.
     */
    @Override
    public void initWindow(Dialog dialog) {
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public RankLowDialog  setDescription(String des){
        // Needs tv_des bound first; the first argument to setLabeledText is an empty string.
        TextViewUtils.setLabeledText("", des, tv_des);
        return this;
    }


    /**
     * Replaces any earlier handler on the right button; modulesInfo goes to openUrl with a null
     * third argument.
     */
    public RankLowDialog setRightButtonAction(String modulesInfo) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openUrl(context, modulesInfo, null);
                dismiss();
            }
        });
        return this;
    }

    public RankLowDialog(Context context, int theme) {
        super(context, theme);
    }

    public RankLowDialog(Context context, int theme, int flag) {
        super(context);
    }

    public static class Factory {

        /**
         * Goes through the three-argument constructor, which calls super(context).
         */
        public static RankLowDialog create(Context context) {
            return new RankLowDialog(context, 0, 0);
        }
    }

}
