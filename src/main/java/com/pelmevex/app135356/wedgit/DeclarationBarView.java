/*
 * Shows a tappable label that opens a multi-choice dialog over the held declaration items. It
 * stores the confirmed picks in selected and hands them to one listener. checkDeclaration lets
 * posting pass only when something is picked or there are no items at all. The dialog needs an
 * activity from bindActivity; without one, or with no items, a tap only shows a toast. After each
 * confirm the label text follows the pick count.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.entity.AiDeclarationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The content-declaration row of the editor. It offers the declaration marks it holds; a video
 * post can only go out once one is chosen (or when there is none to choose).
 */
public class DeclarationBarView extends LinearLayout {
    /**
     * The only child view; its text is reset on each confirm, from either the pick count or the
     * empty prompt.
     */
    private final TextView label;
    private final List<AiDeclarationItem> items = new ArrayList<>();
    /**
     * Holds the same instances as items, in item order. The dialog's initial ticks are rebuilt
     * from it with contains, so AiDeclarationItem equality decides which rows start checked.
     */
    private final List<AiDeclarationItem> selected = new ArrayList<>();
    private Activity activity;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(AiDeclarationItem mark, List<AiDeclarationItem> selectedMarks, String value);
    }

    public DeclarationBarView(Context context) {
        this(context, null);
    }

    public DeclarationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setText("添加声明");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(Color.parseColor("#666666"));
        addView(label);
        // A tap anywhere on the row opens the picker.
        setOnClickListener(v -> choose());
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    private void choose() {
        if (activity == null || items.isEmpty()) {
            Toast.makeText(getContext(), "暂无可选的内容声明", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[items.size()];
        // Holds the in-dialog ticks, which reach selected only on confirm, so cancelling keeps the
        // earlier pick. It is final so the dialog lambdas can write into it.
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Row text is a fixed prefix plus the item's mark id.
            names[i] = "声明" + items.get(i).getMark_id();
            checked[i] = selected.contains(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Rebuilding from scratch keeps item order whatever the tap order: ticking
                    // rows 2 then 0 gives [item0, item2].
                    selected.clear();
                    for (int i = 0; i < items.size(); i++) {
                        if (checked[i]) {
                            selected.add(items.get(i));
                        }
                    }
                    label.setText(selected.isEmpty() ? "添加声明" : "已选" + selected.size() + "项声明");
                    if (onConfirmListener != null) {
                        // The first pick goes out as mark and the rest as a fresh list, copied
                        // because subList is a view of selected. With nothing picked, mark is null
                        // and the list is empty; value is passed as an empty string.
                        AiDeclarationItem mark = selected.isEmpty() ? null : selected.get(0);
                        List<AiDeclarationItem> others = selected.isEmpty() ? new ArrayList<>() : selected.subList(1, selected.size());
                        onConfirmListener.onConfirm(mark, new ArrayList<>(others), "");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * True when there is nothing to declare or at least one mark is chosen; otherwise a toast asks
     * for one and the result is false.
     */
    public boolean checkDeclaration() {
        if (items.isEmpty() || !selected.isEmpty()) {
            return true;
        }
        Toast.makeText(getContext(), "请先添加内容声明", Toast.LENGTH_SHORT).show();
        return false;
    }
}
