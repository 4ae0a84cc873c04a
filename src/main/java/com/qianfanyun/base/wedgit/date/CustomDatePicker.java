/*
 * Date picker of three NumberPicker wheels, kept within a start and end time that init parses. Any
 * wheel change first recomputes the allowed months and days through updateRanges, then reports the
 * date as "yyyy-MM-dd" to the handler. init must run before use: it sets the year range and moves
 * the wheels to the end date. setDate and show move the wheels without calling the handler.
 */
package com.qianfanyun.base.wedgit.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker of three wheels (year, month, day) bounded by a start and an end time
 * ("yyyy-MM-dd HH:mm"); each change hands the chosen date ("yyyy-MM-dd") to the handler.
 */
public class CustomDatePicker extends LinearLayout {

    /**
     * Receives the chosen date as a zero-padded "yyyy-MM-dd" string.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Both bounds hold the current time until init overwrites them with the parsed times.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private ResultHandler handler;

    public CustomDatePicker(Context context) {
        this(context, null);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        // One listener serves all three wheels: the ranges are fixed before reading the date, so a
        // year change that shortens the month range is taken into account.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
                if (handler != null) {
                    handler.handle(selected());
                }
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps each wheel's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives the three wheels equal shares of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void init(ResultHandler handler, String startTime, String endTime) {
        this.handler = handler;
        // A fixed locale keeps the parse independent of the device's language settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            start.setTime(format.parse(startTime));
            end.setTime(format.parse(endTime));
        } catch (ParseException e) {
            // Unparseable input fails loudly here, so the wheels are never left with half-set
            // bounds.
            throw new IllegalArgumentException("time not in yyyy-MM-dd HH:mm: " + startTime + ", " + endTime, e);
        }
        yearPicker.setMinValue(start.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        // Calendar months are 0-based, so 1 is added to match the 1 to 12 month wheel.
        setDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
    }

    public void setIsLoop(boolean loop) {
        yearPicker.setWrapSelectorWheel(loop);
        monthPicker.setWrapSelectorWheel(loop);
        dayPicker.setWrapSelectorWheel(loop);
    }

    /** Shows the wheels at the date that time starts with ("yyyy-MM-dd"); other text keeps the current date. */
    public void show(String time) {
        // Text shorter than "yyyy-MM-dd" is ignored; the fixed substrings below expect the year,
        // month and day at those positions.
        if (time == null || time.length() < 10) {
            return;
        }
        try {
            setDate(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)),
                    Integer.parseInt(time.substring(8, 10)));
        } catch (NumberFormatException e) {
            // not a date: the wheels stay where they are
        }
    }

    /**
     * The year is set first and the ranges are recomputed before each lower wheel is set, so the
     * month and day are placed against bounds that match the new year and month;
     * NumberPicker.setValue does not notify the change listener.
     */
    private void setDate(int year, int month, int day) {
        yearPicker.setValue(year);
        updateRanges();
        monthPicker.setValue(month);
        updateRanges();
        dayPicker.setValue(day);
    }

    /** Bounds month and day by the start and end dates and by the month's length. */
    private void updateRanges() {
        int year = yearPicker.getValue();
        // Inside the start year, months begin at the start month; in every other year they begin
        // at January.
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The first day of the chosen month, used only to read that month's length.
        calendar.set(year, month - 1, 1);
        // Example: with a start on day 10 of month 3, picking month 3 of the start year limits
        // days to 10 to 31; month 2 of a leap year in between runs 1 to 29.
        int minDay = year == start.get(Calendar.YEAR) && month == minMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == end.get(Calendar.YEAR) && month == maxMonth
                ? end.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
    }

    private String selected() {
        // Zero padding gives a fixed-width result; month 7 and day 5 format as "07" and "05".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }
}
