/*
 * A centered dialog with one button. Construction inflates the layout, finds the message and
 * button views, and sizes the window to 268 dp wide with wrapped height. After that, the chainable
 * setters change the text, the colors and the button's click handler on those views. Each setter
 * returns the dialog, so calls can follow create in one chain.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.pelmevex.app135356.R;
import com.wangjing.utilslibrary.DensityUtils;

public class OneButtonDialog extends Dialog {
    public OneButtonDialog(Context context) {
      this(context, R.style.DialogTheme);
        initViews();
    }

    public TextView contentText;
    public TextView okButton;

    public static OneButtonDialog create(Context context){
        return new OneButtonDialog(context);
    }

    /**
     * Must run before any setter, because the setters use contentText and okButton without a null
     * check. The width goes through dp2px, so on a density-3 screen 268 dp becomes 804 px.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_niming_one_button);
        contentText = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.ok);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(DensityUtils.dp2px(getContext(), 268.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This class sets no other click handler on the button, so any dismissing is up to this
     * listener.
     */
    public OneButtonDialog setOkClickListener(View.OnClickListener listener){
        okButton.setOnClickListener(listener);
        return this;
    }

    public OneButtonDialog setOkTextColor(@ColorInt int color){
        okButton.setTextColor(color);
        return this;
    }

    public OneButtonDialog setOkText(String text){
        okButton.setText(text);
        return this;
    }

    public OneButtonDialog setContentText(String contentStr) {
        contentText.setText(contentStr);
        return this;
    }

    public OneButtonDialog setContentTextColor(@ColorInt int color){
        contentText.setTextColor(color);
        return this;
    }

    public OneButtonDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }
}
