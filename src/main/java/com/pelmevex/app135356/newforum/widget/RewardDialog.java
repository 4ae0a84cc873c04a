/*
 * Shows a bottom-anchored selection dialog. Its list is filled either by initData, which uses a
 * VoteDialogAdapter, or by setData, which uses a single-choice adapter over RewardStepBean items.
 * The constructor inflates the layout and wires the buttons, then stretches the window across the
 * screen at the bottom. Cancel only dismisses. Confirm dismisses and then passes the adapter's
 * selected items to the listener registered through setListener. Whichever of initData or setData
 * runs last decides what the list shows, but confirm reads only from the adapter created by
 * initData.
 */
package com.pelmevex.app135356.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.newforum.adapter.VoteDialogAdapter;
import com.pelmevex.app135356.newforum.entity.ItemSelectEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RewardDialog extends Dialog {
    TextView tv_cancel, tv_title, tv_confirm;
    RecyclerView recyclerView;
    VoteDialogAdapter adapter;
    private DialogClickListener listener;

    public static RewardDialog.DialogClickListener getListener(RewardDialog rewardDialog) {
        return rewardDialog.listener;
    }

    public RewardDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // findView inflates the content and binds the views before initView adjusts the window.
        findView();
        initView();
    }

    private void findView() {
        setContentView(R.layout.bottom_reward_dialog);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        recyclerView = findViewById(R.id.recyclerView);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed; with no listener set, confirm just closes it.
                dismiss();
                if (getListener(RewardDialog.this) != null) {
                    getListener(RewardDialog.this).onConfirmClick(adapter.getSelectedItems());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initView() {
        // Full screen width with wrapped height, combined with bottom gravity, makes the dialog
        // sit as a sheet along the bottom edge.
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(2);
    }

    public interface DialogClickListener {
        void onConfirmClick(@NonNull List<ItemSelectEntity> list);
        void onItemClick(@NonNull ItemSelectEntity itemSelectEntity);
    }

    public void initData(ArrayList<ItemSelectEntity> data) {
        // Replaces any adapter set earlier, including one from setData; this is the adapter that
        // confirm reads selections from.
        adapter = new VoteDialogAdapter(R.layout.item_reward, data);
        recyclerView.setAdapter(adapter);
    }

    public void setCenterTitle(String title) {
        tv_title.setText(title);
    }

    public void setData(List<RewardStepBean> mData, final GetDataListener<RewardStepBean> callBack) {
        recyclerView.setAdapter(new BaseQuickAdapter<RewardStepBean, BaseView>(R.layout.item_reward, mData) {
            @Override
            public void convert(@NonNull BaseView helper, final RewardStepBean item) {
                helper.setText(R.id.iv_name, item.title);
                helper.setVisible(R.id.iv_select, item.isSelect);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single choice: every bean in the caller's own list is cleared before the
                        // tapped one is marked. For example, with items A, B and C and B selected,
                        // tapping C leaves only C selected, and the full redraw hides B's
                        // iv_select view again.
                        for (RewardStepBean bean : mData) {
                            bean.isSelect = false;
                        }
                        item.isSelect = true;
                        // The callback receives the tapped bean after the flags are updated, so it
                        // already sees isSelect as true.
                        callBack.getData(item);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void setListener(RewardDialog.DialogClickListener listener) {
        this.listener = listener;
    }
}
