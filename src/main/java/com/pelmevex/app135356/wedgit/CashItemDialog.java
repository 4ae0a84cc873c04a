/*
 * Small option dialog with up to three tappable text rows, closed by a touch outside it. Callers
 * choose how many rows show with setSingleText, setTwoTexts or setThreeTexts and attach a listener
 * to each row. Row visibility carries over from one call to the next, so the text setters decide
 * which rows are gone.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.wangjing.utilslibrary.LogUtil;

public class CashItemDialog extends Dialog {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public CashItemDialog(Context context, int theme) {
        super(context, theme);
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
        setContentView(R.layout.dialog_custom_cash_item);
        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        // A tap outside the dialog dismisses it.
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

    /**
     * Hides only the third row; the second row keeps whatever visibility it had.
     */
    public void setTwoTexts(String text1, String text2) {
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * The single text goes into the first row; the other two rows are hidden.
     */
    public void setSingleText(String text2) {
        firstText.setText(text2);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    public void setThreeTexts(String text1, String text2, String text3) {
        // Logs the first text and the first row's view at error level before the rows are filled.
        LogUtil.e("jdoe_test", "first: " + text1);
        LogUtil.e("jdoe_test", "item1: " + firstText);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);
        // Only the third row is made visible here; a second row hidden by setSingleText stays
        // hidden.
        thirdText.setVisibility(View.VISIBLE);
    }
}
