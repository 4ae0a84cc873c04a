package custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app135356.R;

/**
 * Centred dialog with an optional title, a message and two buttons: cancel on the left
 * (firstButton), confirm on the right (secondButton). With auto-dismiss on (the default) either
 * button closes the dialog until the caller sets its own click listener.
 */
public class CustomDialog extends Dialog {
    public TextView firstButton;
    public TextView secondButton;
    private final TextView titleView;
    private final TextView messageView;
    private final View messageLayout;
    private final View buttonDivider;
    private boolean autoDismiss = true;

    public CustomDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_common);
        messageLayout = findViewById(R.id.ll_dialog_message);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        buttonDivider = findViewById(R.id.v_dialog_button_divider);
        firstButton = findViewById(R.id.tv_dialog_cancel);
        secondButton = findViewById(R.id.tv_dialog_confirm);
        View.OnClickListener dismissOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoDismiss) {
                    dismiss();
                }
            }
        };
        firstButton.setOnClickListener(dismissOnClick);
        secondButton.setOnClickListener(dismissOnClick);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getMessageLayout() {
        return messageLayout;
    }

    public TextView getCancelView() {
        return firstButton;
    }

    public TextView getConfirmView() {
        return secondButton;
    }

    public TextView getCancelButton() {
        return firstButton;
    }

    /** The left button, where a dialog offers its settings in place of a cancel (the privacy dialog's basic mode). */
    public TextView getSettingsButton() {
        return firstButton;
    }

    /**
     * An empty title is hidden; an empty button text hides that button.
     */
    public void showInfo(String title, CharSequence message, String confirmText, String cancelText) {
        setTexts(title, message, cancelText, confirmText);
        show();
    }

    public void showWithButtons(String title, String message, String firstText, String secondText) {
        setTexts(title, message, firstText, secondText);
        show();
    }

    private void setTexts(String title, CharSequence message, String firstText, String secondText) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        firstButton.setText(firstText);
        firstButton.setVisibility(TextUtils.isEmpty(firstText) ? View.GONE : View.VISIBLE);
        secondButton.setText(secondText);
        secondButton.setVisibility(TextUtils.isEmpty(secondText) ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(TextUtils.isEmpty(firstText) || TextUtils.isEmpty(secondText) ? View.GONE : View.VISIBLE);
    }
}
