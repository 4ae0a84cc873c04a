/*
 * Presents a full-screen gift offer whose button label and follow-up depend on login state.
 * Callers create it through Factory, set the gift text and mall URL with the chaining setters,
 * then call showDialog; all three strings survive recreation through the saved-state bundle. When
 * the view is created, the layout is inflated and bound, labels are set and listeners attached. On
 * the button, a logged-in user gets a NewGiftGetDialog carrying the same gift text and mall URL,
 * while others have those values parked on MyApplication and are sent to LoginActivity.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.StringUtils;

import session.UserSession;

public class NewGiftDialog extends DialogFragment {
    public String giftBackStr;
    public String mallUrl;
    public String giftLabel;

    /**
     * These setters return this for chaining. The values live in this instance's fields and its
     * saved state, so set them before showDialog.
     */
    public NewGiftDialog setGiftBackStr(String giftBackStr) {
        this.giftBackStr = giftBackStr;
        return this;
    }

    public NewGiftDialog setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
        return this;
    }

    public NewGiftDialog setGiftLabel(String giftLabel) {
        this.giftLabel = giftLabel;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so values set through the
        // setters on the earlier instance are read back under the keys written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            giftBackStr = savedInstanceState.getString("giftBackStr");
            mallUrl = savedInstanceState.getString("mallUrl");
            giftLabel = savedInstanceState.getString("giftLabel");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("giftBackStr", giftBackStr);
        outState.putString("mallUrl", mallUrl);
        outState.putString("giftLabel", giftLabel);
    }

    @BindView(R.id.btn_login_get)
    Button btnLoginGet;
    @BindView(R.id.imv_close)
    ImageView imv_close;
    @BindView(R.id.tv_gold_num)
    TextView tv_gold_num;
    @BindView(R.id.tv_gold_name)
    TextView tv_gold_name;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a plain Dialog with DialogTheme; its content comes from onCreateView, which
        // DialogFragment places into this dialog.
        return new Dialog(getContext(), R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = View.inflate(getContext(), R.layout.dialog_new_gift, container);
        // initViews dereferences the bound fields, so it must run after this bind.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Login state is checked once, when the view is built; if it changes while the dialog is
        // showing, the label keeps its old text.
        if (UserSession.getInstance().isLogin()) {
            btnLoginGet.setText("立即领取");

        }else{
            btnLoginGet.setText("登录领取");
        }
        // The gold name label changes only when a custom name is configured and is non-empty;
        // otherwise the text from the layout stays.
        if (BaseSettingUtils.getInstance().hasCustomGoldName()) {
            if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getGoldName())) {
                tv_gold_name.setText(BaseSettingUtils.getInstance().getGoldName());
            }
        }
        initListeners();
    }


    private void initListeners() {
        imv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        btnLoginGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the offer closes on either branch.
                dismiss();
                if (UserSession.getInstance().isLogin()) {
                    // Only the gift text and mall URL are handed on; giftLabel is not passed to
                    // the next dialog.
                    NewGiftGetDialog newGiftGetDialog = NewGiftGetDialog.Factory.create();
                    newGiftGetDialog.setGiftBackStr(giftBackStr);
                    newGiftGetDialog.setMallUrl(mallUrl);
                    newGiftGetDialog.showDialog(getFragmentManager());
                    return;
                }
                // Not logged in: the values are stored on MyApplication so they outlive this
                // dismissed dialog while the login screen runs.
                JudgeNewGiftEntity.DataEntity judgeNewData = new JudgeNewGiftEntity.DataEntity();
                judgeNewData.setGift_back_str(giftBackStr);
                judgeNewData.setMall_url(mallUrl);
                MyApplication.setJudgeNewData(judgeNewData);
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);

            }
        });
    }

    public void showDialog(FragmentManager manager) {
        try{
            // Any exception thrown by show is caught and dropped, so this call never fails, but
            // the dialog may simply not appear.
            show(manager, "newGift");
        }catch (Exception e){
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Runs in onStart because by then the dialog and its window exist; the window is sized to
        // the full display in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        // A transparent background lets the layout define the visible shape, while dimAmount 0.65
        // darkens what lies behind the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.65f;
        // The changed params are set back on the window so the new dim amount is applied.
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public static class Factory {
        /**
         * Returns a fresh instance with all three strings null; use the setters before showDialog.
         */
        public static NewGiftDialog create() {
            return new NewGiftDialog();
        }
    }
}
