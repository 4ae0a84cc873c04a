/*
 * Lets the user edit a signature and save it to the server. init takes the starting text from a
 * VIEW intent's query parameter or from an intent extra, shows it and styles the save button. A
 * text watcher then restyles the button as the text moves away from or back to that starting
 * value. Pressing save disables the button and sends the text through a UserInfoUpdater; on a
 * success with ret 0 the text is written into the session's user data, persisted and announced
 * with a HeaderResetEvent, and the screen closes.
 */
package com.pelmevex.app135356.activity.My;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.util.UserInfoUpdater;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import event.HeaderResetEvent;

import retrofit2.Call;

import db.HistoryManager;

import session.UserSession;

public class SignatureActivity extends BaseActivity {
    @BindView(R.id.edit_signature)
    EditText edit_signature;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Key used both as the URI query parameter name and as the intent extra name.
     */
    public static final String SIGNATURE_TAG = "signature";
    /**
     * Starting value of the text, which the watcher compares against; init leaves it non-null.
     */
    public String signature = "";
    public UserInfoUpdater<SimpleReplyEntity> signatureRequest;


    private void initListener() {
        edit_signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only appearance changes here, never clickability: text equal to the starting
            // signature gets the grey style, anything else the highlighted skinned style. Example:
            // starting from "hi", typing "hi!" highlights the button, and deleting back to "hi"
            // greys it again.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (signature.equals(text)) {
                    btn_save.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else {
                    btn_save.setBackgroundResource(R.drawable.shape_can_send_btn);
                    // The skinned drawable replaces the plain background set on the line above, so
                    // the skin's version is what shows.
                    btn_save.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.shape_can_send_btn));
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signature);
        setSlideBack();
        // Binding must come before any use of edit_signature or btn_save, which stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        // Any exception while reading the intent is swallowed, leaving signature as it was or
        // null, which the next check resets.
        try {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    signature = uri.getQueryParameter(SIGNATURE_TAG);
                }
            } else {
                signature = getIntent().getStringExtra(SIGNATURE_TAG);
            }

        } catch (Exception e) {
        }
        // A missing parameter or extra yields null; turning it into "" keeps the later equals
        // calls from throwing.
        if (StringUtils.isEmpty(signature)) {
            signature = "";
        }
        // The text is set before the watcher is attached at the end of init, so this initial value
        // does not trigger restyling.
        edit_signature.setText(signature);
        signatureRequest = new UserInfoUpdater<>(0);
        if (!StringUtils.isEmpty(signature)) {
            //替换button样式
            btn_save.setBackgroundResource(R.drawable.shape_can_send_btn);
            btn_save.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.shape_can_send_btn));
            btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        initListener();
    }

    @Override
    public void setAppTheme() {

    }


    @Override
    public void onBackPressed() {
        // Closes directly without calling super.
        finish();
    }


    @OnClick({R.id.rl_finish, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_save:
                // Disabled until the request answers, so repeated taps cannot send duplicates;
                // onFail and onOtherRet make it clickable again.
                btn_save.setClickable(false);
                saveSignature();
                break;
            default:
                break;
        }
    }

    /**
     * 保存签名
     */
    public final void saveSignature() {
        // Read once at tap time and captured as final, so the success callback stores exactly the
        // text that was sent even if the field changes meanwhile.
        final String newSignature = edit_signature.getText().toString() + "";
        signatureRequest.modifyUserInfo(3, newSignature, new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable e, int code) {
                btn_save.setClickable(true);
            }

            @Override
            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> data, int code) {
                btn_save.setClickable(true);
            }

            @Override
            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> data) {
                // Only ret 0 counts as saved: the session's user data is updated and persisted,
                // the HeaderResetEvent lets subscribers refresh, and the screen closes. Any
                // exception in these steps is swallowed and the screen stays open.
                if (data.getRet() == 0) {
                    try {
                        UserDataEntity userDataEntity = UserSession.getInstance().getUserData();
                        userDataEntity.setSign(newSignature);
                        HistoryManager.getInstance().saveUserData(userDataEntity);
                        MyApplication.getBus().post(new HeaderResetEvent(0));
                        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
