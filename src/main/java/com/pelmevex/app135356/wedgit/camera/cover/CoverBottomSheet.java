/*
 * Builds a title, a time label and a seek bar in code. setVideoInfo sizes the bar to the video's
 * end and places it at the start. Every change of the bar, by the user or by code, shows the time
 * and reports the new start and the stored end to the listener.
 */
package com.pelmevex.app135356.wedgit.camera.cover;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Picks the cover of a video: the cover is the frame at the start time chosen on the bar (in milliseconds of the
 * video); the end of the range moves with it.
 */
public class CoverBottomSheet extends BottomSheetDialog {

    public interface OnCoverSelectListener {
        void onCoverStartSelected(int startTime);

        void onCoverEndSelected(int endTime);
    }

    private final SeekBar seekBar;
    private final TextView timeView;
    private OnCoverSelectListener listener;
    private long endTimeMs;

    public CoverBottomSheet(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("选择封面");
        root.addView(title);
        timeView = new TextView(context);
        root.addView(timeView);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showTime(progress);
                if (listener != null) {
                    listener.onCoverStartSelected(progress);
                    // The end reported is the one last passed to setVideoInfo, or 0 before any
                    // call, whatever the bar's position.
                    listener.onCoverEndSelected((int) endTimeMs);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        root.addView(seekBar);
        setContentView(root);
    }

    public void setOnCoverSelectListener(OnCoverSelectListener listener) {
        this.listener = listener;
    }

    public void setVideoInfo(String videoPath, long startTimeMs, long endTimeMs) {
        this.endTimeMs = endTimeMs;
        // The max is set before the progress so the start is not clamped to the bar's previous
        // max, which is 100 on a new SeekBar.
        seekBar.setMax((int) endTimeMs);
        seekBar.setProgress((int) startTimeMs);
        // Shown here as well because setProgress reports nothing when the progress does not
        // change, such as a start of 0 on a fresh bar.
        showTime(startTimeMs);
    }

    private void showTime(long ms) {
        // Seconds and the tenths digit, truncated: 12345 ms shows "12.3s" and 999 ms shows "0.9s".
        timeView.setText(String.format(java.util.Locale.ROOT, "%d.%ds", ms / 1000, ms % 1000 / 100));
    }
}
