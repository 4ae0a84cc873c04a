/*
 * Shows a piece of text, passed through SmileUtils.getSmiledText, in a dialog whose window is made
 * transparent and stretched to fill the screen from the top. The text must be given through
 * setText2 before initView runs. Tapping the text or pressing back dismisses the dialog.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.SmileUtils;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;

public class DisplayTextDialog extends BaseDialogFragment {
    public String text;
    public TextView contentView;

    @Override
    public void initView() {
        contentView = (TextView) getContentView().findViewById(R.id.tv_content);
        // getSmiledText receives the context, the raw text, the target view and the color_15bfff
        // resource. A null text is passed through unchanged.
        contentView.setText(SmileUtils.getSmiledText(getContext(),text,contentView, R.color.color_15bfff));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindViews() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_dispaly_text;
    }

    @Override
    public void initDialog(Dialog dialog) {
        // 设置背景透明
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key dismisses the dialog and returns true, so the event goes no
                // further. Every other key returns false and is handled as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    public void setText2(String text){
        this.text = text;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is created with the NoFullScreenDialogTheme style. The full-width and
        // full-height size comes from onResume.
        return new Dialog(getContext(), R.style.NoFullScreenDialogTheme);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 这里单独给窗口设置宽度填充父窗口，达到宽度全屏的效果
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Height is also set to fill the parent and gravity to TOP. This runs after
            // super.onResume, each time the fragment resumes.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }
}
