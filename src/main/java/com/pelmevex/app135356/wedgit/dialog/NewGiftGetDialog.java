/*
 * Shows the gift-received screen that follows NewGiftDialog for a logged-in user. It fills in the
 * methods its base class declares: the layout id, the listeners, an empty initData, the gold text
 * and the window setup. The gift text and mall URL arrive through setters and are carried across
 * recreation in the saved-state bundle. Closing only dismisses, and the shop button opens mallUrl
 * and then dismisses. showDialog calls show directly, so unlike NewGiftDialog any exception from
 * it reaches the caller.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.TextAppendUtil;
import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;

public class NewGiftGetDialog extends BaseDialogFragment {
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.imv_gift)
    ImageView imvGift;
    @BindView(R.id.tx_gold_num)
    TextView txGoldNum;
    @BindView(R.id.btn_login_get)
    Button imvEnterShop;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    /**
     * Both values stay null if the setters were never called; initGoldNum and the shop button pass
     * them along as they are.
     */
    public String giftBackStr;
    public String mallUrl;


    public NewGiftGetDialog setGiftBackStr(String giftBackStr) {
        this.giftBackStr = giftBackStr;
        return this;
    }

    public NewGiftGetDialog setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values that a previous instance stored under the same keys.
        if (savedInstanceState != null) {
            giftBackStr = savedInstanceState.getString("giftBackStr");
            mallUrl = savedInstanceState.getString("mallUrl");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("giftBackStr", giftBackStr);
        outState.putString("mallUrl", mallUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_gift_get;
    }

    @Override
    public void initListeners() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imvEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the URL before dismissing; mallUrl is whatever was set, which for the
                // NewGiftDialog path is that dialog's own mall URL.
                AppUtils.openUrl(getContext(), mallUrl);
                NewGiftGetDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initGoldNum() {
        TextAppendUtil.appendAndSetText(new StringBuilder(""), giftBackStr, txGoldNum);
    }

    @Override
    public void configureWindow(Dialog dialog) {
        DisplayMetrics dm = new DisplayMetrics();
        // Same sizing as NewGiftDialog.onStart: full display size in pixels, a transparent
        // background and 0.65 dim, but no window animation is set here.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.65f;
        dialog.getWindow().setAttributes(params);
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "newGiftGet");
    }


    public static class Factory {
        public static NewGiftGetDialog create() {
            // Returns a blank instance; callers set the gift text and mall URL before showDialog.
            return new NewGiftGetDialog();
        }
    }
}
