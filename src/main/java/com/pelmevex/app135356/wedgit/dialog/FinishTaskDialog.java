/*
 * A task-completion popup built on BaseDialog, with a close icon, task name, success text,
 * description and a bottom button. Its view fields are filled through
 * FinishTaskDialog_ViewBinding. Callers get it from FinishTaskDialogFactory.create and chain
 * setTaskName, setSuccess, setDes and setBottomAction, each of which returns the same dialog.
 * Those setters write to the bound views, so the binding must have run first.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.TextViewUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.wangjing.utilslibrary.DensityUtils;

import basedialog.BaseDialog;

public class FinishTaskDialog extends BaseDialog {
    public Context context;



    public FinishTaskDialog(Context context) {
        super(context);
    }

    public FinishTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only the context reaches BaseDialog, so the style and mode values, such as the factory's 0
     * and 0, have no effect.
     */
    public FinishTaskDialog(Context context, int style, int mode) {
        super(context);
    }

    public static class FinishTaskDialogFactory{
        public static FinishTaskDialog create(Context context){
            return new FinishTaskDialog(context, 0, 0);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_finish_task;
    }

    @Override
    public void init() {
        // Stored here for setBottomAction's click handler, which reads it only when the button is
        // tapped.
        context = getContext();
    }

    @Override
    public void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupWindow(Dialog dialog) {
        // The window is sized to the screen in pixels from DensityUtils. ColorDrawable(0) makes
        // the background fully transparent, dimAmount 0.65 darkens what lies behind, and the
        // content is centered. The enter and exit animations come from new_gift_dialog_anim.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.dimAmount = 0.65f;
        windowParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(windowParams);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    public FinishTaskDialog setDes(String des) {
        // The text is passed with an empty label. setSuccess and setTaskName do the same for their
        // views.
        TextViewUtils.setLabeledText("", des, tvDes);
        return this;
    }

    public FinishTaskDialog setSuccess(String success) {
        TextViewUtils.setLabeledText("", success, tvSuccess);
        return this;
    }

    public FinishTaskDialog setTaskName(String taskName) {
        TextViewUtils.setLabeledText("", taskName, tvTaskName);
        return this;
    }

    /**
     * A tap opens action through NavigationHelper.openUrl using the context from init, and the
     * dialog stays open. Calling this again replaces the earlier listener.
     */
    public FinishTaskDialog setBottomAction(String action){
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openUrl(context,action,null);
            }
        });
        return this;
    }
}
