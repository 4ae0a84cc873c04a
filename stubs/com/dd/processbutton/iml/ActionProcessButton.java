/*
 * Stand-in for android-process-button's ActionProcessButton (com.dd.processbutton, not served): a Button that
 * shows its progress (0 idle, 1-99 working, 100 done, -1 error); in ENDLESS mode any progress from 1 to 99 shows
 * the working state. The state shows as the button's text and its enabled state.
 */
package com.dd.processbutton.iml;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ActionProcessButton extends Button {

    public enum Mode {
        PROGRESS, ENDLESS
    }

    private Mode mode = Mode.PROGRESS;
    private int progress;
    private CharSequence normalText;

    public ActionProcessButton(Context context) {
        super(context);
    }

    public ActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (this.progress == 0) {
            normalText = getText();
        }
        this.progress = progress;
        if (progress > 0 && progress < 100) {
            setEnabled(false);
            setText(mode == Mode.ENDLESS ? "..." : progress + "%");
        } else {
            setEnabled(true);
            setText(normalText);
        }
    }
}
