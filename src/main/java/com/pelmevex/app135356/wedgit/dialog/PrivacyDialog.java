/*
 * A blocking consent dialog built on CustomDialog that cannot be cancelled by the back key or an
 * outside tap. Its message mixes plain text with two tappable links. The constructor runs
 * initDialog, which sizes and styles the message area, colors the two buttons and builds the
 * styled message into messageBuilder. showPrivacyDialog later shows that message with a title and
 * button texts from string resources. Tapping a link opens the privacy policy or the service
 * agreement through NavigationHelper, using the context given at construction.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.util.NavigationHelper;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.SpanUtils;

import config.AppConfig;
import custom.CustomDialog;

public class PrivacyDialog extends CustomDialog {

    public Context context;
    /**
     * Built once in initDialog and reused on each showPrivacyDialog call.
     */
    public SpannableStringBuilder messageBuilder;

    /**
     * Static accessor so the anonymous link spans can reach the dialog's context.
     */
    public static Context getHostContext(PrivacyDialog hostViewModel) {
        return hostViewModel.context;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initDialog();
    }

    public final void setPrivacyText(TextView messageText) {
        // Every segment comes from string resources, with app_name placed inside the last
        // sentence. A click span is attached right after the privacy string and again after the
        // service string.
        messageBuilder = SpanUtils.with(messageText)
                .append(context.getString(R.string.base_function_dialog_content_if_not_allow))
                .append(context.getString(R.string.base_function_dialog_content_privacy))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NavigationHelper.openPrivacyPolicy(getHostContext(PrivacyDialog.this));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in the color parsed from this hex string with no
                        // underline, overriding the default link look applied by super.
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);//设置是否有下划线
                    }
                }).append(context.getString(R.string.base_function_dialog_content_and))
                .append(context.getString(R.string.base_function_dialog_content_service))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NavigationHelper.openServiceAgreement(getHostContext(PrivacyDialog.this));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);//设置是否有下划线
                    }
                })
                .append("")
                .append(context.getString(R.string.base_function_dialog_content_we_not_provide) + context.getString(R.string.app_name) + context.getString(R.string.base_function_dialog_content_choose_mode))
                .append("")
                .builder;

    }

    public final void initDialog() {
        setAutoDismiss(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tvMessage = getMessageView();
        tvMessage.setGravity(Gravity.START);
        // A transparent highlight keeps a tapped link from getting a colored background.
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        View llMessage = getMessageLayout();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) llMessage.getLayoutParams();
        // The width is 82.6% of the screen width, truncated to an int: a 1080 px screen gives 892
        // px.
        layoutParams1.width = (int) (DensityUtils.getScreenWidth(context) * 0.826);
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llMessage.setLayoutParams(layoutParams1);
        //设置间距
        tvMessage.setLineSpacing(21.0f, 1f);
        // The line spacing and padding are raw pixels, not dp, so they look smaller on denser
        // screens.
        tvMessage.setPadding(23, 19, 27, 21);
        // Caps the message at the screen height less 200 dp, for example 2340 - 600 = 1740 px at
        // density 3.
        tvMessage.setMaxHeight(AppConfig.screenHeight - DensityUtils.dp2px(context, 200f));

        int cancelColor = context.getResources().getColor(R.color.color_999999);
        getCancelView().setTextColor(cancelColor);
        setConfirmTextColor();

        // Must come after the view setup above and before showPrivacyDialog, which passes
        // messageBuilder as the message.
        setPrivacyText(tvMessage);
    }

    public void showPrivacyDialog() {
        String title = context.getString(R.string.base_function_dialog_title);
        String confirmText = context.getString(R.string.base_function_dialog_allow);
        String cancelText = context.getString(R.string.base_function_dialog_use_base);
        showInfo(title, messageBuilder, confirmText, cancelText);
    }

    public final void setConfirmTextColor() {
        int confirmTextColor = context.getResources().getColor(R.color.color_4c9ee8);
        getConfirmView().setTextColor(confirmTextColor);
    }
}
