/*
 * A centered confirm/cancel dialog with a title and a message. The constructor inflates the
 * layout, binds the four views with ButterKnife, sizes the window and installs the button handlers
 * once. Callers then fill the texts with setTexts, and the labels and callback with setButtons.
 * Either button calls the stored listener, if there is one, and then dismisses.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.wangjing.utilslibrary.DensityUtils;

public class UmengDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_content)
    TextView dialog_content;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_sure)
    Button btnSure;

    public Context context;

    /**
     * May stay null; the button handlers check for that and still dismiss.
     */
    public ButtonClickListener listener;

    /**
     * The labels change at once, and the listener replaces any earlier one.
     */
    public void setButtons(String sureStr, String cancelStr, ButtonClickListener listener) {
        btnSure.setText(sureStr);
        btnCancel.setText(cancelStr);
        this.listener = listener;
    }

    public void setTexts(String title, String content) {
        dialog_title.setText(title);
        dialog_content.setText(content);
    }

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * The handlers read listener at click time, so a listener given to setButtons after
     * construction still takes effect.
     */
    public final void setClickListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onCancelClick(v);
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onSureClick(v);
                dismiss();
            }
        });
    }

    /**
     * 确定和取消点击回调
     */
    public interface ButtonClickListener {
        void onCancelClick(View v);

        void onSureClick(View v);
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        //设置dialog居中
        window.setGravity(Gravity.CENTER);
        //添加动画
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // The width is the screen width less 36 dp: 1080 px at density 3 gives 1080 - 108 = 972
        // px.
        int displayWidth = DensityUtils.getScreenWidth(context);
        window.setLayout(displayWidth - DensityUtils.dp2px(context, 36f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow ButterKnife.bind, since the handlers are attached to the bound buttons.
        setClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public UmengDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }
}
