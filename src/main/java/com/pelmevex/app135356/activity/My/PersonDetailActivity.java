/*
 * Shows the signed-in user's profile rows from UserSession and lets several of them be edited.
 * onResume rereads the session each time, so values changed in the birthday and signature screens
 * appear on return. A name edit goes to the server and, on success, into the session. An avatar
 * pick goes to UpLoadService, whose AvatarUploadEvent comes back on the app bus and is then sent
 * to the avatar endpoint. The screen is on the bus from init until onDestroy.
 */
package com.pelmevex.app135356.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pelmevex.app135356.HostUrlBuilder;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.activity.photo.PhotoActivity;
import com.pelmevex.app135356.databinding.ActivityPersonDetailBinding;
import com.pelmevex.app135356.service.UpLoadService;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.pelmevex.app135356.wedgit.InputDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.util.MeetRequestHelper;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import api.UserService;
import avatarevent.AvatarChangedEvent;
import avatarevent.AvatarUploadEvent;
import callback.ApiCallback;
import image.ImageLoader;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;

/**
 * The signed-in user's own data. Avatar, name, birthday and signature open the app's editors for them; the other
 * rows only show.
 */
public class PersonDetailActivity extends BaseActivity {

    /**
     * The request code for the photo picker, matched in onActivityResult.
     */
    private static final int REQUEST_AVATAR = 1;
    /** The UpLoadService avatar uploads this screen started. */
    private static final String FROM_TYPE = "type_person_detail";
    /**
     * Indexed by the user's gender value: 0 maps to 保密, 1 to 男 and 2 to 女.
     */
    private static final String[] GENDERS = {"保密", "男", "女"};

    private ActivityPersonDetailBinding binding;

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivityPersonDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSlideBack();
        MyApplication.getBus().register(this);
        binding.rlFinish.setOnClickListener(v -> finish());
        binding.avatarView.setOnClickListener(v -> {
            // The picked paths land in this shared list, so it is cleared first and
            // onActivityResult sees only this pick. PHOTO_NUM limits the pick to one photo.
            MyApplication.getmSeletedImg().clear();
            startActivityForResult(new Intent(this, PhotoActivity.class).putExtra("PHOTO_NUM", 1), REQUEST_AVATAR);
        });
        binding.rlUsername.setOnClickListener(v -> editName());
        binding.birthdayView.setOnClickListener(v -> startActivity(new Intent(this, BirthdaySetActivity.class)));
        // The signature editor gets the current signature to start from.
        binding.signatureView.setOnClickListener(v -> startActivity(new Intent(this, SignatureActivity.class)
                .putExtra(SignatureActivity.SIGNATURE_TAG, UserSession.getInstance().getUserData().getSign())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserDataEntity user = UserSession.getInstance().getUserData();
        ImageLoader.INSTANCE.load(binding.imgHead, user.getAvatar());
        binding.tvUsername.setText(user.getUsername());
        Integer gender = user.getGender();
        // A null gender shows as index 0.
        binding.tvGender.setText(GENDERS[gender == null ? 0 : gender]);
        binding.tvBirthday.setText(user.getBirthday());
        binding.tvSignature.setText(user.getSign());
        binding.tvPhoneNum.setText(user.getPhone());
    }

    private void editName() {
        InputDialog dialog = new InputDialog(this);
        // The dialog opens holding the name shown now.
        dialog.inputField.setText(binding.tvUsername.getText());
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        // Spaces around the input are trimmed before it is sent.
        dialog.getOkButton().setOnClickListener(v -> saveName(dialog, dialog.getInputText().trim()));
        dialog.showWithButtons("确定", "取消");
    }

    private void saveName(InputDialog dialog, String name) {
        ApiClient.getInstance().create(UserService.class).updateNickname(name)
                .enqueue(new ApiCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(BaseEntity<Object> response) {
                        // The session update carries only the new username.
                        UserDataEntity update = new UserDataEntity();
                        update.setUsername(name);
                        UserSession.getInstance().updateUser(update);
                        binding.tvUsername.setText(name);
                        // The dialog closes only on success. On failure it stays open with the
                        // text, ready for another try.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Object>> call, Throwable t, int httpCode) {
                        Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty list, meaning nothing was picked, uploads nothing.
        List<String> chosen = MyApplication.getmSeletedImg();
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && !chosen.isEmpty()) {
            // The chosen path reaches UpLoadService through MyApplication. Type 7 and the
            // FROM_TYPE tag go with it so the result event can be matched.
            MyApplication.setSync_avatar_path(chosen.get(0));
            startService(new Intent(this, UpLoadService.class).putExtra("type", 7).putExtra("from_type", FROM_TYPE));
        }
    }

    public void onEvent(AvatarUploadEvent event) {
        // Events from uploads started elsewhere are ignored.
        if (!FROM_TYPE.equals(event.getFromType())) {
            return;
        }
        if (!event.isSuccess()) {
            Toast.makeText(mContext, "上传头像失败", Toast.LENGTH_SHORT).show();
            return;
        }
        new MeetRequestHelper<ResultUploadAvatarEntity>(0).uploadAvatar(HostUrlBuilder.buildUrl(new StringBuilder(), ""),
                event.getFilePath(), new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> response) {
                        // Both the avatar and its verification flag from the response are stored
                        // in the session before the image is reloaded.
                        UserSessionHelper.updateAvatar(response.getData().getIs_avatar_verify(), response.getData().getAvatar());
                        ImageLoader.INSTANCE.load(binding.imgHead, response.getData().getAvatar());
                        // Tells the other screens on the bus that the avatar changed.
                        MyApplication.getBus().post(new AvatarChangedEvent(0));
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int httpCode) {
                        Toast.makeText(mContext, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in init.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }
}
