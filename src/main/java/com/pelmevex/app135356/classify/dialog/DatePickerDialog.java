/*
 * Builds its layout in code: a cancel and confirm row, a DatePicker, then a 24-hour TimePicker.
 * Callers set the start through setDate, which also shows the dialog, attach their own handlers to
 * getCancelView and getConfirmView, and read the result with getSelectedTime.
 */
package com.pelmevex.app135356.classify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/** Picks a date and time for a classify form field; the time picked is given in seconds. */
public class DatePickerDialog extends Dialog {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final TextView cancelView;
    private final TextView confirmView;

    public DatePickerDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = button(context, "取消");
        confirmView = button(context, "确定");
        // Width 0 with weight 1 each gives the two buttons equal halves.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, -2, 1));
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        root.addView(buttons);
        root.addView(datePicker);
        root.addView(timePicker);
        setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    /** Shows the dialog at the date (month 1 to 12) and time. */
    public void setDate(int year, int month, int day, int hour, int minute) {
        // DatePicker months run 0 to 11, so a month of 3 is passed as 2.
        datePicker.updateDate(year, month - 1, day);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        show();
    }

    public View getCancelView() {
        return cancelView;
    }

    public View getConfirmView() {
        return confirmView;
    }

    /** The picked moment in seconds since the epoch. */
    public String getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone and sets seconds to 0. Milliseconds left over from
        // getInstance are dropped by the division that follows.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        // Integer division turns milliseconds into whole seconds, the form
        // ClassifyPublishAdapter.setTime stores.
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }
}
