/*
 * Option dialog with up to three tappable text rows and a divider, closed by a touch outside it
 * unless setThreeItemsStyled has run. Callers fill rows with the text setters and attach a
 * listener per row. setMessage and setOnConfirmClickListener pair up as a message-and-confirm form
 * that uses the first two rows. Visibility, styling and the outside-touch setting all carry over
 * between calls on the same dialog.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;

public class CustomItemDialog extends Dialog {
    /**
     * Kept for the dp-to-px conversion in setThreeItemsStyled.
     */
    public Context context;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    /**
     * Divider that only setThreeItemsStyled makes visible.
     */
    public View divider;

    public CustomItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();
    }

    public CustomItemDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_custom_item);
        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        divider = findViewById(R.id.divider_2);
        // A tap outside dismisses the dialog until setThreeItemsStyled turns this off.
        setCanceledOnTouchOutside(true);
    }

    public void setFirstClickListener(View.OnClickListener l) {
        firstText.setOnClickListener(l);
    }

    public void setSecondClickListener(View.OnClickListener l) {
        secondText.setOnClickListener(l);
    }

    public void setThirdClickListener(View.OnClickListener l) {
        thirdText.setOnClickListener(l);
    }

    public void setTwoTexts(String text1, String text2) {
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * Restyles all three rows: the first is fixed at 48 dp high, unpadded and centred, and all
     * three share one colour and size. These changes stay for later calls on this dialog.
     */
    public void setThreeItemsStyled(String text1, String text2, String text3, int color, float size) {
        firstText.setHeight(DensityUtils.dp2px(context, 48f));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);


        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);

        // setTextSize with a plain float takes the size in sp.
        firstText.setTextSize(size);
        secondText.setTextSize(size);
        thirdText.setTextSize(size);

        divider.setVisibility(View.VISIBLE);

        thirdText.setVisibility(View.VISIBLE);
        // From now on only a row tap or code can close the dialog, not a tap outside.
        setCanceledOnTouchOutside(false);
    }

    public void setSingleText(String text2) {
        firstText.setText(text2);
        secondText.setVisibility(View.GONE);
        // Leaves only the first row visible.
        thirdText.setVisibility(View.GONE);
    }

    public void setThreeTexts(String text1, String text2, String text3) {
        LogUtil.e("jdoe_test", "first: " + text1);
        LogUtil.e("jdoe_test", "item1: " + firstText);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);
        // Makes the third row visible again; the second row's visibility is left as is.
        thirdText.setVisibility(View.VISIBLE);
    }

    /**
     * The message goes into the first row and the confirm label into the second; the third row is
     * hidden.
     */
    public void setMessage(String message, String confirmText) {
        setTwoTexts(message, confirmText);
    }

    /**
     * The confirm click goes to the second row, the row where setMessage puts the confirm label.
     */
    public void setOnConfirmClickListener(View.OnClickListener l) {
        setSecondClickListener(l);
    }
}
