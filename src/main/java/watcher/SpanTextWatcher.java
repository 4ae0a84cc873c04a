package watcher;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

/**
 * Treats each image span (an emoji or a mention) as one character: a deletion that cuts into a
 * span deletes the rest of it too. maxLength caps the text length, 0 meaning no cap.
 */
public class SpanTextWatcher implements TextWatcher {
    private final int maxLength;
    private int removeStart = -1;
    private int removeEnd = -1;
    private int keepStart = -1;
    private int keepEnd = -1;

    public SpanTextWatcher(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        removeStart = -1;
        removeEnd = -1;
        if (count > 0 && after < count && s instanceof Spanned) {
            Spanned spanned = (Spanned) s;
            int deleteEnd = start + count;
            for (ImageSpan span : spanned.getSpans(start, deleteEnd, ImageSpan.class)) {
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                if (spanStart < start || spanEnd > deleteEnd) {
                    removeStart = removeStart < 0 ? Math.min(spanStart, start) : Math.min(removeStart, spanStart);
                    removeEnd = Math.max(removeEnd, spanEnd);
                }
            }
            if (removeStart >= 0) {
                // Positions after the edit: the deleted range is gone, what is left of the span
                // is shifted by the inserted text.
                int shift = after - count;
                removeEnd = Math.max(removeEnd + shift, start + after);
                removeStart = Math.min(removeStart, start);
                keepStart = start;
                keepEnd = start + after;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (removeStart >= 0 && removeEnd > removeStart && removeEnd <= s.length()) {
            int from = removeStart;
            int to = removeEnd;
            int insertStart = keepStart;
            int insertEnd = keepEnd;
            removeStart = -1;
            removeEnd = -1;
            s.delete(insertEnd, to);
            s.delete(from, insertStart);
        }
        if (maxLength > 0 && s.length() > maxLength) {
            s.delete(maxLength, s.length());
        }
    }
}
