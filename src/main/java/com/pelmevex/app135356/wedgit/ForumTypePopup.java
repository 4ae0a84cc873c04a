/*
 * A full-width drop-down popup listing a board's thread types in a scrolling column. setTypes
 * stores the list, and showTypes rebuilds one row per type before showing under the anchor.
 * Tapping a row posts a TypeSelectEvent with that type's id on the application bus. The popup does
 * not close itself on a tap, and it does not change any type's selected flag.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app135356.MyApplication;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import event.TypeSelectEvent;

/** The list of a board's thread types; tapping one posts a TypeSelectEvent with its id. */
public class ForumTypePopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout list;
    /**
     * Starts empty, so showTypes before setTypes shows an empty panel; setTypes keeps the given
     * list itself, so changes to it appear on the next show.
     */
    private List<TypesBean> types = new ArrayList<>();

    public ForumTypePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        ScrollView scrollView = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Wrapping the list in a ScrollView lets a long type list scroll inside the popup.
        scrollView.addView(list);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public void showTypes(View anchor) {
        // Clearing first keeps rows from piling up over repeated shows; each show also picks up
        // the types' current isSelect state.
        list.removeAllViews();
        // 14dp in pixels, e.g. 42px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        for (final TypesBean type : types) {
            TextView item = new TextView(activity);
            item.setText(type.getTypename());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The selected type is drawn dark grey, the others light grey.
            item.setTextColor(type.isSelect() ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> MyApplication.getBus().post(new TypeSelectEvent(type.getTypeid())));
            list.addView(item);
        }
        showAsDropDown(anchor);
    }

    public void dismissTypes() {
        if (isShowing()) {
            dismiss();
        }
    }
}
