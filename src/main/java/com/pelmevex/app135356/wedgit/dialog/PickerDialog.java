package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;

/** The profile editor's bottom picker for one option list. */
public class PickerDialog extends Dialog {

    public PickerDialog(Context context) {
        super(context);
    }
}
