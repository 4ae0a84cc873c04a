/*
 * Runs a sign-in screen that uses a phone number and an SMS code, with an optional image captcha
 * and buttons that hand off to third-party sign-in. Setup binds the views and attaches the click
 * listeners and text watchers, then asks the server whether the captcha is on. The answer is
 * stored in imageVerifyOpen, which the watchers and sendSmsCode read to decide whether the captcha
 * text is required. The SMS button moves between three states through updateSmsButton, and once a
 * code is sent, a 90-second countdown controls that button until it ends. Submitting locks the
 * form through setLoading, and a successful reply wipes the previous session, stores the new user,
 * posts a login event and closes the screen.
 */
package com.pelmevex.app135356.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.VerifyCodeRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.base.ImageLoader;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.http.urls.ImageUrls;
import com.pelmevex.app135356.event.LoginSuccessEvent;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.pelmevex.app135356.entity.UsersEntity;
import com.pelmevex.app135356.entity.login.VerifyCodeEntiry;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.AppConfig;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.pelmevex.app135356.util.EventBusHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app135356.util.ThirdPartyLogin;
import com.dd.processbutton.iml.ActionProcessButton;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.UserDataHelper;
import com.wangjing.dbhelper.helper.DBLiteHelpler;
import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * The context and loadingView fields used below are inherited from BaseActivity, which also calls
 * the initViews and initExtra hooks overridden here.
 */
