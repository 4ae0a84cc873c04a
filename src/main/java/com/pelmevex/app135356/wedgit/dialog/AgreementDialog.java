/*
 * Builds its layout in code: a title, a message with two clickable links that open the agreement
 * and the policy, and an agree and a disagree button. Back and outside touches cannot close it, so
 * one of the two buttons ends it. Only agree writes anything, first the stored preference and then
 * the static flag, before dismissing.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import sp.SpHelper;

/**
 * The first-start consent to the user agreement and privacy policy. Agreeing is stored and sets
 * BaseSettingUtils.privacyAgreed; either button closes the dialog, and the caller's dismiss
 * listener decides what follows.
 */
public class AgreementDialog extends Dialog {
    private static final int LINK_COLOR = Color.parseColor("#4C9EE8");

    public AgreementDialog(Context context) {
        super(context);
        // With both off, only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("用户协议和隐私政策");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTextColor(Color.parseColor("#666666"));
        message.setPadding(0, padding, 0, padding);
        message.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets taps reach the ClickableSpans in the text. The transparent
        // highlight hides the tinted box drawn over a tapped link.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(buildMessage(context));
        root.addView(message);

        TextView agree = button(context, "同意", LINK_COLOR);
        agree.setOnClickListener(v -> {
            // The preference and the static flag are set before dismiss, so a dismiss listener
            // already sees the choice.
            SpHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
            BaseSettingUtils.privacyAgreed = true;
            dismiss();
        });
        root.addView(agree);
        TextView disagree = button(context, "不同意", Color.parseColor("#999999"));
        // Disagree stores nothing and leaves the flag as it was.
        disagree.setOnClickListener(v -> dismiss());
        root.addView(disagree);
        setContentView(root);
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density: dp(20) at density 2 gives 40.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(10), 0, dp(10));
        return button;
    }

    /**
     * Joins the plain text and the two links in reading order; the app's name comes from
     * R.string.app_name.
     */
    private CharSequence buildMessage(final Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用").append(context.getString(R.string.app_name))
                .append("！请您仔细阅读");
        appendLink(builder, "《用户协议》", v -> NavigationHelper.openServiceAgreement(context));
        builder.append("和");
        appendLink(builder, "《隐私政策》", v -> NavigationHelper.openPrivacyPolicy(context));
        builder.append("，点击“同意”即表示您已阅读并同意上述条款。");
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String text, final View.OnClickListener listener) {
        // start is taken before the append so the span covers exactly the link text.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", outside the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in LINK_COLOR without the default underline.
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showDialog() {
        // Keeps a dialog that is already showing from being shown again.
        if (!isShowing()) {
            show();
        }
    }
}
