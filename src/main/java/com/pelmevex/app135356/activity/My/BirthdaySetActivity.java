/*
 * Lets the user view, change and save their birthday and the secrecy flag that hides it. init
 * copies the session user's birthday and is_secrecy into the fields birthday and isSecrecy and
 * shows the birthday with its constellation. It also sets up an inline picker bounded from
 * 1900-01-01 to now, whose callback overwrites those fields. The toggle flips isSecrecy, and the
 * birthday row accepts clicks only while it is off. Save posts user_id, is_secrecy and birthday.
 * On success it writes both values into the session user, persists it, posts a header reset event
 * and closes the screen.
 */
package com.pelmevex.app135356.activity.My;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.wedgit.ToggleButton;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.wedgit.date.CustomDatePicker;
import com.wangjing.dbhelper.model.UserDataEntity;

import constellation.ConstellationUtils;

import network.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import event.HeaderResetEvent;

import retrofit2.Call;

import session.UserSession;

import callback.ApiCallback;

import db.HistoryManager;

import time.TimeUtils;

public class BirthdaySetActivity extends BaseActivity {
    @BindView(R.id.rl_finish_birthday)
    RelativeLayout rl_finnish;
    @BindView(R.id.tv_save_birthday)
    TextView tvSave;
    @BindView(R.id.tb_baomi_birthday)
    ToggleButton tbBaomi;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_xingzuo_birthday)
    TextView tvXingzuo;
    @BindView(R.id.datePickerView)
    CustomDatePicker datePickerView;

    /**
     * Mirrors the toggle and is read by updateBirthdayClickable and by save. It starts true only
     * when the stored is_secrecy is exactly 1, so 0, 2 or any other value start it false.
     */
    public boolean isSecrecy;
    /**
     * Value sent on save: it is seeded from user data and then replaced by each picker selection.
     * It stays null when there is no user data, because that seeding sits inside the null check.
     */
    public String birthday;
    /**
     * Null when the session has no user data. Then init skips all label and picker setup, and the
     * save case returns without a request.
     */
    public UserDataEntity userEntity;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_birthdayset);
        ButterKnife.bind(this);
        setSlideBack();
        userEntity = UserSession.getInstance().getUserData();
        if (userEntity != null) {
            birthday = userEntity.getBirthday();
            tvBirthday.setText(userEntity.getBirthday());
            tvXingzuo.setText(ConstellationUtils.getConstellation(userEntity.getBirthday()));
            if (userEntity.getIs_secrecy() == 1) {
                isSecrecy = true;
            } else {
                isSecrecy = false;
            }
            tbBaomi.setToggle(isSecrecy);
            // The toggle listener is only registered further down, so this explicit call is what
            // makes the row's clickability match the restored flag.
            updateBirthdayClickable();
            // The upper bound uses the same "yyyy-MM-dd HH:mm" pattern as the fixed lower bound
            // "1900-01-01 00:00", so the picker gets both ends in one format.
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String timeNow = TimeUtils.format(format);
            // A selection only changes the in-memory field and labels. Nothing reaches the session
            // or server until the save request succeeds.
            datePickerView.init(new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    birthday = time;
                    tvBirthday.setText(birthday);
                    tvXingzuo.setText(ConstellationUtils.getConstellation(birthday));
                }
            }, "1900-01-01 00:00", timeNow);
            datePickerView.setIsLoop(false);
            // Preselects the stored birthday string, or null if the user data had none.
            datePickerView.show(birthday);
        }
        //闭环按钮监听
        tbBaomi.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    isSecrecy = true;
                } else {
                    isSecrecy = false;
                }
                updateBirthdayClickable();
            }
        });
    }

    /**
     * The birthday row takes clicks only while the birthday is not secret. The dialog's dismiss
     * listener turns clicking back on regardless of the flag.
     */
    public final void updateBirthdayClickable() {
        if (isSecrecy) {
            rlBirthday.setClickable(false);
        } else {
            rlBirthday.setClickable(true);
        }
    }

    /**
     * One handler serves the three bound ids and picks the action by view id.
     */
    @OnClick({R.id.rl_finish_birthday, R.id.rl_birthday, R.id.tv_save_birthday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish_birthday:
                finish();
                break;
            case R.id.tv_save_birthday:
                if (userEntity == null) {
                    break;
                }
                // Final copy captured by the callback. The value stored on success then matches
                // what was sent, even if the toggle changes while the request is in flight.
                final int secrecy;
                HashMap<String, Object> params = new HashMap<>();
                // user_id goes as a string built by concatenation, while is_secrecy goes as the
                // int 1 or 0.
                params.put("user_id", "" + userEntity.getUser_id());
                if (isSecrecy) {
                    params.put("is_secrecy", 1);
                    secrecy = 1;
                } else {
                    params.put("is_secrecy", 0);
                    secrecy = 0;
                }
                params.put("birthday", birthday);
                UserService service = ApiClient.getInstance().createService(UserService.class);
                // The response body is never read. Only reaching onSuc matters.
                Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call = service.userRemoteAvatar(params);
                call.enqueue(new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> response) {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        // The activity's entity and the session user are both updated, then the
                        // session user is saved through HistoryManager. Only after that does the
                        // bus event tell listeners to reset the header.
                        userEntity.setBirthday(birthday);
                        UserSession.getInstance().getUserData().setBirthday(birthday);
                        UserSession.getInstance().getUserData().setIs_secrecy(secrecy);
                        HistoryManager.getInstance().saveUserData(UserSession.getInstance().getUserData());
                        MyApplication.getBus().post(new HeaderResetEvent(0));
                        BirthdaySetActivity.this.finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int rspCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> response, int rspCode) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
                break;
        }
    }

    /**
     * Opens a native dialog seeded from the label text. The time part after "T" is stripped, and
     * an empty result falls back to today. A year of "1970" is replaced by the current year minus
     * 23. Fixed slicing assumes yyyy-MM-dd, so "1995-08-17" gives year 1995, month index 7
     * (DatePickerDialog counts months from 0) and day 17. Any parse or substring failure is caught
     * and no dialog appears.
     */
    public final void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
        String time = tvBirthday.getText().toString();
        try {
            time = stripTime(time);
            if (TextUtils.isEmpty(time)) {
                time = formatDate(new Date());
            }
            String year = time.substring(0, 4);
            if (year.equals("1970")) {
                year = ConstellationUtils.getCurrentYear() - 23 + "";
            }
            String month = time.substring(5, 7);
            String day = time.substring(8, 10);
            showDatePickerDialog(listener,
                    Integer.parseInt(year),
                    Integer.parseInt(month) - 1,
                    Integer.parseInt(day));
        } catch (Exception ex) {
        }
    }


    /**
     * Uses the default locale. It returns "" if formatting throws, which the caller's isEmpty
     * check would not catch.
     */
    private static String formatDate(Date date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * "1995-08-17T00:00" becomes "1995-08-17", and text without "T" is returned unchanged. A null
     * input throws inside the try and comes back as null.
     */
    private static String stripTime(String date) {
        try {
            if (date.contains("T")) {
                int i = date.indexOf("T");
                return date.substring(0, i);
            } else {
                return date;
            }
        } catch (Exception ex) {
            return date;
        }
    }

    /**
     * Uses the Holo light dialog theme with a transparent window background; the window is
     * null-checked before styling. Dismissing re-enables clicks on the birthday row.
     */
    public final void showDatePickerDialog(
            DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog datePicker =
                new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog, listener,
                        year, month, day);
        if (datePicker.getWindow() != null) {
            datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rlBirthday.setClickable(true);//时间选择器dismiss以后重新打开生日客户端事件，避免重复弹出时间选择器
            }
        });
        datePicker.show();
    }
}
