package swipemenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * One button in a side menu. Width and height are in pixels; textSize is in sp.
 */
public class SideMenuItem {
    public final Context context;
    public Drawable background;
    public String text;
    public ColorStateList textColor;
    public int textSize;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SideMenuItem(Context context) {
        this.context = context;
    }
}
