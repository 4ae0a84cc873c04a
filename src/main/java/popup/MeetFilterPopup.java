/*
 * PopupWindow whose content is a vertical list with one TextView per SORTS entry. Tapping an item
 * stores its index, recolours every item and then calls onSelect with the label and index.
 * setSelectedIndex restores a selection without calling onSelect.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sort drop-down of my meet: by like time (0) or by distance (1). Picking one reports its
 * label and index; the selected one is shown in red.
 */
public class MeetFilterPopup extends PopupWindow {

    /**
     * Each label's position in this array is the index reported to onSelect.
     */
    private static final String[] SORTS = {"喜欢时间", "距离最近"};

    private final LinearLayout list;
    private int type;
    private int selectedIndex;

    public MeetFilterPopup(Context context, Function2<String, Integer, Unit> onSelect) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Child i of the list matches SORTS[i], and refresh relies on that to colour the selected
        // item.
        for (int i = 0; i < SORTS.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(SORTS[i]);
            // Converts 12 dp to pixels; at a display density of 3.0 this gives 36 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                selectedIndex = index;
                // Recolours before invoking the callback, so the items already show the new choice
                // while it runs.
                refresh();
                onSelect.invoke(SORTS[index], index);
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, outside-touchable and focusable settings let a tap outside
        // the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** The tab type the popup sorts for. */
    public void setType(int type) {
        this.type = type;
    }

    public void setSelectedIndex(int index) {
        // An out-of-range index, such as -1 or 2, falls back to 0, the first sort.
        selectedIndex = index >= 0 && index < SORTS.length ? index : 0;
        refresh();
    }

    /**
     * The constructor never calls this, so items keep their default text colour until a selection
     * is made or set.
     */
    private void refresh() {
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(i == selectedIndex ? Color.RED : Color.DKGRAY);
        }
    }
}