public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.et_phone)
	EditText et_phone;

	@BindView(R.id.tv_password_login)
	TextView tv_password_login;

	@BindView(R.id.rl_finish)
	RelativeLayout rl_finish;

	@BindView(R.id.tv_regist)
	TextView tv_regist;

	@BindView(R.id.tv_forget)
	TextView tv_forget;

	@BindView(R.id.btn_sms)
	Button btn_sms;

	@BindView(R.id.et_verify_code)
	EditText et_verify_code;

	@BindView(R.id.icon_phone)
	ImageView icon_phone;

	@BindView(R.id.icon_code)
	ImageView icon_code;

	@BindView(R.id.btn_login)
	ActionProcessButton btn_login;

	@BindView(R.id.btn_qq)
	ImageView btnQq;

	@BindView(R.id.btn_weibo)
	ImageView btnWeibo;

	@BindView(R.id.btn_weixin)
	ImageView btnWeixin;

	@BindView(R.id.view_left)
	View view_left;

	@BindView(R.id.view_right)
	View view_right;

	/**
	 * Bound to R.id.con, but the rest of this class refers to it only by this field name, as the
	 * heading of the third-party section.
	 */
	@BindView(R.id.con)
	RelativeLayout rl_thirdlogin_tip;

	@BindView(R.id.ll_third)
	LinearLayout ll_third;

	@BindView(R.id.rl_check)
	RelativeLayout rl_check;

	@BindView(R.id.view_check)
	View view_check;

	@BindView(R.id.imv_check)
	ImageView imv_check;

	@BindView(R.id.et_check)
	EditText et_check;

	@BindView(R.id.icon_check)
	ImageView icon_check;
	/**
	 * Used only for the one request that asks whether the captcha is on.
	 */
	private VerifyCodeRequest<VerifyCodeEntiry> verifyCodeRequest;
	private VerifyCodeRequest<SimpleReplyEntity> smsRequest;
	/**
	 * Non-null only while the resend countdown runs, and updateSmsButton ignores every call while
	 * it is set.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Holds only the latest third-party attempt; each tap replaces it, and onDestroy releases
	 * whichever one is held at that point.
	 */
	private ThirdPartyLogin thirdPartyLogin;
	/**
	 * Stays 0 until the server answers, so until then the watchers enable the SMS button on phone
	 * length alone. A value of 1 shows the captcha row and makes its four-character input
	 * required.
	 */
	private int imageVerifyOpen=0;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setIsShowLoadingView(false);
		// The layout must be inflated before ButterKnife.bind, because binding looks up views in
		// it.
		setContentView(R.layout.activity_quick_login);
		ButterKnife.bind(this);
		setSlidrCanBack();
		EventBusHelper.getInstance().register(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		toolbar.setTitle("");
		this.setSupportActionBar(toolbar);
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setContentInsetsAbsolute(0, 0);
		btn_login.setMode(ActionProcessButton.Mode.ENDLESS);
		// Listeners and watchers are attached before the captcha check is sent, so any edit made
		// while that request is pending is judged with imageVerifyOpen still 0.
		bindClickListeners();
		initLoginViews();
		isAllowOpenImageVerify();
	}



	/**
	 * Sends one request asking whether the image captcha is on, then shows or hides the captcha
	 * row to match and loads the first image.
	 */
	public void isAllowOpenImageVerify(){
		verifyCodeRequest=new VerifyCodeRequest<>();
		verifyCodeRequest.checkImageVerifyOpen(new HttpCallback<VerifyCodeEntiry>() {
			@Override
			public void onSuccess(VerifyCodeEntiry result) {
				handleVerifyCodeResult(result);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			public void handleVerifyCodeResult(VerifyCodeEntiry _entity){
				super.onSuccess(_entity);
				try
				{
					// If the reply has no data, the exception is caught below, imageVerifyOpen
					// keeps its earlier value, and the loading view is not dismissed.
					imageVerifyOpen=_entity.getData().getOpen();
					if(imageVerifyOpen==1){
						rl_check.setVisibility(View.VISIBLE);
						view_check.setVisibility(View.VISIBLE);
						// Each tap on the captcha image requests a new image.
						imv_check.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadVerifyImage();
							}
						});
						loadVerifyImage();
					}else{
						rl_check.setVisibility(View.GONE);
						view_check.setVisibility(View.GONE);


					}
					QuickLoginActivity.this.loadingView.dismissLoadingView();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 加载验证码
	 */
	private void loadVerifyImage(){
		ImageLoader.getInstance().loadImage(imv_check, ImageUrls.buildUrl(ImageUrls.VERIFY_CODE_IMAGE));
	}

	/**
	 * Shows only the third-party buttons switched on by boolean resources, then puts the SMS
	 * button in its disabled state and attaches the three text watchers.
	 */
	private void initLoginViews() {
		// These flags are read from resources rather than from the device; the installed-app check
		// for the btnWeixin path happens only at click time.
		boolean isQQInstall = AppUtils.getBoolean(R.string.has_qq);
		boolean isWeixinInstall = AppUtils.getBoolean(R.string.has_weixin);
		boolean isWeiboInstall = AppUtils.getBoolean(R.string.has_weibo);

		//隐藏第三方登录模块
		if (!isQQInstall && !isWeixinInstall && !isWeiboInstall) {
			rl_thirdlogin_tip.setVisibility(View.GONE);
			ll_third.setVisibility(View.GONE);
		} else {
			rl_thirdlogin_tip.setVisibility(View.VISIBLE);
			ll_third.setVisibility(View.VISIBLE);
			if (!isQQInstall) {
				btnQq.setVisibility(View.GONE);
			} else {
				btnQq.setVisibility(View.VISIBLE);
			}

			// view_right is paired with btnWeixin, and view_left with btnWeibo.
			if (!isWeixinInstall) {
				btnWeixin.setVisibility(View.GONE);
				view_right.setVisibility(View.GONE);
			} else {
				btnWeixin.setVisibility(View.VISIBLE);
				view_right.setVisibility(View.VISIBLE);
			}

			if (!isWeiboInstall) {
				btnWeibo.setVisibility(View.GONE);
				view_left.setVisibility(View.GONE);
			} else {
				btnWeibo.setVisibility(View.VISIBLE);
				view_left.setVisibility(View.VISIBLE);
			}

			// When btnQq is hidden and exactly one other button remains, that button's divider is
			// hidden as well. For example, weibo alone hides view_left; when both remain, both
			// dividers stay.
			if (btnQq.getVisibility() == View.GONE) {
				if (btnWeibo.getVisibility() == View.VISIBLE && btnWeixin.getVisibility() == View.GONE) {
					view_left.setVisibility(View.GONE);
				} else if (btnWeibo.getVisibility() == View.GONE && btnWeixin.getVisibility() == View.VISIBLE) {
					view_right.setVisibility(View.GONE);
				}
			}
		}

		// smsRequest is created only here, so sendSmsCode depends on initLoginViews having run
		// first.
		smsRequest = new VerifyCodeRequest<>();
		updateSmsButton(1);
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The phone text, trimmed, must be exactly 11 characters; with the captcha on, the
				// captcha text must also be exactly 4. So 11 characters plus a trailing space
				// still qualify, while 10 or 12 characters disable the button.
				if(imageVerifyOpen==0){
					if (s.toString().trim().length() == 11) {
						updateSmsButton(2);
					} else {
						updateSmsButton(1);
					}
				}else{
					if (s.toString().trim().length() == 11&&et_check.getText().toString().length()==4) {
						updateSmsButton(2);
					} else {
						updateSmsButton(1);
					}
				}
				if (StringUtils.isEmpty(s.toString())) {
					icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_normal);
				} else {
					icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_enable);
				}

			}
		});
		et_verify_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isEmpty(s.toString())) {
					icon_code.setBackgroundResource(R.mipmap.ic_quick_code_normal);
				} else {
					icon_code.setBackgroundResource(R.mipmap.ic_quick_code_enable);
				}
			}
		});

		// Mirrors the phone watcher's combined rule from the captcha side, so completing either
		// field can enable the button. It trims the captcha text but not the phone text.
		et_check.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isEmpty(s.toString())) {
					icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_normal);
				} else {
					icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_enable);
				}
				if (s.toString().trim().length() == 4&&et_phone.getText().toString().length()==11) {
					updateSmsButton(2);
				} else {
					updateSmsButton(1);
				}
			}
		});
	}


	private void bindClickListeners() {
		tv_password_login.setOnClickListener(this);
		tv_regist.setOnClickListener(this);
		rl_finish.setOnClickListener(this);
		tv_forget.setOnClickListener(this);
		btn_sms.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		btnQq.setOnClickListener(this);
		btnWeibo.setOnClickListener(this);
		btnWeixin.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Bundle bd;
		String isSupportSSO = null;
		String url = null;
		switch (v.getId()) {
			// Both of these ids simply close this screen.
			case R.id.rl_finish:
			case R.id.tv_password_login:
				finish();
				break;
			case R.id.tv_regist:
				startActivity(new Intent(QuickLoginActivity.this, RegistIdentifyPhoneActivity.class));
				break;
			case R.id.tv_forget:
				bd = new Bundle();
				// Sent along with the URL so the opened page knows it is in find-password mode.
				bd.putBoolean("type_find_password", true);
				AtInsertUtil.openUrl(QuickLoginActivity.this, getResources().getString(R.string.find_password_url), bd);
				break;
			case R.id.btn_qq:
				//如果QQ走的是WEB登录
				if (getString(R.string.qq_web).equals("true")) {
					url = context.getString(R.string.qq_web_url);
					AtInsertUtil.openUrl(context, url, null);
				} else {
					isSupportSSO = getString(R.string.support_sso_qq);
					// Boolean.valueOf is true only for "true" in any letter case, so the third
					// argument is true whenever the SSO resource holds anything else.
					thirdPartyLogin = new ThirdPartyLogin(QQ.NAME, context, !Boolean.valueOf(isSupportSSO), this);
					thirdPartyLogin.login();
				}
				break;
			case R.id.btn_weibo:
				//如果微博走的是WEB登录
				if (getString(R.string.weibo_web).equals("true")) {
					url = context.getString(R.string.weibo_web_url);
					AtInsertUtil.openUrl(context, url, null);
				} else {
					isSupportSSO = getString(R.string.support_sso_weibo);
					thirdPartyLogin = new ThirdPartyLogin(SinaWeibo.NAME, context, !Boolean.valueOf(isSupportSSO), this);
					thirdPartyLogin.login();
				}
				break;
			case R.id.btn_weixin:
				//如果微信走的是WEB登录
				if (getString(R.string.weixin_web).equals("true")) {
					url = context.getString(R.string.weixin_web_url);
					AtInsertUtil.openUrl(context, url, null);
				} else {
					// Checked only on the SDK path; the web path opens its URL without this check.
					if (!AppUtils.isAppInstalled(context, context.getString(R.string.wechat_package_name))) {
						Toast.makeText(context, context.getString(R.string.remind_install_wechat) + "", Toast.LENGTH_SHORT).show();
						// Returns before a new ThirdPartyLogin is created, so any earlier instance
						// is kept.
						return;
					}
					isSupportSSO = getString(R.string.support_sso_weixin);
					thirdPartyLogin = new ThirdPartyLogin(Wechat.NAME, context, !Boolean.valueOf(isSupportSSO), this);
					thirdPartyLogin.login();
				}
				break;
			case R.id.btn_sms:
				sendSmsCode();
				break;
			case R.id.btn_login:
				submitQuickLogin();
				break;
		}
	}

	/**
	 * Rejects an empty phone or code after trimming, then locks the form and sends the login
	 * request.
	 */
	private void submitQuickLogin() {
		String phone = et_phone.getText().toString().trim();
		String code = et_verify_code.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			// 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(context, "手机号不能为空！", 0).show();
			return;
		}
		if (StringUtils.isEmpty(code)) {
			Toast.makeText(context, "验证码不能为空！", 0).show();
			return;
		}
		// Passing false locks the inputs while the request is in flight; requestLogin unlocks them
		// with true on error or on a non-zero ret.
		setLoading(false);
		requestLogin(phone, code);
	}

	private void requestLogin(String phone, String code) {
		VerifyCodeRequest<UsersEntity> loginRequest=new VerifyCodeRequest<>();
		loginRequest.quickLogin(phone, code, new HttpCallback<UsersEntity>() {
			@Override
			public void onSuccess(UsersEntity result) {
				handleLoginResult(result);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			@Override
			public void onError(Request request, Exception e, int t) {
				// A network failure unlocks the form so the user can try again.
				setLoading(true);
			}

			public void handleLoginResult(final UsersEntity usersEntity) {
				super.onSuccess((UsersEntity) usersEntity);
				// The reply is acted on 1000 ms later, posted through btn_login, so the busy state
				// stays visible for at least a second.
				btn_login.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(usersEntity!=null){
							if (usersEntity.getRet() == 0) {
								// Clears login info, cookies, the forum list and database data
								// before saving the new user, so no state from an earlier account
								// remains.
								AppConfig.getInstance().clearLoginInfo();
								SystemCookieUtil.removeCookie();
								MyApplication.getParentForumsList().clear();
								DBLiteHelpler.getInstance().resetData();
								UserDataEntity userData = usersEntity.getData();
								UserDataHelper.getInstance().saveUserData(userData);
								LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
								// Copies the user data's has_received value onto the event before
								// posting it on the application bus.
								loginSuccessEvent.setHasReceived(usersEntity.getData().getHas_received());
								MyApplication.getBus().post(loginSuccessEvent);
								QuickLoginActivity.this.finish();
							} else {
								// A non-zero ret only unlocks the form; no message is shown here.
								setLoading(true);
								return;
							}
						}
					}
				}, 1000);
			}

		});
	}


	/**
	 * Checks the phone number and the captcha text as needed, then requests an SMS code and starts
	 * the countdown if the server accepts.
	 */
	private void sendSmsCode() {
		String phone = et_phone.getText().toString();
		// Only a non-empty number of the wrong length is rejected here, and the raw, untrimmed
		// text is measured.
		if(!TextUtils.isEmpty(phone)){
			if(phone.length()!=11){
				Toast.makeText(context, getResources().getString(R.string.mobile_num_no_full), 0).show();
				return;
			}
		}
		// Stays null when the captcha is off and is sent to the server as null.
		String verifyCode=null;
		if(imageVerifyOpen==1){
			verifyCode=et_check.getText().toString();
			if(StringUtils.isEmpty(verifyCode)){
				Toast.makeText(context, getResources().getString(R.string.check_verify_code), Toast.LENGTH_LONG).show();
				return;
			}
		}
		smsRequest.requestSmsCode(phone,verifyCode, new HttpCallback<SimpleReplyEntity>() {
			@Override
			public void onSuccess(SimpleReplyEntity result) {
				handleSmsResult(result);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			public void handleSmsResult(SimpleReplyEntity _entity){
				super.onSuccess(_entity);
				try
				{
					// Only ret 0 starts the countdown; any other reply leaves the button as it
					// was.
					if (_entity.getRet() == 0) {
						updateSmsButton(3);
					}
				}
				catch (Resources.NotFoundException e)
				{
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Tag 1 disables the button, 2 enables it, and 3 shows the sending style and starts the
	 * countdown; any other value changes nothing.
	 */
	private void updateSmsButton(int tag) {
		// While the countdown runs, every caller, including the text watchers, is ignored.
		if (countDownTimer != null) {
			return;
		}

		switch (tag) {
			case 1:
				btn_sms.setClickable(false);
				btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
				btn_sms.setText(R.string.get_sms_code);
				break;
			case 2:
				btn_sms.setClickable(true);
				btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
				btn_sms.setText(R.string.get_sms_code);
				break;
			case 3:
				btn_sms.setClickable(false);
				btn_sms.setBackgroundResource(R.drawable.shape_btn_sending_sms);
				// Sets the starting label before the timer ticks.
				btn_sms.setText("(90)"+"重新发送");
				startCountDown();
				break;
		}
	}

	private void startCountDown() {
		// Runs for 90 000 ms in total, with a tick every 1000 ms.
		countDownTimer = new CountDownTimer(90 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Integer division gives whole seconds, so 89 400 ms shows as 89.
				btn_sms.setText("(" + millisUntilFinished / 1000 + ")"+"重新发送");
			}

			public void onFinish() {
				// Must be cleared before updateSmsButton(2); otherwise the guard there would
				// return and leave the button disabled. After this the button is enabled whatever
				// the fields currently hold.
				countDownTimer = null;
				updateSmsButton(2);
			}
		};
		countDownTimer.start();
	}

	/**
	 * true returns the form to idle and editable; false shows progress on btn_login and disables
	 * the inputs and the third-party buttons.
	 */
	private void setLoading(boolean tag) {
		try {
			if (tag) {
				btn_login.setProgress(0);
				toolbar.setEnabled(true);
				et_phone.setEnabled(true);
				et_check.setEnabled(true);
				et_verify_code.setEnabled(true);
				tv_regist.setEnabled(true);
				tv_forget.setEnabled(true);
				btnQq.setEnabled(true);
				btnWeibo.setEnabled(true);
				btnWeixin.setEnabled(true);
			} else {
				btn_login.setProgress(1);
				toolbar.setEnabled(false);
				et_phone.setEnabled(false);
				et_check.setEnabled(false);
				et_verify_code.setEnabled(false);
				tv_regist.setEnabled(false);
				tv_forget.setEnabled(false);
				btnQq.setEnabled(false);
				btnWeibo.setEnabled(false);
				btnWeixin.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// initViews also registers with the same helper.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
		// Cancelling the timer stops further ticks from writing to btn_sms once the screen is
		// gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (thirdPartyLogin != null) {
			thirdPartyLogin.release();
		}
	}
}
