/*
 * Password recovery screen taking a phone number, a verification code and a new password. The
 * get-code button validates the phone number and, if a network is available, shows the loading
 * dialog and runs SendCodeRunnable on a new thread. The OK button checks each field, the password
 * length and connectivity before running ResetPasswordRunnable the same way. Background work and
 * its results go through runnables and GetPasswordBackHandler, each constructed with this
 * activity.
 */
package com.qw.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qw.android.R;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.PhoneValidator;
import com.qw.android.widget.ClearEditText;

public class GetPasswordBackActivity extends SecondBaseActivity {
	private Button okButton;
	private Button backButton;
	Button getCodeButton;

	EditText phoneField;
	EditText codeField;
	EditText newPasswordField;

	/**
	 * Concatenated once when the object is constructed, so a later change to apiServerUrl doesn't
	 * reach these strings.
	 */
	String registerValidUrl = apiServerUrl +"mbr/registerValid";
	String resetPasswordUrl = apiServerUrl +"mbr/resetPassword";
	String sendVerifyCodeUrl = apiServerUrl + "mbr/sendVerifyCode";

	private final static int MSG_TICK = 1;
	private final static int MSG_SEND_OK = 2;
	private final static int MSG_RESET_OK = 3;
	private final static int MSG_SEND_FAILED = 4;
	private static final int MSG_NET_ERROR = 10;
	private static final int MSG_TIMEOUT = 11;
	private final static int MSG_DONE = 33;


	public static boolean isActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_password);
		requireLogin();
		// The static instance points at the most recently created screen, and that screen is also
		// pushed onto ActivityStack.
		instance = this;
		// isLogin is set true here and reset to false on both back paths.
		AppState.isLogin = true;
		ActivityStack.pushActivity(instance);
	}

	/**
	 * Only looks up views and registers this activity as their click listener. It must run after
	 * setContentView, or findViewById finds nothing.
	 */
	private void requireLogin() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		getCodeButton = (Button) findViewById(R.id.get_verification_code);
		getCodeButton.setOnClickListener(this);

		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);

		codeField = (ClearEditText) findViewById(R.id.verification_code);
		newPasswordField = (ClearEditText) findViewById(R.id.new_password);

		phoneField = (ClearEditText) findViewById(R.id.phone_number);
	}

	/**
	 * Only the new password's length is checked: 5 characters fails with a dialog, while 6 and 16
	 * pass.
	 */
	private boolean bindAppService() {

		boolean result = true;
		String errorMsg = null;

		String password = newPasswordField.getText().toString();
		int length = password.length();
		if (length < 6 || length > 16) {
			result = false;
			errorMsg = "密码6-16位数字或字母";
		}

		if (!result) {
			DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", errorMsg, 0);
		}
		return result;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.get_verification_code:{
			String phoneNumber = phoneField.getText().toString();

			if(phoneNumber.equals("")){
				DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", "请输入手机号", 0);
			}else if(!PhoneValidator.isValidPhone(phoneNumber)){
				DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", "请输入正确的手机号！", 0);
			}else{
				// 发送验证码
				showLoadingDialog();
			}
		}
		break;
		case R.id.ok:{
			String phoneNumber = phoneField.getText().toString();

			if(phoneNumber.equals("")){
				DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", "请输入手机号", 0);
			}else if(!PhoneValidator.isValidPhone(phoneNumber)){
				DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", "请输入正确的手机号！", 0);
			}else if(codeField.getText().toString().equals("")){
				DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", "请输入验证码", 0);
			}else if(newPasswordField.getText().toString().equals("")){
				DialogUtil.showDialog(GetPasswordBackActivity.this, "提示", "请输入新密码", 0);
			}else if(bindAppService() && checkNetworkConnected()){
				loadingDialog.show();
				new Thread(verifyTask).start();
			}
		}
		break;
		case R.id.back:
			AppState.isLogin = false;
			ActivityStack.popActivity();
			// With loginState 1 it is changed to 3 and only one stack entry is popped, without
			// finishing. Otherwise a second pop, finish and an "out" transition lead back to
			// LoginActivity.
			if (AppState.loginState == 1) {

				AppState.loginState = 3;

			} else {
				ActivityStack.popActivity();
				finish();
				applyTransition("out");
				startActivityWithAnim(this, LoginActivity.class,  true, "out");
			}

			break;
		}

	}

	private void showLoadingDialog() {

		// Without a connection nothing is shown or started here.
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new SendCodeRunnable(this)).start();
		}
	}

	int countdown = 60;

	boolean canSendCode = true;

	Handler handler3 = new GetPasswordBackHandler(this);

	Runnable countdownTask = new CountdownRunnable(this);
	/**
	 * Runnables are built once per activity, so each OK tap starts a new Thread over the same
	 * verifyTask object.
	 */
	Runnable verifyTask = new ResetPasswordRunnable(this);
	Runnable registerValidTask = new RegisterValidRunnable(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back mirrors the back button handler and is consumed; every other key is passed to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			AppState.isLogin = false;
			ActivityStack.popActivity();
			if (AppState.loginState == 1) {

				AppState.loginState = 3;

			} else {
				ActivityStack.popActivity();
				finish();
				applyTransition("out");
				startActivityWithAnim(this, LoginActivity.class,  true, "out");
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	public static GetPasswordBackActivity instance;

}
