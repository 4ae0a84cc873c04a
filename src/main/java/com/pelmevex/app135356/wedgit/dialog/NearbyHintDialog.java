/*
 * Shows a confirmation dialog with cancel and confirm buttons and a checkbox, built entirely in
 * the constructor. Construction inflates the layout, sets it as content, binds the views into the
 * annotated fields and then attaches listeners, in that order because the listeners dereference
 * the bound fields. Confirming dismisses and opens RadarActivity from the stored context, while
 * cancelling only dismisses. The checkbox writes an inverted flag under the preference key
 * nearby_hint_location each time it is toggled.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.RadarActivity;

import preferences.PreferenceHelper;

public class NearbyHintDialog extends Dialog {

    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;


    /**
     * Used both to inflate the layout and to start RadarActivity; the intent carries no extra
     * flags, so this context is used as-is for the launch.
     */
    public Context context;

    public NearbyHintDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

        initView();
    }

    // The theme argument is ignored; DialogTheme is always used.
    public NearbyHintDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        this.context = context;

        initView();
    }


    public final void setListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the launch, so the dialog is closed even if starting the
                // activity fails.
                dismiss();
                Intent intent = new Intent(context, RadarActivity.class);
                context.startActivity(intent);

            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored value is the inverse of the checkbox: checked stores false, unchecked
                // stores true, and nothing is written until the user actually toggles it.
                if (isChecked) {
                    PreferenceHelper.getInstance().putBoolean("nearby_hint_location", false);
                } else {
                    PreferenceHelper.getInstance().putBoolean("nearby_hint_location", true);
                }
            }
        });

    }

    public final void initView() {
        // Inflated with no parent, so the root's layout params are not resolved against any
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nearby_hint, null, false);
        setContentView(view);
        // Binding must come before setListeners, which reads the bound fields.
        ButterKnife.bind(this, view);
        setListeners();
    }
}
