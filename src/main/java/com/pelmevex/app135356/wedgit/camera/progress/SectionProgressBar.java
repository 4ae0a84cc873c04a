/*
 * Keeps the lengths of finished sections in a list, plus the start of the running section, timed
 * with SystemClock.uptimeMillis. The bar draws them left to right in proportion to totalTime and
 * redraws each frame while a section runs. Each section is begun by startSection and closed by
 * endSection, and deleteLastSection drops the newest finished one.
 */
package com.pelmevex.app135356.wedgit.camera.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded sections of a video, as a bar that fills over the longest allowed recording. The progress is the
 * recorded time in ms (the section being recorded included).
 */
public class SectionProgressBar extends View {

    private final Paint paint = new Paint();
    private final List<Long> sections = new ArrayList<>();
    /**
     * -1 means no section is being recorded.
     */
    private long sectionStart = -1;
    private int totalTime;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a section; the bar fills over totalTime ms. */
    public void startSection(int totalTime) {
        this.totalTime = totalTime;
        // Starting while a section runs restarts it, dropping the time that section had recorded.
        sectionStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void endSection() {
        // An end without a running section adds nothing.
        if (sectionStart >= 0) {
            sections.add(SystemClock.uptimeMillis() - sectionStart);
            sectionStart = -1;
        }
        invalidate();
    }

    public void deleteLastSection() {
        if (!sections.isEmpty()) {
            sections.remove(sections.size() - 1);
        }
        invalidate();
    }

    public float getProgress() {
        long progress = sectionStart >= 0 ? SystemClock.uptimeMillis() - sectionStart : 0;
        for (long section : sections) {
            progress += section;
        }
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until startSection has given a positive total.
        if (totalTime <= 0) {
            return;
        }
        float left = 0;
        paint.setColor(Color.parseColor("#FF4A4A"));
        for (long section : sections) {
            // Example: width 1000 and totalTime 10000, a 2500 ms section spans 250 px and is drawn
            // 2 px short, leaving a gap before the next.
            float right = left + getWidth() * section / (float) totalTime;
            canvas.drawRect(left, 0, right - 2, getHeight(), paint);
            left = right;
        }
        if (sectionStart >= 0) {
            canvas.drawRect(left, 0, left + getWidth() * (SystemClock.uptimeMillis() - sectionStart) / (float) totalTime, getHeight(), paint);
            // Asks for the next frame so the running section keeps growing until endSection.
            postInvalidateOnAnimation();
        }
    }
}
