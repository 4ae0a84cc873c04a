/*
 * Edits the reward text and sends it to the server. initView loads the cached text from
 * MyApplication and treats a failure or whitespace-only text as empty. It installs a watcher that
 * restyles the save button depending on whether the field is empty, then fills the field and
 * builds the progress dialog. saveReward checks the field, shows the dialog and calls
 * settingRewardTitle. On success it updates the cached text in MyApplication and closes the
 * screen. The dialog is shared state between saveReward and its callback, which hide it again.
 */
package com.pelmevex.app135356.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.ActivityLauncher;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import callback.ApiCallback;

import dialog.DialogFactory;

import retrofit2.Call;

public class SettingRewardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.reward_content)
    EditText reward_content;

    public ProgressDialog progressDialog;
    /**
     * Holds the cached text on open; after saveReward it holds the field contents that are written
     * back to MyApplication on success.
     */
    public String rewardText;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_reward);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        setSlideBack();
        initView();
        initListener();
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initView() {
        // Any exception from the getter leaves the field empty instead of stopping the screen from
        // opening.
        try {
            rewardText = MyApplication.getRewardTxt();
        } catch (Exception e) {
            rewardText = "";
        }
        // Whitespace-only text such as "   " is reduced to "", so the field opens empty.
        if (StringUtils.isEmpty(rewardText) || StringUtils.isEmpty(rewardText.trim())) {
            rewardText = "";
        }
        reward_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty string gives the grey style; a field of spaces gets the active
                // style even though saveReward refuses it.
                if(StringUtils.isEmpty(s.toString())){
                    btn_save.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }else{
                    btn_save.setBackgroundResource(R.drawable.shape_can_send_btn);
                    // The skin drawable replaces the background set on the line above.
                    btn_save.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.shape_can_send_btn));
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });
        // The watcher is attached first, so setting the text here also sets the button's initial
        // style.
        reward_content.setText(rewardText);
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在修改...");

        tv_toolbar_title.setText("打赏设置");
        btn_save.setText("保存");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_save:
                saveReward();
                break;
        }
    }

    public final void saveReward() {
        rewardText = reward_content.getText().toString();
        // The trim check refuses both "" and "  " with a toast, and no request is sent.
        if(StringUtils.isEmpty(rewardText) || StringUtils.isEmpty(rewardText.trim())){
            Toast.makeText(mContext,"请输入文案",Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissing before show keeps a single visible dialog if save is tapped again while it is
        // up.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
        ApiClient.getInstance().create(UserService.class).settingRewardTitle(rewardText).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                // The cache update and finish sit inside the dialog null check, so both happen
                // only when the dialog exists.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    MyApplication.setRewardTxt(rewardText);
                    finish();
                }
            }

            // Non-success codes do nothing here, so the screen stays open with the typed text
            // intact.
            @Override
            public void onOtherRet(BaseEntity<String> data,int code) {

            }

            // Failures also leave the screen open; only the dialog is hidden, in onAfter.
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable cause, int code) {

            }

            @Override
            public void onAfter() {
                // Hides the dialog if it is still showing; on success it has usually been
                // dismissed already.
                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Static entry point that other screens use to open this one through ActivityLauncher.
     */
    public static void navToActivity(Context context) {
        ActivityLauncher.start(context, SettingRewardActivity.class);
    }
}
