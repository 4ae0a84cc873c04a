/*
 * A bottom payment-password sheet with its own ten-key pad. Each digit key, the delete key, the
 * close area and the find-password link all route to the dialog's single onClick. Digit and delete
 * taps rebuild the text of the PayPwdEditText through inputDigit and then refresh it. setMoney or
 * setMoneyText fill the amount line. Tapping outside does not cancel the sheet, and every dismiss
 * clears the entered password first.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.PayPwdEditText;
import com.qianfanyun.base.util.OneClickUtils;
import com.wangjing.utilslibrary.DensityUtils;

public class PayDialog extends Dialog implements View.OnClickListener {
    public LinearLayout contentView;
    public Context context;
    public PayPwdEditText pwdEditText;
    public LinearLayout closeLayout;
    public TextView moneyText;
    public ImageView deleteIcon;
    public TextView[] numberViews;
    public String inputNum = "";
    public TextView findPwdText;

    /**
     * The window width is the full screen width in pixels rather than MATCH_PARENT. initViews runs
     * last because it needs the inflated contentView.
     */
    public PayDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_my_pay, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置dialog的的长宽
        setCanceledOnTouchOutside(false); // 设置dialog 点击外围是否能取消
        initViews();
    }

    public PayPwdEditText getPwdEditText() {
        return pwdEditText;
    }

    /**
     * All ten digit keys share this dialog as their listener, so onClick tells them apart by view
     * id. Must run after initViews has filled numberViews, or the loop dereferences null.
     */
    public final void bindClickListeners() {
        closeLayout.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        for (int i = 0; i < numberViews.length; i++) {
            numberViews[i].setOnClickListener(this);
        }
        findPwdText.setOnClickListener(this);
    }

    public final void initViews() {
        moneyText = contentView.findViewById(R.id.tv_money);
        closeLayout = contentView.findViewById(R.id.ll_close);
        pwdEditText = contentView.findViewById(R.id.ppe_pwd);
        findPwdText = contentView.findViewById(R.id.tv_find_password);

        // Index i holds the view with id tv_text_i, from tv_text_0 to tv_text_9.
        numberViews = new TextView[]{
                contentView.findViewById(R.id.tv_text_0),
                contentView.findViewById(R.id.tv_text_1),
                contentView.findViewById(R.id.tv_text_2),
                contentView.findViewById(R.id.tv_text_3),
                contentView.findViewById(R.id.tv_text_4),
                contentView.findViewById(R.id.tv_text_5),
                contentView.findViewById(R.id.tv_text_6),
                contentView.findViewById(R.id.tv_text_7),
                contentView.findViewById(R.id.tv_text_8),
                contentView.findViewById(R.id.tv_text_9)};

        deleteIcon = contentView.findViewById(R.id.iv_text_delete);
        pwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color_999999, R.color.color_222222, 30);

        bindClickListeners();
    }

    public final void clearPwd() {
        pwdEditText.clearText();
    }

    /**
     * Clearing first means a reopened sheet starts with no digits from a previous attempt. This
     * holds whether it was closed through the close area, the find-password link or a direct
     * dismiss call.
     */
    @Override
    public void dismiss() {
        clearPwd();
        super.dismiss();
    }

    public void setMoney(float money) {
        // Always two decimals after the yuan sign, using the default locale's decimal separator:
        // 12.5 gives "￥12.50" and 3 gives "￥3.00".
        moneyText.setText(String.format("￥%.2f", money));
    }

    /**
     * Shows the text exactly as given, for callers that format the amount themselves.
     */
    public void setMoneyText(String text){
        moneyText.setText(text);
    }

    /**
     * A digit from 0 to 9 is appended, e.g. "12" and 3 give "123". A negative value drops the
     * last digit, and does nothing when the field is empty.
     */
    public final void inputDigit(int i) {
        // Works on the field's current text rather than a separate copy, then writes the whole new
        // string back and calls refresh. Deleting from "5" writes "".
        String input = pwdEditText.getEditText().getText().toString();
        String str = "";
        if (i >= 0) {
            str = input + i;
        } else if (!TextUtils.isEmpty(input)) {
            str = StringsKt.dropLast(input, 1);
        } else {
            return;
        }
        pwdEditText.getEditText().setText(str);
        pwdEditText.refresh();
    }

    @Override
    public void onClick(View v) {
        // -1 is the delete signal for inputDigit; ids not listed fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.iv_text_delete:
                inputDigit(-1);
                break;
            case R.id.tv_text_0:
                inputDigit(0);
                break;
            case R.id.tv_text_1:
                inputDigit(1);
                break;
            case R.id.tv_text_2:
                inputDigit(2);
                break;
            case R.id.tv_text_3:
                inputDigit(3);
                break;
            case R.id.tv_text_4:
                inputDigit(4);
                break;
            case R.id.tv_text_5:
                inputDigit(5);
                break;
            case R.id.tv_text_6:
                inputDigit(6);
                break;
            case R.id.tv_text_7:
                inputDigit(7);
                break;
            case R.id.tv_text_8:
                inputDigit(8);
                break;
            case R.id.tv_text_9:
                inputDigit(9);
                break;
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv_find_password:
                // The find-password screen opens before dismiss, so the entered digits are still
                // cleared as the sheet closes.
                OneClickUtils.openFindPassword(context);
                dismiss();
                break;
            default:
                break;
        }
    }
}
