/*
 * showDialog stores the placement data and the cancel flag in fields, then shows the fragment.
 * onCreateView builds one row per category_top entry, then per home_top entry, then an optional
 * cancel row. Tapping a row posts its prepared PaymentSelectEvent on the application bus and
 * dismisses the dialog.
 */
package com.pelmevex.app135356.classify.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app135356.classify.event.PaymentSelectEvent;

import java.util.List;

/**
 * The paid top placements of a classified item: in the category (type 1) or on the home page too (type 2),
 * each by its days and price, and "no top placement" (type 0) when one is chosen already. The choice is posted as
 * a PaymentSelectEvent.
 */
public class TopPaymentDialog extends DialogFragment {
    /**
     * Read in onCreateView; when it is null, no paid rows are built.
     */
    private ClassifyBottomEntity entity;
    private boolean needCancel;

    /**
     * Fields must be set before show, because onCreateView reads them.
     */
    public void showDialog(FragmentManager manager, ClassifyBottomEntity entity, int type, int position, boolean needCancel) {
        this.entity = entity;
        this.needCancel = needCancel;
        show(manager, "top_payment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (entity != null) {
            addOptions(root, 1, "分类置顶", entity.getCategory_top());
            addOptions(root, 2, "首页+分类置顶", entity.getHome_top());
        }
        if (needCancel) {
            // Type 0 with index -1 and no payment marks the choice of no top placement.
            root.addView(option(root, "不置顶", new PaymentSelectEvent(0, -1, null)));
        }
        return root;
    }

    /**
     * A null list adds nothing. The index is the position within that list, so the second home_top
     * entry posts type 2, index 1.
     */
    private void addOptions(LinearLayout root, int type, String name, List<ClassifyBottomEntity.PaymentBean> payments) {
        if (payments == null) {
            return;
        }
        for (int i = 0; i < payments.size(); i++) {
            ClassifyBottomEntity.PaymentBean payment = payments.get(i);
            // Label is the group name followed by the payment's pretty text.
            root.addView(option(root, name + " " + payment.getPretty(), new PaymentSelectEvent(type, i, payment)));
        }
    }

    private TextView option(ViewGroup root, String text, final PaymentSelectEvent event) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setPadding(40, 30, 40, 30);
        // Posts first, then dismisses, so each tap sends one event.
        view.setOnClickListener(v -> {
            MyApplication.getBus().post(event);
            dismiss();
        });
        return view;
    }
}
