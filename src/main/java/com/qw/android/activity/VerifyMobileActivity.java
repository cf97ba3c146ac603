/*
 * Verification-code screen for the registration flow. onCreate marks AppState.registering and
 * starts countdownTask at once. The get-code button restarts the countdown and runs sendCodeTask.
 * OK runs registerTask when a code is entered and AppState.flowMode is 0. Network work runs on new
 * threads, with handler6 holding a VerifyHandler.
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
import com.qw.android.widget.ClearEditText;

public class VerifyMobileActivity extends SecondBaseActivity {
	// 按钮等控件
	private Button backButton;
	private Button okButton;
	Button getCodeButton;
	EditText verificationCodeEdit;

	private static final int modeRegister = 1;
	private static final int modeReset = 2;
	private static final int modeThree = 3;
	private static final int modeSix = 6;
	private static final int modeSeven = 7;

	// URL s
	String registerValidUrl = apiServerUrl + "mbr/sendVerifyCode";
	String registerUrl = apiServerUrl + "mbr/register";
	String flag;
	String flag2;
	Handler handler6 = new VerifyHandler(this);
	/**
	 * Initial countdown value in seconds.
	 */
	int countdownSeconds = 60;// 倒计时时间
	/**
	 * Set back to true each time the get-code button starts a new countdown.
	 */
	boolean canResend = true;// 重发验证码flag
	Runnable countdownTask = new CountdownTask(this);
	Runnable registerTask = new RegisterTask(this);
	Runnable sendCodeTask = new SendCodeTask(this);
	public static VerifyMobileActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_mobile);
		// The launching intent must carry extras; getExtras returns null otherwise and these lines
		// throw.
		flag = getIntent().getExtras().getString("flg");
		flag2 = getIntent().getExtras().getString("flg2");
		requireLogin();
		bindAppService();
	}

	private void requireLogin() {
		AppState.registering = true;// 设置app在注册状态
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);// 返回
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);// 完成
		getCodeButton = (Button) findViewById(R.id.get_verification_code);
		getCodeButton.setOnClickListener(this);// 获取验证码
		verificationCodeEdit = (ClearEditText) findViewById(R.id.verification_code);// 验证码输入框
	}

	private void bindAppService() {
		// Static handle for the current instance, cleared in onDestroy only while it still points
		// here.
		instance = this;
		ActivityStack.add(instance);
		new Thread(countdownTask).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:   //当点击返回时
			if (AppState.flowMode == 0) { // 注册模式
				startActivityWithAnim(VerifyMobileActivity.this, RegisterActivity.class, true, "out");
			} else if (AppState.flowMode == 1) {

			}
			break;
		case R.id.get_verification_code:  //点击发送验证码时
			if (checkNetworkConnected()) {
				loadingDialog.show();
				canResend = true;
				// Disabled before the countdown and code-sending threads start, so a second tap
				// cannot start another pair while this request is pending.
				getCodeButton.setEnabled(false);
				new Thread(countdownTask).start();
				new Thread(sendCodeTask).start();
			}
			break;
		case R.id.ok:
			if (checkNetworkConnected()) {
				String code = verificationCodeEdit.getText().toString();
				// An empty code stops here with a dialog and no thread starts.
				if (code.equals("")) {
					DialogUtil.showDialog(this, "提示", resources.getString(R.string.valid_code_not_null), 0);
					return;
				}
				// Only flowMode 0 starts registerTask; in other modes OK does nothing further.
				if (AppState.flowMode == 0) {// 注册模式
					loadingDialog.show();
					new Thread(registerTask).start();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// In flowMode 0 the key goes back to RegisterActivity and is consumed. In mode 1 it
			// falls through to SecondBaseActivity, which removes this screen from ActivityStack.
			// Any other mode just consumes it.
			if (AppState.flowMode == 0) {// 注册模式
				startActivityWithAnim(VerifyMobileActivity.this, RegisterActivity.class, false, "out");
			} else if (AppState.flowMode == 1) {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Compares before clearing so a newer instance already stored in the field is not wiped.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
